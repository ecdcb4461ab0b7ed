/*
 * Hands a listener one boolean value through a single toggle method.
 */
package com.dalmeto.hssapp.callback;

public interface BooleanCallback {
    void onToggled(boolean value);
}

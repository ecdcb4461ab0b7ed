/*
 * Passes a single int value to a listener through one method.
 */
package com.dalmeto.hssapp.callback;

public interface IntCallback {
    void onValue(int value);
}

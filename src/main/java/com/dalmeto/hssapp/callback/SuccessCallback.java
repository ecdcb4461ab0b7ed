/*
 * Signals that some operation succeeded, carrying no data with it.
 */
package com.dalmeto.hssapp.callback;

public interface SuccessCallback {
    void onSuccess();
}

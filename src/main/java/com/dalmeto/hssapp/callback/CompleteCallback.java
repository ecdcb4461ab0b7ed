/*
 * Signals, with no data attached, that some work has completed.
 */
package com.dalmeto.hssapp.callback;

public interface CompleteCallback {
    void onComplete();
}

/*
 * Reports how an action ended: done, or failed with a message.
 */
package com.dalmeto.hssapp.callback;

public interface ActionCallback {
    void onDone();
    void onFailure(String message);
}

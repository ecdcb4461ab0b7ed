/*
 * Reports a finished request with its type, success flag, message and status code.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.Utills.RequestType;

public interface DataReadyCallback {

    void onDataReady(RequestType requestType, boolean success, String message, int statusCode);
}

/*
 * An IOException with a fixed message, thrown by ConnectivityInterceptor when offline.
 */
package com.dalmeto.hssapp.network;

import java.io.IOException;

public final class NoConnectivityException extends IOException {

    @Override
    public final String getMessage() {
        return "No connectivity exception";
    }

}

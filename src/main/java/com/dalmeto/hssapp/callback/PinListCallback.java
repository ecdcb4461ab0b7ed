/*
 * Interface that declares no methods of its own and only inherits those of
 * PinLocationListCallback.
 */
package com.dalmeto.hssapp.callback;

public interface PinListCallback extends PinLocationListCallback {
}

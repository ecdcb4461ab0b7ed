/*
 * Interface that declares no methods of its own and only inherits those of JobReceiptListCallback.
 */
package com.dalmeto.hssapp.callback;

public interface QListCallback extends JobReceiptListCallback {
}

// Stand-in for Google Maps' RuntimeRemoteException (Google Play services is absent here).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class e extends RuntimeException {
    public e(RemoteException cause) {
        super(cause);
    }
}

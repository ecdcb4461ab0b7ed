// Stand-in for Google Play services' GoogleApiAvailability (Google Play services is absent here).
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;

public final class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    // isGooglePlayServicesAvailable: 1 = SERVICE_MISSING
    public int a(Context context) {
        return 1;
    }

    // getErrorResolutionIntent: nothing can install the services here
    public Intent a(Context context, int errorCode, String tag) {
        return null;
    }
}

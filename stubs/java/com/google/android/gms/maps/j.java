// Stand-in for Google Maps' my-location-button listener wrapper (Google Play services is absent here).
package com.google.android.gms.maps;

public final class j {
    final c_2.c_3 a;

    public j(c_2.c_3 listener) {
        a = listener;
    }
}

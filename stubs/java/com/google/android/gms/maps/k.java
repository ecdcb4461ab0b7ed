// Stand-in for Google Maps' map-click listener wrapper (Google Play services is absent here).
package com.google.android.gms.maps;

public final class k {
    final c_2.a_2 a;

    public k(c_2.a_2 listener) {
        a = listener;
    }
}

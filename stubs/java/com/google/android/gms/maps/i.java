// Stand-in for Google Maps' marker-click listener wrapper (Google Play services is absent here).
package com.google.android.gms.maps;

public final class i {
    final c_2.b_2 a;

    public i(c_2.b_2 listener) {
        a = listener;
    }
}

// Stand-in for Google Maps' CameraUpdateFactory (Google Play services is absent here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b_2 {
    // newCameraPosition
    public static a_2 a(CameraPosition position) {
        return new a_2(position);
    }
}

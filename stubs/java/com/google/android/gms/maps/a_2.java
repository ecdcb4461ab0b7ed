// Stand-in for Google Maps' CameraUpdate (Google Play services is absent here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class a_2 {
    public final CameraPosition a;

    a_2(CameraPosition position) {
        a = position;
    }
}

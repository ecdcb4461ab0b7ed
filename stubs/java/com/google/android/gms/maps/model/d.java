// Stand-in for Google Maps' MarkerOptions (Google Play services is absent here).
package com.google.android.gms.maps.model;

public final class d {
    public LatLng position;

    // position
    public d a(LatLng latLng) {
        position = latLng;
        return this;
    }
}

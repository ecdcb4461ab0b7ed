// Stand-in for Google Maps' LatLng (Google Play services is absent here).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a;
    public final double b;

    /**
     * No clamping or wrapping, unlike Maps.
     */
    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}

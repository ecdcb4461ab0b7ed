// Stand-in for Google Maps' LatLng (Google Play services is absent here).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = Math.max(-90, Math.min(90, latitude));
        b = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }
}

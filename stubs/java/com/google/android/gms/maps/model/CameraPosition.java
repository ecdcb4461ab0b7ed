// Stand-in for Google Maps' CameraPosition and its Builder (Google Play services is absent here).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng a;
    public final float b;

    /**
     * No null-target check, unlike Maps.
     */
    public CameraPosition(LatLng target, float zoom) {
        a = target;
        b = zoom;
    }

    public static final class a_2 {
        public LatLng a;
        public float b;

        public CameraPosition a() {
            return new CameraPosition(a, b);
        }
    }
}

// Stand-in for Google Maps' GoogleMap (Google Play services is absent here): keeps the markers, the camera
// and the listeners, and calls the listeners back on taps in its MapView.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    static final float MARKER_RADIUS_DP = 12f;
    static final float BUTTON_DP = 48f;

    // OnMapClickListener
    public interface a_2 { void a(LatLng latLng); }
    // OnMarkerClickListener
    public interface b_2 { boolean a(com.google.android.gms.maps.model.c_2 marker); }
    // OnMyLocationButtonClickListener
    public interface c_3 { boolean a(); }

    public final Delegate a = new Delegate();
    final List<com.google.android.gms.maps.model.c_2> markers = new ArrayList<>();
    private final MapView view;

    c_2(MapView view) {
        this.view = view;
    }

    // addMarker
    public com.google.android.gms.maps.model.c_2 a(com.google.android.gms.maps.model.d options) {
        com.google.android.gms.maps.model.c_2 marker = new com.google.android.gms.maps.model.c_2(options.position, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public List<com.google.android.gms.maps.model.c_2> getMarkers() {
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return a.camera;
    }

    // Plain equirectangular projection around the camera target: 256 px per 360 degrees at zoom 0.
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, a.camera.b) / 360 * view.getResources().getDisplayMetrics().density;
    }

    float[] toScreen(LatLng position) {
        double scale = pixelsPerDegree();
        return new float[]{(float) (view.getWidth() / 2f + (position.b - a.camera.a.b) * scale),
                (float) (view.getHeight() / 2f - (position.a - a.camera.a.a) * scale)};
    }

    // The my-location button's square in the top right corner, shown once the layer is enabled.
    boolean onMyLocationButton(float x, float y) {
        float size = BUTTON_DP * view.getResources().getDisplayMetrics().density;
        return a.myLocationEnabled && x >= view.getWidth() - size && y <= size;
    }

    void tap(float x, float y) {
        if (onMyLocationButton(x, y)) {
            if (a.myLocationButtonClick != null) {
                // Return value ignored; in the Maps API, false lets the camera move to the user's
                // location.
                a.myLocationButtonClick.a.a();
            }
            return;
        }
        float radius = MARKER_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        for (int index = markers.size() - 1; index >= 0; index--) {
            float[] point = toScreen(markers.get(index).getPosition());
            if (Math.hypot(point[0] - x, point[1] - y) <= radius) {
                if (a.markerClick != null) {
                    // Return value ignored, and nothing else happens; in the Maps API, false or no
                    // listener moves the camera to the marker and opens its info window.
                    a.markerClick.a.a(markers.get(index));
                }
                return;
            }
        }
        if (a.mapClick != null) {
            double scale = pixelsPerDegree();
            a.mapClick.a.a(new LatLng(a.camera.a.a - (y - view.getHeight() / 2f) / scale,
                    a.camera.a.b + (x - view.getWidth() / 2f) / scale));
        }
    }

    public final class Delegate {
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
        k mapClick;
        i markerClick;
        j myLocationButtonClick;
        boolean myLocationEnabled;

        // setOnMapClickListener
        public void a(k listener) throws RemoteException {
            mapClick = listener;
        }

        // setOnMarkerClickListener
        public void a(i listener) throws RemoteException {
            markerClick = listener;
        }

        // moveCamera
        public void a(CameraPosition position) throws RemoteException {
            camera = position;
            view.invalidate();
        }

        // setMyLocationEnabled(true)
        public void a() throws RemoteException {
            // No permission check, unlike the Maps API, which throws SecurityException without
            // location permission.
            myLocationEnabled = true;
        }

        // setOnMyLocationButtonClickListener
        public void a(j listener) throws RemoteException {
            myLocationButtonClick = listener;
        }
    }
}

// Stand-in for Google Maps' Marker (Google Play services is absent here): a marker of the placeholder map,
// removed from its map's list on remove().
package com.google.android.gms.maps.model;

import android.os.RemoteException;
import android.view.View;

import java.util.List;

public final class c_2 {
    public final Delegate a = new Delegate();
    private final LatLng position;
    private final List<c_2> markers;
    private final View view;
    private Object tag;

    public c_2(LatLng position, List<c_2> markers, View view) {
        this.position = position;
        this.markers = markers;
        this.view = view;
    }

    public LatLng getPosition() {
        return position;
    }

    // setTag
    public void a(Object tag) {
        this.tag = tag;
    }

    // showInfoWindow: the placeholder markers have no title or snippet to show
    public void a() {
    }

    // getTag
    public Object b() {
        return tag;
    }

    public final class Delegate {
        // remove
        public void a() throws RemoteException {
            markers.remove(c_2.this);
            view.invalidate();
        }
    }
}

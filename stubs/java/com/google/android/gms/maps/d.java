// Stand-in for Google Maps' MapsInitializer (Google Play services is absent here): the placeholder map
// needs no initialisation.
package com.google.android.gms.maps;

import android.content.Context;

public final class d {
    public static void a(Context context) {
    }
}

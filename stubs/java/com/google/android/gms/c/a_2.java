// Stand-in for Google Play services' DeferredLifecycleHelper behind MapView (Google Play services is
// absent here): onCreate creates the delegate at once, so no lifecycle step is ever queued; the
// placeholder map has nothing to start, stop or free.
package com.google.android.gms.c;

import android.os.Bundle;

public final class a_2 {
    public Delegate a;

    // onCreate
    public void a(Bundle savedInstanceState) {
        a = new Delegate();
    }

    // onResume
    public void a() {
    }

    // drops queued lifecycle steps above the given state
    public void a(int state) {
    }

    public static final class Delegate {
        // onPause
        public void b() {
        }

        // onDestroy
        public void c() {
        }

        // onLowMemory
        public void d() {
        }
    }
}

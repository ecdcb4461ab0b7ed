/*
 * Checks the route map screen of a stored work order. The stored pin is shown with the camera on
 * it, taps on the map add pins, and tapping a pin opens a sheet whose delete removes it. The
 * my-location button raises a GPS alert while both location providers are off. The remaining pins
 * end up in the database and reappear when the map is reopened. The screens are started before and
 * stopped after each test, and the database is closed. The test assigns activity before calling
 * the helpers, since they read it.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.settle;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.alert;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.PinLocationEntity;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.RouteMapFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RouteMapFragmentTest {

    @After
    public void closeDatabase() throws Exception {
        UiTestSupport.closeDatabase();
    }
    private WorkOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        PictureNotesScreens.start();
    }

    @After
    public void tearDown() {
        PictureNotesScreens.stop();
    }

    /** The map of the screen opened from the drawer, once the location permission is granted. */
    private c_2 openMap() {
        // The helper expects the drawer to show the route map already; location permission is
        // granted before the map is requested.
        assertTrue(screen(activity) instanceof RouteMapFragment);
        PictureNotesScreens.grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // A one-element array lets the callback lambda store its argument; settle runs the pending
        // callback, so map[0] is filled before it is returned, or stays null if the callback never
        // fires.
        c_2[] map = {null};
        mapView().a(ready -> map[0] = ready);
        settle();
        return map[0];
    }

    private MapView mapView() {
        return screen(activity).getView().findViewById(R.id.mapView);
    }

    private void tap(float x, float y) {
        // Down and up at the same time and point form a tap rather than a drag; settle flushes
        // pending work so the next assertion sees the marker change.
        long now = SystemClock.uptimeMillis();
        mapView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static List<String> positions(List<LatLng> points) {
        // Sorting by the first coordinate and rounding both to four decimals makes lists
        // comparable regardless of order or float noise, e.g. 42.10151 and -72.58979 become
        // "42.1015,-72.5898".
        return points.stream().sorted(Comparator.comparingDouble(p -> p.a))
                .map(p -> String.format("%.4f,%.4f", p.a, p.b)).collect(Collectors.toList());
    }

    @Test
    public void pinsAreAddedDeletedAndKeptWhenTheMapIsReopened() throws Exception {
        activity = PictureNotesScreens.open(R.id.nav_route_map);
        c_2 map = openMap();
        // the stored pin is shown and the camera is on it
        assertEquals(1, map.getMarkers().size());
        assertEquals(42.1015, map.getCameraPosition().a.a, 1e-9);

        float x = mapView().getWidth() / 2f, y = mapView().getHeight() / 2f;
        // The taps land 80 px right of and below the centre, so each half of the view must exceed
        // 100 px for them to stay inside it.
        assertTrue(x > 100 && y > 100);
        tap(x + 80, y);
        tap(x, y + 80);
        // One stored pin plus two tapped ones gives three; index 2 is taken as the pin added by
        // the second tap and is kept for the later checks.
        assertEquals(3, map.getMarkers().size());
        LatLng kept = map.getMarkers().get(2).getPosition();

        // Tapping where the first added pin sits hits that pin, opening its sheet instead of
        // adding a pin; deleting it leaves two.
        tap(x + 80, y);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_btn_delete).performClick();
        settle();
        assertEquals(2, map.getMarkers().size());

        // the my-location button asks for GPS while location is off
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The point 10 px from the top-right corner is where the my-location button is expected;
        // alert(0) reads the GPS message and dismisses the alert.
        tap(mapView().getWidth() - 10, 10);
        assertEquals("Your GPS seems to be disabled, do you want to enable it?", alert(0));

        // Leaving for the details screen comes first, so the pins are read after the map screen is
        // gone; they must be the original pin and the kept one.
        WoFixture.show(activity, R.id.nav_wo_details);
        List<PinLocationEntity> stored = db().pinLocationDao().getLocations(WO);
        assertEquals(positions(java.util.Arrays.asList(new LatLng(42.1015, -72.5898), kept)),
                positions(stored.stream().map(p -> new LatLng(p.lat, p.lon)).collect(Collectors.toList())));

        WoFixture.show(activity, R.id.nav_route_map);
        // Reopening builds a new map, so the markers it shows must be restored from storage.
        map = openMap();
        assertEquals(positions(java.util.Arrays.asList(new LatLng(42.1015, -72.5898), kept)),
                positions(map.getMarkers().stream().map(m -> m.getPosition()).collect(Collectors.toList())));
    }
}

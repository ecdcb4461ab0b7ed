/*
 * Robolectric tests for the work order screen's navigation drawer. Each test opens a work order
 * through WoFixture and then checks several things: which fragment the container holds, where
 * items sit in the drawer menu, and which items the order's data lets the user see. They also
 * check that a refused drawer choice leaves the details screen in place, that back starts the home
 * page with FLAG_ACTIVITY_CLEAR_TASK, and that the profile action starts ProfileActivity.
 */
package com.dalmeto.hssapp.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.ProfileActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.ClockInTabFragment;
import com.dalmeto.hssapp.view.workorder.ContactFragment;
import com.dalmeto.hssapp.view.workorder.WorkOrderDetailsFragment;
import com.dalmeto.hssapp.view.workorder.WorkOrderItemsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderScreenTest {

    @Test
    public void drawerOpensEachScreenInItsFixedPlace() {
        WorkOrderActivity activity = WoFixture.open(WoFixture.storeOrder(1, "Signs"));
        // The title is WoFixture.WO, then " | ", then the order's description text.
        assertEquals(WoFixture.WO + " | Main St lane closure", activity.title);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorkOrderDetailsFragment);
        Menu menu = activity.navigationView.getMenu();
        // The positions are checked by index, so reordering the drawer menu breaks these asserts:
        // details at 1, clock-in at 2, items at 4.
        assertEquals(R.id.nav_wo_details, menu.getItem(1).getItemId());
        assertTrue(menu.getItem(1).isChecked());
        assertEquals(R.id.nav_clock_in, menu.getItem(2).getItemId());
        assertEquals(R.id.nav_items, menu.getItem(4).getItemId());
        assertFalse(menu.findItem(R.id.nav_item2).isVisible());
        assertTrue(menu.findItem(R.id.nav_picture_note_crew).isVisible());

        // WoFixture.show selects a drawer item and returns the fragment that then fills the
        // container.
        assertTrue(WoFixture.show(activity, R.id.nav_contacts) instanceof ContactFragment);
        assertTrue(WoFixture.show(activity, R.id.nav_clock_in) instanceof ClockInTabFragment);
        // a Signs job opens the sign items
        assertTrue(WoFixture.show(activity, R.id.nav_items) instanceof WorkOrderItemsFragment);
        // itemsMode is a static field on WorkOrderActivity, so its value is read off the class
        // rather than the activity instance.
        assertEquals(2, WorkOrderActivity.itemsMode);
    }

    @Test
    public void roleWithoutTheRightStaysOnDetailsAndBackGoesHome() {
        WorkOrderActivity activity = WoFixture.open(WoFixture.storeOrder(2, "Flagging"));
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_picture_note_crew).isVisible());
        // The refusal is seen three ways: the false return, the alert_no_screen_access toast, and
        // the container still holding WorkOrderDetailsFragment.
        assertFalse(activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_crew)));
        UiTestSupport.settle();
        assertEquals(activity.getString(R.string.alert_no_screen_access), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorkOrderDetailsFragment);

        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // The bit test needs only FLAG_ACTIVITY_CLEAR_TASK to be set; other flags on the intent
        // are allowed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // This advances the main looper's clock by one second, running any work posted with a
        // delay before the options item is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_profile));
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

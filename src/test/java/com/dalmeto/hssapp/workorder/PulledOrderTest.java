/*
 * Drives one pulled work order through the app, with employee 1001 logging in on the home page
 * against a locally started backend. It acknowledges the dialog that follows, finds the order's
 * row in the work order list and clicks it. It then checks what the work order screens show: the
 * direction text, one truck, the contact's name and two crew members. The finally block stops the
 * backend and clears the base URL property even when an assertion fails, so later tests do not
 * point at a stopped server.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitForStarted;
import static com.dalmeto.hssapp.workorder.WoFixture.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the login through the home sync and the work order list to the work order screens. */
@RunWith(RobolectricTestRunner.class)
public class PulledOrderTest {

    @Test
    public void pulledOrderShowsOnDetailsContactsAndCrew() throws Exception {
        BackendServer server = UiTestSupport.startBackend();
        try {
            // Setting up the home page with the login intent leads to a dialog; the test waits for
            // it and presses OK before opening the list.
            Robolectric.buildActivity(HomePageActivity.class, UiTestSupport.login("1001")).setup();
            UiTestSupport.waitForDialog();
            UiTestSupport.pressOk();

            WorkOrderListActivity list = Robolectric.buildActivity(WorkOrderListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerview_workorder_list);
            // The list is filled asynchronously, so the test polls for at least one row before
            // laying it out.
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            // Robolectric does not lay out views on its own; measuring and laying out in a 1000 by
            // 4000 box creates view holders for the positions that fit, so
            // findViewHolderForAdapterPosition has rows to return.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 4000);
            View row = null;
            // Rows are matched by the start of their id text; if several match, the last one is
            // kept.
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                View v = rows.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) v.findViewById(R.id.textViewId)).getText().toString().startsWith("Main St lane closure")) row = v;
            }
            click(row);
            // waitForStarted yields the intent the row click launched, so the activity is built
            // exactly as the click would open it.
            WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, waitForStarted(WorkOrderActivity.class)).setup().get();
            UiTestSupport.settle();

            Fragment details = WoFixture.screen(activity);
            assertEquals("Meet at the shop", text(details.requireView(), R.id.textViewDirection));
            RecyclerView trucks = details.requireView().findViewById(R.id.recyclerViewTrucklist);
            assertEquals(1, trucks.getAdapter().getItemCount());
            Fragment contacts = WoFixture.show(activity, R.id.nav_contacts);
            // The contacts and crew screens load asynchronously, so they are polled; the crew
            // adapter may still be null right after the screen opens.
            waitFor(() -> "Dana Price".equals(text(contacts.requireView(), R.id.fieldContactName)));
            RecyclerView crew = WoFixture.show(activity, R.id.nav_crew).requireView().findViewById(R.id.recyclerView_crew);
            waitFor(() -> crew.getAdapter() != null && crew.getAdapter().getItemCount() == 2);
        } finally {
            server.stop();
            System.clearProperty("hssapp.baseUrl");
        }
    }
}

package com.dalmeto.hssapp.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.view.MainActivity;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** From the login through the home sync and the work order list to the work order screens. */
@RunWith(RobolectricTestRunner.class)
public class PulledOrderTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static AlertDialog messageDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    private static Intent started(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void pulledOrderShowsOnDetailsContactsAndCrew() throws Exception {
        for (Object[] f : new Object[][]{{SessionPrefs.class, "prefs"}, {AppDatabaseHolder.class, "instance"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        BackendServer server = BackendServer.start(0);
        System.setProperty("hssapp.baseUrl", server.baseUrl());
        RetrofitFactory.reset();
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        try {
            Activity login = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.edtEmployeeNumber)).setText("1001");
            ((EditText) login.findViewById(R.id.edt_password)).setText("Test@1234");
            WoFixture.click(login.findViewById(R.id.btn_login));
            Robolectric.buildActivity(HomePageActivity.class, started(HomePageActivity.class)).setup();
            waitFor(() -> messageDialog() != null);
            messageDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            WorkOrderListActivity list = Robolectric.buildActivity(WorkOrderListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerview_workorder_list);
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 4000);
            View row = null;
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                View v = rows.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) v.findViewById(R.id.textViewId)).getText().toString().startsWith("Main St lane closure")) row = v;
            }
            WoFixture.click(row);
            WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, started(WorkOrderActivity.class)).setup().get();
            WoFixture.idle();

            Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals("Meet at the shop", text(details, R.id.textViewDirection));
            RecyclerView trucks = details.requireView().findViewById(R.id.recyclerViewTrucklist);
            assertEquals(1, trucks.getAdapter().getItemCount());
            Fragment contacts = WoFixture.show(activity, R.id.nav_contacts);
            waitFor(() -> "Dana Price".equals(text(contacts, R.id.fieldContactName)));
            RecyclerView crew = WoFixture.show(activity, R.id.nav_crew).requireView().findViewById(R.id.recyclerView_crew);
            waitFor(() -> crew.getAdapter() != null && crew.getAdapter().getItemCount() == 2);
        } finally {
            server.stop();
            System.clearProperty("hssapp.baseUrl");
        }
    }
}

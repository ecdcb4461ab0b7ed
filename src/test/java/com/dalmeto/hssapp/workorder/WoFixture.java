/*
 * Builds the shared state for the work order screen tests. storeOrder resets the database and
 * stores screen rights for every MobileAction, one order dated today and two crew rows. backend
 * starts the local backend and saves a session for employee 1001 on both sides. open starts
 * WorkOrderActivity with the stored order passed as JSON. The other helpers switch drawer screens,
 * read the current screen and text fields, answer the latest alert and lay out list rows. open
 * needs the record that storeOrder returns.
 */
package com.dalmeto.hssapp.workorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.model.workorderlist.Contact;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stores a work order and its rights the way the sync stores them, opens the work order screen on it,
 * and the steps the work order screens' tests share.
 */
final class WoFixture {
    static final String WO = "WO-24001";
    static final int FOREMAN = 1001;

    static AppDatabase db() {
        return AppDatabaseHolder.getInstance().database;
    }

    /** Role 1 may see and edit every screen; role 2 may only see the details. Each call starts on a new database. */
    static WorkOrderRecord storeOrder(int role, String jobType) {
        // Running AsyncTasks inline on the calling thread makes work the screens start this way
        // finish before the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UiTestSupport.closeDatabase();
        List<WorkOrderAssignment> rights = new ArrayList<>();
        for (MobileAction action : MobileAction.values()) {
            // The details screen may be seen by roles 1 and 2, every other screen only by role 1.
            List<Integer> viewers = action == MobileAction.MA_WO_DETAILS ? Arrays.asList(1, 2) : Collections.singletonList(1);
            rights.add(new WorkOrderAssignment(action.code, viewers, "", new ArrayList<>(Collections.singletonList(1))));
        }
        db().screenDao().insertAll(rights);
        // The order's start, end and report times are today at 07:00, 15:00 and 06:00; the 06:00
        // report time is the one police times are checked against.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Contact contact = new Contact();
        contact.setPerson("Dana Price");
        contact.setPhone("4135550201");
        WorkOrderRecord order = new WorkOrderRecord("Main St lane closure", jobType, 1, 1, "Day", WO, 9001,
                "120 Main St, Springfield", day + " 07:00:00", day + " 15:00:00", contact, "Springfield, MA",
                "Meet at the shop", true, false, "SCHEDULED", "City of Springfield", day + " 06:00:00",
                "Bring extra cones", "Crew notes", "Chris Diaz", "Day crew", "Signs left at the corner", role, FOREMAN);
        order.jobType = "SCHEDULED";
        order.startDate = order.endDate = new Date();
        order.customerName = "35.50";
        order.laborRate = "30.00";
        order.assignee = "5.25";
        db().contactInfoDao().insert(order);
        // Two crew rows for the order: the foreman 1001 first, then employee 2001.
        db().crewPerDiemDao().insert(new ScheduleItem(true, false, "Alex Morgan", 0, WO, "New", FOREMAN, 0));
        db().crewPerDiemDao().insert(new ScheduleItem(false, false, "Pat Kim", 0, WO, "New", 2001, 0));
        // The record is returned as read back from the database, not as built.
        return db().contactInfoDao().getByWoNo(WO);
    }

    /** Starts the backend stand-in with a live session of employee 1001, as a login leaves it. */
    static BackendServer backend() throws Exception {
        BackendServer server = UiTestSupport.startBackend();
        BackendServer.Token token = new BackendServer.Token();
        token.id = "wo1-token";
        token.empId = "1001";
        // A far-future expiry keeps the session alive; the same token id is stored on the server
        // and in the app's session prefs, so both sides hold the same session.
        token.expiry = Long.MAX_VALUE / 2;
        server.tokens.put(token.id, token);
        SessionPrefs.saveLoginSession(token.id, token.expiry, 1, "1001", System.currentTimeMillis());
        return server;
    }

    static WorkOrderActivity open(WorkOrderRecord order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderActivity.class)
                .putExtra("workOrder", new Gson().toJson(order));
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        UiTestSupport.settle();
        return activity;
    }

    /** Opens the drawer entry navId and returns its screen. */
    static Fragment show(WorkOrderActivity activity, int navId) {
        // Goes through the activity's own drawer handler, as a tap on the entry would, and settles
        // so the new fragment is attached before the container is read.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(navId));
        UiTestSupport.settle();
        return screen(activity);
    }

    static Fragment screen(WorkOrderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest alert, which is then answered with its button (or closed). */
    static String alert(int button) {
        // The message is read first because answering closes the dialog; button 0 dismisses, any
        // other value is passed to getButton, such as DialogInterface.BUTTON_POSITIVE.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        if (button != 0) {
            dialog.getButton(button).performClick();
        } else {
            dialog.dismiss();
        }
        UiTestSupport.settle();
        return message;
    }

    /** The row at position as the list shows it, laid out first if the list has not been drawn yet. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // An exact 1080 by 1920 measure and layout makes RecyclerView create holders for the
        // positions that fit; a position past the end or off that area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}

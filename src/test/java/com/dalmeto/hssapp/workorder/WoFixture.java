package com.dalmeto.hssapp.workorder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.model.workorderlist.Contact;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Stores a work order and its rights the way the sync stores them, and opens the work order screen on it. */
final class WoFixture {
    static final String WO = "WO-24001";
    static final int FOREMAN = 1001;

    static AppDatabase db() {
        return AppDatabaseHolder.getInstance().database;
    }

    /** Role 1 may see and edit every screen; role 2 may only see the details. */
    static WorkOrderRecord storeOrder(int role, String jobType) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            Field holder = AppDatabaseHolder.class.getDeclaredField("instance");
            holder.setAccessible(true);
            if (holder.get(null) != null) {
                ((SQLiteOpenHelper) db().c).close();
            }
            holder.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        List<WorkOrderAssignment> rights = new ArrayList<>();
        for (MobileAction action : MobileAction.values()) {
            List<Integer> viewers = action == MobileAction.MA_WO_DETAILS ? Arrays.asList(1, 2) : Collections.singletonList(1);
            rights.add(new WorkOrderAssignment(action.code, viewers, "", new ArrayList<>(Collections.singletonList(1))));
        }
        db().noteDao().insertAll(rights);
        AccessCache.entries = null;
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
        db().vendorDao().insert(order);
        db().materialDao().insert(new ScheduleItem(true, false, "Alex Morgan", 0, WO, "New", FOREMAN, 0));
        db().materialDao().insert(new ScheduleItem(false, false, "Pat Kim", 0, WO, "New", 2001, 0));
        return db().vendorDao().getContact(WO);
    }

    /** Starts the backend stand-in with a live session of employee 1001, as a login leaves it. */
    static BackendServer backend() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty("hssapp.baseUrl", server.baseUrl());
        RetrofitFactory.reset();
        BackendServer.Token token = new BackendServer.Token();
        token.id = "wo1-token";
        token.empId = "1001";
        token.expiry = Long.MAX_VALUE / 2;
        server.tokens.put(token.id, token);
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        SessionPrefs.saveLoginSession(token.id, token.expiry, 1, "1001", System.currentTimeMillis());
        return server;
    }

    static WorkOrderActivity open(WorkOrderRecord order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderActivity.class)
                .putExtra("workOrder", new Gson().toJson(order));
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static Fragment show(WorkOrderActivity activity, int navId) {
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(navId));
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks after the screens' double-tap guard (up to 1 s) has passed. */
    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }
}

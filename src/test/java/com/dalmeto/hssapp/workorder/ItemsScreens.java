package com.dalmeto.hssapp.workorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.EquipmentMaster;
import com.dalmeto.hssapp.db.entity.ItemMaster;
import com.dalmeto.hssapp.db.entity.SignsMaster;
import com.dalmeto.hssapp.db.entity.StatusMessage;
import com.dalmeto.hssapp.db.entity.TagGroup;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.db.entity.WorkStep;
import com.dalmeto.hssapp.model.workorderlist.Contact;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A work order, its crew and rights and the master lists stored as the sync stores them, the work order
 * screen opened on it, and the few steps the item screens' tests share.
 */
final class ItemsScreens {
    static final String WO = "WO-7001";

    static AppDatabase db() {
        return AppDatabaseHolder.getInstance().database;
    }

    /** Role 1 may see and edit every screen. Each test starts on a new database, with the master lists. */
    static WorkOrderRecord storeOrder(String jobType) throws ReflectiveOperationException {
        closeDatabase();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<WorkOrderAssignment> rights = new ArrayList<>();
        for (MobileAction action : MobileAction.values()) {
            rights.add(new WorkOrderAssignment(action.code, Collections.singletonList(1), "", new ArrayList<>(Collections.singletonList(1))));
        }
        db().noteDao().insertAll(rights);
        AccessCache.entries = null;
        WorkOrderRecord order = new WorkOrderRecord("Elm St shoulder work", jobType, 1, 1, "Day", WO, 7001,
                "120 Main St, Springfield", "2026-12-12 07:00:00", "2026-12-12 15:00:00", new Contact(), "Springfield, MA",
                "Meet at the shop", false, false, "SCHEDULED", "City of Springfield", "2026-12-12 06:00:00",
                "", "", "Alex Morgan", "Day crew", "", 1, 1001);
        order.jobType = "SCHEDULED";
        order.startDate = order.endDate = new Date();
        db().vendorDao().insert(order);
        db().materialDao().insert(new ScheduleItem(true, false, "Alex Morgan", 0, WO, "New", 1001, 0));
        db().materialDao().insert(new ScheduleItem(false, false, "Pat Kim", 0, WO, "New", 2001, 0));
        storeMasters();
        return db().vendorDao().getContact(WO);
    }

    /**
     * Lets the next test, of any class, open its own database and find its own files folder: FileProvider
     * keeps the folder of the first test that used it, and each test has its own.
     */
    static void closeDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabaseHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    static WorkOrderActivity open(String jobType, int navId) throws ReflectiveOperationException {
        return show(storeOrder(jobType), navId);
    }

    /** Opens the work order screen on order as the work order list does, then the drawer entry navId. */
    static WorkOrderActivity show(WorkOrderRecord order, int navId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderActivity.class)
                .putExtra("workOrder", new Gson().toJson(order));
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        settle();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(navId));
        settle();
        return activity;
    }

    static Fragment screen(WorkOrderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void storeMasters() {
        db().checklistDao().insertAll(Arrays.asList(
                new SignsMaster("W20-1", "Road Work Ahead", "48 x 48 orange diamond", 1),
                new SignsMaster("G20-2", "End Road Work", "36 x 18 orange", 3)));
        db().laborDao().insertAll(Arrays.asList(
                new ItemMaster(1, "Cone", "28 in traffic cone"), new ItemMaster(2, "Barrel", "Channelizer drum")));
        db().signatureDao().insertAll(Arrays.asList(new StatusMessage(1, "Each"), new StatusMessage(3, "Hours")));
        db().serviceCallDao().insertAll(Arrays.asList(
                new EquipmentMaster(1, "AB-101", "Arrow board"), new EquipmentMaster(2, "MB-201", "Message board")));
        db().projectDao().insertAll(Arrays.asList(
                new WorkStep("Gal", "White line paint", "PAINT-W", 1, 3, Arrays.asList(1, 2)),
                new WorkStep("Roll", "Yellow marking tape", "TAPE-Y", 2, 3, Arrays.asList(2))));
        db().zoneDao().insertAll(Arrays.asList(
                new TagGroup("ACME-SUPPLY", Arrays.asList(1, 2)), new TagGroup("ROADLINE", Arrays.asList(2))));
    }

    /** Lets the clock pass the screens' 500 ms tap guard and runs what the main thread has queued. */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /** Waits for work the adapters hand to their own threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void click(View root, int id) {
        settle();
        root.findViewById(id).performClick();
        settle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View dialogView(WorkOrderActivity activity, String tag) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && ((DialogFragment) dialog).getDialog() != null && ((DialogFragment) dialog).getDialog().isShowing()
                ? dialog.getView() : null;
    }

    /** The message of the latest alert the screen raised, which is then closed. */
    static String alert() {
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        settle();
        return message;
    }

    /** The row at position as the list shows it, laid out first if the list has not been drawn yet. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static int count(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** All texts of a row joined by "|". */
    static String rowText(View row) {
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

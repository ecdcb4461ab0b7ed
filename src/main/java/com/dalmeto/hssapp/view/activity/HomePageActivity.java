/*
 * Main menu and sync driver. Each tile opens its screen only when AccessCache allows that action
 * for the session role. The sync button, or a start-up while the work order list is not yet
 * updated, launches a chain of requests. That chain is a relay through onDataReady: each finished
 * RequestType triggers the next SyncLoader load, with side trips through PushWorkOrderTask,
 * SyncWorkOrdersTask, WorkOrderSaveTask and TruckPhotoTask, and it ends with a success or failure
 * alert. syncLog, syncSucceeded, workOrders, orderStatusMap and currentIndex carry state from step
 * to step, so the steps must run one after another.
 */
package com.dalmeto.hssapp.view.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.RequestBuilder;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.adapter.model.NamedValue;
import com.dalmeto.hssapp.callback.CompleteCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;
import com.dalmeto.hssapp.sync.PushWorkOrderTask;
import com.dalmeto.hssapp.sync.RenewSessionPresenter;
import com.dalmeto.hssapp.sync.RenewSessionCallback;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.sync.TruckPhotoTask;
import com.dalmeto.hssapp.task.WorkOrderSaveTask;
import com.dalmeto.hssapp.view.workorder.OverrideDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HomePageActivity extends AppCompatActivity implements View.OnClickListener, IntCallback, DataReadyCallback, CompleteCallback {

    /**
     * Set by the first back press and cleared 2 s later; a second press inside that window exits.
     */
    boolean backPressedOnce = false;
    private SyncLoader syncHelper;
    private SessionPrefs sessionHelper;
    private Menu optionsMenu;
    /**
     * Static list, rebuilt by SyncWorkOrdersTask, of server orders that still have local unsynced
     * data, each held as a NamedValue of work order number and job name.
     */
    public static List<NamedValue> syncedOrders;
    private AppDatabase database;
    public Context context;

    private long lastClickTime = 0;
    /**
     * Collects one "TYPE : result" line per step that reaches onDataReady. It is created by
     * startSync or by the splash renew path, and onDataReady appends to it before anything else.
     */
    private StringBuilder syncLog;
    /**
     * Carries the SYNC_INFO outcome through WORK_ORDER_LIST to the final CELL_PROVIDER_LIST alert.
     */
    private boolean syncSucceeded = false;
    /**
     * Index in workOrders of the order being saved; reset by SyncWorkOrdersTask and advanced by
     * onComplete.
     */
    private int currentIndex = 0;

    public List<WorkOrderResponseItem> workOrders;
    /**
     * Maps each work order number to the flag given to WorkOrderSaveTask: true when the order has
     * no local unsynced data, false when it has.
     */
    public HashMap<String, Boolean> orderStatusMap;

    /**
     * Static text checked after the push step. While it is non-empty, the chain pauses on a dialog
     * until the user answers.
     */
    public static String pendingPushMessage = "";

    /**
     * Refreshes the profile icon in the stored options menu on each local "profile-receiver"
     * broadcast; registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            FileUtils.setProfileMenuIcon(optionsMenu, context);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_page);

        sessionHelper = SessionPrefs.init(this);
        database = AppDatabaseHolder.getInstance().database;
        context = this;

        LocalBroadcastManager.getInstance(this).registerReceiver(profileReceiver, new IntentFilter("profile-receiver"));

        ImageView phoneList = findViewById(R.id.button_phone_list);
        ImageView workOrder = findViewById(R.id.button_work_order);
        Button sync = findViewById(R.id.button_sync_data);
        ImageView settings = findViewById(R.id.button_settings);
        TextView version = findViewById(R.id.textViewVersion);
        phoneList.setOnClickListener(this);
        workOrder.setOnClickListener(this);
        sync.setOnClickListener(this);
        settings.setOnClickListener(this);

        SessionPrefs.init(App.getAppContext());
        String versionText = "1.4.1";
        // A STAGE suffix is added to the displayed text when SessionPrefs reports the stage URL is
        // in use.
        if (SessionPrefs.isPointingStageUrl()) versionText += " STAGE";
        version.setText("Version: " + versionText);

        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back, getTheme());
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only a launch from the splash screen carries this extra as true; any other launch reads
        // the default false.
        boolean isFromSplashScreen = getIntent().getBooleanExtra("isFromSplashScreen", false);

        // No sync runs when the list is already updated and the launch is not from the splash
        // screen. A normal launch with a stale list syncs at once. A splash launch first renews
        // the session, and the sync then starts from the RENEW_SESSION case.
        if (!SessionPrefs.isWoListUpdated() || isFromSplashScreen) {
            if (!isFromSplashScreen) {
                startSync();
            } else {
                // Splash screen flow
                if (SessionPrefs.getFcmToken().isEmpty()) {
                    AppUtils.refreshFcmToken();
                }
                if (!AppUtils.isNetworkAvailable(this)) {
                    DialogUtils.showNoInternetDialog(this);
                } else {
                    // syncLog must exist before the renew result reaches onDataReady, which
                    // appends to it first.
                    syncLog = new StringBuilder();
                    LoadingDialog.showMessage(this, getString(R.string.loader_message_sync));
                    RenewSessionPresenter renewSessionPresenter = new RenewSessionPresenter(this, this);
                    renewSessionPresenter.api.renewSession(RequestBuilder.buildBaseRequest(RequestType.RENEW_SESSION.toString())).enqueue(new RenewSessionCallback(renewSessionPresenter));
                }
            }
        }

        // Every pending notification of the app is cleared whenever this screen is created.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setCurrentActivity here and clearCurrentActivity in onPause bracket the time this screen
        // is in the foreground.
        FileUtils.setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FileUtils.clearCurrentActivity(this);
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.button_phone_list:
                // Without access for the session role, a toast is shown and nothing opens.
                if (!AccessCache.canAccess(MobileAction.MA_PHONELIST.code, SessionPrefs.getRoleId()))
                    AppUtils.showNoScreenAccessToast();
                else
                    openActivity(PhoneListActivity.class);

                break;

            case R.id.button_work_order:
                if (!AccessCache.canAccess(MobileAction.MA_LIST_WORKORDER.code, SessionPrefs.getRoleId()))
                    AppUtils.showNoScreenAccessToast();
                else
                    openActivity(WorkOrderListActivity.class);

                break;

            case R.id.button_settings:
                if (!AccessCache.canAccess(MobileAction.MA_SETTINGS.code, SessionPrefs.getRoleId()))
                    AppUtils.showNoScreenAccessToast();
                else
                    openActivity(SettingsActivity.class);

                break;

            case R.id.button_sync_data:
                // Always begins a fresh chain from the screen list, with a new log and a new
                // SyncLoader.
                startSync();
                break;

            default:
                break;
        }
    }

    private void openActivity(Class<?> destination) {
        Intent intent = new Intent(this, destination);
        this.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.work_order, menu);

        // The shared work_order menu has a home item, which is hidden on this screen.
        menu.findItem(R.id.action_home).setVisible(false);

        FileUtils.setProfileMenuIcon(menu, context);

        // Kept so the broadcast receiver and onRestart can refresh the profile icon later.
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares lastClickTime with onClick, so a menu tap within 500 ms of any accepted tap is
        // reported as handled and ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_profile:
                openActivity(ProfileActivity.class);

                return true;

            case R.id.action_home:
                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileReceiver);

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Refreshes the icon on return, since the profile may have changed while this screen was
        // stopped.
        FileUtils.setProfileMenuIcon(optionsMenu, context);

        super.onRestart();
    }

    /**
     * On a full run, the steps go from screen list to cancel job, push, sync info and work order
     * list, then through materials, truck masters, signs, units, equipment, items, crews,
     * companies, phones, truck photos and cell providers. Each case starts the step after the one
     * that just finished.
     */
    @Override
    public final void onDataReady(RequestType type, boolean response, String result, int code) {
        syncLog.append(type + " : " + response + "\n");
        // After a session alert, the chain stops here: the loader is hidden, the flag is reset and
        // no next step starts.
        if (FormatConstants.sessionAlertShown) {
            LoadingDialog.hide();
            FormatConstants.sessionAlertShown = false;
            return;
        }

        switch (type) {
            case SCREEN_LIST:
                syncHelper.cancelJob();
                break;

            case CANCEL_JOB:
                new PushWorkOrderTask(this).execute();
                break;

            case PUSH_WORK_ORDER:
                // Skip the SYNC_INFO call if there is a message to be displayed
                if (!pendingPushMessage.isEmpty()) {
                    LoadingDialog.hide();
                    // Code 100 returns through onValue, which clears the message and resumes with
                    // syncInfo.
                    DialogUtils.showOkDialog(this, pendingPushMessage, "Message", this, 100);
                } else
                    syncHelper.syncInfo();

                break;

            case SYNC_INFO:
                if (response) {
                    workOrders = new Gson().fromJson(result,
                            new TypeToken<List<WorkOrderResponseItem>>() {
                            }.getType());
                    // The return skips the fall-through. SyncWorkOrdersTask, then onComplete,
                    // re-enter this method as WORK_ORDER_LIST once every order is saved.
                    new SyncWorkOrdersTask().execute();
                    return;
                }
                // A failed SYNC_INFO deliberately falls into WORK_ORDER_LIST with response false.
                // The master-data loads still run, but syncSucceeded ends false and the failure
                // alert is shown at the end.
                response = false;
                result = "";
                type = RequestType.WORK_ORDER_LIST;

            case WORK_ORDER_LIST:
                // Losing the network at this point ends the chain with the no-internet dialog.
                if (!AppUtils.isNetworkAvailable(this)) {
                    LoadingDialog.hide();
                    DialogUtils.showNoInternetDialog(this);
                    return;
                }

                syncHelper.loadMaterials();
                syncSucceeded = response;
                break;

            case MATERIAL_LIST:
                syncHelper.loadTruckMasters();
                break;

            case TRUCK_MASTERS:
                syncHelper.loadSigns();
                break;

            case SIGNS_LIST:
                syncHelper.loadUnits();
                break;

            case UNITS_LIST:
                syncHelper.loadEquipment();
                break;

            case EQUIPMENT_LIST:
                syncHelper.loadItems();
                break;

            case ITEMS_LIST:
                syncHelper.loadCrews();
                break;

            case CREW_LIST:
                syncHelper.loadCompanies();
                break;

            case COMPANY_LIST:
                syncHelper.loadPhones();
                break;

            case PHONE_LIST:
                // TruckPhotoTask is given this activity; its step is handled as TRUCK_PHOTOS
                // below.
                new TruckPhotoTask(this).execute();
                break;

            case TRUCK_PHOTOS:
                syncHelper.loadCellProviders();
                break;

            case CELL_PROVIDER_LIST:
                // Last step of the chain, where the loader closes and the alert reflects
                // syncSucceeded.
                LoadingDialog.hide();

                if (syncSucceeded) {
                    DialogUtils.showConfirmDialog(HomePageActivity.this, getString(R.string.alert_sync_success), "", null);
                } else
                    DialogUtils.showConfirmDialog(HomePageActivity.this, getString(R.string.alert_sync_Failed), "", null);
                break;

            case RENEW_SESSION:
                // The renew result arrives from the splash path. This loader is hidden, and
                // startSync then shows its own.
                LoadingDialog.hide();
                startSync();
                break;
        }
    }

    /**
     * Without network, only the no-internet dialog is shown. Otherwise a new log, a loader and a
     * SyncLoader bound to this activity are created, and the chain starts with loadScreens.
     */
    private void startSync() {
        if (!AppUtils.isNetworkAvailable(this)) DialogUtils.showNoInternetDialog(this);
        else {
            syncLog = new StringBuilder();
            LoadingDialog.showMessage(this, getString(R.string.loader_message_sync));

            syncHelper = new SyncLoader(this, context);
            syncHelper.loadScreens();
        }
    }

    /**
     * CompleteCallback entry, used once each order is saved. With 3 orders, the third call lifts
     * currentIndex to 3, 3 <= 3 holds, and the list stage completes and marks the list updated;
     * earlier calls save the next order.
     */
    @Override
    public final void onComplete() {
        currentIndex++;

        if (workOrders.size() <= currentIndex) {
            onDataReady(RequestType.WORK_ORDER_LIST, true, "", 0);
            SessionPrefs.setWoListUpdated();
        } else
            loadOrder(true);
    }

    /**
     * The integration flag is this order's orderStatusMap entry. onPostExecute fills that entry
     * for every order, so the requireNonNull check holds.
     */
    public final void loadOrder(boolean saveClockIns) {
        WorkOrderResponseItem order = workOrders.get(currentIndex);
        boolean integration = Boolean.parseBoolean(Objects.requireNonNull(orderStatusMap.get(order.getWoNo())).toString());
        new WorkOrderSaveTask(order.getWoNo(), order, integration, saveClockIns, this).execute();
    }

    @Override
    public final void onValue(int code) {
        // Only code 100, from the pending push message dialog, resumes the chain; other codes do
        // nothing.
        if (code == 100) {
            // Push job error - User clicked OK in alert
            pendingPushMessage = "";

            LoadingDialog.showLoading(this);
            syncHelper.syncInfo();
        }
    }

    /**
     * Compares the server's work order numbers with local unsynced data off the main thread. Back
     * on the main thread, it either finishes at once, starts saving orders or hands the choice to
     * OverrideDialogFragment.
     */
    final class SyncWorkOrdersTask extends AsyncTask<Void, Void, List<String>> {
        List<String> woNumbers = new ArrayList<>();

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            // Reset before each run so saving starts with the first order.
            currentIndex = 0;

            orderStatusMap = new HashMap<>();
            syncedOrders = new ArrayList<>();

            for (WorkOrderResponseItem order : workOrders)
                woNumbers.add(order.getWoNo());
        }

        @Override
        protected final List<String> doInBackground(Void... params) {
            // removeAll leaves only the locally in-progress unsynced orders that the server no
            // longer lists, and their user data is cleared.
            List<String> clockedInWorkOrders = database.contactInfoDao().getUnsyncedInProgressWoNos();
            clockedInWorkOrders.removeAll(woNumbers);

            for (String woNo : clockedInWorkOrders)
                FileUtils.clearUserData(woNo, true);

            // This local list shadows the static syncedOrders field and holds every unsynced work
            // order number.
            List<String> syncedOrders = database.contactInfoDao().getUnsyncedWoNos();
            return syncedOrders;
        }

        @Override
        protected final void onPostExecute(List<String> syncedWONos) {
            super.onPostExecute(syncedWONos);

            for (WorkOrderResponseItem order : workOrders) {
                if (syncedWONos.contains(order.getWoNo())) {
                    // Orders with local unsynced data get false and are recorded in the static
                    // syncedOrders list.
                    orderStatusMap.put(order.getWoNo(), false);

                    syncedOrders.add(new NamedValue(order.getWoNo(), order.getJobName()));
                } else
                    orderStatusMap.put(order.getWoNo(), true);
            }

            // woNumbers becomes the server orders that also have local unsynced data. If the
            // server sends A, B and C while B and D are unsynced locally, only B remains, and the
            // override dialog is shown.
            woNumbers.retainAll(syncedWONos);
            // With no overlap, an empty server list ends the list stage immediately; otherwise
            // saving starts at currentIndex 0.
            if (woNumbers.size() == 0)
                if (workOrders.size() == 0) {
                    onDataReady(RequestType.WORK_ORDER_LIST, true, "", 0);
                    sessionHelper.setWoListUpdated();
                } else loadOrder(true);
            else {
                // The loader is hidden before the dialog appears, and nothing more is started from
                // here.
                LoadingDialog.hide();

                OverrideDialogFragment dialog = new OverrideDialogFragment();
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) super.onBackPressed();
        else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag after 2 s, so both presses must fall within that window to exit.
            new Handler().postDelayed(() -> resetBackPressed(), 2000);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }
}

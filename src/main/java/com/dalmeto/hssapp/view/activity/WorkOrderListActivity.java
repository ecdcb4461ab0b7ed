/*
 * Lists locally stored work orders for yesterday, today or tomorrow, chosen by tab position 0, 1
 * or 2, and opens a tapped order in WorkOrderActivity. LoadWorkOrdersTask queries the database off
 * the main thread for the chosen date and stores the result in the shared workOrders field. On the
 * main thread it then hands that same list to the adapter. A row tap serializes the record to JSON
 * for WorkOrderActivity and starts a weather request for its region, and onDataReady sends a local
 * "weather-receiver" broadcast when a result succeeds. Menu and row taps share one 500 ms
 * debounce, and coming back to the screen reloads the selected day.
 */
package com.dalmeto.hssapp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.tabs.TabLayout;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.RequestBuilder;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.adapter.WorkOrderAdapter;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.sync.WeatherCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class WorkOrderListActivity extends AppCompatActivity implements SizeCallback,
        DataReadyCallback {

    private Context context;
    private TabLayout tabLayout;
    TextView noOrderText;
    TextView subtitleText;
    /**
     * Replaced by each load; the adapter starts on the empty list made in onCreate and is pointed
     * at each new list in onPostExecute.
     */
    private List<WorkOrderRecord> workOrders;
    private WorkOrderAdapter adapter;
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workorder_list);
        context = this;
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        noOrderText = findViewById(R.id.textViewNoOrder);
        subtitleText = findViewById(R.id.textViewSubtitle);
        // Initialize recyclerview
        RecyclerView mRecyclerView = findViewById(
                R.id.recyclerview_workorder_list);

        workOrders = new ArrayList<>();
        adapter = new WorkOrderAdapter(workOrders, this, context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addItemDecoration(new DividerItemDecoration
                (mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));

        mRecyclerView.setAdapter(adapter);
        FileUtils.makeTitleFullWidth(this);

        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.title_activity_work_order);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //set left icon
        Drawable icon = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(),
                R.drawable.icon_arrow_back,
                this.getTheme());
        getSupportActionBar().setHomeAsUpIndicator(icon);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loads today right away; selecting tab 1 below starts a second load through selectDay.
        new LoadWorkOrdersTask().execute(1);
        // The listener is added before tab 1 is selected, so that selection runs selectDay, which
        // also sets the subtitle.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectDay(position);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        // Needs at least two tabs in the layout; with fewer, getTabAt returns null and
        // requireNonNull throws.
        Objects.requireNonNull(tabLayout.getTabAt(1)).select();
    }

    @Override
    public void onResume() {
        FileUtils.setCurrentActivity(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        FileUtils.clearCurrentActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getMenuInflater().inflate(R.menu.work_order, menu);
        FileUtils.setProfileMenuIcon(menu, context);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares lastClickTime with onItemClick, so a menu tap also blocks a row tap for 500 ms,
        // and a row tap blocks a menu tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int id = item.getItemId();
        if (id == R.id.action_home) {
            // Unlike WorkOrderActivity, home here just finishes and returns to the previous
            // activity in the task.
            this.finish();
            return true;
        } else if (id == R.id.action_profile) {
            Intent i = new Intent(this, ProfileActivity.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int position, int size) {
        // A tap within 500 ms of the last accepted menu or row tap does nothing.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Intent i = new Intent(this, WorkOrderActivity.class);
        // position indexes the list currently held, which the adapter was given in the last
        // onPostExecute.
        WorkOrderRecord order = workOrders.get(position);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String work = gson.toJson(order);
        // Key and JSON form must match what WorkOrderActivity.onCreate parses with Gson.
        i.putExtra("workOrder", work);
        startActivity(i);
        SyncLoader syncLoader = new SyncLoader(this, context);
        String region = (workOrders.get(position)).region;
        String unit = (workOrders.get(position)).unit;
        // Enqueued after the new activity starts and runs asynchronously; the order's region goes
        // into the request and its unit into the callback.
        syncLoader.api.getWeather(RequestBuilder
                .buildLocationRequest(RequestType.WEATHER.toString(),
                        region)).enqueue(
                        new WeatherCallback(
                                syncLoader, unit));
    }

    @Override
    public void onDataReady(RequestType op, boolean success, String message,
                            int resultCode) {
        // op, message and resultCode are not read; a failure sends nothing, and the broadcast
        // carries only its action name, with no extras.
        if (success) {
            Intent intent = new Intent("weather-receiver");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the selected day when the activity comes back from being stopped, e.g. after
        // leaving a work order.
        selectDay(tabLayout.getSelectedTabPosition());
    }

    /**
     * 0 means yesterday and 1 today; every other position, including 2, means tomorrow.
     */
    private void selectDay(int position) {
        if (position == 0) {
            subtitleText.setText(R.string.subtitle_schedules_yesterday);
            new LoadWorkOrdersTask().execute(0);
        } else if (position == 1) {
            subtitleText.setText(R.string.subtitle_schedules_today);
            new LoadWorkOrdersTask().execute(1);
        } else {
            subtitleText.setText(R.string.subtitle_schedules_tomorrow);
            new LoadWorkOrdersTask().execute(2);
        }
        // This check sees the list held before the new load finishes; onPostExecute sets the
        // visibility again for the loaded list.
        if (workOrders.size() == 0) {
            noOrderText.setVisibility(View.VISIBLE);
        } else {
            noOrderText.setVisibility(View.INVISIBLE);
        }
    }

    final class LoadWorkOrdersTask extends AsyncTask<Integer,Void,Void> {

        @Override
        protected Void doInBackground(Integer... values) {
            String date = null;
            Calendar calendar = Calendar.getInstance();
            // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale;
            // Calendar.getInstance uses the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale
                    .US);
            int day = values[0];
            // 1 is today, 2 adds a day and 0 subtracts one; add carries across months and years,
            // so the day after a month's last day is the 1st of the next. Any other value leaves
            // date null for the query.
            switch (day) {
                case 1:
                    date = sdf.format(calendar.getTime());
                    break;
                case 2:
                    calendar.add(Calendar.DAY_OF_MONTH, 1); //increase 1 day
                    date = sdf.format(calendar.getTime());
                    break;
                case 0:
                    calendar.add(Calendar.DAY_OF_MONTH, -1); //decrease 1 day
                    date = sdf.format(calendar.getTime());
                    break;
            }
            // The DAO query runs here, off the main thread; the new list reaches the adapter only
            // in onPostExecute.
            workOrders =
                    AppDatabaseHolder.getInstance().database.contactInfoDao().getUnsyncedByDate(date);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(null);
            // Runs on the main thread, so touching views is allowed here.
            if (workOrders.size() == 0) {
                noOrderText.setVisibility(View.VISIBLE);
            } else {
                noOrderText.setVisibility(View.INVISIBLE);
            }
            // The adapter gets the same list instance, so rows and onItemClick positions refer
            // to the same data.
            adapter.workOrders = workOrders;
            // refresh the list with the loaded orders
            adapter.notifyDataSetChanged();
        }
    }
}

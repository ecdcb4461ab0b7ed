/*
 * Shows the details tab of the work order held by the hosting WorkOrderActivity: header times,
 * weather, directions and notes, and lists of trucks and equipment. Trucks and weather are read
 * from the local database in AsyncTasks, while equipment is read directly by reloadEquipment().
 * Add and edit dialogs for trucks and equipment are opened with this fragment as target and
 * request codes 1001 and 1005, and onActivityResult reloads the matching list when they return
 * RESULT_OK. A local "weather-receiver" broadcast reruns the weather load, and the Cancel Job
 * button opens CancelJobDialogFragment when the job can still be cancelled and the role may edit.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.adapter.ItemsAdapter;
import com.dalmeto.hssapp.adapter.TruckDetailsAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class WorkOrderDetailsFragment extends Fragment implements View.OnClickListener, SizeCallback {
    /**
     * Set from getActivity() in onCreateView; its workOrder supplies the ids, role and texts used
     * throughout.
     */
    public WorkOrderActivity activity;
    /**
     * elapsedRealtime() of the last accepted click; onClick drops clicks within 1000 ms of it, so
     * a double tap cannot open the same dialog twice.
     */
    private long lastClickTime = 0;
    /**
     * Replaced whole by each TruckLoadTask and handed to truckAdapter; onItemClick indexes it by
     * adapter position.
     */
    private List<TruckDetail> truckList;
    /**
     * Replaced by each reloadEquipment() call and indexed by adapter position in onItemClick.
     */
    private List<TruckDetail> equipmentList;

    private TextView directionText, notesText, previousNotesText;
    private TextView woNoJobTypeText, tempText, temperatureTypeText, locationText, timeText;
    private TextView crewReportTimeText, jobStartDateText;

    private TruckDetailsAdapter truckAdapter;
    private ItemsAdapter equipmentAdapter;
    private Button cancelJobButton;
    private ImageView weatherImage;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_work_order_details, container, false);
        activity = (WorkOrderActivity) getActivity();

        directionText = view.findViewById(R.id.textViewDirection);
        notesText = view.findViewById(R.id.textViewNotes);
        previousNotesText = view.findViewById(R.id.textViewPreviousNotesCrew);
        woNoJobTypeText = view.findViewById(R.id.textViewWoNoJobtype);
        tempText = view.findViewById(R.id.textViewTemp);
        temperatureTypeText = view.findViewById(R.id.textViewTemperatureType);
        locationText = view.findViewById(R.id.textViewLocation);
        timeText = view.findViewById(R.id.textViewTime);
        crewReportTimeText = view.findViewById(R.id.textViewCrewReportTime);
        jobStartDateText = view.findViewById(R.id.textViewJobStartDate);
        cancelJobButton = view.findViewById(R.id.buttonCancelJob);
        final Button addTruckButton = view.findViewById(R.id.buttonAddTruck);
        final Button addEquipmentButton = view.findViewById(R.id.buttonAddEquipments);
        weatherImage = view.findViewById(R.id.imageViewWeather);

        cancelJobButton.setOnClickListener(this);
        addTruckButton.setOnClickListener(this);
        addEquipmentButton.setOnClickListener(this);

        final RecyclerView truckRecyclerView = view.findViewById(R.id.recyclerViewTrucklist);
        // Built with whatever truckList holds at this point; TruckLoadTask later sets the
        // adapter's items and refreshes it.
        truckAdapter = new TruckDetailsAdapter(truckList, this);
        truckRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        truckRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        truckRecyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(truckRecyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        truckRecyclerView.setAdapter(truckAdapter);

        // Equipment rows are likewise filled in later by reloadEquipment().
        equipmentAdapter = new ItemsAdapter(equipmentList, this, getActivity());
        final RecyclerView equipmentRecyclerView = view.findViewById(R.id.recyclerView_equipment);
        equipmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        equipmentRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        equipmentRecyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(truckRecyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        equipmentRecyclerView.setAdapter(equipmentAdapter);

        // Each "weather-receiver" broadcast reloads the weather panel. This registration is undone
        // in onDestroy(), so the two calls must stay paired.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, new IntentFilter("weather-receiver"));

        // activity.title is shown unchanged in the work order number and job type line.
        woNoJobTypeText.setText(activity.title);

        new TruckLoadTask().execute();
        new WeatherLoadTask().execute();
        // Must run after equipmentAdapter is created, because reloadEquipment() writes into it;
        // its query runs on this thread.
        reloadEquipment();

        crewReportTimeText.setText(AppUtils.formatTimeString(activity.workOrder.crewReportTime));
        jobStartDateText.setText(AppUtils.formatTimeString(activity.workOrder.jobStartDate));

        // Cancelling is not offered for closed jobs or when entries already exist
        if(activity.workOrder.jobType.equalsIgnoreCase(WorkOrderStatus.Cancelled.value) ||
                activity.workOrder.jobType.equalsIgnoreCase(WorkOrderStatus.Submitted.value) ||
                AppDatabaseHolder.getInstance().database.clockInDao().countForWorkOrder(activity.workOrder.workOrderId, activity.workOrder.crewId).intValue() != 0)
            cancelJobButton.setEnabled(false);

        return view;
    }

    @Override
    public void onClick(final View v) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.buttonAddTruck:
                // Without edit access for truck details the user gets only a toast and no dialog
                // opens.
                if(!AccessCache.canEdit(MobileAction.MA_WO_TRUCK_DTLS.code, activity.workOrder.userRole))
                    AppUtils.showNoEditAccessToast();
                else {
                    final TruckDetailsFragment dialog = new TruckDetailsFragment();
                    final Bundle extras = new Bundle();
                    extras.putBoolean("isEdit", false);
                    dialog.setArguments(extras);
                    // Request code 1001 makes onActivityResult rerun TruckLoadTask when the dialog
                    // returns RESULT_OK.
                    dialog.setTargetFragment(this, 1001);
                    dialog.show(Objects.requireNonNull(getFragmentManager()), "MaterialsDialogFragment");
                }
                break;
            case R.id.buttonAddEquipments:
                // Adding equipment is governed by the MA_WO_TRUCK_DTLS permission, the same one as
                // trucks.
                if(!AccessCache.canEdit(MobileAction.MA_WO_TRUCK_DTLS.code, activity.workOrder.userRole))
                    AppUtils.showNoEditAccessToast();
                else {
                    final EquipmentDialogFragment dialog = new EquipmentDialogFragment();
                    final Bundle extras = new Bundle();
                    extras.putBoolean("isEdit", false);
                    dialog.setArguments(extras);
                    // Request code 1005 routes a RESULT_OK back to reloadEquipment().
                    dialog.setTargetFragment(this, 1005);
                    dialog.show(Objects.requireNonNull(getFragmentManager()), "EquipmentDetailsDialogFragment");
                }
                break;
            case R.id.buttonCancelJob:
                // Cancelling needs the separate MA_WO_CANCELJOB permission; the cancel dialog gets
                // no target fragment and reports through its own callbacks.
                if(!AccessCache.canEdit(MobileAction.MA_WO_CANCELJOB.code, activity.workOrder.userRole))
                    AppUtils.showNoEditAccessToast();
                else {
                    final CancelJobDialogFragment dialog = new CancelJobDialogFragment();
                    dialog.show(Objects.requireNonNull(getFragmentManager()), "CancelJobDialogFragment");
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        // Called back from the list rows: type 100 opens the equipment editor, any other type
        // opens the truck editor, both behind the truck-details permission.
        if(!AccessCache.canEdit(MobileAction.MA_WO_TRUCK_DTLS.code, activity.workOrder.userRole))
            AppUtils.showNoEditAccessToast();
        else {
            if (type == 100) {
                final EquipmentDialogFragment dialog = new EquipmentDialogFragment();
                final Bundle extras = new Bundle();
                extras.putBoolean("isEdit", true);
                // The selected row is passed to the edit dialog as Gson JSON under "obj", with
                // "isEdit" set to true.
                extras.putString("obj", new Gson().toJson(equipmentList.get(position)));
                dialog.setArguments(extras);
                // This equipment edit uses request code 1005, so a successful save reloads
                // equipment. The truck edit below likewise uses 1001. Keep these codes in step
                // with the result handler.
                dialog.setTargetFragment(this, 1005);
                dialog.show(Objects.requireNonNull(getFragmentManager()), "EquipmentsDialogFragment");

            } else {
                final TruckDetailsFragment dialog = new TruckDetailsFragment();
                final Bundle extras = new Bundle();
                extras.putBoolean("isEdit", true);
                extras.putString("obj", new Gson().toJson(truckList.get(position)));
                dialog.setArguments(extras);
                dialog.setTargetFragment(this, 1001);
                dialog.show(Objects.requireNonNull(getFragmentManager()), "TruckDetailsDialogFragment");
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or without RESULT_OK, change nothing.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK)
                new TruckLoadTask().execute();
        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK)
                reloadEquipment();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same activity context that was used for registration in
        // onCreateView.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Created as a field initializer, so the receiver already exists when onCreateView registers
     * it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new WeatherLoadTask().execute();
        }
    };

    @SuppressLint("StaticFieldLeak")
    final class TruckLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread and only assigns the field; the adapter is updated in
            // onPostExecute on the main thread.
            truckList = AppDatabaseHolder.getInstance().database.truckDetailDao().getTrucks(activity.workOrder.workOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            truckAdapter.items = truckList;
            truckAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StaticFieldLeak")
    final class WeatherLoadTask extends AsyncTask<Void, Void, CacheEntry> {

        @Override
        protected CacheEntry doInBackground(final Void... params) {
            // A null result from this lookup selects the fallback branch in onPostExecute.
            return AppDatabaseHolder.getInstance().database.weatherCacheDao().findByWorkOrderId(activity.workOrder.workOrderId);
        }

        @Override
        protected void onPostExecute(final CacheEntry weatherResponse) {
            super.onPostExecute(weatherResponse);

            // These work-order texts are set on every weather load, whether or not cached weather
            // was found.
            directionText.setText(activity.workOrder.directions);
            notesText.setText(activity.workOrder.zipCode);
            previousNotesText.setText(activity.workOrder.previousCrewNotes);

            if (weatherResponse != null) {
                tempText.setText(weatherResponse.temperature);
                temperatureTypeText.setText(weatherResponse.wtype);
                locationText.setText(weatherResponse.place);
                timeText.setText(weatherResponse.datetime);
                timeText.setVisibility(View.VISIBLE);
                tempText.setVisibility(View.VISIBLE);

                // The weather icon is read from "<workOrderId>.png" in the app's files directory;
                // if decoding gives null the previous image stays.
                File file = new File(activity.getFilesDir(), activity.workOrder.workOrderId+".png");
                Bitmap b = AppUtils.decodeSampledBitmap(file.getAbsolutePath());
                if(b != null) weatherImage.setImageBitmap(b);
            } else {
                // Without cached weather, the region stands in for the place, time and temperature
                // are hidden, and the type line shows the weather connection alert.
                locationText.setText(activity.workOrder.region);

                // INVISIBLE keeps the views' layout space, so the panel does not shift when
                // weather later arrives.
                timeText.setVisibility(View.INVISIBLE);
                tempText.setVisibility(View.INVISIBLE);
                temperatureTypeText.setText(activity.getString(R.string.alert_weather_connection));
            }
        }
    }

    private void reloadEquipment() {
        // Queried synchronously on the calling thread, unlike trucks; it is called from
        // onCreateView and onActivityResult.
        equipmentList = AppDatabaseHolder.getInstance().database.truckDetailDao().getEquipment(activity.workOrder.workOrderId);
        equipmentAdapter.items = equipmentList;
        equipmentAdapter.notifyDataSetChanged();
    }
}

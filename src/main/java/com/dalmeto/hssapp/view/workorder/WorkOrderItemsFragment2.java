/*
 * Shows the delivery lines of the activity's current work order in a list and opens
 * DeliveryItemsFragment to add or edit them. The add button and a row tap both check first for
 * edit permission on the work-order items action, and they show a toast instead when it is denied.
 * The dialog gets this fragment as its target with request code 1001, and when it reports
 * RESULT_OK the list is reloaded from the database through LoadWorkOrderItemsTask.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class WorkOrderItemsFragment2 extends Fragment implements View.OnClickListener, SizeCallback {

    TextView workOrderLabel;
    /**
     * Loaded in the background; the same list is handed to the adapter and indexed by onItemClick
     * to pick the tapped line.
     */
    private List<com.dalmeto.hssapp.db.entity.DeliveryItem> items;
    private com.dalmeto.hssapp.adapter.OtherItemsAdapter adapter;
    private long lastClickTime = 0;
    private WorkOrderActivity activity;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_items, container, false);

        activity = (WorkOrderActivity) getActivity();
        workOrderLabel = view.findViewById(R.id.textViewWoNoJobtype);
        Button btnAddItems = view.findViewById(R.id.buttonAddItems);
        RecyclerView rv = view.findViewById(R.id.recyclerView_items);

        btnAddItems.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(rv.getContext(), RecyclerView.VERTICAL));
        // Created before any data is loaded; LoadWorkOrderItemsTask later sets adapter.items and
        // refreshes the view.
        adapter = new com.dalmeto.hssapp.adapter.OtherItemsAdapter(items, this, getActivity(),
                activity.workOrder.permissions);
        rv.setAdapter(adapter);
        workOrderLabel.setText(activity.title);
        new LoadWorkOrderItemsTask().execute();
        return view;
    }

    @Override
    public final void onClick(View v) {
        // Ignore clicks that follow the previous one too quickly
        if (SystemClock.elapsedRealtime() - lastClickTime < 500){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.buttonAddItems:
                // Both entry points share this permission check, and without edit rights no dialog
                // is opened.
                if (!AccessCache.canEdit(MobileAction
                                .MA_WO_ITEMS.code,
                        activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }
                DeliveryItemsFragment fragment = new DeliveryItemsFragment();
                Bundle bundle = new Bundle();
                // Add mode passes only the flag, because the dialog reads the work order id from
                // the activity itself.
                bundle.putBoolean("isEdit", false);
                fragment.setArguments(bundle);
                fragment.setTargetFragment(this, 1001);
                fragment.show(Objects.requireNonNull(getFragmentManager()),
                        "DeliveryItemsDialogFragment");
                break;
        }
    }

    @Override
    public final void onItemClick(int position, int requestCode) {
        if (!AccessCache.canEdit(MobileAction
                        .MA_WO_ITEMS.code,
                activity.workOrder.permissions)) {
            AppUtils.showNoEditAccessToast();
            return;
        }
        DeliveryItemsFragment fragment = new DeliveryItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", true);
        // The tapped line is serialized with Gson; the dialog turns it back into its editingItem
        // and keeps its id fields for the update.
        bundle.putString("obj", new Gson().toJson(items.get(position)));
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 1001);
        fragment.show(Objects.requireNonNull(getFragmentManager()),
                "DeliveryItemsDialogFragment");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1001 with RESULT_OK triggers a reload. The dialog sends that pair after a save and
        // after a delete, but not when it is simply closed.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                new LoadWorkOrderItemsTask().execute();
            }
        }
    }

    public final class LoadWorkOrderItemsTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] objects) {
            // Reads every delivery line for the work order id off the main thread.
            items = com.dalmeto.hssapp.db.database
                    .AppDatabaseHolder.getInstance()
                    .database.deliveryItemsDao()
                    .getItems(activity.workOrder.id);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(null);
            // Runs on the main thread, so the adapter's list is swapped and redrawn where view
            // updates are allowed.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }


}

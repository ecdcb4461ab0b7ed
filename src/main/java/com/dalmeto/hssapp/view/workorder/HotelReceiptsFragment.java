/*
 * Shows two lists for the work order held by WorkOrderActivity, job receipts and per diem schedule
 * items, each in its own RecyclerView. onCreateView builds both adapters before any data exists
 * and starts LoadHistoryListTask and LoadSecondListTask; the callbacks onHistoryLoaded and
 * onItemsLoaded later swap in the lists and redraw. Adding or tapping a receipt opens
 * JobReceiptFragment under request 1001 with this fragment as target, after an edit permission
 * check, and an OK result reruns LoadSecondListTask. When the fragment stops, every per diem item
 * is passed to RemoveEntryTask.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.adapter.JobReceiptAdapter;
import com.dalmeto.hssapp.adapter.PerDiemAdapter;
import com.dalmeto.hssapp.callback.HistoryCallback;
import com.dalmeto.hssapp.callback.QListCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.task.LoadHistoryListTask;
import com.dalmeto.hssapp.task.LoadSecondListTask;
import com.dalmeto.hssapp.task.RemoveEntryTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class HotelReceiptsFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, QListCallback, SizeCallback, HistoryCallback {
    TextView woNoJobtypeView;
    /**
     * The receipt dialog opened last; replaced on each add or tap.
     */
    JobReceiptFragment jobReceiptDialog;
    private WorkOrderActivity activity;
    /**
     * Null until onItemsLoaded sets it; onItemClick indexes into it.
     */
    private List<JobReceipt> jobReceipts;
    private List<ScheduleItem> perDiemItems;
    private PerDiemAdapter perDiemAdapter;
    private JobReceiptAdapter jobReceiptAdapter;
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hotel, container, false);
        activity = (WorkOrderActivity) getActivity();
        woNoJobtypeView = view.findViewById(R.id.textViewWoNoJobtype);
        Button addReceiptButton = view.findViewById(R.id.buttonAddJobReceipt);
        addReceiptButton.setOnClickListener(this);

        RecyclerView jobReceiptRecyclerView = view.findViewById(R.id.recyclerView_job_receipt);
        RecyclerView perDiemRecyclerView = view.findViewById(R.id.recyclerView_per_diem);

        // On first creation perDiemItems is still null; onHistoryLoaded later sets the static
        // PerDiemAdapter.items and redraws.
        perDiemAdapter = new PerDiemAdapter(perDiemItems, activity.workOrder.permissions);
        perDiemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        perDiemRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        perDiemRecyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(perDiemRecyclerView.getContext(), RecyclerView.VERTICAL));
        perDiemRecyclerView.setAdapter(perDiemAdapter);

        // Receives this fragment, whose onItemClick opens the edit dialog for a receipt.
        jobReceiptAdapter = new JobReceiptAdapter(jobReceipts, this);
        jobReceiptRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        jobReceiptRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        jobReceiptRecyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(jobReceiptRecyclerView.getContext(), RecyclerView.VERTICAL));
        jobReceiptRecyclerView.setAdapter(jobReceiptAdapter);

        woNoJobtypeView.setText(activity.title);

        // Both lists are requested for the current work order id each time the view is created.
        new LoadHistoryListTask(activity.workOrder.id, this).execute();
        new LoadSecondListTask(this, activity.workOrder.id).execute();

        return view;
    }

    @Override
    public void onStop() {
        // Items are read from the static PerDiemAdapter.items, which onHistoryLoaded sets, and a
        // task saves each one when the view goes away.
        for (ScheduleItem item : PerDiemAdapter.items) {
            new RemoveEntryTask(item).execute();
        }
        // The redraw runs right after the tasks are started, not when they finish.
        perDiemAdapter.notifyDataSetChanged();
        super.onStop();
    }

    @Override
    public void onClick(View view) {

        // Drops a click less than 500 ms after the last accepted one, so a double tap opens one
        // dialog.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        lastClickTime = SystemClock.elapsedRealtime();

        int id = view.getId();

        if (id == R.id.buttonAddJobReceipt) {
            // Without edit rights on job receipts for this work order, a toast is shown and no
            // dialog opens.
            if (!AccessCache.canEdit(MobileAction.MA_WO_JOB_RECEIPT.code, activity.workOrder.permissions)){
                AppUtils.showNoEditAccessToast();
                return;
            }
            jobReceiptDialog = new JobReceiptFragment();
            Bundle args = new Bundle();
            args.putBoolean("isEdit", false);
            jobReceiptDialog.setArguments(args);
            // Request code 1001 with this fragment as target is what onActivityResult below
            // listens for.
            jobReceiptDialog.setTargetFragment(this, 1001);
            jobReceiptDialog.show(Objects.requireNonNull(getFragmentManager()), "JobReceiptDialogFragment");
        }
    }

    @Override
    public void onItemClick(int size, int position) {
        if (!AccessCache.canEdit(MobileAction.MA_WO_JOB_RECEIPT.code, activity.workOrder.permissions)){
            AppUtils.showNoEditAccessToast();
            return;
        }
        jobReceiptDialog = new JobReceiptFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEdit", true);
        // The first argument, size, is the index of the tapped receipt, and position is not used;
        // the receipt goes to the dialog as Gson JSON under "obj".
        String detail = (new com.google.gson.Gson()).toJson(jobReceipts.get(size));
        args.putString("obj", detail);
        jobReceiptDialog.setArguments(args);
        jobReceiptDialog.setTargetFragment(this, 1001);
        jobReceiptDialog.show(Objects.requireNonNull(getFragmentManager()), "JobReceiptDialogFragment");
    }

    @Override
    public void onItemsLoaded(List<JobReceipt> receipts) {
        jobReceipts = receipts;
        // The adapter's list field is replaced directly and the whole list is redrawn.
        jobReceiptAdapter.items = jobReceipts;
        jobReceiptAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHistoryLoaded(List<ScheduleItem> items) {
        perDiemItems = items;
        // PerDiemAdapter.items is static, so this one list is shared by every PerDiemAdapter and
        // is the list onStop walks.
        PerDiemAdapter.items = perDiemItems;
        perDiemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK reruns LoadSecondListTask; other codes and cancelled
        // results are ignored.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                new LoadSecondListTask(this, activity.workOrder.id).execute();
            }
        }
    }
}

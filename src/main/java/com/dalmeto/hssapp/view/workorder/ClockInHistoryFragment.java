/*
 * Shows the schedule history of the current work order as a divided vertical list. onCreateView
 * builds the adapter before any data exists and starts LoadListTask2. Its callback onItemsLoaded2
 * stores the result and pushes it into the adapter. When the tab becomes visible again, the stored
 * list is shown again without a new query.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.ClockInHistoryAdapter;
import com.dalmeto.hssapp.callback.HListCallback;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.task.LoadListTask2;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;

/**
 * Displays the work order history (check-in/check-out records) for the current work order.
 */
public final class ClockInHistoryFragment extends androidx.fragment.app.Fragment implements
        HListCallback {

    private ClockInHistoryAdapter adapter;
    private List<ScheduleItem> historyList;
    private WorkOrderActivity activity;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (WorkOrderActivity) getActivity();
        context = getContext();

        View rootView = inflater.inflate(R.layout.fragment_clockin_history, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter starts with historyList as it is now. refreshAdapter replaces its items once
        // data arrives.
        adapter = new ClockInHistoryAdapter(historyList, context, activity.workOrder.settings);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // A new load starts each time the view is created.
        new LoadListTask2(activity.workOrder.id, this).execute();

        return rootView;
    }

    @Override
    public void onItemsLoaded2(List<ScheduleItem> data) {
        historyList = data;
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The adapter receives the same list reference and redraws every row.
        adapter.items = historyList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before onCreateView, and the null check skips the refresh in
        // that case.
        if (isVisibleToUser && adapter != null) {
            refreshAdapter();
        }
    }
}

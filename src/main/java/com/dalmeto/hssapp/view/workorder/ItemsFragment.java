/*
 * Shows the other items recorded against the host activity's work order as a divided vertical
 * list, and opens OtherItemDialogFragment to add or edit one. onCreateView wires up the list and
 * starts ItemsLoadTask, which reads the items by work order id off the main thread and swaps them
 * into the adapter. Both the add button and a row tap check edit access first. The dialog targets
 * this fragment with request 1001, and a -1 result from it starts another load, so the list
 * refreshes after each save or delete.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.adapter.OtherItemsAdapter2;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.OtherItem;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class ItemsFragment extends Fragment implements View.OnClickListener, SizeCallback
{
    /**
     * Time of the last accepted click, used to drop taps that come less than 500 ms after it.
     */
    private long lastClickTime = 0L;
    /**
     * Same list object the adapter shows, so a row position from onItemClick indexes the displayed
     * item; it is null until the first load finishes.
     */
    private List<OtherItem> items;
    private WorkOrderActivity activity;
    private OtherItemsAdapter2 adapter;
    TextView titleText;

    public ItemsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a WorkOrderActivity, because its workOrder and title are read below and
        // by the load task.
        activity = (WorkOrderActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_items, container, false);

        titleText = view.findViewById(R.id.textViewWoNoJobtype);
        Button addItemsButton = view.findViewById(R.id.buttonAddItems);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_items);

        addItemsButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // items is still null on first creation, and the adapter only gets its list in
        // ItemsLoadTask.onPostExecute; the work order's permissions go to the adapter as well.
        adapter = new OtherItemsAdapter2(items, this, activity.workOrder.permissions);
        recyclerView.setAdapter(adapter);

        titleText.setText(activity.title);

        new ItemsLoadTask().execute();
        return view;
    }

    public final class ItemsLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread and returns the rows for this work order's id, which
            // onPostExecute casts back to List<OtherItem>.
            return AppDatabaseHolder.getInstance().database.otherItemsDao().getByWorkOrder(activity.workOrder.id);
        }

        @Override
        protected void onPostExecute(Object result) {
            @SuppressWarnings("unchecked")
            List<OtherItem> items = (List<OtherItem>) result;
            super.onPostExecute(items);
            // Setting both references to the new list keeps the fragment and the adapter on one
            // object, so tapped positions match what is on screen.
            ItemsFragment.this.items = items;
            adapter.items = ItemsFragment.this.items;
            // tell the adapter that its data set changed
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Example: an accepted click at 1000 ms sets lastClickTime, a tap at 1300 ms is ignored
        // and one at 1600 ms goes through; ignored taps don't move the timestamp.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (view.getId() == R.id.buttonAddItems) {
            if (!AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, activity.workOrder.permissions)) {
                AppUtils.showNoEditAccessToast();
                return;
            }

            // Add mode passes only isEdit=false, so the dialog opens with empty fields; targeting
            // this fragment with 1001 routes the dialog's result back to onActivityResult.
            OtherItemDialogFragment dialog = new OtherItemDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", false);
            dialog.setArguments(bundle);
            dialog.setTargetFragment(this, 1001);
            dialog.show(Objects.requireNonNull(this.getFragmentManager()), "OtherItemsDialogFragment");
        }

    }

    /**
     * Edit path called from the adapter with the tapped row's position as value; that item is
     * serialized with Gson under "obj" so the dialog can rebuild it.
     */
    @Override
    public void onItemClick(int value, int updateType) {
        if (!AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, activity.workOrder.permissions)) {
            AppUtils.showNoEditAccessToast();
            return;
        }

        OtherItemDialogFragment dialog = new OtherItemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", true);

        Gson gson = new Gson();
        String json = gson.toJson(this.items.get(value));
        bundle.putString("obj", json);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(this, 1001);
        dialog.show(Objects.requireNonNull(this.getFragmentManager()), "OtherItemsDialogFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK; the dialogs send 1001 with -1 after a change, and a fresh
        // load replaces the whole list.
        if (requestCode == 1001 && resultCode == -1) {
            new ItemsLoadTask().execute();
        }
    }
}

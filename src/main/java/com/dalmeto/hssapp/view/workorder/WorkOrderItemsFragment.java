/*
 * Lists the `DatabaseItem` records of the current work order and opens `SignFragment` to add or
 * edit one. The list loads in the background by work order id and is pushed into the adapter. Both
 * the add button and an item tap first check edit permission for `MA_WO_ITEMS` and show a toast
 * when it is denied. The dialog is opened with this fragment as target and request code 1001, and
 * a 1001 result with `RESULT_OK` reloads the list.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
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
import com.dalmeto.hssapp.adapter.DatabaseItemsAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class WorkOrderItemsFragment extends Fragment implements View.OnClickListener, SizeCallback {
    private long lastClickTime=0;
    /**
     * Filled by `LoadItemsTask`. Adapter positions passed to `onItemClick` index into this list.
     */
    private List<DatabaseItem> items;
    private DatabaseItemsAdapter itemsAdapter;
    TextView jobTypeLabel;
    private WorkOrderActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_items, container, false);
        activity = (WorkOrderActivity) getActivity();
        jobTypeLabel=view.findViewById(R.id.textViewWoNoJobtype);
        Button buttonAddItems=view.findViewById(R.id.buttonAddItems);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView_items);
        buttonAddItems.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL));
        // The adapter starts with `items` before any load has run and also receives the work
        // order's permissions. The load later replaces its list.
        itemsAdapter = new DatabaseItemsAdapter(items,this, getActivity(),activity.workOrder.permissions);
        recyclerView.setAdapter(itemsAdapter);

        jobTypeLabel.setText(activity.title);


        new LoadItemsTask().execute();
        return view;
    }

    @Override
    public void onClick(View view) {
        // Drops clicks less than 500 ms after the last accepted one. For example, 200 ms after the
        // previous accepted click is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int buttonId = view.getId();
        switch (buttonId) {
            case R.id.buttonAddItems:
                // Permission is checked on every click against the work order's current
                // permissions.
                boolean canEdit = AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, activity.workOrder.permissions);
                if (!canEdit) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }
                SignFragment signDialogFragment=new SignFragment();
                Bundle bundle=new Bundle();
                // Add mode: `isEdit` is false and no "obj" is passed.
                bundle.putBoolean("isEdit",false);
                signDialogFragment.setArguments(bundle);
                // Setting this fragment as target with request code 1001 lets the dialog's result
                // reach `onActivityResult` below.
                signDialogFragment.setTargetFragment(this,1001);
                signDialogFragment.show(Objects.requireNonNull(getFragmentManager()),"SignItemsDialogFragment");
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(int pos,int value) {
        boolean canEdit = AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, activity.workOrder.permissions);
        if (!canEdit) {
            AppUtils.showNoEditAccessToast();
            return;
        }
        SignFragment signDialogFragment=new SignFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isEdit",true);
        // Edit mode passes the tapped item as JSON under "obj".
        bundle.putString("obj",new Gson().toJson(items.get(pos)));
        signDialogFragment.setArguments(bundle);
        signDialogFragment.setTargetFragment(this,1001);
        signDialogFragment.show(Objects.requireNonNull(getFragmentManager()),"SignItemsDialogFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with `RESULT_OK` triggers a reload. Other results leave the list
        // as it is.
        if (requestCode==1001 && resultCode== Activity.RESULT_OK){
            new LoadItemsTask().execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    final class LoadItemsTask extends AsyncTask<Void,Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and only stores the items for this work order's id.
            items = AppDatabaseHolder.getInstance().database.signDao().getByWorkOrderId(activity.workOrder.id);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter takes the same list reference, keeping its positions aligned with
            // `items` for `onItemClick`.
            itemsAdapter.items=items;
            // tell the adapter that its data changed
            itemsAdapter.notifyDataSetChanged();
        }
    }

}

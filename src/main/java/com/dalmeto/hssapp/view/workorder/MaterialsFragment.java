/*
 * Lists the materials used on the host activity's work order and opens MaterialDialogFragment to
 * add or edit one. onCreateView builds a divided vertical list and starts MaterialsLoadTask, which
 * reads the rows by work order id in the background and swaps them into the adapter. Adding and
 * editing both need edit access for the work order's materials action. The dialog targets this
 * fragment with request 1001 and reports -1 after a change, which starts another load.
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
import com.dalmeto.hssapp.adapter.MaterialsAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class MaterialsFragment extends Fragment implements View.OnClickListener, SizeCallback
{
    private long lastClickTime = 0L;
    /**
     * The list the adapter shows, kept as the same object so a position from onItemClick indexes
     * the displayed row; it is null until the first load.
     */
    private List<MaterialEntity> materials;
    private WorkOrderActivity activity;
    /**
     * The most recently opened dialog; it is replaced on each add or edit.
     */
    private MaterialDialogFragment materialsDialog;
    private MaterialsAdapter adapter;
    TextView titleText;

    public MaterialsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_materials_used, container, false);
        this.activity = (WorkOrderActivity)(this).getActivity();
        this.titleText = view.findViewById(R.id.textViewWoNoJobtype);
        Button addMaterialsButton = view.findViewById(R.id.buttonAddMaterials);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_materials_used);
        addMaterialsButton.setOnClickListener(this);
        // materials is null on first creation, and MaterialsLoadTask hands the adapter its list
        // later.
        this.adapter = new MaterialsAdapter(this.materials, this, this.getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL));
        recyclerView.setAdapter(this.adapter);
        this.titleText.setText(this.activity.title);
        (new MaterialsLoadTask()).execute(new Void[0]);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Drops taps less than 500 ms after the last accepted one; ignored taps don't reset the
        // timer, so with taps 300 ms apart every other one gets through.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500) {
            return;
        }

        this.lastClickTime = SystemClock.elapsedRealtime();
        if (view.getId() == R.id.buttonAddMaterials) {
            if (!AccessCache.canEdit(MobileAction.MA_WO_MATERIALS.code, activity.workOrder.permissions)) {
                AppUtils.showNoEditAccessToast();
                return;
            }

            // isEdit=false opens an empty form, and targeting this fragment with 1001 routes the
            // dialog's result back to onActivityResult.
            this.materialsDialog = new MaterialDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", false);
            this.materialsDialog.setArguments(bundle);
            this.materialsDialog.setTargetFragment(this, 1001);
            this.materialsDialog.show(Objects.requireNonNull(this.getFragmentManager()), "MaterialsDialogFragment");
        }

    }

    /**
     * value is the tapped row's position; that entity goes to the dialog as Gson JSON under "obj",
     * together with isEdit=true.
     */
    @Override
    public void onItemClick(int value, int updateType) {
        if (!AccessCache.canEdit(MobileAction.MA_WO_MATERIALS.code, activity.workOrder.permissions)) {
            AppUtils.showNoEditAccessToast();
            return;
        }

        this.materialsDialog = new MaterialDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean("isEdit", true);

        Gson gson = new Gson();
        String json = gson.toJson(this.materials.get(value));

        bundle.putString("obj", json);
        this.materialsDialog.setArguments(bundle);
        this.materialsDialog.setTargetFragment(this, 1001);
        this.materialsDialog.show(Objects.requireNonNull(this.getFragmentManager()), "MaterialsDialogFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other request or result leaves the list as it is.
        if (requestCode == 1001 && resultCode == -1) {
            (new MaterialsLoadTask()).execute(new Void[0]);
        }
    }

    public final class MaterialsLoadTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread and returns this work order's rows for onPostExecute.
            return AppDatabaseHolder.getInstance().database.materialUsedDao().getByWorkOrder(activity.workOrder.id);
        }

        @Override
        protected void onPostExecute(Object result) {
            @SuppressWarnings("unchecked")
            List<MaterialEntity> data = (List<MaterialEntity>) result;
            super.onPostExecute(data);

            // Both references get the new list, so adapter rows and onItemClick positions stay in
            // step.
            MaterialsFragment.this.materials = data;
            MaterialsFragment.this.adapter.items = MaterialsFragment.this.materials;
            // tell the adapter that its data set changed
            MaterialsFragment.this.adapter.notifyDataSetChanged();
        }
    }
}

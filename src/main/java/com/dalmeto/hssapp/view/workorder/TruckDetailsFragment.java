/*
 * Dialog that adds or edits one truck-and-driver assignment for the current work order. The
 * arguments decide the mode: `isEdit` true plus an "obj" JSON `TruckDetail` means edit, otherwise
 * add. Two background loads fill the truck and driver spinners, each with a placeholder at
 * position 0, and in edit mode they preselect the record's current truck and driver. Save checks
 * that both are chosen and not already used in this work order, then inserts or updates the
 * record. It reports request code 1001 with `RESULT_OK` to the target fragment and dismisses. In
 * edit mode the cancel button becomes delete.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.callback.ScheduleItemListCallback;
import com.dalmeto.hssapp.callback.TruckListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.Truck;
import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.task.DeleteJobTask;
import com.dalmeto.hssapp.task.InsertJobTask;
import com.dalmeto.hssapp.task.LoadListTask;
import com.dalmeto.hssapp.task.LoadListTask2;
import com.dalmeto.hssapp.task.UpdateJobTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TruckDetailsFragment extends DialogFragment implements View.OnClickListener, ScheduleItemListCallback, TruckListCallback {
    private long lastClickTime=0;
    private Spinner driverSpinner;
    private WorkOrderActivity activity;
    private Spinner truckSpinner;
    /**
     * `truckIds` and `driverIds` run parallel to the loaded lists, so list index plus one equals
     * spinner position. They are used only to preselect the edited record.
     */
    private List<Integer> truckIds=new ArrayList<>();
    private List<Integer> driverIds=new ArrayList<>();
    private List<ScheduleItem> drivers;
    private List<Truck> trucks;
    /**
     * Stays false when no arguments are supplied, which makes the dialog an add dialog.
     */
    private boolean isEdit;
    private TruckDetail truck;
    TextView titleView;
    Button saveButton,cancelButton;
    ImageButton closeButton;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_truck_details, container, false);
        activity = (WorkOrderActivity) getActivity();
        truckSpinner=view.findViewById(R.id.spinnerTruckNo);
        driverSpinner=view.findViewById(R.id.spinnerDriver);
        titleView=view.findViewById(R.id.title);

        saveButton=view.findViewById(R.id.button_save);
        cancelButton=view.findViewById(R.id.button_cancel);
        closeButton=view.findViewById(R.id.close);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Bundle bundle=getArguments();
        if (bundle!=null){
            isEdit=bundle.getBoolean("isEdit");
        }
        if (!isEdit){
            titleView.setText(requireContext().getResources().getString(R.string.add_truck));
        }
        else{
            titleView.setText(requireContext().getResources().getString(R.string.edit_truck));
            cancelButton.setText(requireContext().getResources().getString(R.string.delete));
            // The bundle cannot be null here because `isEdit` can only be true when it was read
            // from a bundle.
            truck= new Gson().fromJson(Objects.requireNonNull(bundle).getString("obj"), TruckDetail.class);
        }

        // Trucks and the work order's drivers load independently. Their results arrive through
        // `onItemsLoaded` and `onItemsLoaded2` in either order.
        new LoadListTask(this).execute();
        new LoadListTask2(activity.workOrder.id,this).execute();
        // Back press and outside taps do not dismiss the dialog. Only close, cancel/delete or a
        // successful save do.
        setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int buttonId = view.getId();
        switch (buttonId) {
            case R.id.button_save:
                // Position 0 is the placeholder, so 0 means nothing was chosen.
                int truckPos=truckSpinner.getSelectedItemPosition();
                int driverPos=driverSpinner.getSelectedItemPosition();
                if (truckPos==0){
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_truck),"",null);
                    return;
                }
                if (driverPos==0){
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_driver),"",null);
                    return;
                }
                // Minus one skips the placeholder: spinner position 3 reads `trucks.get(2)`.
                Truck selectedTruck=trucks.get(truckSpinner.getSelectedItemPosition()-1);
                ScheduleItem selectedDriver=drivers.get(driverSpinner.getSelectedItemPosition()-1);
                // These count how many truck details in this work order already use the chosen
                // truck id and the chosen driver rank.
                int truckCount=AppDatabaseHolder.getInstance().database.truckDetailDao().countByTruck(activity.workOrder.id,selectedTruck.id);
                int driverCount=AppDatabaseHolder.getInstance().database.truckDetailDao().countByDriver(activity.workOrder.id,selectedDriver.rank);
                // When adding, any existing use blocks the save. When editing, the check below
                // applies only if the truck changed, because the record being edited counts
                // itself. For example, keeping truck 7 with a count of 1 passes, but switching to
                // truck 9 with a count of 1 is refused.
                if (!isEdit && truckCount>0){
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_truck_used),"",null);
                    return;
                }
                if (isEdit){
                    if (truck.truckId!=selectedTruck.id){
                        if (truckCount>0){
                            DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_truck_used),"",null);
                            return;
                        }
                    }
                }
                if (!isEdit && driverCount>0){
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_driver_used),"",null);
                    return;
                }
                // Same rule for the driver: `crewId` is compared with the driver's `rank`, and an
                // unchanged driver is never refused.
                if (isEdit){
                    if (truck.crewId!=selectedDriver.rank){
                        if (driverCount>0){
                            DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_driver_used),"",null);
                            return;
                        }
                    }
                }
                // Edit mode copies the chosen truck and driver onto the record deserialized from
                // the arguments before updating it.
                if (isEdit){
                    truck.crewId=selectedDriver.rank;
                    truck.crewName=selectedDriver.title;
                    truck.lic=selectedTruck.lic;
                    truck.truckId=selectedTruck.id;
                    truck.number=selectedTruck.number;
                    new UpdateJobTask(truck).execute();
                }
                else{
                    // A new record links this work order to the chosen truck's id, number and lic
                    // and the chosen driver's rank and title.
                    TruckDetail truckDetail=new TruckDetail(activity.workOrder.id,selectedTruck.id,selectedTruck.number,0,selectedTruck.lic,selectedDriver.rank,"","",selectedDriver.title,0,"",true);
                    new InsertJobTask(truckDetail).execute();
                }

                // The target fragment receives 1001 with `RESULT_OK` so it can reload its list.
                if (getTargetFragment() !=null)
                    getTargetFragment().onActivityResult(1001, Activity.RESULT_OK,null);
                dismiss();

                break;

            case R.id.close:
                dismiss();
                break;

            case R.id.button_cancel:
                // In edit mode this button is labelled delete and removes the record. In add mode
                // it only closes.
                if (isEdit){
                    new DeleteJobTask(truck).execute();
                    if (getTargetFragment() !=null)
                        getTargetFragment().onActivityResult(1001, Activity.RESULT_OK,null);
                    dismiss();
                }else {
                    dismiss();
                }

                break;
        }
    }

    @Override
    public void onItemsLoaded2(List<ScheduleItem> items) {
        // Kept so save can map the driver spinner position minus one back to a `ScheduleItem`.
        drivers=items;
        List<String> truckNos=new ArrayList<>();
        truckNos.add(getString(R.string.please_select));
        for (ScheduleItem truckItem:items){
            truckNos.add(truckItem.title);
            driverIds.add(truckItem.rank);
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, truckNos);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        driverSpinner.setAdapter(adapter2);

        if(isEdit){
            // `indexOf` returns -1 when the record's `crewId` is not in the list, so the selection
            // falls to 0, the placeholder. A driver found at index 2 is selected at position 3.
            int index=driverIds.indexOf(truck.crewId);
            driverSpinner.setSelection(index+1);
        }
    }

    @Override
    public void onItemsLoaded(List<Truck> items) {
        trucks=items;

        List<String> truckNos=new ArrayList<>();
        // Placeholder at position 0, matching the minus-one indexing in save.
        truckNos.add("Please Select");
        for (Truck truckItem:items){
            truckNos.add(truckItem.number);
            truckIds.add(truckItem.id);
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, truckNos);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        truckSpinner.setAdapter(adapter2);

        if(isEdit){
            // Same mapping as for drivers: a missing `truckId` gives -1 + 1 = 0, which selects the
            // placeholder.
            int index=truckIds.indexOf(truck.truckId);
            truckSpinner.setSelection(index+1);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Applied on resume because the dialog's window exists by then.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }
}

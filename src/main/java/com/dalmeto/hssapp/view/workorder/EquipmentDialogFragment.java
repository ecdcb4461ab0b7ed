/*
 * Adds, edits or deletes the equipment row (a TruckDetail) on the current work order, writing
 * straight to the database through truckDetailDao and then calling the target fragment's
 * onActivityResult with code 1005 and result -1. onCreateView reads the mode from the "isEdit"
 * argument and, in edit mode, the row itself as Gson JSON under "obj", then starts
 * LoadEquipmentsTask. That task fills equipments and the parallel equipmentIds list and builds the
 * spinner behind a placeholder entry, so spinner position p maps to list index p - 1 everywhere.
 * Save checks the choice against rows already on the work order before it writes.
 */
package com.dalmeto.hssapp.view.workorder;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.EquipmentMaster;
import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EquipmentDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Button saveButton, cancelButton;
    TextView titleView;
    ImageButton closeButton;
    /**
     * Set from the "isEdit" argument; stays false when no arguments are given, which selects add
     * mode.
     */
    boolean isEdit;

    private WorkOrderActivity activity;
    private Spinner equipmentSpinner;
    private EditText descriptionInput;
    /**
     * Equipment ids in the same order as equipments, so index i in both lists describes one
     * equipment; filled by LoadEquipmentsTask.
     */
    private List<Integer> equipmentIds = new ArrayList<>();
    private List<EquipmentMaster> equipments;
    /**
     * The row being edited, decoded from the "obj" argument; stays null in add mode.
     */
    private TruckDetail truckDetail;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, used to drop repeated taps.
     */
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_equipments, container, false);
        activity = (WorkOrderActivity) getActivity();
        equipmentSpinner = dialogView.findViewById(R.id.spinner_equipments);
        titleView = dialogView.findViewById(R.id.title);
        saveButton = dialogView.findViewById(R.id.button_save);
        cancelButton = dialogView.findViewById(R.id.button_cancel);
        closeButton = dialogView.findViewById(R.id.close);
        descriptionInput = dialogView.findViewById(R.id.edtDescription);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        equipmentSpinner.setOnItemSelectedListener(this);

        Bundle args = getArguments();
        if (args != null) {
            isEdit = args.getBoolean("isEdit");
        }

        if (!isEdit) {
            titleView.setText(requireContext().getResources().getString(R.string.add_equipment));
        } else {
            titleView.setText(requireContext().getResources().getString(R.string.edit_equipment));
            // In edit mode the second button deletes the row instead of cancelling.
            cancelButton.setText(requireContext().getResources().getString(R.string.delete));
            // Edit mode needs an arguments bundle holding the row as JSON; requireNonNull fails at
            // once if the bundle is missing.
            String detail = Objects.requireNonNull(args).getString("obj");
            truckDetail = (new com.google.gson.Gson()).fromJson(detail, TruckDetail.class);
        }

        new LoadEquipmentsTask().execute();
        // Back presses and outside taps can't close the dialog, so it closes only through the
        // dismiss call in onClick.
        setCancelable(false);
        return dialogView;
    }

    @Override
    public void onClick(View view) {

        // Drops a click less than 500 ms after the last accepted one; taps at 1000 ms and 1300 ms
        // keep only the first, so a double tap on save can't insert twice.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            // Close falls through to dismiss and reports nothing.
            case R.id.close:
                break;
            case R.id.button_cancel:
                // In add mode cancel only dismisses; in edit mode it deletes the row and reports
                // code 1005 with -1 (Activity.RESULT_OK) so the target can refresh.
                if (isEdit) {
                    AppDatabaseHolder.getInstance().database.truckDetailDao().delete(truckDetail);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1005, -1, null);
                }
                break;
            case R.id.button_save:

                if (equipmentSpinner.getSelectedItemPosition() <= 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_equipment), "", null);
                    return;
                }

                // The placeholder shifts indexes by one: spinner position 3 reads index 2 of both
                // parallel lists.
                int equipmentIdToAdd = equipmentIds.get(equipmentSpinner.getSelectedItemPosition() - 1);
                EquipmentMaster equipmentToAdd = equipments.get(equipmentSpinner.getSelectedItemPosition() - 1);

                // Counts rows on this work order that already use the chosen equipment.
                int count = AppDatabaseHolder.getInstance().database.truckDetailDao().countByEquipment(activity.workOrder.id, equipmentIdToAdd);

                if (!isEdit && count > 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_equipment_used), "", null);
                    return;
                }

                // When editing, the row's own equipment is counted too, so the save is refused
                // only if the user switched to a different equipment that is already used; keeping
                // the same one saves.
                if (isEdit && truckDetail.truckId != equipmentIdToAdd && count > 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_equipment_used), "", null);
                    return;
                }

                if (isEdit) {
                    // The edited row is updated in place, taking number and description from the
                    // chosen master record.
                    truckDetail.truckId = equipmentIdToAdd;
                    truckDetail.number = equipmentToAdd.equipmentNo;
                    truckDetail.desc = equipmentToAdd.desc;
                    AppDatabaseHolder.getInstance().database.truckDetailDao().update(truckDetail);
                } else {
                    // A new row takes the work order id, equipment id and equipment number; the
                    // other constructor fields get fixed defaults.
                    TruckDetail detail = new TruckDetail(activity.workOrder.id, equipmentIdToAdd,
                            equipmentToAdd.equipmentNo, 0, "", -1, "", "", "", 0, "", false);
                    AppDatabaseHolder.getInstance().database.truckDetailDao().insert(detail);
                }
                // Add and edit report the same code 1005 and result as delete, so the target
                // handles all three alike.
                Objects.requireNonNull(getTargetFragment()).onActivityResult(1005, -1, null);
                break;
            default:
                // Any other view returns without dismissing.
                return;
        }
        dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (position != 0) {
            // Position 0 is the placeholder and clears the text; any other position shows the
            // description at index position - 1.
            descriptionInput.setText(equipments.get(position - 1).desc);
        } else {
            descriptionInput.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, handing the dialog's window to FileUtils.setDialogWidth; requires
        // the dialog to exist.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }

    /**
     * Reads every EquipmentMaster row in doInBackground and fills the spinner in onPostExecute.
     */
    public final class LoadEquipmentsTask extends AsyncTask<Void, Void, List<EquipmentMaster>> {

        @Override
        protected List<EquipmentMaster> doInBackground(Void... voids) {
            return AppDatabaseHolder.getInstance().database.equipmentMasterDao().getAll();
        }

        @Override
        protected void onPostExecute(List<EquipmentMaster> equipments) {
            super.onPostExecute(equipments);
            // A dialog closed before the query finished has nothing left to fill.
            if (!isAdded()) return;
            // The list is set here, after the query; until then the spinner has no selection
            // (position -1), which save refuses like "please select".
            EquipmentDialogFragment.this.equipments = equipments;
            List<String> categories = new ArrayList<>();
            categories.add(getString(R.string.please_select));
            for (EquipmentMaster equipment : EquipmentDialogFragment.this.equipments) {
                categories.add(equipment.equipmentNo);
                // Ids are appended in the same order as the labels, which keeps equipmentIds
                // parallel to equipments.
                equipmentIds.add(equipment.equipmentId);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            equipmentSpinner.setAdapter(dataAdapter);

            if (isEdit) {
                // Preselects the row's current equipment; if its id is not in the master list,
                // indexOf gives -1 and position 0, the placeholder, is selected.
                int equipmentCode = equipmentIds.indexOf(truckDetail.truckId);
                equipmentSpinner.setSelection(equipmentCode + 1);
            }
        }
    }
}

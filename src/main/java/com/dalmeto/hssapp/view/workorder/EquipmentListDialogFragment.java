/*
 * Picks an equipment from the master table without touching the database; the choice goes back to
 * the target fragment's onActivityResult as an Intent. Arguments give the mode ("isEdit"), the ids
 * the caller already holds ("equipmentList") and, when editing, the index of the entry being
 * changed ("selectedIndex"). Add reports code 1001 with "equipmentId", edit reports 1002 with
 * "equipmentId" and "position", and delete reports 1003 with "position", each with result -1.
 * LoadEquipmentsTask fills the spinner behind a placeholder entry, so spinner position p maps to
 * index p - 1 of equipments and equipmentIds.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Intent;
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
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * Lets the user pick an equipment type from the equipments table. The chosen equipment id (and, when editing,
 * its position in the list) is handed back to the target fragment.
 * */

public final class EquipmentListDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Button saveButton, cancelButton;
    TextView titleView;
    ImageButton closeButton;
    boolean isEdit;

    private WorkOrderActivity activity;
    /**
     * equipmentIds runs parallel to equipments; equipmentList holds the caller's already chosen
     * ids and is replaced from the arguments in onCreateView.
     */
    private List<Integer> equipmentIds = new ArrayList<>(), equipmentList = new ArrayList<>();
    private List<EquipmentMaster> equipments;
    private long lastClickTime = 0;
    private EditText descriptionInput;
    private Spinner equipmentSpinner;
    /**
     * Index into equipmentList of the entry being edited; read only in edit mode.
     */
    private int selectedIndex;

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

        Bundle args = this.getArguments();
        if (args != null)
            isEdit = args.getBoolean("isEdit");

        if (!isEdit) {
            titleView.setText(requireContext().getResources().getString(R.string.add_equipment));

        } else {
            titleView.setText(requireContext().getResources().getString(R.string.edit_equipment));
            // In edit mode the second button becomes delete.
            cancelButton.setText(requireContext().getResources().getString(R.string.delete));
            isEdit = Objects.requireNonNull(args).getBoolean("isEdit");
            selectedIndex = args.getInt("selectedIndex");
        }

        if (args != null) {
            // Read in both modes: add needs it for the duplicate check, edit for the check and the
            // preselection.
            equipmentList = args.getIntegerArrayList("equipmentList");
        }

        new LoadEquipmentsTask().execute();

        // Back presses and outside taps can't close the dialog; only the buttons dismiss it.
        setCancelable(false);

        return dialogView;
    }

    @Override
    public void onClick(View view) {

        // Drops a click less than 500 ms after the last accepted one, so one double tap can't send
        // two results.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            // Close falls through to dismiss with no result.
            case R.id.close:
                break;
            case R.id.button_cancel:
                // Delete only hands back the position, and the caller removes that entry itself;
                // in add mode cancel just dismisses.
                if (isEdit) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("position", selectedIndex);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1003, -1, returnIntent);
                }
                break;
            case R.id.button_save:

                // If the selected option is 'Please select', then display error.
                // When it's add, If the equipment type that is selected already exists, then dont add equipment again.
                // When it's edit, If the selected equipment type is not same as previously selected equipment and it exists in list, then dont edit the equipment.

                if (equipmentSpinner.getSelectedItemPosition() <= 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_equipment), "", null);
                    return;
                }

                // The placeholder shifts the index by one: spinner position 2 reads
                // equipmentIds.get(1).
                int equipmentCode = equipmentIds.get(equipmentSpinner.getSelectedItemPosition() - 1);

                if (!isEdit && equipmentList.contains(equipmentCode)) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_equipment_used), "", null);
                    return;
                }

                // The Integer from the list unboxes, so ids compare by value. With equipmentList
                // [4, 7] and selectedIndex 1, choosing 7 keeps the entry, 9 is allowed as new, and
                // 4 is refused.
                if (isEdit && (equipmentList.get(selectedIndex) != equipmentCode && equipmentList.contains(equipmentCode))) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_equipment_used), "", null);
                    return;
                }

                Intent returnIntent = new Intent();
                if (!isEdit) {
                    returnIntent.putExtra("equipmentId", equipmentCode);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, -1, returnIntent);
                } else {
                    returnIntent.putExtra("equipmentId", equipmentCode);
                    // The position tells the caller which entry of its own list to replace.
                    returnIntent.putExtra("position", selectedIndex);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1002, -1, returnIntent);
                }
                break;
            default:
                // Any other view returns without dismissing.
                return;
        }
        dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // In the Spinner, when an equipment type is selected, its description is shown in the edit text.

        if (position != 0) {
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
            EquipmentListDialogFragment.this.equipments = equipments;
            List<String> categories = new ArrayList<>();
            categories.add(getString(R.string.please_select));
            for (EquipmentMaster equipment : EquipmentListDialogFragment.this.equipments) {
                categories.add(equipment.equipmentNo);
                // Ids are appended in label order, keeping equipmentIds parallel to equipments.
                equipmentIds.add(equipment.equipmentId);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            equipmentSpinner.setAdapter(dataAdapter);

            if (isEdit) {
                // Preselects the edited entry's id; an id missing from the master list gives -1
                // and so the placeholder at position 0.
                int equipmentId = equipmentIds.indexOf(equipmentList.get(selectedIndex));
                equipmentSpinner.setSelection(equipmentId + 1);
            }
        }
    }
}

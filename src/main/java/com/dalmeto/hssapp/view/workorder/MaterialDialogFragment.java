/*
 * Dialog for adding, editing or deleting a material used on the host activity's work order, chosen
 * through two linked spinners. onCreateView reads isEdit and, in edit mode, the JSON entity under
 * "obj", then starts VendorLoadTask. Picking a vendor starts MaterialLoadTask to fill the material
 * spinner, and picking a material fills the description and unit fields. Save checks the choices
 * and the quantity, refuses a material already used on the work order, and writes through the
 * record tasks. It then reports request 1001 with result -1 to the target fragment so its list
 * reloads.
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

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.adapter.model.SelectionGroup;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.db.entity.WorkStep;
import com.dalmeto.hssapp.task.DeleteRecordTask2;
import com.dalmeto.hssapp.task.InsertRecordTask2;
import com.dalmeto.hssapp.task.LookupRecordTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MaterialDialogFragment
        extends DialogFragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, IntCallback
{
    private Spinner vendorSpinner;
    private Spinner materialSpinner;
    private EditText quantityField;
    private EditText uomField;
    private EditText descriptionField;
    /**
     * Set only from the isEdit argument; false when no arguments are given.
     */
    boolean editMode;
    private long lastClickTime = 0L;
    /**
     * In edit mode, the material the edited row points to, looked up so the material spinner can
     * preselect it.
     */
    private WorkStep selectedMaterial;
    private AppDatabase database;
    Button saveButton;
    Button cancelButton;
    ImageButton closeButton;
    TextView titleText;
    /**
     * Entity decoded from the "obj" argument in edit mode; it supplies the vendor to preselect,
     * the material id, the quantity, and the idIncrement kept on update or deleted on Delete.
     */
    private MaterialEntity editingMaterial;
    private WorkOrderActivity activity;
    /**
     * Holds the work order's typeId, not its id; it is the value searched for in the vendors' id
     * lists.
     */
    private int workOrderId;
    /**
     * Rows behind the material spinner; index i appears at spinner position i + 1 because row 0 is
     * the placeholder.
     */
    private List<WorkStep> materialOptions;
    /**
     * Vendor groups behind the vendor spinner, each with a label and the ids of its materials;
     * index i appears at spinner position i + 1.
     */
    private List<SelectionGroup> vendorOptions;
    private IntCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_materials_used, container, false);
        this.activity = (WorkOrderActivity)(this).getActivity();
        database = AppDatabaseHolder.getInstance().database;
        this.descriptionField = view.findViewById(R.id.edtDescription);
        this.quantityField = view.findViewById(R.id.edtQuantity);
        this.uomField = view.findViewById(R.id.edtUM);
        this.materialSpinner = view.findViewById(R.id.spinner_material);
        this.vendorSpinner = view.findViewById(R.id.spinner_vendor);
        this.titleText = view.findViewById(R.id.title);
        this.saveButton = view.findViewById(R.id.button_save);
        this.cancelButton = view.findViewById(R.id.button_cancel);
        this.closeButton = view.findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.vendorSpinner.setOnItemSelectedListener(this);
        this.materialSpinner.setOnItemSelectedListener(this);
        // The dialog is its own IntCallback, so the answer from the no-vendors choice dialog
        // arrives in onValue.
        this.listener = (IntCallback) this;
        this.workOrderId = this.activity.workOrder.typeId;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.editMode = bundle.getBoolean("isEdit");
        }

        if (!this.editMode) {
            this.titleText.setText(this.requireContext().getResources().getString(R.string.add_material));
        } else {
            this.titleText.setText(this.requireContext().getResources().getString(R.string.edit_material));
            this.cancelButton.setText(this.requireContext().getResources().getString(R.string.delete));
            // editMode can only be true when arguments were given, so bundle is non-null here.
            String obj = Objects.requireNonNull(bundle).getString("obj");
            Gson gson = new Gson();
            this.editingMaterial = gson.fromJson(obj, MaterialEntity.class);
            // Only the quantity is filled now; the vendor and the material are selected once their
            // spinner lists have loaded.
            this.quantityField.setText(this.editingMaterial.qty);
        }

        (new VendorLoadTask()).execute(new Void[0]);
        // Back presses and outside taps don't close the dialog; only its buttons do.
        this.setCancelable(false);
        return view;
    }

    private final class VendorLoadTask extends AsyncTask
    {
        String startPattern;
        String midPattern;
        String endPattern;
        String exactPattern;

        public VendorLoadTask() {
            super();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // LIKE patterns that find the id anywhere in a bracketed, comma-separated id list
            this.midPattern = "%," + workOrderId + ",%";
            this.endPattern = "%," + workOrderId + "]%";
            this.startPattern = "[" + workOrderId + ",%";
            this.exactPattern = "[" + workOrderId + "]";
            // With workOrderId 7 the four patterns are "%,7,%", "%,7]%", "[7,%" and "[7]", so 7
            // matches in lists like "[3,7,9]", "[3,7]", "[7,9]" and "[7]". The brackets and commas
            // keep it from matching 17 or 70. The result goes into vendorOptions for
            // onPostExecute.
            vendorOptions = database.vendorsListDao().findByPatterns(midPattern, endPattern, startPattern, exactPattern);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A dialog closed before the query finished has nothing left to fill.
            if (!isAdded()) return;
            // When no vendor matches, a choice dialog is shown with this dialog as listener and
            // code 103, and onValue dismisses on 103; the spinner still gets its placeholder row.
            if (vendorOptions.size() == 0) {
                DialogUtils.showChoiceDialog(getContext(), getString(R.string.no_materials), "", listener, 103);
            }

            List<String> spinnerList = new ArrayList<>();
            spinnerList.add(getString(R.string.please_select));

            for (SelectionGroup vendorOption : vendorOptions) {
                spinnerList.add(vendorOption.label);
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, spinnerList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vendorSpinner.setAdapter(arrayAdapter);

            // Preselects the saved vendor by finding its vendorCode among the labels; selecting a
            // real row fires onItemSelected, which loads that vendor's materials.
            if (editMode && editingMaterial != null) {
                int position = arrayAdapter.getPosition(editingMaterial.vendorCode);
                vendorSpinner.setSelection(position);
            }

        }
    }

    public final class MaterialLoadTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params) {
            Integer[] positions = (Integer[]) params;
            // positions[0] is the vendor index sent by onItemSelected (spinner position minus
            // one), and that vendor's ids list picks the materials.
            materialOptions = database.workItemDao().getByIds(vendorOptions.get(positions[0].intValue()).ids);
            // In edit mode the saved material is also fetched, so onPostExecute can select it by
            // display name.
            if (editMode) {
                selectedMaterial = database.workItemDao().getById(editingMaterial.materialId);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (!isAdded()) return;
            List<String> spinnerList = new ArrayList<>();
            spinnerList.add(getString(R.string.please_select));

            for (WorkStep materialOption : materialOptions) {
                spinnerList.add(materialOption.displayName);
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, spinnerList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            materialSpinner.setAdapter(arrayAdapter);

            // Selecting the saved material fires onItemSelected, which fills the description and
            // unit fields.
            if (editMode && selectedMaterial != null) {
                int position = arrayAdapter.getPosition(selectedMaterial.displayName);
                materialSpinner.setSelection(position);
            }

        }
    }

    @Override
    public void onClick(View view)
    {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch(view.getId()) {
            case R.id.button_cancel:
                // In edit mode this button reads Delete, so the edited row is deleted and the
                // target list told to reload; in add mode it only closes.
                if (editMode) {
                    (new DeleteRecordTask2(editingMaterial)).execute(new Void[0]);
                    Objects.requireNonNull(this.getTargetFragment()).onActivityResult(1001, -1, null);
                }
                this.dismiss();
                break;
            case R.id.button_save:
                String quantityText = quantityField.getText().toString();

                int selectedMaterialPosition = materialSpinner.getSelectedItemPosition();
                int selectedVendorPosition = vendorSpinner.getSelectedItemPosition();

                // Position 0 is the placeholder row, and -1 a list not loaded yet, so either means
                // nothing has been chosen.
                if (selectedVendorPosition <= 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_vendor), "", null);
                } else if (selectedMaterialPosition <= 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_material), "", null);
                } else if (quantityText.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_qty), "", null);
                } else {
                    // Spinner position 3 maps to materialOptions index 2 because of the
                    // placeholder row.
                    WorkStep material = materialOptions.get(materialSpinner.getSelectedItemPosition() - 1);

                    // Number of rows on this work order (its id, not typeId) that already use the
                    // chosen material's sequence.
                    int usedCount = database.materialUsedDao().countByMaterial(activity.workOrder.id, material.sequence);

                    // Adding a material already used is refused. An edit may keep its own material
                    // even though it is counted, or switch to one with no uses; switching to
                    // another material already used reaches the last branch and is refused.
                    // Example: editing a row with materialId 5, choosing 5 again saves, but
                    // choosing 8 with usedCount 1 is refused.
                    if (!editMode && usedCount > 0) {
                        DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_material_used), "", null);
                    } else if (!editMode || material.sequence == editingMaterial.materialId || usedCount <= 0) {
                        SelectionGroup vendor = vendorOptions.get(vendorSpinner.getSelectedItemPosition() - 1);
                        // Built with -1 as idIncrement; in edit mode that is replaced below with
                        // the edited row's value.
                        MaterialEntity materialUsed = new MaterialEntity(-1, material.sequence, quantityText, activity.workOrder.id, vendor.label);

                        if (!editMode) {
                            (new InsertRecordTask2(materialUsed)).execute(new Void[0]);
                        } else {
                            // Copying the edited row's idIncrement means the entity handed to
                            // LookupRecordTask carries the existing record's key rather than -1.
                            materialUsed.idIncrement = editingMaterial.idIncrement;
                            (new LookupRecordTask(materialUsed)).execute(new Void[0]);
                        }

                        // The target is the list fragment that opened this dialog, and 1001 with
                        // -1 makes it reload.
                        Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, -1, null);
                        this.dismiss();
                    } else {
                        DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_material_used), "", null);
                    }
                }
                break;
            case R.id.close:
                this.dismiss();
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        int viewId = parent.getId();

        switch(viewId) {
            case R.id.spinner_material:
                // Position 0 is the placeholder and clears both fields; position n shows the title
                // and code of materialOptions entry n - 1.
                if (position != 0) {
                    this.descriptionField.setText(this.materialOptions.get(position - 1).title);
                    this.uomField.setText(this.materialOptions.get(position - 1).code);
                } else {
                    this.descriptionField.setText("");
                    this.uomField.setText("");
                }
                break;
            case R.id.spinner_vendor:
                // Choosing the placeholder leaves the current material list as it is.
                if (position != 0) {
                    new MaterialLoadTask().execute(new Integer[]{position - 1});
                }
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onValue(int value)
    {
        // 101 and 0 both make the target list reload and close the dialog, while 103, the code
        // given to the no-vendors dialog, only closes it; any other value is ignored.
        if (value == 101) {
            Objects.requireNonNull(this.getTargetFragment()).onActivityResult(1001, -1, null);
            this.dismiss();
        } else if (value == 0) {
            Objects.requireNonNull(this.getTargetFragment()).onActivityResult(1001, -1, null);
            this.dismiss();
        } else if (value == 103) {
            this.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the window width is set again whenever the dialog comes back to
        // the foreground.
        FileUtils.setDialogWidth(Objects.requireNonNull(this.getDialog()).getWindow());
    }
}

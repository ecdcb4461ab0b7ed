/*
 * Dialog for adding or editing one delivery line of the current work order: the user picks an item
 * and a unit from spinners, enters a quantity and builds a list of equipment ids. onCreateView
 * reads the isEdit flag and, in edit mode, the line passed as JSON, then starts three background
 * loads that fill the item spinner, the unit spinner and the equipment list and preselect the
 * edited values. Saving validates the input, checks that the item is not already used on the work
 * order, writes the line, rewrites its equipment links and reports RESULT_OK with request code
 * 1001 straight to the target fragment. Equipment entries are added, changed or removed through
 * EquipmentListDialogFragment, whose results come back through onActivityResult.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DecimalInputFilter;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeliveryItemsFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        SizeCallback {

    TextView titleView;
    Button saveButton;
    Button cancelButton;
    ImageButton closeButton;
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime, which keeps counting
     * regardless of wall-clock changes; onClick drops taps that come within 500 ms of it.
     */
    private long lastClickTime = 0;
    private List<com.dalmeto.hssapp.db.entity.ItemMaster> itemList;
    private List<com.dalmeto.hssapp.db.entity.StatusMessage> unitList;
    private Spinner unitsSpinner, itemSpinner;
    private EditText descriptionField, quantityField;
    /**
     * Set from the isEdit argument; when true, editingItem holds the line being edited, and save
     * updates that line instead of inserting a new one.
     */
    private boolean editMode;
    private com.dalmeto.hssapp.db.entity.DeliveryItem editingItem;
    /**
     * itemIds and unitIds run parallel to the spinner entries minus the placeholder, so
     * itemIds.get(i) belongs to spinner position i + 1. equipmentIds is the list shown by
     * equipmentAdapter, and LoadEquipmentsTask replaces it with a new object in edit mode.
     */
    private List<Integer> itemIds = new ArrayList<>(), unitIds = new ArrayList<>(), equipmentIds = new ArrayList<>();
    private com.dalmeto.hssapp.adapter.IdListAdapter equipmentAdapter;
    private WorkOrderActivity activity;
    private com.dalmeto.hssapp.db.database.AppDatabase database;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery, container, false);
        activity = (WorkOrderActivity) getActivity();
        titleView = view.findViewById(R.id.title);
        saveButton = view.findViewById(R.id.button_save);
        cancelButton = view.findViewById(R.id.button_cancel);
        closeButton = view.findViewById(R.id.close);
        Button btnAddEquipment = view.findViewById(R.id.buttonAddItems);
        btnAddEquipment.setOnClickListener(this);
        unitsSpinner = view.findViewById(R.id.spinnerUnits);
        descriptionField = view.findViewById(R.id.edtDescription);
        quantityField = view.findViewById(R.id.edtActQuantity);

        itemSpinner = view.findViewById(R.id.spinnerItemNumber);
        itemSpinner.setOnItemSelectedListener(this);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Quantity input goes through DecimalInputFilter; save still rejects an empty value or a
        // lone "." before calling Double.parseDouble.
        InputFilter[] f = new InputFilter[1];
        f[0] = new DecimalInputFilter(14, 2);
        quantityField.setFilters(f);

        RecyclerView rv = view.findViewById(R.id.recyclerView_items);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        androidx.recyclerview.widget.DividerItemDecoration d = new androidx.recyclerview.widget.DividerItemDecoration(new ContextThemeWrapper(rv.getContext(),
                R.style.AppTheme), RecyclerView.VERTICAL);
        rv.addItemDecoration(d);
        // The adapter starts on the initial empty list; LoadEquipmentsTask and onActivityResult
        // reassign equipmentAdapter.ids whenever equipmentIds changes.
        equipmentAdapter = new com.dalmeto.hssapp.adapter.IdListAdapter(equipmentIds, this, getActivity());
        rv.setAdapter(equipmentAdapter);
        database = com.dalmeto.hssapp.db.database.AppDatabaseHolder.getInstance().database;
        if (getArguments() != null)
            editMode = getArguments().getBoolean("isEdit");
        if (!editMode)
            titleView.setText(requireContext().getResources().getString(R.string.add_item));
        else {
            titleView.setText(requireContext().getResources().getString(R.string.edit_item));
            // In edit mode the cancel button becomes a delete button; the button_cancel case in
            // onClick deletes editingItem only when editMode is true.
            cancelButton.setText(requireContext().getResources().getString(R.string.delete));
            // The item being edited is passed in as JSON
            editingItem = new Gson().fromJson(Objects.requireNonNull(getArguments()).getString("obj"),
                    com.dalmeto.hssapp.db.entity.DeliveryItem.class);
            // A zero quantity leaves the field blank rather than showing a formatted 0.
            if (editingItem.actualQty != 0)
                quantityField.setText(AppUtils.createDecimalFormat().format(editingItem.actualQty));
        }

        // The three loads run independently and may finish in any order, each touching only its
        // own spinner or list; editingItem must already be set here because each edit-mode
        // preselection reads it.
        new LoadEquipmentsTask().execute();
        new LoadItemsTask().execute();
        new LoadUnitsTask().execute();

        // Back presses and outside taps do not close the dialog; only save, close or cancel/delete
        // call dismiss.
        setCancelable(false);
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onClick(View v) {
        // Ignore clicks that follow the previous one too quickly
        if (SystemClock.elapsedRealtime() - lastClickTime < 500){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.buttonAddItems:
                EquipmentListDialogFragment fragment = new EquipmentListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                bundle.putIntegerArrayList("equipmentList", (ArrayList<Integer>) equipmentIds);
                fragment.setArguments(bundle);
                fragment.setTargetFragment(this, 1001);
                fragment.show(Objects.requireNonNull(getFragmentManager()), "EquipmentsDialogFragment");
                break;
            case R.id.button_save: {
                String quantty = quantityField.getText().toString();

                // Position 0 of both spinners is the "Please Select" placeholder, so 0 means
                // nothing has been chosen.
                if (itemSpinner.getSelectedItemPosition() == 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_item),
                            "", null);
                    return;
                } else if (unitsSpinner.getSelectedItemPosition() == 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_units),
                            "", null);
                    return;
                } else if (quantty.equalsIgnoreCase("") || quantty.equals(".")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_actual_qty),
                            "", null);
                    return;
                }
                // Subtract one to skip the placeholder: spinner position 3 maps to itemIds.get(2).
                int itemId = itemIds.get(itemSpinner.getSelectedItemPosition() - 1);
                int unitId = unitIds.get(unitsSpinner.getSelectedItemPosition() - 1);

                // Counts the lines already on this work order with the chosen item. In add mode
                // any match blocks saving. In edit mode a match blocks only when the item was
                // changed, so saving an edited line with its own item (count 1, itemId equal to
                // editingItem.itemId) is allowed.
                int lineCount = database.deliveryItemsDao().countItem(
                        activity.workOrder.id,
                        itemId
                );
                if (!editMode && lineCount > 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_item_used),
                            "", null);
                    return;
                } else if (editMode && itemId != editingItem.itemId
                        && lineCount > 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_item_used),
                            "", null);
                    return;
                }
                double qty = Double.parseDouble(quantty);
                if (!editMode) {
                    // A new line is created with id -1 and selected set to true.
                    com.dalmeto.hssapp.db.entity.DeliveryItem invoiceLine = new com.dalmeto.hssapp.db.entity.DeliveryItem(
                            unitId,
                            itemId,
                            qty,
                            activity.workOrder.id,
                            -1, true);

                    database.deliveryItemsDao().insert(invoiceLine);
                } else {
                    // The update copies id, selected and idIncrement from editingItem, so the
                    // stored line keeps those fields while taking the new unit, item and quantity.
                    com.dalmeto.hssapp.db.entity.DeliveryItem invoiceLine = new com.dalmeto.hssapp.db.entity.DeliveryItem(
                            unitId,
                            itemId,
                            qty,
                            activity.workOrder.id,
                            editingItem.id,
                            editingItem.selected);
                    invoiceLine.idIncrement = editingItem.idIncrement;
                    database.deliveryItemsDao().update(invoiceLine);
                }
                // Equipment links are rewritten after the line itself is saved, and they are keyed
                // by the possibly changed item id.
                saveEquipments(itemId);
                // Calls the parent's onActivityResult directly with 1001, RESULT_OK and no Intent;
                // WorkOrderItemsFragment2 reloads its list on that pair.
                Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, Activity.RESULT_OK
                        , null);
                dismiss();
            }
            break;
            case R.id.button_cancel:
                // In edit mode this deletes the line, notifies the target and then falls through
                // to the close case, so the dialog is dismissed; in add mode it only dismisses.
                if (editMode) {
                    database.deliveryItemsDao().delete(editingItem);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, Activity.RESULT_OK
                            , null);
                }
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The width is applied on every resume, when the dialog window already exists.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and clears the description. Any other position indexes
        // itemList at position - 1, and itemList is always loaded before the spinner gets its
        // adapter.
        if (position != 0) {
            descriptionField.setText(itemList.get(position - 1).itemDesc);
        } else descriptionField.setText("");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemClick(int position, int requestCode) {
        EquipmentListDialogFragment fragment = new EquipmentListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", true);
        bundle.putInt("selectedIndex", position);
        bundle.putIntegerArrayList("equipmentList", (ArrayList<Integer>) equipmentIds);
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 1001);
        fragment.show(Objects.requireNonNull(getFragmentManager()), "EquipmentsDialogFragment");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 appends the returned equipment id, 1002 replaces the id at the returned
        // position and 1003 removes the entry at that position; a missing extra reads as 0.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                equipmentIds.add(data.getIntExtra("equipmentId", 0));
                equipmentAdapter.ids = equipmentIds;
                equipmentAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                equipmentIds.set(data.getIntExtra("position", 0),
                        data.getIntExtra("equipmentId", 0)
                );
                equipmentAdapter.ids = equipmentIds;
                equipmentAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                // getIntExtra returns an int, so this calls List.remove(int) and removes by index,
                // not by value.
                equipmentIds.remove(data.getIntExtra("position", 0));
                equipmentAdapter.ids = equipmentIds;
                equipmentAdapter.notifyDataSetChanged();
            }
        }
    }

    public final class LoadEquipmentsTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] objects) {
            // Only edit mode loads the stored equipment ids, and it looks them up under the edited
            // line's original item; in add mode the list stays empty and onPostExecute just
            // refreshes the adapter.
            if (editMode) {
                equipmentIds = database.equipmentItemDao()
                        .getEquipmentIds(activity.workOrder.id, editingItem.itemId);
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            // Runs on the main thread. The adapter is pointed at equipmentIds again because
            // doInBackground may have replaced that object.
            equipmentAdapter.ids = equipmentIds;
            equipmentAdapter.notifyDataSetChanged();
        }
    }

    public final class LoadItemsTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] objects) {
            itemList = database.itemMasterDao().getAll();
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            // The first entry is the placeholder, so itemIds stays one shorter than the spinner's
            // entries.
            List<String> itemStrings = new ArrayList<>();
            itemStrings.add(getString(R.string.please_select));
            for (com.dalmeto.hssapp.db.entity.ItemMaster item : itemList) {
                itemStrings.add(item.itemName);
                itemIds.add(item.itemId);
            }
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(
                    activity,
                    android.R.layout.simple_spinner_item,
                    itemStrings);
            itemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            itemSpinner.setAdapter(itemAdapter);
            if (editMode) {
                // indexOf returns -1 when the stored item is not in the loaded master list, and -1
                // + 1 selects position 0, the placeholder.
                int index = itemIds.indexOf(editingItem.itemId);
                itemSpinner.setSelection(index + 1);
            }
        }
    }

    public final class LoadUnitsTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] objects) {
            unitList = database.unitsMastersDao().getAll();
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            List<String> itemStrings = new ArrayList<>();
            itemStrings.add("Please Select");
            for (com.dalmeto.hssapp.db.entity.StatusMessage item : unitList) {
                itemStrings.add(item.message);
                unitIds.add(item.code);
            }
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(
                    activity,
                    android.R.layout.simple_spinner_item,
                    itemStrings);
            itemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            unitsSpinner.setAdapter(itemAdapter);

            if (editMode) {
                // The offset matches the item spinner: a unitsID found at index 2 selects position
                // 3, and one that is not found falls back to the placeholder.
                int index = unitIds.indexOf(editingItem.unitsID);
                unitsSpinner.setSelection(index + 1);
            }
        }
    }

    // Replaces the equipment linked to the item in this work order
    private void saveEquipments(int itemId) {
        // Links for the work order and the saved item id are cleared first, so the inserts below
        // replace the earlier set instead of adding to it.
        database.equipmentItemDao().deleteEquipments(activity.workOrder.id,
                itemId
        );
        // When an edit moved the line to another item, the links stored under the old item id are
        // removed as well.
        if (editMode && editingItem.itemId != itemId) {
            database.equipmentItemDao().deleteEquipments(activity.workOrder.id,
                    editingItem.itemId
            );
        }
        // One TextRange row is inserted for each equipment id, pairing that id with the item and
        // the work order.
        for (Integer item : equipmentIds) {
            com.dalmeto.hssapp.db.entity.TextRange earnedLabor = new com.dalmeto.hssapp.db.entity.TextRange(
                    item,
                    itemId,
                    activity.workOrder.id);
            database.equipmentItemDao().insert(earnedLabor);
        }
    }
}

/*
 * Dialog for adding a new other item to the host activity's work order or, in edit mode, recording
 * its actual quantity or deleting it. onCreateView reads isEdit. Add mode hides the extra field
 * layout and leaves all fields editable, while edit mode shows that layout, locks the unit and
 * description, and fills every field from the item JSON under "obj". onClick checks the input,
 * writes through the items DAO directly and reports request 1001 with result -1 to the target
 * fragment so its list reloads. The actual quantity field gets focus and the soft keyboard each
 * time the view is created.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DecimalInputFilter;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.OtherItem;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.Objects;

public final class OtherItemDialogFragment extends DialogFragment implements View.OnClickListener
{
    private long lastClickTime = 0L;
    private AppDatabase database;
    Button saveButton;
    Button cancelButton;
    ImageButton closeButton;
    TextView titleText;
    /**
     * Set only from the isEdit argument; false when there are no arguments.
     */
    boolean editMode;
    private EditText descriptionField;
    private EditText idField;
    private EditText uomField;
    private EditText actualQtyField;
    private EditText estQtyField;
    /**
     * Visible only in edit mode.
     */
    private LinearLayout hiddenLayout;
    /**
     * In edit mode the item decoded from JSON, whose idIncrement keys the quantity update and
     * which is the row deleted; in add mode it becomes the item just inserted.
     */
    private OtherItem item;
    private WorkOrderActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_items, container, false);
        this.activity = (WorkOrderActivity)(this).getActivity();
        database = AppDatabaseHolder.getInstance().database;

        this.titleText = view.findViewById(R.id.title);
        this.saveButton = view.findViewById(R.id.button_save);
        this.cancelButton = view.findViewById(R.id.button_cancel);
        this.closeButton = view.findViewById(R.id.close);
        this.hiddenLayout = view.findViewById(R.id.layout_hidden_field);
        this.actualQtyField = view.findViewById(R.id.edtActQuantity);
        this.uomField = view.findViewById(R.id.edtUom);
        this.descriptionField = view.findViewById(R.id.edtDescription);
        this.idField = view.findViewById(R.id.edtId);
        this.estQtyField = view.findViewById(R.id.edtEstQuantity);
        this.closeButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        this.actualQtyField.setFilters(new InputFilter[]{new DecimalInputFilter(14, 2)});
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.editMode = bundle.getBoolean("isEdit");
        }

        if (!this.editMode) {
            this.titleText.setText(this.requireContext().getResources().getString(R.string.add_item));
            this.hiddenLayout.setVisibility(View.GONE);
        } else {
            this.titleText.setText(this.requireContext().getResources().getString(R.string.edit_item));
            this.cancelButton.setText(this.requireContext().getResources().getString(R.string.delete));
            this.hiddenLayout.setVisibility(View.VISIBLE);
            // Unit and description become read-only with the uneditable background, since saving
            // an edit stores only the actual quantity.
            this.uomField.setFocusable(false);
            this.uomField.setFocusableInTouchMode(false);
            this.uomField.setClickable(false);
            this.uomField.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_uneditable_bg));
            this.descriptionField.setFocusable(false);
            this.descriptionField.setFocusableInTouchMode(false);
            this.descriptionField.setClickable(false);
            this.descriptionField.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_uneditable_bg));
            Gson gson = new Gson();
            if (bundle != null) {
                this.item = gson.fromJson(bundle.getString("obj"), OtherItem.class);
            }

            // An actual quantity of 0 leaves the field blank, so the user must type one before
            // save accepts it; a value such as 2.5 is shown through the shared decimal format.
            if (this.item.actualQty != 0) {
                this.actualQtyField.setText(AppUtils.createDecimalFormat().format(this.item.actualQty));
            }

            this.estQtyField.setText(String.valueOf(this.item.estimatedQty));
            this.uomField.setText(this.item.uom);
            this.idField.setText(this.item.name);
            this.descriptionField.setText(this.item.desc);
        }

        this.actualQtyField.requestFocus();
        // Forcing the keyboard open lets the user type the quantity right away; imm is checked
        // because getSystemService may return null.
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        // Back presses and outside taps don't dismiss; only the buttons close the dialog.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps less than 500 ms after the last accepted one; ignored taps leave
        // lastClickTime unchanged.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        switch(view.getId()) {
            case R.id.button_cancel:
                // In edit mode this button reads Delete and removes the item; in add mode it just
                // goes on to dismiss.
                if (this.editMode) {
                    this.database.otherItemsDao().delete(this.item);
                    Objects.requireNonNull(this.getTargetFragment()).onActivityResult(1001, -1, null);
                }
                break;
            case R.id.button_save:
                String actualQty = this.actualQtyField.getText().toString();
                if (this.editMode) {
                    // A lone "." is refused as well, because Double.parseDouble(".") would throw
                    // NumberFormatException.
                    if (actualQty.equalsIgnoreCase("") || actualQty.equals(".")) {
                        DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_actual_qty), "", null);
                        return;
                    } else {
                        // Only the actual quantity changes, for the row matched by work order id
                        // and the item's idIncrement.
                        this.database.otherItemsDao().updateActualQuantity(this.activity.workOrder.id, this.item.idIncrement, Double.parseDouble(actualQty));
                        Objects.requireNonNull(this.getTargetFragment()).onActivityResult(1001, -1, null);
                    }
                } else {
                    String uom = this.uomField.getText().toString();
                    String description = FileUtils.removeNewlines(this.descriptionField.getText().toString());
                    // Checks run in the order quantity, unit, description; each failure shows an
                    // alert and returns, so the dialog stays open.
                    if (actualQty.equalsIgnoreCase("") || actualQty.equals(".")) {
                        DialogUtils.showConfirmDialog(this.getContext(), this.getString(R.string.alert_actual_qty), "", null);
                        return;
                    } else if (uom.equalsIgnoreCase("")) {
                        DialogUtils.showConfirmDialog(this.getContext(), this.getString(R.string.alert_uom), "", null);
                        return;
                    } else if (description.equalsIgnoreCase("")) {
                        DialogUtils.showConfirmDialog(this.getContext(), this.getString(R.string.alert_description), "", null);
                        return;
                    } else {
                        String id = this.idField.getText().toString();
                        // A blank estimated quantity is stored as 0.0.
                        double estQty = this.estQtyField.getText().toString().equalsIgnoreCase("") ? 0.0 : Double.parseDouble(this.estQtyField.getText().toString());
                        this.item = new OtherItem(uom, this.activity.workOrder.id, estQty, id, description, 0, Double.parseDouble(actualQty), -1, true);
                        this.database.otherItemsDao().insert(this.item);
                        Objects.requireNonNull(this.getTargetFragment()).onActivityResult(1001, -1, null);
                    }
                }
                break;
            // Close saves nothing and goes on to dismiss.
            case R.id.close:
                break;
            default:
                return;
        }

        // Reached after cancel, close or a successful save; failed checks have already returned.
        this.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the width is applied again whenever the dialog returns to the
        // foreground.
        FileUtils.setDialogWidth(Objects.requireNonNull(this.getDialog()).getWindow());
    }
}

/*
 * Lets the user add or edit one sign line on the current work order in a dialog, and delete it
 * when editing. onCreateView reads the "isEdit" and "obj" arguments, fills the inputs from the
 * stored item, and starts SignLoadTask. That task fills the spinner and the parallel signIds list.
 * Choosing a sign fills description and MUTCD fields and downloads its picture through
 * ImageLoadTask. Save checks the inputs and that the sign is not already used on the work order,
 * writes through the sign DAO, reports code 1001 with result -1 to the target fragment, and
 * dismisses.
 */
package com.dalmeto.hssapp.view.workorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DecimalInputFilter;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.db.entity.SignsMaster;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Spinner position 0 is always the "please select" entry, so position p maps to index p - 1 in
 * both signs and signIds.
 */
public final class SignFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private WorkOrderActivity workOrderActivity;
    TextView titleView;
    Button saveButton;
    Button cancelButton;
    ImageButton closeButton;
    private EditText mutcdInput;
    private EditText descriptionInput;
    private EditText widthInput;
    private EditText heightInput;
    private EditText actualQuantityInput;
    private EditText postInput;
    private EditText commentsInput;
    private Switch billableSwitch;
    private Spinner signNameSpinner;
    private ImageView signImageView;
    /**
     * Sign master rows in spinner order; it is null until SignLoadTask finishes.
     */
    private List<SignsMaster> signs;
    /**
     * Item being edited, decoded from the "obj" argument; it is set only in edit mode.
     */
    private DatabaseItem selectedSign;
    private boolean editMode;
    /**
     * Time of the last accepted tap, used to ignore taps that come within 500 ms.
     */
    private long lastClickTime = 0;
    /**
     * Sign ids kept in the same order as the spinner entries after the placeholder, so
     * signIds.get(p - 1) is the id shown at position p.
     */
    private List<Integer> signIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        workOrderActivity = (WorkOrderActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_signs, container, false);

        titleView = rootView.findViewById(R.id.title);
        saveButton = rootView.findViewById(R.id.button_save);
        cancelButton = rootView.findViewById(R.id.button_cancel);
        closeButton = rootView.findViewById(R.id.close);

        mutcdInput = rootView.findViewById(R.id.edtMutcd);
        descriptionInput = rootView.findViewById(R.id.edtDescription);
        widthInput = rootView.findViewById(R.id.edtWidth);
        heightInput = rootView.findViewById(R.id.edtHeight);
        actualQuantityInput = rootView.findViewById(R.id.edtActQuantity);
        postInput = rootView.findViewById(R.id.edtPost);
        commentsInput = rootView.findViewById(R.id.edtComments);
        billableSwitch = rootView.findViewById(R.id.switchBillable);
        signNameSpinner = rootView.findViewById(R.id.spinnerSignName);
        signImageView = rootView.findViewById(R.id.imageViewSign);

        signNameSpinner.setOnItemSelectedListener(this);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Width and height share one DecimalInputFilter setting, and the quantity gets another
        // (14, 2).
        widthInput.setFilters(new InputFilter[]{new DecimalInputFilter(4, 3)});
        heightInput.setFilters(new InputFilter[]{new DecimalInputFilter(4, 3)});
        actualQuantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(14, 2)});

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, or without "isEdit", editMode stays false and the dialog opens in
            // add mode.
            editMode = args.getBoolean("isEdit");
        }

        if (!editMode) {
            titleView.setText(requireContext().getResources().getString(R.string.add_item));
        } else {
            titleView.setText(requireContext().getResources().getString(R.string.edit_item));
            // In edit mode the cancel button deletes the item; see the fall-through in onClick.
            cancelButton.setText(requireContext().getResources().getString(R.string.delete));

            Gson gson = new Gson();
            selectedSign = gson.fromJson(Objects.requireNonNull(args).getString("obj"), DatabaseItem.class);

            commentsInput.setText(selectedSign.comments);
            widthInput.setText(String.valueOf(selectedSign.width));
            heightInput.setText(String.valueOf(selectedSign.height));
            // A quantity of 0 leaves the field empty, so saving requires the user to type one.
            if (selectedSign.actualQty != 0) {
                actualQuantityInput.setText(AppUtils.createDecimalFormat().format(selectedSign.actualQty));
            }
            postInput.setText(String.valueOf(selectedSign.post));
            billableSwitch.setChecked(selectedSign.billable);
        }

        // The spinner is filled later, on the main thread, when the task finishes; in edit mode
        // the stored sign is selected there, because selecting it earlier would have no adapter to
        // select from.
        new SignLoadTask().execute();

        // The dialog closes only through its buttons, not by back or outside taps.
        setCancelable(false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Debounce: a second tap within 500 ms of the last accepted one is dropped, so a double
        // tap cannot insert the same item twice.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.button_save:
                String height = heightInput.getText().toString();
                String width = widthInput.getText().toString();
                String actualQuantity = actualQuantityInput.getText().toString();
                String postStr = postInput.getText().toString();
                String comment = FileUtils.removeNewlines(commentsInput.getText().toString());

                if (signNameSpinner.getSelectedItemPosition() == 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_sign), "", null);
                    return;
                }
                // A lone "." passes the input field but is not a number Double.parseDouble
                // accepts, so it is rejected along with an empty value.
                if (width.equalsIgnoreCase("") || width.equals(".")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_width), "", null);
                    return;
                }
                if (height.equalsIgnoreCase("") || height.equals(".")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_height), "", null);
                    return;
                }
                if (actualQuantity.equalsIgnoreCase("") || actualQuantity.equals(".")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_actual_qty), "", null);
                    return;
                }
                if (postStr.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_post), "", null);
                    return;
                }

                // Example: position 3 in the spinner gives signIds.get(2), the third loaded sign.
                int signId = signIds.get(signNameSpinner.getSelectedItemPosition() - 1);

                int count = AppDatabaseHolder.getInstance().database.signDao().getSignCount(workOrderActivity.workOrder.workOrderId, signId);

                // A sign may only be added once per work order
                if (!editMode && count > 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_sign_used), "", null);
                    return;
                } else if (editMode && signId != selectedSign.signId && count > 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_sign_used), "", null);
                    return;
                }

                if (!editMode) {
                    // Add mode passes -1 where edit mode passes the stored item's id.
                    DatabaseItem item = new DatabaseItem(
                            comment,
                            Integer.parseInt(postStr),
                            Double.parseDouble(width),
                            signId,
                            -1,
                            Double.parseDouble(actualQuantity),
                            billableSwitch.isChecked(),
                            Double.parseDouble(height),
                            workOrderActivity.workOrder.workOrderId,
                            true
                    );
                    AppDatabaseHolder.getInstance().database.signDao().insert(item);
                } else {
                    DatabaseItem item = new DatabaseItem(
                            comment,
                            Integer.parseInt(postStr),
                            Double.parseDouble(width),
                            signId,
                            selectedSign.id,
                            Double.parseDouble(actualQuantity),
                            billableSwitch.isChecked(),
                            Double.parseDouble(height),
                            workOrderActivity.workOrder.workOrderId,
                            true
                    );
                    // The new object carries both identifiers of the loaded item so that the DAO
                    // update refers to the same stored record.
                    item.idIncrement = selectedSign.idIncrement;
                    AppDatabaseHolder.getInstance().database.signDao().update(item);
                }

                if (getTargetFragment() != null) {
                    // Code 1001 with -1, the value of Activity.RESULT_OK, tells the target
                    // fragment to refresh.
                    getTargetFragment().onActivityResult(1001, -1, null);
                }
                dismiss();
                break;
            case R.id.button_cancel:
                // Delete happens only in edit mode; in add mode this button just closes the
                // dialog.
                if (editMode) {
                    AppDatabaseHolder.getInstance().database.signDao().delete(selectedSign);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, -1, null);
                }
            // No break above: after a delete the cancel case falls through here and dismisses the
            // dialog.
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The width is set here, once the dialog window exists.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        // Index i - 1 maps the spinner position to signs, skipping the placeholder.
        if (i != 0) {
            descriptionInput.setText(signs.get(i - 1).signDesc);
            mutcdInput.setText(signs.get(i - 1).mutcdNo);

            // The image address is a base URL plus the sign id and ".png". The base comes from the
            // system property hssapp.signImagesUrl, or from the built-in default when the property
            // is absent.
            String imageUrl = System.getProperty("hssapp.signImagesUrl", "https://storage.googleapis.com/example_public/signs/") + signs.get(i - 1).signId + ".png";
            new ImageLoadTask().execute(imageUrl);
        } else {
            // Selecting the placeholder clears the derived fields and shows the default icon.
            descriptionInput.setText("");
            mutcdInput.setText("");
            signImageView.setImageResource(R.drawable.ic_person_black_24dp);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reads all sign master rows off the main thread, then builds the spinner list on the main
     * thread.
     */
    public final class SignLoadTask extends AsyncTask<Void, Void, List<SignsMaster>> {
        @Override
        protected List<SignsMaster> doInBackground(Void... voids) {
            return AppDatabaseHolder.getInstance().database.signsMasterDao().getAll();
        }

        @Override
        protected void onPostExecute(List<SignsMaster> signsMasters) {
            super.onPostExecute(signsMasters);

            signs = signsMasters;

            List<String> sign = new ArrayList<>();

            // The placeholder goes first, which is why every other lookup subtracts 1 from the
            // position.
            sign.add(getString(R.string.please_select));

            for (SignsMaster signsMaster : signs) {
                sign.add(signsMaster.signName);
                // signIds is appended to, not replaced, so it stays aligned with the spinner only
                // for the first load.
                signIds.add(signsMaster.signId);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(workOrderActivity, android.R.layout.simple_spinner_item, sign);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            signNameSpinner.setAdapter(dataAdapter);

            if (editMode) {
                // If the stored sign is not among the loaded rows, indexOf gives -1 and the
                // selection becomes 0, the placeholder. Otherwise index + 1 skips the placeholder.
                // Setting the selection also fires onItemSelected, which fills description, MUTCD
                // and image.
                int index = signIds.indexOf(selectedSign.signId);
                signNameSpinner.setSelection(index + 1);
            }
        }
    }

    /**
     * Downloads a sign image from a URL off the main thread and shows it, or shows the default
     * icon on failure.
     */
    final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            return loadBitmap(strings);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The previous sign's picture is replaced by the default icon while the new one
            // downloads.
            signImageView.setImageResource(R.drawable.ic_person_black_24dp);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The bitmap is null when the download threw or when the stream could not be decoded.
            if (bitmap != null) {
                signImageView.setImageBitmap(bitmap);
            } else {
                signImageView.setImageResource(R.drawable.ic_person_black_24dp);
            }
        }

        /**
         * Only the first URL argument is used.
         */
        private Bitmap loadBitmap(String... URL) {
            String imageURL = URL[0];

            try {
                URL url = new URL(imageURL);
                return BitmapFactory.decodeStream(url.openStream());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}

/*
 * Collects a police officer's name, agency, a start and end date-time and a drawn signature, then
 * saves them as one PoliceSignEntity for the host WorkOrderActivity's current work order.
 * onCreateView wires the inputs and, when the "isEdit" argument is set, fills them from a
 * Gson-decoded entity. onStart then shows the signature PNG from the "signature" files folder, or
 * downloads it through FileDownloader, whose onDone and onFailure callbacks come back here. A new
 * signature drawn in SignatureDialogFragment arrives as a byte array in onActivityResult. Save
 * validates the fields and the time range, then submitSignature writes the PNG and the record
 * before dismissing.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.sync.FileDownloader;
import com.dalmeto.hssapp.task.DeleteRecordTask;
import com.dalmeto.hssapp.task.InsertRecordTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Dialog for adding or editing one police signature record tied to the current work order. The
 * edit path replaces the stored record, so the result code sent to the parent with
 * REQUEST_POLICE_SIGN is what makes the list refresh.
 */
public final class PoliceSignatureFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, IntCallback, ActionCallback {

    TextView titleView;
    Button saveButton, cancelButton;
    ImageButton closeButton;
    /**
     * Read from the "isEdit" argument; stays false when there are no arguments, which gives add
     * mode.
     */
    boolean isEdit;
    private EditText policeNameInput, agencyNameInput, fromTimeInput, toTimeInput, startDateInput, endDateInput;
    private String policeName, agencyName;
    private WorkOrderActivity workOrderActivity;
    private ImageView signatureImage;
    /**
     * Set only by a Save that passes the field checks, via AppUtils.toMinuteMillis;
     * submitSignature reads them as they stand.
     */
    private long startTime, endTime;
    /**
     * Start and end moments being edited; the time pickers change only hour and minute and the
     * date pickers only the date, so each keeps the other part.
     */
    private Calendar fromCalendar, toCalendar;
    private Bitmap signatureBitmap;
    private File signatureDir;
    /**
     * PNG base name: a fresh AppUtils timestamp in add mode, the stored name in edit mode, so an
     * edit writes to the same file name.
     */
    private String signatureName;
    /**
     * -1 for a new record, otherwise the stored fileId; it is passed into the saved entity and
     * used as the id for the signature download.
     */
    private int recordId;
    private PoliceSignEntity signatureEntity;
    /**
     * 12-hour clock with AM/PM; Locale.US keeps the marker as AM/PM on any device locale, e.g.
     * 14:05 becomes "02:05 PM".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private long lastClickTime = 0;
    /**
     * Makes onStart load the signature once; onStart runs again whenever the dialog restarts, and
     * reloading then would replace a newly drawn bitmap with the file's.
     */
    private boolean firstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_police_signature, container, false);
        workOrderActivity = (WorkOrderActivity) getActivity();
        titleView = v.findViewById(R.id.title);
        saveButton = v.findViewById(R.id.button_save);
        cancelButton = v.findViewById(R.id.button_cancel);
        closeButton = v.findViewById(R.id.close);
        // Tapping this field opens the signature pad in onClick instead of accepting typed text.
        EditText customerSignatureInput = v.findViewById(R.id.edt);

        policeNameInput = v.findViewById(R.id.policeName);
        agencyNameInput = v.findViewById(R.id.agencyName);
        fromTimeInput = v.findViewById(R.id.fromTime);
        toTimeInput = v.findViewById(R.id.toTime);
        startDateInput = v.findViewById(R.id.startDate);
        endDateInput = v.findViewById(R.id.endDate);
        signatureImage = v.findViewById(R.id.imageViewPhoto);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        customerSignatureInput.setOnClickListener(this);
        fromTimeInput.setOnClickListener(this);
        toTimeInput.setOnClickListener(this);
        startDateInput.setOnClickListener(this);
        endDateInput.setOnClickListener(this);

        titleView.setText(getString(R.string.police_signature));
        // Both calendars start at the current time, so after the two label updates below, add mode
        // shows now as the default start and end.
        fromCalendar = AppUtils.getCalendarWithoutSeconds();
        toCalendar = AppUtils.getCalendarWithoutSeconds();

        updateEndLabels();
        updateStartLabels();

        signatureDir = new File(workOrderActivity.getFilesDir(), "signature");
        androidx.fragment.app.DialogFragment fragment = this;

        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
        }

        // Add mode: a new file name and the -1 id that marks an unsaved record.
        if (!isEdit) {
            signatureName = AppUtils.getCurrentTimestamp();
            recordId = -1;

        } else {
            // In edit mode the cancel button becomes Delete; the button_cancel branch in onClick
            // deletes only when isEdit is set.
            cancelButton.setText(requireContext().getResources().getString(R.string.delete));
            if (bundle != null) {
                String signatureObj = bundle.getString("obj");
                // The record arrives as a JSON string under "obj".
                signatureEntity = new com.google.gson.Gson().fromJson(signatureObj, PoliceSignEntity.class);
            }

            policeNameInput.setText(signatureEntity.policeName);
            agencyNameInput.setText(signatureEntity.agencyName);
            // These raw millisecond texts are overwritten at once by the label updates below,
            // which must run after the calendars are set or they would show the current time.
            fromTimeInput.setText(String.valueOf(signatureEntity.fromTime));
            toTimeInput.setText(String.valueOf(signatureEntity.toTime));
            fromCalendar.setTimeInMillis(signatureEntity.fromTime);
            toCalendar.setTimeInMillis(signatureEntity.toTime);
            updateStartLabels();
            updateEndLabels();

            signatureName = signatureEntity.signatureImageName;
            recordId = signatureEntity.fileId;
        }
        // Back and outside taps cannot dismiss, so only close, cancel/delete or a successful save
        // ends the dialog.
        setCancelable(false);
        return v;
    }


    @Override
    public void onClick(View view) {
        // ignore repeated taps within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;

            case R.id.edt:
                // The pad targets this fragment with REQUEST_POLICE_SIGN, so the drawn image
                // returns to onActivityResult below.
                SignatureDialogFragment signatureDialogFragment = new SignatureDialogFragment();
                Bundle signArgs = new Bundle();
                signArgs.putString("signType", "police");
                signatureDialogFragment.setArguments(signArgs);
                signatureDialogFragment.setTargetFragment(this, SignatureFragment.REQUEST_POLICE_SIGN);
                signatureDialogFragment.show(Objects.requireNonNull(getFragmentManager()), "CustomerSignatureDialogFragment");
                break;

            case R.id.button_cancel:

                if (isEdit) {
                    // Edit mode deletes the stored entity and reports RESULT_OK to the target
                    // before closing; in add mode the button only closes.
                    AppDatabaseHolder.getInstance().database.policeSignDao().delete(signatureEntity);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(SignatureFragment.REQUEST_POLICE_SIGN,
                            Activity.RESULT_OK, null);
                }
                dismiss();
                break;
            case R.id.button_save:
                policeName = policeNameInput.getText().toString();
                agencyName = agencyNameInput.getText().toString();
                String from = fromTimeInput.getText().toString();
                String to = toTimeInput.getText().toString();
                // Checks run in order name, agency, from, to, signature, and the first failure
                // shows its alert and saves nothing; only an exactly empty text counts as missing.
                if (policeName.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(workOrderActivity, getString(R.string.alert_police_name), "", null);

                } else if (agencyName.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(workOrderActivity, getString(R.string.alert_agency), "", null);

                } else if (from.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(workOrderActivity, getString(R.string.alert_time_from), "", null);


                } else if (to.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(workOrderActivity, getString(R.string.alert_time_to), "", null);

                } else if (signatureBitmap == null) {
                    DialogUtils.showConfirmDialog(workOrderActivity, getString(R.string.alert_do_signature), "", null);

                } else {

                    endTime = AppUtils.toMinuteMillis(toCalendar.getTime());
                    startTime = AppUtils.toMinuteMillis(fromCalendar.getTime());

                    // Start may not be earlier than the work order's crewReportTime. Equal start
                    // and end pass because only start > end is rejected: 09:30 to 09:30 saves,
                    // 10:00 to 09:45 on one day shows alert_time_diff.
                    if (startTime < AppUtils.parseToMillis(workOrderActivity.workOrder.crewReportTime)) {
                        DialogUtils.showConfirmDialog(workOrderActivity,
                                getString(R.string.alert_crew_report_time_diff),
                                "",
                                null);
                        return;
                    }

                    if (startTime > endTime) {
                        DialogUtils.showConfirmDialog(workOrderActivity,
                                getString(R.string.alert_time_diff),
                                "",
                                null);
                        return;
                    }
                    submitSignature();
                }
                break;

            case R.id.fromTime:
                if (fromCalendar == null) {
                    fromCalendar = AppUtils.getCalendarWithoutSeconds();
                }
                int hr = fromCalendar.get(Calendar.HOUR_OF_DAY);
                int min = fromCalendar.get(Calendar.MINUTE);
                // The picker opens at the calendar's current hour and minute; false selects
                // 12-hour display.
                TimePickerDialog fromTimePicker = new TimePickerDialog(workOrderActivity, (timePicker, i, i1) -> setFromTime(timePicker, i, i1), hr, min, false);
                fromTimePicker.setTitle("Select Time");
                fromTimePicker.show();
                break;

            case R.id.toTime:
                hr = toCalendar.get(Calendar.HOUR_OF_DAY);
                min = toCalendar.get(Calendar.MINUTE);
                TimePickerDialog toTimePicker = new TimePickerDialog(workOrderActivity, (timePicker, i, i1) -> setToTime(timePicker, i, i1), hr, min, false);
                toTimePicker.setTitle("Select Time");
                toTimePicker.show();
                break;

            case R.id.startDate:
                // In edit mode fromCalendar is reset to the stored fromTime before the picker
                // opens, so it opens at the saved date and the time of day returns to the stored
                // one.
                if (signatureEntity != null) {
                    fromCalendar.setTimeInMillis(signatureEntity.fromTime);
                }
                int year = fromCalendar.get(Calendar.YEAR);
                int month = fromCalendar.get(Calendar.MONTH);
                int day = fromCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog toDate = new DatePickerDialog(workOrderActivity, (datePicker, i, i1, i2) -> setStartDate(datePicker, i, i1, i2), year, month, day);
                // Dates before the crew report time cannot be picked here; the time of day is
                // still checked on save.
                toDate.getDatePicker().setMinDate(AppUtils.parseToMillis(workOrderActivity.workOrder.crewReportTime));
                toDate.show();
                break;

            case R.id.endDate:
                if (signatureEntity != null) {
                    toCalendar.setTimeInMillis(signatureEntity.toTime);
                }
                int toYear = toCalendar.get(Calendar.YEAR);
                int toMonth = toCalendar.get(Calendar.MONTH);
                int toDay = toCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog toDate1 = new DatePickerDialog(workOrderActivity, (datePicker, i, i1, i2) -> setEndDate(datePicker, i, i1, i2), toYear, toMonth, toDay);
                toDate1.getDatePicker().setMinDate(AppUtils.parseToMillis(workOrderActivity.workOrder.crewReportTime));
                toDate1.show();
                break;
        }
    }

    /**
     * Changes only hour and minute; the date chosen earlier is kept.
     */
    private void setToTime(TimePicker timePicker, int hr, int min) {
        toCalendar.set(Calendar.HOUR_OF_DAY, hr);
        toCalendar.set(Calendar.MINUTE, min);
        String timechoosen = timeFormat.format(toCalendar.getTime());
        toTimeInput.setText(timechoosen);
    }

    private void setFromTime(TimePicker timePicker, int hr, int min) {
        fromCalendar.set(Calendar.HOUR_OF_DAY, hr);
        fromCalendar.set(Calendar.MINUTE, min);
        String timechoosen = timeFormat.format(fromCalendar.getTime());
        fromTimeInput.setText(timechoosen);
    }

    /**
     * Refreshes both the time text and the FormatConstants.dateFormat date text from fromCalendar.
     */
    private void updateStartLabels() {
        String timechoosen = timeFormat.format(fromCalendar.getTime());
        fromTimeInput.setText(timechoosen);

        String time = FormatConstants.dateFormat.format(fromCalendar.getTime());
        startDateInput.setText(time);
    }

    private void updateEndLabels() {
        String timechoosen = timeFormat.format(toCalendar.getTime());
        toTimeInput.setText(timechoosen);

        String time = FormatConstants.dateFormat.format(toCalendar.getTime());
        endDateInput.setText(time);
    }

    private void setStartDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set keeps hour and minute; the month is zero-based as the DatePicker delivers
        // it.
        fromCalendar.set(year, monthOfYear, dayOfMonth);
        updateStartLabels();
    }

    private void setEndDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        toCalendar.set(year, monthOfYear, dayOfMonth);
        updateEndLabels();
    }


    @Override
    public void onValue(int val) {
        // 101 finishes the host activity, 102 saves at once with the current field values; any
        // other value does nothing.
        if (val == 101) {
            Objects.requireNonNull(getActivity()).finish();
        }
        if (val == 102) {
            submitSignature();
        }
    }

    private void submitSignature() {
        // Writes the current bitmap under signatureName, so callers must have set signatureBitmap
        // first, as the Save checks do.
        FileUtils.saveBitmapAsPng(signatureBitmap, workOrderActivity, signatureName, "signature");
        PoliceSignEntity erSignEntity = new PoliceSignEntity(workOrderActivity.workOrder.workOrderId,
                recordId,
                policeName,
                agencyName,
                startTime,
                endTime,
                signatureName);

        if (!isEdit) {
            new InsertRecordTask(erSignEntity)
                    .execute();
        } else {
            // Copies the stored idIncrement so the insert targets the existing row instead of
            // adding one.
            erSignEntity.idIncrement = signatureEntity.idIncrement;
            new InsertRecordTask(erSignEntity)
                    .execute();
        }
        // The target is told and the dialog closed only when a target fragment exists; otherwise
        // the dialog stays open after saving.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(SignatureFragment.REQUEST_POLICE_SIGN,
                    Activity.RESULT_OK, null);
            dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the dialog window gets its width from FileUtils each time it
        // returns.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstResume) {
            firstResume = false;
            File customerSignatureFile = new File(signatureDir, signatureName + ".png");
            // A saved file is shown directly; in add mode with no file nothing is loaded and the
            // image keeps its layout default.
            if (customerSignatureFile.exists()) {
                signatureBitmap = BitmapFactory.decodeFile(customerSignatureFile.getAbsolutePath());
                if (signatureBitmap != null) {
                    signatureImage.setImageBitmap(signatureBitmap);
                }

            } else if (isEdit) {
                // Placeholder shown until the download finishes; it stays if there is no network.
                signatureImage.setImageResource(R.drawable.download_file);

                String fileName = signatureName + ".png";
                File signatureFile = new File(signatureDir, signatureName + ".png");
                if (!signatureFile.exists()) {
                    if (!AppUtils.isNetworkAvailable(workOrderActivity)) {
                        DialogUtils.showNoInternetDialog(workOrderActivity);
                    } else {
                        LoadingDialog.showLoading(workOrderActivity);
                        // This fragment is the callback and signatureDir the target folder; onDone
                        // reads the file back from the same path.
                        FileDownloader fileDownloader = new FileDownloader(workOrderActivity, this, signatureDir);
                        fileDownloader.downloadAttachment(String.valueOf(recordId), fileName);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SignatureFragment.REQUEST_POLICE_SIGN && resultCode == Activity.RESULT_OK) {
            // A failed decode or missing extra leaves any earlier bitmap in place.
            byte[] signatureStream = data.getByteArrayExtra("byteArray");
            if (signatureStream != null) {
                signatureBitmap = BitmapFactory.decodeByteArray(signatureStream, 0, signatureStream.length);
            }
            if (signatureBitmap != null) {
                signatureImage.setImageBitmap(signatureBitmap);
            }
        }
    }

    @Override
    public void onDone() {
        // Rereads the expected file after the download; the loader is hidden whether or not the
        // file decoded.
        File customerSignatureFile = new File(signatureDir, signatureName + ".png");
        if (customerSignatureFile.exists()) {
            signatureBitmap = BitmapFactory.decodeFile(customerSignatureFile.getAbsolutePath());
            if (signatureBitmap != null) {
                signatureImage.setImageBitmap(signatureBitmap);
            }
        }
        LoadingDialog.hide();
    }

    @Override
    public void onFailure(String msg) {
        // The placeholder stays and signatureBitmap is unchanged, so in edit mode Save still asks
        // for a signature.
        LoadingDialog.hide();
        AppUtils.showToast(msg,workOrderActivity);
    }
}

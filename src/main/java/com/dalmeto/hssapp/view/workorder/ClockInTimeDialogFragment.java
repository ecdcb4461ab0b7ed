/*
 * Lets the user choose a new date and time for a clock-in and hands the result back to the
 * fragment that opened it. The starting time comes from the "mCurrentTime" argument in
 * milliseconds, or from AppUtils.getRoundedCalendar() when there are no arguments, and is spread
 * over hour and minute spinners, AM/PM radio buttons and a date field. The date picker edits the
 * calendar at once, while hour, minute and AM/PM are read only when Save is pressed. Save converts
 * the 12-hour choice to 24-hour time, delivers the Calendar to the target fragment's
 * onActivityResult with request code 1002 and RESULT_OK, then dismisses.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.Calendar;
import java.util.Objects;

public final class ClockInTimeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * elapsedRealtime() of the last accepted click; onClick drops clicks within 500 ms of it.
     */
    private long lastClickTime = 0;
    private Spinner hourSpinner, minuteSpinner;
    private EditText dateText;
    private RadioButton amRadio, pmRadio;
    private WorkOrderActivity activity;
    /**
     * Holds the chosen date and time; date changes are applied immediately, hour and minute only
     * on Save.
     */
    private Calendar calendar;

    TextView titleText;
    Button saveButton;
    Button cancelButton;
    ImageButton closeButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_clockin_time, container, false);
        activity = (WorkOrderActivity) getActivity();

        calendar = AppUtils.getRoundedCalendar();
        if (getArguments() != null) {
            // A millisecond time passed under "mCurrentTime" replaces the default, so the dialog
            // opens on the caller's current value.
            calendar.setTimeInMillis(getArguments().getLong("mCurrentTime"));
        }

        hourSpinner = view.findViewById(R.id.spinnerHour);
        minuteSpinner = view.findViewById(R.id.spinnerMinute);
        dateText = view.findViewById(R.id.editTextDate);
        titleText = view.findViewById(R.id.title);
        saveButton = view.findViewById(R.id.button_save);
        cancelButton = view.findViewById(R.id.button_cancel);
        closeButton = view.findViewById(R.id.close);
        amRadio = view.findViewById(R.id.radioAM);
        pmRadio = view.findViewById(R.id.radioPM);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dateText.setOnClickListener(this);

        final ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, FormatConstants.hourOptions);
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(hourAdapter);

        final ArrayAdapter<String> minuteAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, FormatConstants.minuteOptions);
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(minuteAdapter);

        // Preselects entries by matching the calendar, formatted with the FormatConstants formats,
        // against the option strings, so those formats must produce text found in hourOptions and
        // minuteOptions.
        hourSpinner.setSelection(hourAdapter.getPosition(FormatConstants.hourFormat.format(calendar.getTime())));
        minuteSpinner.setSelection(minuteAdapter.getPosition(FormatConstants.minuteFormat.format(calendar.getTime())));

        refreshDisplay();
        titleText.setText(requireContext().getResources().getString(R.string.change_time));
        saveButton.setText(requireContext().getResources().getString(R.string.save));

        setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View view) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 500)
            return;

        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.button_save:
                final int positionHour = hourSpinner.getSelectedItemPosition();
                final int positionMinute = minuteSpinner.getSelectedItemPosition();
                // Position 0 of either spinner counts as no choice and blocks saving with an
                // alert.
                if (positionHour == 0) {
                    final String message = getString(R.string.alert_hour);
                    DialogUtils.showConfirmDialog(getContext(), message, "", null);
                } else if (positionMinute == 0) {
                    final String message = getString(R.string.alert_minute);
                    DialogUtils.showConfirmDialog(getContext(), message, "", null);
                } else {
                    // Entries after position 0 are parsed as integers, so they must be plain
                    // numbers.
                    int hour = Integer.valueOf(hourSpinner.getSelectedItem().toString());
                    final int minute = Integer.valueOf(minuteSpinner.getSelectedItem().toString());
                    final boolean isAm = amRadio.isChecked();

                    // Convert the 12-hour selection to 24-hour time
                    hour = (hour == 12) ? 0 : hour;
                    // Worked through: 12 AM becomes 0, 12 PM becomes 0 + 12 = 12, 3 PM becomes 15
                    // and 9 AM stays 9.
                    hour = (isAm) ? hour : (hour + 12);

                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);

                    // The whole Calendar is sent under "mCurrentTime" as a Serializable extra,
                    // unlike the long millisecond value read from the arguments.
                    final Intent data = new Intent().putExtra("mCurrentTime", calendar);
                    // Without a target fragment the chosen time is delivered nowhere and the
                    // dialog simply closes.
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(1002, Activity.RESULT_OK, data);
                    }
                    dismiss();
                }
                break;
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.editTextDate:
                final int year = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The date picker opens on the calendar's current date and reports back through
                // onDateSet.
                new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener) (datePicker, i, i1, i2) -> onDateSet(datePicker, i, i1, i2), year, month, day).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Window window = Objects.requireNonNull(getDialog()).getWindow();
        FileUtils.setDialogWidth(window);
    }

    private void refreshDisplay() {
        // The AM/PM radios follow the calendar only here, so they are set at creation and after
        // each date change.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            amRadio.setChecked(true);
        } else {
            pmRadio.setChecked(true);
        }
        dateText.setText(AppUtils.formatCalendarDate(calendar));
    }

    private void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        // Sets only year, month and day; the hour and minute already in the calendar are kept.
        calendar.set(year, month, dayOfMonth);
        refreshDisplay();
    }
}

/*
 * Records a job cancellation for the work order held by the hosting WorkOrderActivity. The dialog
 * collects who was spoken to, a reason from a fixed list, a time of day and free-text notes. Save
 * checks these, shows a loading indicator and runs SaveCancelJobTask, which writes the
 * cancellation and marks the work order Cancelled in the local database off the main thread. The
 * task then asks SyncLoader to send it, with this fragment as the DataReadyCallback, and
 * onDataReady reports the outcome in an OK dialog whose callback code 101 makes onValue close the
 * activity.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CacheEntry2;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class CancelJobDialogFragment extends DialogFragment implements View.OnClickListener, IntCallback, DataReadyCallback {

    /**
     * Time of the last accepted click in SystemClock.elapsedRealtime() milliseconds; onClick
     * ignores any click within 500 ms of it, so a double tap on Save cannot start two save tasks.
     */
    private long lastClickTime = 0;

	private String[] reasonLabels = {"Please Select", "Acme Cancelled", "Rain", "Customer Cancelled", "Foreman Cancelled"};
	// Status codes matching reasonLabels by position
	private int[] reasonCodes = {0, 3, 4, 5, 8};

	private DataReadyCallback resultListener;
	private Spinner statusSpinner;
	private EditText companyNameEdit, timeEdit, reasonEdit;
	private Calendar calendar;
	/**
	 * Formats the chosen time in 12-hour form for display, e.g. 14:05 shows as "02:05 PM".
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
	private int selectedHour, selectedMinute;
	/**
	 * Minute-level timestamp stored in the cancellation record; set from calendar when the view is
	 * created and again in onTimeSet.
	 */
	private long selectedTimeMillis;
	private WorkOrderActivity activity;

	TextView titleText;
	Button saveButton;
	Button cancelButton;
	ImageButton closeButton;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// The cast requires the dialog to be shown from a WorkOrderActivity, whose workOrder
		// supplies the id saved on Save.
		activity = (WorkOrderActivity) getActivity();
		final View view = inflater.inflate(R.layout.dialog_cancel_job, container, false);

		companyNameEdit = view.findViewById(R.id.companyName);
		timeEdit = view.findViewById(R.id.time);
		reasonEdit = view.findViewById(R.id.reason);
		statusSpinner = view.findViewById(R.id.spinner_status);
		titleText = view.findViewById(R.id.title);
		saveButton = view.findViewById(R.id.button_save);
		cancelButton = view.findViewById(R.id.button_cancel);
		closeButton = view.findViewById(R.id.close);

		closeButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		timeEdit.setOnClickListener(this);
		titleText.setText(getString(R.string.cancel_job));

		// An existing calendar is kept when the view is recreated, so a previously picked time
		// shows again; otherwise the current time is the default.
		if (calendar == null) calendar = Calendar.getInstance();

        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        final String time = timeFormat.format(calendar.getTime());
        timeEdit.setText(time);
        selectedTimeMillis = AppUtils.toMinuteMillis(calendar.getTime());

		// Not cancelable, so the dialog closes only through the cancel and close buttons or after
		// a save.
		setCancelable(false);

		// SaveCancelJobTask hands this listener to SyncLoader, which routes the sync result back
		// to onDataReady.
		resultListener = this;

		final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, reasonLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(adapter);

		return view;
	}

	@Override
	public void onClick(final View view) {
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 500)
			return;

		lastClickTime = SystemClock.elapsedRealtime();
		switch (view.getId()) {
			case R.id.button_cancel:case R.id.close:
				dismiss();
				break;
            case R.id.time:
                // The picker opens on the hour and minute currently held in calendar, i.e. the
                // last chosen time.
                if (calendar == null) calendar = Calendar.getInstance();
                selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
                selectedMinute = calendar.get(Calendar.MINUTE);

                final TimePickerDialog timePickerDialog = new TimePickerDialog(activity, (TimePickerDialog.OnTimeSetListener) (timePicker, i, i1) -> onTimeSet(timePicker, i, i1), selectedHour, selectedMinute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
                break;
			case R.id.button_save:
				final String name = companyNameEdit.getText().toString();
				final String reason = reasonEdit.getText().toString();
				final int position = statusSpinner.getSelectedItemPosition();
				// Only a zero-length name is rejected; the alert leaves this dialog open so the
				// field can be filled in.
				if (name.equalsIgnoreCase("")) {
					final String message = getString(R.string.alert_spoke_to);
					DialogUtils.showConfirmDialog(activity, message, "", null);
				} else if (position == 0) {
					final String message = getString(R.string.alert_status_type);
					DialogUtils.showConfirmDialog(activity, message, "", null);
				} else {
					LoadingDialog.showLoading(activity);
					// The spinner position maps through reasonCodes, e.g. "Rain" at position 2 is
					// stored as status code 4.
					final CacheEntry2 cancelJob = new CacheEntry2(
						activity.workOrder.workOrderId, reasonCodes[position], name, selectedTimeMillis, reason);

					new SaveCancelJobTask(cancelJob).execute();
				}
				break;
		}
	}

    /**
     * Only hour and minute change; the calendar's date stays the day it was created in
     * onCreateView.
     */
    private void onTimeSet(final TimePicker timePicker, final int selectedHour, final int selectedMinute) {
        this.calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        this.calendar.set(Calendar.MINUTE, selectedMinute);
        selectedTimeMillis = AppUtils.toMinuteMillis(calendar.getTime());

        final String time = timeFormat.format(calendar.getTime());
        timeEdit.setText(time);
    }

    @Override
    public void onValue(final int value) {
    	// 101 is the code given to the success and saved-offline dialogs, so only those close the
    	// activity; the failure dialog passes 10 and leaves it open.
    	if (value == 101) {
    		activity.finish();
		}
    }

	@Override
	public void onDataReady(final RequestType type, final boolean success, final String message, final int code) {
		if (success) {
			DialogUtils.showOkDialog(activity, message, "Success", this, 101);
		} else {
			// Code 1000 shows the saved-offline message instead of the sync error and also passes
			// 101, since the cancellation was already written locally by the task.
			if (code == 1000) {
				DialogUtils.showOkDialog(activity, requireContext().getResources().getString(R.string.alert_saved_offline), requireContext().getResources().getString(R.string.alert_no_internet_title), this, 101);
			} else {
				DialogUtils.showOkDialog(activity, message, "Failed", this, 10);
			}
		}
		// Hides the loading indicator shown when Save started the task.
		LoadingDialog.hide();
	}

	@SuppressLint("StaticFieldLeak")
	public final class SaveCancelJobTask extends AsyncTask<Void, Void, Void> {
		CacheEntry2 cancelJob;

		private SaveCancelJobTask(final CacheEntry2 cancelJob) {
			this.cancelJob = cancelJob;
		}

		@Override
		protected Void doInBackground(final Void... voids) {
			// The insert and the status update run in this order on the background thread; the
			// work order row to update is chosen by cancelJob.key.
			AppDatabaseHolder.getInstance().database.cancelJobDao().insert(cancelJob);
			AppDatabaseHolder.getInstance().database.contactInfoDao().updateStatus(cancelJob.key, WorkOrderStatus.Cancelled.value);
			return null;
		}

		@Override
		protected void onPostExecute(final Void aVoid) {
			super.onPostExecute(aVoid);
			// Runs on the main thread and starts the sync only after both database writes have
			// returned.
			new SyncLoader(resultListener, getContext()).cancelJob();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Sets the dialog width on every resume, once the dialog window exists.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }
}

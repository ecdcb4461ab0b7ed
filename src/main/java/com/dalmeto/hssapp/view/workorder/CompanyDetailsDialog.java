/*
 * Shows a read-only dialog for one JobTask that arrives in the arguments as JSON under "obj".
 * onCreateView parses it, fills the company name, contact number, preferred switch and notes, and
 * hides the save button. onClick handles the close, cancel and dial buttons behind a 500 ms
 * double-tap guard. onResume sizes the window through FileUtils.setDialogWidth once the dialog
 * exists.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.JobTask;

import java.util.Objects;

public final class CompanyDetailsDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

	Button saveButton;
	/**
	 * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. It starts at 0,
	 * so the first tap is normally accepted.
	 */
	private long lastClickTime = 0;
	TextView titleView;
	AppDatabase database;
	private JobTask contact;

	private TextView companyNameView, contactNumberView, notesView;
	private Switch preferredSwitch;

	Button cancelButton;
	ImageButton closeButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.dialog_company_details, container, false);
		database = AppDatabaseHolder.getInstance().database;
		titleView = view.findViewById(R.id.title);
		companyNameView = view.findViewById(R.id.companyName);
		contactNumberView = view.findViewById(R.id.contactNumber);
		ImageView callNumberButton = view.findViewById(R.id.btnCallNumber);
		preferredSwitch = view.findViewById(R.id.switchPreferred);
		notesView = view.findViewById(R.id.notes);
		cancelButton = view.findViewById(R.id.button_cancel);
		closeButton = view.findViewById(R.id.close);
		saveButton = view.findViewById(R.id.button_save);
		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		callNumberButton.setOnClickListener(this);
		Bundle args = getArguments();
		titleView.setText(requireContext().getResources().getString(R.string.company_details));
		// Save is hidden because onClick has no case for it and no listener is attached, so the
		// dialog only displays the fields.
		saveButton.setVisibility(View.GONE);

		Gson gson = new Gson();
		if (args != null) {
			contact = gson.fromJson(args.getString("obj"), JobTask.class);
		}
		// The JobTask fields are reused for display: remarks is shown and dialled as the contact
		// number, woNumber fills the notes, and isCompleted drives the preferred switch.
		companyNameView.setText(contact.jobName);
		contactNumberView.setText(contact.remarks);
		preferredSwitch.setChecked(contact.isCompleted);
		notesView.setText(contact.woNumber);
		// Back presses and taps outside the dialog do not close it, so only the close and cancel
		// buttons dismiss it.
		setCancelable(false);
		return view;
	}




	@SuppressLint("StaticFieldLeak")
	@Override
	public void onClick(View v) {
		// Taps within 500 ms of the last accepted one are dropped. For example, after a tap at
		// 1000 ms, a tap at 1200 ms is ignored and one at 1600 ms runs.
		if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		Context context = getContext();
		switch (v.getId()) {
			case R.id.close:
			case R.id.button_cancel:
				dismiss();
				break;
			case R.id.btnCallNumber:
				FileUtils.dialPhoneNumber(contact.remarks, Objects.requireNonNull(context));
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// requireNonNull throws if no dialog is attached. The width is set here because the dialog
		// window has been created by onResume.
		Dialog dialog = Objects.requireNonNull(getDialog());
		Window window = dialog.getWindow();
		FileUtils.setDialogWidth(window);
	}
}

/*
 * Shows the contact details record for the current work order of WorkOrderActivity. onCreateView
 * wires the six dial buttons and the switch, then starts LoadContactTask. That task reads the
 * record by work-order id off the main thread and, in onPostExecute, fills the views, hides each
 * empty number row with its button, and stores the record in the contact field. onClick dials a
 * number from that field, and the switch writes didPoliceShowUp back onto it and passes it to
 * DeleteContactDetailsTask. Every handler returns early while contact is null, so the load must
 * finish before taps or toggles have any effect.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ContactDetailsRecord;
import com.dalmeto.hssapp.task.DeleteContactDetailsTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

public final class ContactFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

	private TextView companyNameView, fieldContactView, jobCellView, noteView, policePhoneView, fieldCellView, fieldOfficeView, numberView, workOrderTypeView, detailsCountView;
	private Switch preferredSwitch;
	private ImageView callNumberButton, jobCellButton, jobHomeButton, fieldOfficeButton, fieldCellButton, policeOfficeButton;
	private WorkOrderActivity activity;
	/**
	 * Set only by LoadContactTask when a record is found. Once loading is done it holds each
	 * non-empty number in its formatted form.
	 */
	private ContactDetailsRecord contact;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast requires the host activity to be a WorkOrderActivity. Its workOrder and title
		// are read here and in the task.
		this.activity = (WorkOrderActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_contact, container, false);

		workOrderTypeView = view.findViewById(R.id.textViewWoNoJobtype);
		numberView = view.findViewById(R.id.Number);
		jobCellView = view.findViewById(R.id.jobCellNumber);
		noteView = view.findViewById(R.id.Note);
		fieldOfficeView = view.findViewById(R.id.fieldOffice);
		fieldCellView = view.findViewById(R.id.fieldCellNumber);
		policePhoneView = view.findViewById(R.id.policePhoneNumber);
		companyNameView = view.findViewById(R.id.CompanyName);
		fieldContactView = view.findViewById(R.id.fieldContactName);
		callNumberButton = view.findViewById(R.id.btnCallNumber);
		jobCellButton = view.findViewById(R.id.jobCellBtn);
		jobHomeButton = view.findViewById(R.id.jobHomeBtn);
		fieldOfficeButton = view.findViewById(R.id.fieldOfficeBtn);
		fieldCellButton = view.findViewById(R.id.fieldCellBtn);
		policeOfficeButton = view.findViewById(R.id.policeOfficeBtn);
		detailsCountView = view.findViewById(R.id.noOfDetails);
		jobCellButton.setOnClickListener(this);
		jobHomeButton.setOnClickListener(this);
		callNumberButton.setOnClickListener(this);
		fieldOfficeButton.setOnClickListener(this);
		fieldCellButton.setOnClickListener(this);
		policeOfficeButton.setOnClickListener(this);

		this.preferredSwitch = view.findViewById(R.id.switchPreferred);
		preferredSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPreferredChanged(buttonView, isChecked));


		// Without edit rights for MA_WO_CONTACTS at this work order's rank, the switch stops
		// responding to taps. setChecked from code still changes it.
		if (!AccessCache.canEdit(MobileAction.MA_WO_CONTACTS.code, activity.workOrder.rank)) {
			preferredSwitch.setClickable(false);
		}
		// Loads in the background; until it finishes contact is null, so an earlier tap on a dial
		// button or the switch is ignored.
		new LoadContactTask().execute();
		workOrderTypeView.setText(activity.title);

		return view;
	}

	/**
	 * The loaded record is changed in place, so all its other fields go along with the new flag to
	 * the task.
	 */
	private void onPreferredChanged(CompoundButton buttonView, boolean isChecked) {
		if (contact == null) {
			return;
		}
		contact.didPoliceShowUp = isChecked;

		DeleteContactDetailsTask deleteContactDetailsTask = new DeleteContactDetailsTask(contact);
		deleteContactDetailsTask.execute();
	}

	// initiating phone call on click events
	@Override
	public void onClick(View view) {
		if (contact == null) {
			return;
		}
		// The numbers dialled here are the formatted strings written back in onPostExecute, not
		// the raw stored values.
		switch (view.getId()) {
			case R.id.jobCellBtn:
				FileUtils.dialPhoneNumber(contact.jobContPh2No, activity);
				break;
			case R.id.jobHomeBtn:
				FileUtils.dialPhoneNumber(contact.jobContPh3No, activity);
				break;
			case R.id.btnCallNumber:
				FileUtils.dialPhoneNumber(contact.jobContPh1No, activity);
				break;
			case R.id.fieldOfficeBtn:
				FileUtils.dialPhoneNumber(contact.fldContPh1No, activity);
				break;
			case R.id.fieldCellBtn:
				FileUtils.dialPhoneNumber(contact.fldContPh2No, activity);
				break;
			case R.id.policeOfficeBtn:
				FileUtils.dialPhoneNumber(contact.policePh, activity);
				break;
		}
	}


	/**
	 * The inner class reads activity and writes the fragment's fields and views directly, so its
	 * results land on the view this fragment holds when it finishes.
	 */
	@SuppressLint("StaticFieldLeak")
	final class LoadContactTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object[] voids) {
			return AppDatabaseHolder.getInstance().database.contactDetailsDao().getRecordByWoNo(activity.workOrder.id);
		}

		@Override
		@SuppressLint("SetTextI18n")
		protected void onPostExecute(Object object) {
			ContactDetailsRecord contactDetails = (ContactDetailsRecord) object;
			super.onPostExecute(contactDetails);
			// On a null result nothing is filled or hidden and contact stays null, so the dial
			// buttons and the switch stay inert.
			if (contactDetails != null) {
				contact = contactDetails;
				// contact is assigned just above. If this call changes the switch state, the
				// listener reaches onPreferredChanged and starts the task with the loaded value.
				preferredSwitch.setChecked(contactDetails.didPoliceShowUp);

				// companyNameView shows fldContName and fieldContactView shows jobContName. A null
				// or empty name hides its view instead of showing blank text.
				if (contactDetails.fldContName == null || contactDetails.fldContName.equals("")) {
					companyNameView.setVisibility(View.GONE);
				} else
					companyNameView.setText(contactDetails.fldContName);

				if (contactDetails.jobContName == null || contactDetails.jobContName.equals("")) {
					fieldContactView.setVisibility(View.GONE);
				} else
					fieldContactView.setText(contactDetails.jobContName);

				if (contactDetails.jobContPh1No != null && !contactDetails.jobContPh1No.equals("")) {
					// Here contact is still the field, because the local String of the same name
					// is declared on the next line. That field is the same object as
					// contactDetails, so the US-formatted number replaces the stored one and later
					// dialling uses it.
					contact.jobContPh1No = PhoneNumberUtils.formatNumber(contact.jobContPh1No, "US");
					// The label joins the number type and the formatted number with " : ". For
					// example, a type of "CELL" gives "CELL : " followed by the formatted number.
					String contact = contactDetails.jobContPh1Type + " : " + ContactFragment.this.contact.jobContPh1No;
					numberView.setText(contact);
				} else {
					// A null or empty number hides both the text row and its dial button, so a
					// missing number leaves nothing to tap.
					numberView.setVisibility(View.GONE);
					callNumberButton.setVisibility(View.GONE);
				}
				if (contactDetails.jobContPh2No != null && !contactDetails.jobContPh2No.equals("")) {
					contact.jobContPh2No = PhoneNumberUtils.formatNumber(contact.jobContPh2No, "US");
					String contact = contactDetails.jobContPh2Type + " : " + ContactFragment.this.contact.jobContPh2No;
					jobCellView.setText(contact);
				} else {
					jobCellView.setVisibility(View.GONE);
					jobCellButton.setVisibility(View.GONE);
				}
				if (contactDetails.jobContPh3No != null && !contactDetails.jobContPh3No.equals("")) {
					contact.jobContPh3No = PhoneNumberUtils.formatNumber(contact.jobContPh3No, "US");
					String contact = contactDetails.jobContPh3Type + " : " + ContactFragment.this.contact.jobContPh3No;
					noteView.setText(contact);
				} else {
					noteView.setVisibility(View.GONE);
					jobHomeButton.setVisibility(View.GONE);
				}
				if (contactDetails.fldContPh1No != null && !contactDetails.fldContPh1No.equals("")) {
					contact.fldContPh1No = PhoneNumberUtils.formatNumber(contact.fldContPh1No, "US");
					String contact = contactDetails.fldContPh1Type + " : " + ContactFragment.this.contact.fldContPh1No;
					fieldOfficeView.setText(contact);
				} else {
					fieldOfficeView.setVisibility(View.GONE);
					fieldOfficeButton.setVisibility(View.GONE);
				}
				if (contactDetails.fldContPh2No != null && !contactDetails.fldContPh2No.equals("")) {
					contact.fldContPh2No = PhoneNumberUtils.formatNumber(contact.fldContPh2No, "US");
					String contact = contactDetails.fldContPh2Type + " : " + ContactFragment.this.contact.fldContPh2No;
					fieldCellView.setText(contact);
				} else {
					fieldCellView.setVisibility(View.GONE);
					fieldCellButton.setVisibility(View.GONE);
				}
				if (contactDetails.policePh != null && !contactDetails.policePh.equals("")) {
					contact.policePh = PhoneNumberUtils.formatNumber(contact.policePh, "US");
					// The police number has no stored type, so the fixed label "PHONE" is used.
					String contact = "PHONE" + " : " + ContactFragment.this.contact.policePh;
					policePhoneView.setText(contact);
				} else {
					policePhoneView.setVisibility(View.GONE);
					policeOfficeButton.setVisibility(View.GONE);
				}
				// Shown for every loaded record, whether or not any number rows were hidden.
				String contact = getString(R.string.no_of_details) + " : " + ContactFragment.this.contact.noOfDetails;
				detailsCountView.setText(contact);
			}

		}
	}
}

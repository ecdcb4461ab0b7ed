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

/**
 * Shows the contact details of the current work order and dials the listed numbers; the preferred
 * flag is the only editable value.
 */
public final class ContactFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

	private TextView companyNameView, fieldContactView, jobCellView, noteView, policePhoneView, fieldCellView, fieldOfficeView, numberView, workOrderTypeView, detailsCountView;
	private Switch preferredSwitch;
	private ImageView callNumberButton, jobCellButton, jobHomeButton, fieldOfficeButton, fieldCellButton, policeOfficeButton;
	private WorkOrderActivity activity;
	private ContactDetailsRecord contact;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
		// Every change of the switch, including the setChecked made while loading, runs
		// onPreferredChanged and starts a task.
		preferredSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPreferredChanged(buttonView, isChecked));


		// Without edit access for the current work order status the switch only displays the
		// stored preferred flag.
		if (!AccessCache.canEdit(MobileAction.MA_WO_CONTACTS.code, activity.workOrder.rank)) {
			preferredSwitch.setClickable(false);
		}
		// Loads in the background; until it finishes contact is null, so an earlier tap on a dial
		// button or the switch throws.
		new LoadContactTask().execute();
		workOrderTypeView.setText(activity.title);

		return view;
	}

	/**
	 * Writes the new preferred value into the loaded record and hands the whole record to
	 * DeleteContactDetailsTask.
	 */
	private void onPreferredChanged(CompoundButton buttonView, boolean isChecked) {
		contact.isPreferred = isChecked;

		DeleteContactDetailsTask deleteContactDetailsTask = new DeleteContactDetailsTask(contact);
		deleteContactDetailsTask.execute();
	}

	// initiating phone call on click events
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.jobCellBtn:
				FileUtils.dialPhoneNumber(contact.jobCellNumber, activity);
				break;
			case R.id.jobHomeBtn:
				FileUtils.dialPhoneNumber(contact.jobHomeNumber, activity);
				break;
			case R.id.btnCallNumber:
				FileUtils.dialPhoneNumber(contact.phoneNumber, activity);
				break;
			case R.id.fieldOfficeBtn:
				FileUtils.dialPhoneNumber(contact.fieldOfficeNumber, activity);
				break;
			case R.id.fieldCellBtn:
				FileUtils.dialPhoneNumber(contact.fieldCellNumber, activity);
				break;
			case R.id.policeOfficeBtn:
				FileUtils.dialPhoneNumber(contact.policePhoneNumber, activity);
				break;
		}
	}


	@SuppressLint("StaticFieldLeak")
	final class LoadContactTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object[] voids) {
			// Returns null when the work order has no contact details; onPostExecute then leaves
			// every view as inflated.
			return AppDatabaseHolder.getInstance().database.billingDao().getRecordByWoNo(activity.workOrder.id);
		}

		@Override
		@SuppressLint("SetTextI18n")
		protected void onPostExecute(Object object) {
			ContactDetailsRecord contactDetails = (ContactDetailsRecord) object;
			super.onPostExecute(contactDetails);
			if (contactDetails != null) {
				// Assigned before setChecked so the switch listener it triggers has a record to
				// update.
				contact = contactDetails;
				preferredSwitch.setChecked(contactDetails.isPreferred);

				if (contactDetails.companyName == null || contactDetails.companyName.equals("")) {
					companyNameView.setVisibility(View.GONE);
				} else
					companyNameView.setText(contactDetails.companyName);

				if (contactDetails.contactName == null || contactDetails.contactName.equals("")) {
					fieldContactView.setVisibility(View.GONE);
				} else
					fieldContactView.setText(contactDetails.contactName);

				// Each number follows the same rule: null or empty hides both its text and its
				// dial button; otherwise it is formatted as a US number and shown after its label.
				if (contactDetails.phoneNumber != null && !contactDetails.phoneNumber.equals("")) {
					// The formatted number is written back into contact, so the dial buttons use
					// the formatted form.
					contact.phoneNumber = PhoneNumberUtils.formatNumber(contact.phoneNumber, "US");
					String contact = contactDetails.phoneLabel + " : " + ContactFragment.this.contact.phoneNumber;
					numberView.setText(contact);
				} else {
					numberView.setVisibility(View.GONE);
					callNumberButton.setVisibility(View.GONE);
				}
				if (contactDetails.jobCellNumber != null && !contactDetails.jobCellNumber.equals("")) {
					contact.jobCellNumber = PhoneNumberUtils.formatNumber(contact.jobCellNumber, "US");
					String contact = contactDetails.jobCellLabel + " : " + ContactFragment.this.contact.jobCellNumber;
					jobCellView.setText(contact);
				} else {
					jobCellView.setVisibility(View.GONE);
					jobCellButton.setVisibility(View.GONE);
				}
				if (contactDetails.jobHomeNumber != null && !contactDetails.jobHomeNumber.equals("")) {
					contact.jobHomeNumber = PhoneNumberUtils.formatNumber(contact.jobHomeNumber, "US");
					String contact = contactDetails.jobHomeLabel + " : " + ContactFragment.this.contact.jobHomeNumber;
					noteView.setText(contact);
				} else {
					noteView.setVisibility(View.GONE);
					jobHomeButton.setVisibility(View.GONE);
				}
				if (contactDetails.fieldOfficeNumber != null && !contactDetails.fieldOfficeNumber.equals("")) {
					contact.fieldOfficeNumber = PhoneNumberUtils.formatNumber(contact.fieldOfficeNumber, "US");
					String contact = contactDetails.fieldOfficeLabel + " : " + ContactFragment.this.contact.fieldOfficeNumber;
					fieldOfficeView.setText(contact);
				} else {
					fieldOfficeView.setVisibility(View.GONE);
					fieldOfficeButton.setVisibility(View.GONE);
				}
				if (contactDetails.fieldCellNumber != null && !contactDetails.fieldCellNumber.equals("")) {
					contact.fieldCellNumber = PhoneNumberUtils.formatNumber(contact.fieldCellNumber, "US");
					String contact = contactDetails.fieldCellLabel + " : " + ContactFragment.this.contact.fieldCellNumber;
					fieldCellView.setText(contact);
				} else {
					fieldCellView.setVisibility(View.GONE);
					fieldCellButton.setVisibility(View.GONE);
				}
				if (contactDetails.policePhoneNumber != null && !contactDetails.policePhoneNumber.equals("")) {
					contact.policePhoneNumber = PhoneNumberUtils.formatNumber(contact.policePhoneNumber, "US");
					// The police number has no stored label, so a fixed "PHONE" prefix is used.
					String contact = "PHONE" + " : " + ContactFragment.this.contact.policePhoneNumber;
					policePhoneView.setText(contact);
				} else {
					policePhoneView.setVisibility(View.GONE);
					policeOfficeButton.setVisibility(View.GONE);
				}
				String contact = getString(R.string.no_of_details) + " : " + ContactFragment.this.contact.detailsCount;
				detailsCountView.setText(contact);
			}

		}
	}
}

/*
 * Adds, edits or removes one crew entry of the current work order. The "isEdit" argument picks the
 * mode. In edit mode the ScheduleItem arrives as JSON under "obj", the cancel button becomes
 * delete, and onItemsLoaded preselects its employee once LoadAllItemsTask delivers the employee
 * list. Saving checks the spinner choice against existing crew rows through crewPerDiemDao before
 * inserting or updating. Each successful change calls the target fragment's onActivityResult with
 * request 1001 and result -1 so the caller can reload its list.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.ChangeType;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.callback.IListCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CrewEmployee;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.task.LoadAllItemsTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CrewDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener, IListCallback {

	private boolean isEdit;
	/**
	 * Used only in edit mode: the crew row being edited. Its rank holds the id of the employee it
	 * is linked to, as the save branch sets it from member.id.
	 */
	private ScheduleItem crew;
	private Spinner crewSpinner;
	private List<CrewEmployee> crewMembers;
	/**
	 * Employee ids in the same order as crewMembers, so indexOf on a crew's rank gives the spinner
	 * position minus one.
	 */
	private List<Integer> crewMemberIds = new ArrayList<>();
	private AppDatabase database;
	private WorkOrderActivity activity;

	private long lastClickTime = 0;
	Button saveButton;
	TextView titleView;

	Button cancelButton;
	ImageButton closeButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.dialog_crew, container, false);

		this.database = AppDatabaseHolder.getInstance().database;
		this.activity = (WorkOrderActivity) getActivity();
		this.crewSpinner = view.findViewById(R.id.spinnerCrewName);
		this.titleView = view.findViewById(R.id.title);

		this.saveButton = view.findViewById(R.id.button_save);
		this.cancelButton = view.findViewById(R.id.button_cancel);
		this.closeButton = view.findViewById(R.id.close);

		closeButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		Bundle args = getArguments();
		if (args != null) {
			isEdit = args.getBoolean("isEdit");
		}
		if (!isEdit)
			titleView.setText(requireContext().getResources().getString(R.string.add_crew));
		else {
			titleView.setText(requireContext().getResources().getString(R.string.edit_crew));
			cancelButton.setText(requireContext().getResources().getString(R.string.delete));
			Gson gson = new Gson();
			if (args != null) {
				crew = gson.fromJson(args.getString("obj"), ScheduleItem.class);
			}
		}
		new LoadAllItemsTask(this).execute();
		setCancelable(false);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Taps within 500 ms of the last accepted one are ignored, which keeps a double tap from
		// saving or deleting twice.
		if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		Context context = getContext();
		switch (v.getId()) {
			case R.id.button_cancel:
				if (isEdit) {
					// The work order's foreman cannot be removed. The warning is shown and the
					// dialog stays open.
					if (crew.rank == activity.workOrder.foremanId) {
						DialogUtils.showConfirmDialog(context, getString(R.string.alert_foreman_delete), "Warning", null);
						return;
					}
					else {
						new Thread() {
							@Override
							public void run() {
								super.run();
								// A row whose owner is still New is removed outright. Any other
								// row is kept, with its owner set to deleted, and updated.
								if (crew.owner.equalsIgnoreCase(ChangeType.New.toString()))
									database.crewPerDiemDao().deleteCrew(crew);// deleted
								else {
									crew.owner = ChangeType.deleted.toString();
									database.crewPerDiemDao().updateCrew(crew);// updated
								}
								// Runs on the background thread. The -1 equals Activity.RESULT_OK,
								// which CrewFragment checks before it reloads.
								Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, -1, null);
								dismiss();
							}
						}.start();
						// This return skips the dismiss at the end, because the thread dismisses
						// the dialog itself after the write.
						return;
					}

				}
			// In add mode, button_cancel falls through to here, so both cancel and close only
			// reach the dismiss after the switch.
			case R.id.close:
				break;
			case R.id.button_save:
				// Position 0 is the "please select" entry added in onItemsLoaded. If nothing is
				// chosen, an alert is shown and the dialog stays open.
				if (crewSpinner.getSelectedItemPosition() == 0) {
					DialogUtils.showConfirmDialog(context, getString(R.string.alert_crew), "", null);
					return;
				}
				// Subtracting one undoes the placeholder offset, so spinner position 3 maps to
				// crewMembers index 2.
				CrewEmployee member = crewMembers.get(crewSpinner.getSelectedItemPosition() - 1);
				// number of crew entries for this employee on the work order
				int count = database.crewPerDiemDao().countCrewMember(activity.workOrder.id, member.id);
				// Adding is refused if the employee already has any entry. Editing is refused only
				// when switching to a different employee who already has one, so re-saving with
				// the same employee passes even though its count is 1.
				if (!isEdit && count > 0) {
					DialogUtils.showConfirmDialog(context, getString(R.string.alert_crew_available), "", null);
					return;
				} else if (isEdit && member.id != crew.rank && count > 0) {
					DialogUtils.showConfirmDialog(context, getString(R.string.alert_crew_available), "", null);
					return;
				} else {
					if (isEdit) {
						crew.rank = member.id;
						crew.title = member.name;
						database.crewPerDiemDao().updateCrew(crew);
						Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, -1, null);
					} else {
						// The owner is the lowercased ChangeType.New string. The delete branch
						// compares it with equalsIgnoreCase, so it still treats this row as new.
						ScheduleItem newCrewMember = new ScheduleItem(
								member.hasLicense,
								true,
								member.name,
								-1,
								activity.workOrder.id,
								ChangeType.New.toString().toLowerCase(),
								member.id, 0);

						database.crewPerDiemDao().insertCrew(newCrewMember);
						Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, -1, null);
					}
				}
				break;
			default:
				// Clicks from any other view return without dismissing.
				return;
		}
		dismiss();
	}

	@Override
	public void onItemsLoaded(List<CrewEmployee> items) {
		crewMembers = items;
		List<String> crewMemberStrings = new ArrayList<>();
		crewMemberStrings.add(getString(R.string.please_select));
		for (CrewEmployee member : crewMembers) {
			crewMemberStrings.add(member.name);
			crewMemberIds.add(member.id);
		}

		ArrayAdapter<String> itemArray = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, crewMemberStrings);
		itemArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		crewSpinner.setAdapter(itemArray);
		if (isEdit) {
			// Example: with ids [7, 12, 30] and a rank of 12, indexOf gives 1 and spinner position
			// 2 is selected. A rank not in the list gives -1, which selects the placeholder at 0.
			int position = crewMemberIds.indexOf(crew.rank);
			crewSpinner.setSelection(position + 1);
			// position + 1 because to manage unselect option at first
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The width is applied on resume, after the dialog window exists. requireNonNull throws if
		// no dialog is attached.
		Dialog dialog = Objects.requireNonNull(getDialog());
		Window window = dialog.getWindow();
		FileUtils.setDialogWidth(window);
	}

}

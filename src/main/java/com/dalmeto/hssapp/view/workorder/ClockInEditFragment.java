/*
 * Lets a user pick a crew on the current work order, step through that crew's stored time
 * checkpoints of one chosen type, and change the date, time and reason of one of them. Crews
 * arrive through the LoadListTask2 callback. Choosing a crew reads its checkpoints from the
 * database and fills the type spinner, and choosing a type filters those checkpoints and shows the
 * first one. One Calendar holds the working date and time: it is loaded from the shown checkpoint,
 * changed by the date picker and the save handler, and finally written back. Saving checks access
 * and selections, converts the 12-hour picker to 24 hours, runs ordering checks for the chosen
 * type code, and stores the change only after the confirmation dialog answers with 100.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.ShiftUtils;
import com.dalmeto.hssapp.Utills.TimeEventType;
import com.dalmeto.hssapp.adapter.model.LabeledId;
import com.dalmeto.hssapp.adapter.model.WorkOrderState;
import com.dalmeto.hssapp.callback.HListCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.task.LoadListTask2;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for clicks, spinner selection, dialog answers (IntCallback) and the
 * crew list load (HListCallback), so every callback below shares the fields of one instance.
 */
public final class ClockInEditFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IntCallback, HListCallback
{

    /**
     * Elapsed-realtime of the last accepted tap, which onClick uses to drop taps that come within
     * 500 ms of it.
     */
    private long lastClickTime = 0;
    /**
     * Crews in spinner order without the placeholder, so spinner position n maps to index n - 1.
     */
    private List<ScheduleItem> crews;
    /**
     * Working date and time with seconds cleared, shared by the date picker, the hour and minute
     * spinners and the save path.
     */
    private Calendar calendar;
    private Spinner hourSpinner, crewSpinner, minuteSpinner, clockInTypeSpinner;
    private EditText dateEditText, reasonEditText;
    private WorkOrderActivity activity;
    private Button nextButton, previousButton,saveButton;
    private RadioButton amRadio, pmRadio;
    private AppDatabase database;
    private LinearLayout reasonLayout;
    private ShiftUtils helper;
    /**
     * breaks holds every checkpoint of the selected crew; clockIns is the subset of the chosen
     * type, or null when no type is chosen.
     */
    private List<Checkpoint> breaks, clockIns;
    /**
     * position is 1-based into clockIns, so the entry shown is clockIns.get(position - 1).
     */
    private int clockInTypeCode, position;
    /**
     * The checkpoint on screen, and the one onValue writes back.
     */
    private Checkpoint currentClockIn;
    /**
     * Built from breaks for the chosen type code; its item timestamp and itemList feed the save
     * checks.
     */
    private WorkOrderState session;
    /**
     * Binds views and listeners, sets the time spinners to the current time, then starts the crew
     * load; the crew spinner gets its adapter only when onItemsLoaded2 runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_edit_clockin, container, false);
        activity = (WorkOrderActivity) getActivity();

        database = AppDatabaseHolder.getInstance().database;
        helper = new ShiftUtils();
        calendar = AppUtils.getCalendarWithoutSeconds();
        crewSpinner = view.findViewById(R.id.spinnerCrewName);
        hourSpinner = view.findViewById(R.id.spinnerHour);
        minuteSpinner = view.findViewById(R.id.spinnerMinute);
        clockInTypeSpinner = view.findViewById(R.id.spinnerClockInType);
        dateEditText = view.findViewById(R.id.editTextDate);
        reasonEditText = view.findViewById(R.id.edtReason);
        saveButton = view.findViewById(R.id.button_save);

        previousButton = view.findViewById(R.id.buttonPrevious);
        nextButton = view.findViewById(R.id.buttonNext);
        amRadio = view.findViewById(R.id.radioAM);
        pmRadio = view.findViewById(R.id.radioPM);
        reasonLayout = view.findViewById(R.id.layoutReason);
        clockInTypeSpinner.setOnItemSelectedListener(this);
        crewSpinner.setOnItemSelectedListener(this);
        saveButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        dateEditText.setOnClickListener(this);
        // Needs calendar set above, since the spinner positions and the AM/PM radio are taken from
        // it.
        initSpinners();

        new LoadListTask2(activity.workOrder.workOrderId, this).execute();

        return view;
    }

    /**
     * Gives the hour and minute spinners their option lists and selects the entries that match
     * calendar's formatted hour and minute, then refreshes the date text and AM/PM radio.
     * showCurrentClockIn calls it again after loading calendar from a checkpoint, so the pickers
     * then show that checkpoint's time.
     */
    private void initSpinners()
    {


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, FormatConstants.hourOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(spinnerArrayAdapter);
        ArrayAdapter<String> minuteSpinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, FormatConstants.minuteOptions);
        minuteSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(minuteSpinnerArrayAdapter);
        hourSpinner.setSelection(spinnerArrayAdapter.getPosition(FormatConstants.hourFormat.format(calendar.getTime())));
        minuteSpinner.setSelection(minuteSpinnerArrayAdapter.getPosition(FormatConstants.minuteFormat.format(calendar.getTime())));
        updateDateTimeViews();

    }


    /**
     * Builds the type spinner from a -1 placeholder plus, in TimeEventType order, each type for
     * which ShiftUtils.hasType finds an entry in breaks; with breaks null only the placeholder
     * remains.
     */
    private void loadClockInTypes()
    {
        List<LabeledId> labeledIds = new ArrayList<>();
        labeledIds.add(new LabeledId(-1, getString(R.string.please_select)));
        if (breaks != null)
            for (TimeEventType timeEventType : TimeEventType.values())
                if (ShiftUtils.hasType(breaks, timeEventType.code))
                    labeledIds.add(new LabeledId(timeEventType.code, timeEventType.label));

        ArrayAdapter<LabeledId> spinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, labeledIds);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        clockInTypeSpinner.setAdapter(spinnerArrayAdapter);

    }

    /**
     * Handles the date field, paging through entries, and save.
     */
    @Override
    public void onClick(View view) {
        // ignore repeated taps within half a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.editTextDate:
                // Seeds the picker with calendar's date; onDateSet later changes only year, month
                // and day and keeps the time fields.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                        (view1, year1, month1, dayOfMonth) -> onDateSet(view1, year1, month1, dayOfMonth), year, month, day);
                datePickerDialog.show();
                break;
            case R.id.buttonNext:
                // position is not bounded here; showCurrentClockIn disables the next and previous
                // buttons at the ends of clockIns, which keeps it within 1 to size.
                position++;
                showCurrentClockIn();
                break;
            case R.id.buttonPrevious:
                position--;
                showCurrentClockIn();
                break;

            case R.id.button_save:
                // Access is checked before any input, so without edit rights for this action and
                // work order status nothing else is validated.
                if(!AccessCache.canEdit(MobileAction.MA_WO_CREW_CLOCKIN.code, activity.workOrder.statusId))
                {
                    AppUtils.showNoEditAccessToast();
                    return;
                }
                // Index 0 of each spinner counts as not selected; the checks run crew, type, hour,
                // minute and stop at the first one missing.
                boolean isCrewSelected = crewSpinner.getSelectedItemPosition() != 0;
                boolean isClockInTypeSelected = clockInTypeSpinner.getSelectedItemPosition() != 0;
                boolean isHourSelected = hourSpinner.getSelectedItemPosition() != 0;
                boolean isMinuteSelected = minuteSpinner.getSelectedItemPosition() != 0;
                if (!isCrewSelected) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_crew), "",null);
                    return;
                }
                if (!isClockInTypeSelected) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_select_clock_in_type), "",null);
                    return;
                }
                if (!isHourSelected) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_hour), "",null);
                    return;
                }
                if (!isMinuteSelected) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_minute), "",null);
                    return;
                }
                int hour = Integer.valueOf(hourSpinner.getSelectedItem().toString());
                int minute = Integer.valueOf(minuteSpinner.getSelectedItem().toString());
                boolean isAM = amRadio.isChecked();
                // convert the 12-hour picker value to a 24-hour clock
                if (hour == 12)
                    hour = 0;

                // For example 12 AM becomes 0, 12 PM becomes 0 + 12 = 12, and 3 PM becomes 15.
                if (!isAM)
                    hour += 12;
                // calendar is changed before the checks below, so a rejected time stays in it
                // until another entry is shown or it is reset.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Codes 6, 7 and 8 are looked up by their first entry in session.itemList, and the
                // latest and earliest completed entries come from the same list; the checks below
                // compare the new time with these and with session.item.
                Checkpoint driverStart = ShiftUtils.findFirstOfType(session.itemList, 6);
                Checkpoint onSite = ShiftUtils.findFirstOfType(session.itemList, 7);
                Checkpoint startJob = ShiftUtils.findFirstOfType(session.itemList, 8);
                Checkpoint latestBreak = ShiftUtils.findLatestCompleted(session.itemList);
                Checkpoint earliestBreak = ShiftUtils.findEarliestCompleted(session.itemList);

                // Each branch returns after showing an error dialog; codes not listed here skip
                // the checks and go straight to confirmation.
                switch (clockInTypeCode) {
                    case 6:
                        // Code 6 may not be before session.item or after the first code 7 entry,
                        // and is rejected when hasOverlap reports an overlap for it in
                        // session.itemList.
                        if (calendar.getTimeInMillis() < session.item.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_arrive_on), "Error", this);
                            return;
                        }
                        if (onSite != null && calendar.getTimeInMillis() > onSite.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_reverse_start_job), "Error", this);
                            return;
                        }
                        if (ShiftUtils.hasOverlap(session.itemList, calendar.getTimeInMillis())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break), "Error", this);
                            return;
                        }

                        break;
                    // Code 7 follows the same pattern, with the first code 8 entry as the upper
                    // bound.
                    case 7:
                        if (calendar.getTimeInMillis() < session.item.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_start_job), "Error", this);
                            return;
                        }
                        if (startJob != null && calendar.getTimeInMillis() > startJob.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_reverse_start_job), "Error", this);
                            return;
                        }
                        if (ShiftUtils.hasOverlap(session.itemList, calendar.getTimeInMillis())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break), "Error", this);
                            return;
                        }
                        break;
                    // Code 5 has no lower bound; it must not be later than the first code 6 entry
                    // or the earliest completed entry.
                    case 5:
                        if (driverStart != null && calendar.getTimeInMillis() > driverStart.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_reverse_time_clock), "Error", this);
                            return;
                        }
                        if (earliestBreak != null && calendar.getTimeInMillis() > earliestBreak.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_beginning_job_greater_than_break), "Error", this);

                            return;
                        }
                        break;
                    // Code 8 may not be before session.item and must be strictly after the latest
                    // completed entry, so an equal time is rejected.
                    case 8:
                        if (calendar.getTimeInMillis() < session.item.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_end_job), "Error", this);
                            return;
                        }
                        if (latestBreak != null && calendar.getTimeInMillis() <= latestBreak.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_end_job_break), "Error", this);
                            return;
                        }
                        break;

                    // Codes 1 and 3 must be strictly after session.item and strictly before the
                    // first code 8 entry, and are rejected when hasOverlap reports an overlap in
                    // breaks.
                    case 1:
                    case 3:
                        if (calendar.getTimeInMillis() <= session.item.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_break_start), "Error", this);
                            return;
                        }
                        if (startJob != null && calendar.getTimeInMillis() >= startJob.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_break_end_job), "Error", this);
                            return;
                        }
                        if (ShiftUtils.hasOverlap(breaks, calendar.getTimeInMillis())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break), "Error", this);
                            return;
                        }
                        // If breaks has a code 6 entry, updateEntryTime gives the list with
                        // currentClockIn at the new time, and hasOverlap is checked on it at that
                        // entry's timestamp; the next check does the same for code 7.
                        if (ShiftUtils.findFirstOfType(breaks, 6) != null && ShiftUtils.hasOverlap(ShiftUtils.updateEntryTime(breaks, calendar.getTimeInMillis(), currentClockIn), ShiftUtils.findFirstOfType(breaks, 6).getTimestamp())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break_arrive_or_start_job), "Error", this);
                            return;
                        }
                        if (ShiftUtils.findFirstOfType(breaks, 7) != null && ShiftUtils.hasOverlap(ShiftUtils.updateEntryTime(breaks, calendar.getTimeInMillis(), currentClockIn), ShiftUtils.findFirstOfType(breaks, 7).getTimestamp())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break_arrive_or_start_job), "Error", this);
                            return;
                        }
                        break;

                    // Codes 2 and 4 run the same checks as codes 1 and 3, with their own first
                    // error message.
                    case 2:
                    case 4:
                        if (calendar.getTimeInMillis() <= session.item.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_break_end), "Error", this);
                            return;
                        }
                        if (startJob != null && calendar.getTimeInMillis() >= startJob.getTimestamp()) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_break_end_job), "Error", this);
                            return;
                        }
                        if (ShiftUtils.hasOverlap(breaks, calendar.getTimeInMillis())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break), "Error", this);
                            return;
                        }
                        if (ShiftUtils.findFirstOfType(breaks, 6) != null && ShiftUtils.hasOverlap(ShiftUtils.updateEntryTime(breaks, calendar.getTimeInMillis(), currentClockIn), ShiftUtils.findFirstOfType(breaks, 6).getTimestamp())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break_arrive_or_start_job), "Error", this);
                            return;
                        }
                        if (ShiftUtils.findFirstOfType(breaks, 7) != null && ShiftUtils.hasOverlap(ShiftUtils.updateEntryTime(breaks, calendar.getTimeInMillis(), currentClockIn), ShiftUtils.findFirstOfType(breaks, 7).getTimestamp())) {
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.alert_validation_in_between_break_arrive_or_start_job), "Error", this);
                            return;
                        }
                        break;
                }
                // Nothing is stored here; the choice dialog calls onValue, and 100 is the code
                // onValue treats as confirmation.
                DialogUtils.showChoiceDialog(activity, getString(R.string.alert_change_clock_in), "Message", this, 100);
                break;
        }
    }

    /**
     * Runs on the save dialog's answer, and only 100 stores the edit. The checkpoint gets
     * calendar's time and the reason text, which is kept in its url field. It is updated through
     * the clock-in DAO, and ClockInTabFragment.isPendingRefresh is set so that screen knows to
     * reload.
     */
    @Override
    public void onValue(int value)
    {

        if (value == 100) {
            currentClockIn.timestamp = calendar.getTimeInMillis();
            currentClockIn.url = reasonEditText.getText().toString();
            database.clockInDao().update(currentClockIn);
            AppUtils.showToast(getString(R.string.alert_clock_in_changed_success), activity);
            ClockInTabFragment.isPendingRefresh = true;
        }
    }
    /**
     * For the type spinner, records the code, rebuilds session from breaks, restarts paging at 1
     * and shows the first matching checkpoint, or resets to now for the placeholder. For the crew
     * spinner, loads that crew's checkpoints by rank and rebuilds the type list.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerPosition, long l)
    {
        switch (adapterView.getId()) {
            case R.id.spinnerClockInType:
                LabeledId timeEventTypes = (LabeledId) adapterView.getSelectedItem();
                clockInTypeCode = timeEventTypes.id;
                // buildStatus also runs for the placeholder code -1; session is read only on save,
                // which requires a real type.
                session = ShiftUtils.buildStatus(breaks, null, timeEventTypes.id);
                position = 1;
                boolean isClockInSelected = spinnerPosition != 0;
                if (isClockInSelected)
                    clockIns = ShiftUtils.filterByType(breaks, clockInTypeCode);
                else {
                    clockIns = null;
                    resetToNow();
                }
                // The reason field is shown only for codes 1 and 3, but save writes its text for
                // every code.
                if (clockInTypeCode == 1 || clockInTypeCode == 3)
                    reasonLayout.setVisibility(View.VISIBLE);
                else
                    reasonLayout.setVisibility(View.GONE);
                showCurrentClockIn();
                break;
            case R.id.spinnerCrewName:
                if (spinnerPosition != 0) {
                    // Spinner position 2, for example, reads crews.get(1) because the placeholder
                    // sits at 0.
                    int crewRank = crews.get(spinnerPosition - 1).rank;
                    breaks = database.clockInDao().getCheckpoints(activity.workOrder.workOrderId, crewRank);
                    loadClockInTypes();
                } else {
                    loadClockInTypes();
                    resetToNow();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    /**
     * Shows the entry at position by loading its time into calendar and the pickers and its url
     * into the reason field. Next is enabled only before the last entry and previous only after
     * the first. With three entries, position 1 enables only next, position 2 enables both, and
     * position 3 enables only previous; with one entry both stay off. With clockIns null both
     * buttons are off and the time resets to now.
     */
    private void showCurrentClockIn()
    {
        if (clockIns == null) {
            nextButton.setEnabled(false);
            previousButton.setEnabled(false);
            resetToNow();
            return;
        }
        currentClockIn = clockIns.get(position - 1);


        if (position == clockIns.size()) {
            nextButton.setEnabled(false);
            if (position == 1)
                nextButton.setEnabled(false);
        } else
            nextButton.setEnabled(true);
        if (position == 1)
            previousButton.setEnabled(false);
        else
            previousButton.setEnabled(true);

        // Must come before initSpinners, which reads calendar to choose the hour and minute.
        calendar.setTimeInMillis(currentClockIn.getTimestamp());
        reasonEditText.setText(currentClockIn.url);
        initSpinners();

    }

    /**
     * Only the AM/PM radio and the date text follow calendar; the hour and minute spinners are set
     * separately.
     */
    private void updateDateTimeViews()
    {
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            amRadio.setChecked(true);
        else
            pmRadio.setChecked(true);
        dateEditText.setText(AppUtils.formatCalendarDate(calendar));

    }

    /**
     * Puts the hour and minute spinners on placeholder index 0, which save rejects, and replaces
     * calendar with the current time without seconds.
     */
    private void resetToNow()
    {
        hourSpinner.setSelection(0);
        minuteSpinner.setSelection(0);
        calendar = AppUtils.getCalendarWithoutSeconds();
        updateDateTimeViews();

    }

    /**
     * Month is zero-based in both DatePicker and Calendar, and the hour and minute already in
     * calendar stay as they are.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        calendar.set(year, month, day);
        updateDateTimeViews();
    }

    /**
     * Receives the crews from LoadListTask2 and builds their titles behind a placeholder entry, so
     * spinner position n matches crews index n - 1.
     */
    @Override
    public void onItemsLoaded2(List<ScheduleItem> crews)
    {
        this.crews = crews;
        List<String> crew = new ArrayList<>();
        crew.add(getString(R.string.please_select));
        for (ScheduleItem scheduleItem : this.crews)
            crew.add(scheduleItem.title);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, crew);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        crewSpinner.setAdapter(spinnerArrayAdapter);

    }

    /**
     * When this page becomes visible and ClockInTabFragment.isRefreshNeeded is set, reloads the
     * crew list and clears the flag, so each request causes one reload.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ClockInTabFragment.isRefreshNeeded) {
                new LoadListTask2(activity.workOrder.workOrderId, this).execute();
                ClockInTabFragment.isRefreshNeeded = false;
            }
        }
    }
}

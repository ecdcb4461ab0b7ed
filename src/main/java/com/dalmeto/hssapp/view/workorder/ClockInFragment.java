/*
 * Lets the user record one time event, at one chosen time, for the selected crew members of the
 * current work order. onCreateView picks a starting time and fills the type spinner. Each spinner
 * selection reloads the schedule history through LoadListTask2, and onItemsLoaded2 rebuilds
 * crewMembers from the stored checkpoints for that type. Submit checks the time against each
 * member's checkpoints, then showSaveWarning opens a dialog whose answer arrives in onValue: 100
 * writes the checkpoints and 101 reopens the warning flow. clockInTime, selectedType and
 * crewMembers are shared by all of these steps, and saves are reported to the other tabs through
 * static flags on ClockInTabFragment.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.CrewClockInAdapter;
import com.dalmeto.hssapp.adapter.model.LabeledId;
import com.dalmeto.hssapp.adapter.model.WorkOrderState;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.HListCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.sync.ApiServiceHolder;
import com.dalmeto.hssapp.sync.WeatherCallback;
import com.dalmeto.hssapp.task.LoadListTask2;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.RequestBuilder;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.ShiftUtils;
import com.dalmeto.hssapp.Utills.TimeEventType;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Crew Clock-in screen. Allows selecting clock-in type, toggling crew members,
 * and saving clock-in/out entries to the database.
 */
public final class ClockInFragment extends androidx.fragment.app.Fragment implements
        View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        IntCallback,
        HListCallback,
        DataReadyCallback {

    private final boolean isInitialized;
    private WorkOrderActivity activity;
    private EditText currentDateTimeEdit;
    private EditText reasonEdit;
    private LinearLayout reasonLayout;
    private Spinner clockInTypeSpinner;
    private Switch selectAllSwitch;
    private CrewClockInAdapter crewAdapter;
    private List<ScheduleItem> workOrderHistory;
    private AppDatabase database;
    private ArrayList<LabeledId> typeItems;
    /**
     * Time that submit validates and onValue saves for every selected member. It is set in
     * onCreateView and replaced by the time dialog's result in onActivityResult.
     */
    private Calendar clockInTime;
    private ShiftUtils clockInUtils;
    /**
     * One state per schedule history item, rebuilt on every load in onItemsLoaded2 for the
     * currently selected type.
     */
    private List<WorkOrderState> crewMembers;
    private LabeledId selectedType;
    /**
     * Type id remembered before the spinner list is rebuilt, so the same entry can be found and
     * selected again afterwards.
     */
    private int lastSelectedTypeCode;
    /**
     * Selects which missing-entry warning showSaveWarning shows: 0 none, 1 to 3 one of three
     * message strings. It is recomputed on every submit that passes validation.
     */
    private int warningCode;
    /**
     * Set when the user acknowledges the HTML message (response 101), so the next showSaveWarning
     * call skips that message.
     */
    private boolean isWarningConfirmed;
    /**
     * Set when the work order has no beginning-shift entry yet. The HTML message is then shown
     * before any confirm dialog.
     */
    private boolean isBreakWarningShown;
    /**
     * Elapsed-realtime stamp of the last accepted click, used by the 500 ms debounce in onClick.
     */
    private long lastClickTime = 0;

    public ClockInFragment() {
        isInitialized = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (WorkOrderActivity) getActivity();
        database = AppDatabaseHolder.getInstance().database;
        clockInUtils = new ShiftUtils();

        // Use the rounded current time if the work order is today, else its scheduled start
        if (DateUtils.isToday(activity.workOrder.workDate.getTime())) {
            // For a work order dated today the start is the current time, rounded by AppUtils.
            clockInTime = AppUtils.getRoundedCalendar();
        } else {
            // For another day the start comes from the scheduled start time. Its minutes are read
            // as text through minuteFormat, parsed back to an int and rounded to a quarter hour,
            // and seconds and milliseconds are zeroed.
            long scheduleStartMillis = AppUtils.parseToMillis(activity.workOrder.startTime);
            Calendar scheduleDate = Calendar.getInstance();
            scheduleDate.setTimeInMillis(scheduleStartMillis);
            int originalMinutes = Integer.valueOf(FormatConstants.minuteFormat.format(scheduleDate.getTime()));
            scheduleDate.set(Calendar.MINUTE, AppUtils.roundToQuarterHour(originalMinutes));
            scheduleDate.set(Calendar.SECOND, 0);
            scheduleDate.set(Calendar.MILLISECOND, 0);
            clockInTime = scheduleDate;
        }

        View parentView = inflater.inflate(R.layout.fragment_clockin, container, false);

        // Bind views
        clockInTypeSpinner = parentView.findViewById(R.id.spinnerClockInType);
        selectAllSwitch = parentView.findViewById(R.id.switchSelectAll);
        currentDateTimeEdit = parentView.findViewById(R.id.edtCurrentDateTime);
        reasonEdit = parentView.findViewById(R.id.edtReason);
        ImageView editCurrentDateTime = parentView.findViewById(R.id.btnEditDateTime);
        Button submitButton = parentView.findViewById(R.id.buttonSubmit);
        reasonLayout = parentView.findViewById(R.id.layoutReason);

        // Set listeners
        clockInTypeSpinner.setOnItemSelectedListener(this);
        currentDateTimeEdit.setOnClickListener(this);
        editCurrentDateTime.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        selectAllSwitch.setOnCheckedChangeListener(this);

        // Setup RecyclerView
        RecyclerView recyclerView = parentView.findViewById(R.id.recyclerView);
        // The adapter gets whatever crewMembers holds now. onCheckedChanged swaps in the loaded
        // list once onItemsLoaded2 runs.
        crewAdapter = new CrewClockInAdapter(
                crewMembers,
                activity.workOrder.permissions,
                activity.workOrder.settings);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(crewAdapter);

        // Giving the spinner an adapter makes it report its first selection to onItemSelected,
        // which starts the first crew load.
        populateTypeSpinner();
        currentDateTimeEdit.setText(AppUtils.formatCalendarDateTime(clockInTime));

        return parentView;
    }

    @Override
    public void onClick(View clickedView) {

        // Debounce rapid clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        ClockInTimeDialogFragment dateTimeDialogFragment;

        switch (clickedView.getId()) {

            case R.id.edtCurrentDateTime:
            case R.id.btnEditDateTime:

                if (!AccessCache.canEdit(MobileAction.MA_WO_CREW_CLOCKIN.code, activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                } else {
                    dateTimeDialogFragment = new ClockInTimeDialogFragment();
                    Bundle dateTimeArgs = new Bundle();
                    // The current time goes to the dialog under "mCurrentTime". Request code 1002
                    // is what onActivityResult matches to read the chosen Calendar back under the
                    // same key.
                    dateTimeArgs.putLong("mCurrentTime", clockInTime.getTimeInMillis());
                    dateTimeDialogFragment.setArguments(dateTimeArgs);
                    dateTimeDialogFragment.setTargetFragment(this, 1002);
                    dateTimeDialogFragment.show(Objects.requireNonNull(getFragmentManager()), "ChangeClockInTimeDialogFragment");
                }
                break;

            case R.id.buttonSubmit:

                if (!AccessCache.canEdit(MobileAction.MA_WO_CREW_CLOCKIN.code, activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                // Submit stops with an error unless ShiftUtils.hasPairedStatus accepts the crew
                // list.
                if (!ShiftUtils.hasPairedStatus(crewMembers)) {
                    DialogUtils.showConfirmDialog(activity, getString(R.string.alert_must_select_crew), "Error", this);
                    return;
                }

                // Each member returned by filterPaired is checked in turn. The first failed rule
                // shows its error and returns, so nothing is saved and later members are not
                // checked.
                for (WorkOrderState member : ShiftUtils.filterPaired(crewMembers)) {

                    // endJobCheckpoint is the member's first checkpoint of type 8, if any.
                    // latestCheckpoint is the one findLatestCompleted picks.
                    Checkpoint endJobCheckpoint = ShiftUtils.findFirstOfType(member.itemList, 8);
                    Checkpoint latestCheckpoint = ShiftUtils.findLatestCompleted(member.itemList);

                    // member.count selects the rule set. Counts not listed here pass without any
                    // time checks.
                    switch (member.count) {

                        case 1:
                        case 3:

                            // The new time must be strictly later than member.item. For example,
                            // with member.item at 10:00, a clock-in at 10:00 is rejected and one
                            // at 10:15 passes this check.
                            if (clockInTime.getTimeInMillis() <= member.item.getTimestamp()) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_break_start),
                                        "Error", this);
                                return;
                            }

                            // When a type 8 checkpoint exists, the new time must be strictly
                            // before it.
                            if (endJobCheckpoint != null
                                    && clockInTime.getTimeInMillis() >= endJobCheckpoint.getTimestamp()) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_break_end_job),
                                        "Error", this);
                                return;
                            }

                            // The new time is rejected if ShiftUtils.hasOverlap reports it against
                            // the member's existing checkpoints.
                            if (ShiftUtils.hasOverlap(member.itemList, clockInTime.getTimeInMillis())) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_in_between_break),
                                        "Error", this);
                                return;
                            }
                            break;

                        case 2:
                        case 4:

                            if (clockInTime.getTimeInMillis() <= member.item.getTimestamp()) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_break_end),
                                        "Error", this);
                                return;
                            }

                            if (endJobCheckpoint != null
                                    && clockInTime.getTimeInMillis() >= endJobCheckpoint.getTimestamp()) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_break_end_job),
                                        "Error", this);
                                return;
                            }

                            if (ShiftUtils.hasOverlap(member.itemList, clockInTime.getTimeInMillis())) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_in_between_break),
                                        "Error", this);
                                return;
                            }

                            if (ShiftUtils.findFirstOfType(member.itemList, 6) != null
                                    && ShiftUtils.hasOverlap(
                                    ShiftUtils.appendEntry(member.itemList, clockInTime.getTimeInMillis(), selectedType.id),
                                    ShiftUtils.findFirstOfType(member.itemList, 6).getTimestamp())) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_in_between_break_arrive_or_start_job),
                                        "Error", this);
                                return;
                            }

                            if (ShiftUtils.findFirstOfType(member.itemList, 7) != null
                                    && ShiftUtils.hasOverlap(
                                    ShiftUtils.appendEntry(member.itemList, clockInTime.getTimeInMillis(), selectedType.id),
                                    ShiftUtils.findFirstOfType(member.itemList, 7).getTimestamp())) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_in_between_break_arrive_or_start_job),
                                        "Error", this);
                                return;
                            }
                            break;

                        case 7:

                            // When member.expanded is set, the new time may equal the type 5
                            // checkpoint but not precede it, because the comparison is strict.
                            if (member.expanded) {
                                if (clockInTime.getTimeInMillis() < ShiftUtils.findFirstOfType(member.itemList, 5).getTimestamp()) {
                                    DialogUtils.showConfirmDialog(
                                            activity,
                                            activity.getString(R.string.alert_validation_arrive_on),
                                            "Error", this);
                                    return;
                                }
                            }

                            // When member.visible is set, a time equal to member.item passes,
                            // unlike the strict rule used for counts 1 to 4.
                            if (member.visible) {
                                if (clockInTime.getTimeInMillis() < member.item.getTimestamp()) {
                                    DialogUtils.showConfirmDialog(
                                            activity,
                                            activity.getString(R.string.alert_validation_start_job),
                                            "Error", this);
                                    return;
                                }
                            }

                            if (ShiftUtils.hasOverlap(member.itemList, clockInTime.getTimeInMillis())) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_in_between_break),
                                        "Error", this);
                                return;
                            }
                            break;

                        case 6:

                            if (member.expanded) {
                                if (clockInTime.getTimeInMillis() < member.item.getTimestamp()) {
                                    DialogUtils.showConfirmDialog(
                                            activity,
                                            activity.getString(R.string.alert_validation_arrive_on),
                                            "Error", this);
                                    return;
                                }
                            }

                            if (ShiftUtils.hasOverlap(member.itemList, clockInTime.getTimeInMillis())) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_in_between_break),
                                        "Error", this);
                                return;
                            }
                            break;

                        case 8:

                            // The time may not precede member.item. It must also be strictly after
                            // the latest completed checkpoint, so a time equal to that checkpoint
                            // is rejected.
                            if (clockInTime.getTimeInMillis() < member.item.getTimestamp()) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_end_job),
                                        "Error", this);
                                return;
                            }

                            if (latestCheckpoint != null
                                    && clockInTime.getTimeInMillis() <= latestCheckpoint.getTimestamp()) {
                                DialogUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.alert_validation_end_job_break),
                                        "Error", this);
                                return;
                            }
                            break;
                    }
                }

                // All validations passed — reset warning state
                warningCode = 0;
                isBreakWarningShown = false;
                isWarningConfirmed = false;

                // Pick the warning for earlier entries that are still missing
                if (selectedType.id == 7 && ShiftUtils.hasOpenPair(crewMembers) && ShiftUtils.hasOpenOther(crewMembers)) {
                    warningCode = 1;
                } else if (selectedType.id == 7 && ShiftUtils.hasOpenOther(crewMembers)) {
                    warningCode = 2;
                } else if (selectedType.id == 6 && ShiftUtils.hasOpenPair(crewMembers)) {
                    warningCode = 3;
                } else {
                    warningCode = 0;
                }

                // No Beginning Shift yet for this work order
                boolean hasNoEntries = database.clockInDao().getBeginningShiftCount(activity.workOrder.id) == 0;
                if (hasNoEntries) {
                    isBreakWarningShown = true;
                }

                showSaveWarning();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The reason text is cleared on every type change, so a reason typed for one type is never
        // saved with another.
        selectedType = (LabeledId) parent.getSelectedItem();
        reasonEdit.setText("");

        // The reason field is shown only for type ids 1 and 3.
        if (selectedType.id != 1
                && selectedType.id != 3) {
            reasonLayout.setVisibility(View.GONE);
        } else {
            reasonLayout.setVisibility(View.VISIBLE);
        }

        // The history is reloaded because buildStatus depends on selectedType, so crew states must
        // be rebuilt for the new type.
        new LoadListTask2(activity.workOrder.id, this).execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // ── Data Loading ─────────────────────────────────────

    private void populateTypeSpinner() {

        // The list is rebuilt from scratch on every call, from the highest stored type for this
        // work order.
        typeItems = new ArrayList<>();
        // getMaxType returns null when no entry exists, and that case is treated as 0.
        int clockStatus = 0;
        if (database.clockInDao().getMaxType(activity.workOrder.id) != null) {
            clockStatus = database.clockInDao().getMaxType(activity.workOrder.id);
        }

        typeItems.add(new LabeledId(TimeEventType.BeginningShift.code, TimeEventType.BeginningShift.label));
        typeItems.add(new LabeledId(TimeEventType.ArriveOnJobSite.code, TimeEventType.ArriveOnJobSite.label));
        typeItems.add(new LabeledId(TimeEventType.StartJob.code, TimeEventType.StartJob.label));

        // The end-job type appears only once the highest stored type is 7 or more. For example, no
        // entries give 3 items, a maximum of 5 gives 7 items, and a maximum of 8 gives 8 items.
        if (clockStatus >= 7) {
            typeItems.add(new LabeledId(TimeEventType.EndJob.code, TimeEventType.EndJob.label));
        }

        // The four break types are offered once any entry exists.
        if (clockStatus != 0) {
            typeItems.add(new LabeledId(TimeEventType.BreakStartTimeNonPay.code, TimeEventType.BreakStartTimeNonPay.label));
            typeItems.add(new LabeledId(TimeEventType.BreakEndTimeNonPay.code, TimeEventType.BreakEndTimeNonPay.label));
            typeItems.add(new LabeledId(TimeEventType.BreakStartTimePay.code, TimeEventType.BreakStartTimePay.label));
            typeItems.add(new LabeledId(TimeEventType.BreakEndTimePay.code, TimeEventType.BreakEndTimePay.label));
        }

        ArrayAdapter<LabeledId> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, typeItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        clockInTypeSpinner.setAdapter(adapter);
    }

    @Override
    public void onItemsLoaded2(List<ScheduleItem> history) {

        workOrderHistory = history;

        crewMembers = new ArrayList<>();
        // Each history item gets one state, built from that item's checkpoints (looked up by its
        // rank) and the selected type.
        for (ScheduleItem item : workOrderHistory) {
            List<Checkpoint> checkpoints = database.clockInDao()
                    .getEntries(activity.workOrder.id, item.rank);
            crewMembers.add(ShiftUtils.buildStatus(checkpoints, item, selectedType.id));
        }

        // setChecked only notifies listeners when the state changes, so the direct call makes sure
        // every reload selects all active members and pushes the new list to the adapter.
        selectAllSwitch.setChecked(true);
        onCheckedChanged(selectAllSwitch, true);
    }

    // ── Callbacks ────────────────────────────────────────

    @Override
    public void onValue(int responseCode) {

        // 100 is the confirm answer from every save dialog, and it triggers the write.
        if (responseCode == 100) {

            lastSelectedTypeCode = selectedType.id;

            for (WorkOrderState member : ShiftUtils.filterPaired(crewMembers)) {

                // One Checkpoint is built per member, sharing the time, type and reason. Its
                // revision is changed before each insert below.
                Checkpoint entry = new Checkpoint(
                        activity.workOrder.id,
                        member.header.rank,
                        clockInTime.getTimeInMillis(),
                        selectedType.id,
                        reasonEdit.getText().toString());

                // For type 7, a type 5 entry is also inserted when member.expanded is false, and a
                // type 6 entry when member.visible is false, all at the same time. For example, a
                // member with neither flag gets inserts with revision 5, 6 and then 7.
                if (selectedType.id == 7) {

                    // Also record the missing type 5 entry
                    if (!member.expanded) {
                        entry.revision = 5;
                        database.clockInDao().insert(entry);
                    }

                    // Also record the missing type 6 entry
                    if (!member.visible) {
                        entry.revision = 6;
                        database.clockInDao().insert(entry);
                    }
                }

                // Also record the missing type 5 entry
                if (selectedType.id == 6 && !member.expanded) {
                    entry.revision = 5;
                    database.clockInDao().insert(entry);
                }

                // The selected type itself is always inserted last for each member.
                entry.revision = selectedType.id;
                database.clockInDao().insert(entry);
            }

            // After any save, the work order's status is set to the ArriveOnJobSite value,
            // whatever type was saved.
            database.contactInfoDao().updateStatus(activity.workOrder.id, WorkOrderStatus.ArriveOnJobSite.value);

            // This tells the other tabs that new entries exist.
            ClockInTabFragment.isRefreshNeeded = true;
            // The list is rebuilt because the new entries can raise the highest stored type, which
            // adds end-job or break types.
            populateTypeSpinner();

            // Reselect the type that was just saved
            int nextTypeIndex = IntStream.range(0, typeItems.size())
                    .filter(index -> lastSelectedTypeCode == typeItems.get(index).id)
                    .findFirst()
                    .getAsInt();

            clockInTypeSpinner.setSelection(nextTypeIndex);

            currentDateTimeEdit.setText(AppUtils.formatCalendarDateTime(clockInTime));

            // Trigger weather fetch for Start Job / End Job saves
            if (selectedType.id == TimeEventType.StartJob.code
                    || selectedType.id == TimeEventType.EndJob.code) {
                LoadingDialog.showLoading(getContext());
                ApiServiceHolder apiHolder = new ApiServiceHolder(getActivity(), this);
                String address = activity.workOrder.address;
                String requestKey = activity.workOrder.id + "_" + selectedType.id;
                apiHolder.apiService.getWeather(
                        RequestBuilder.buildLocationRequest(RequestType.WEATHER.toString(), address))
                        .enqueue(new WeatherCallback(apiHolder, requestKey));
            }

        } else if (responseCode == 101) {
            isWarningConfirmed = true;
            showSaveWarning();
        }
    }

    private void showSaveWarning() {

        // The HTML message comes first when there is no beginning shift. Its id is 101 if a
        // warning is pending, so the warning follows; otherwise it is 100, which saves directly.
        // For example, with warningCode 3: the HTML message is shown, 101 reaches onValue, then
        // the beginning-shift warning is shown, then 100 saves.
        if (isBreakWarningShown && !isWarningConfirmed) {

            int choiceDialogId = 100;
            if (warningCode != 0) {
                choiceDialogId = 101;
            }
            String message = AppUtils.getClockinMessageHtml(activity);
            DialogUtils.showHtmlDialog(activity, message, "Message", this, choiceDialogId);
            return;
        }

        // Every choice dialog uses 100, so confirming any warning saves the entries straight away.
        if (warningCode == 1) {
            DialogUtils.showChoiceDialog(
                    activity,
                    getString(R.string.alert_warning_beginning_shift_and_arrive_on_job_site_not_entered),
                    "Message", this, 100);
        } else if (warningCode == 2) {
            DialogUtils.showChoiceDialog(
                    activity,
                    getString(R.string.alert_warning_arrive_on_job_site_not_entered),
                    "Message", this, 100);
        } else if (warningCode == 3) {
            DialogUtils.showChoiceDialog(
                    activity,
                    getString(R.string.alert_warning_beginning_shift_not_entered),
                    "Message", this, 100);
        } else {
            DialogUtils.showChoiceDialog(
                    activity,
                    getString(R.string.alert_save_clock_in),
                    "Message", this, 100);
        }
    }

    // ── Time and Crew Selection ──────────────────────────

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // -1 is the Activity.RESULT_OK value. Only a confirmed time dialog replaces clockInTime.
        if (requestCode == 1002 && resultCode == -1) {
            clockInTime = (Calendar) Objects.requireNonNull(data.getExtras()).getSerializable("mCurrentTime");
            // The text is updated only when the extras held a Calendar.
            if (clockInTime != null) {
                currentDateTimeEdit.setText(AppUtils.formatCalendarDateTime(clockInTime));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean checked) {

        // Only active members follow the switch. Inactive members keep their locked value. The
        // adapter is then given crewMembers and redrawn.
        if (toggle == selectAllSwitch) {
            for (WorkOrderState member : crewMembers) {
                if (member.active) {
                    member.locked = checked;
                }
            }
            crewAdapter.items = crewMembers;
            crewAdapter.notifyDataSetChanged();
        }
    }

    // ── Lifecycle ────────────────────────────────────────

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // When the tab becomes visible with a refresh pending, the type list is rebuilt and the
        // previous type is selected again.
        if (isVisibleToUser) {

            // Rebuild the type list when a refresh is pending
            if (ClockInTabFragment.isPendingRefresh) {

                try {
                    lastSelectedTypeCode = selectedType.id;
                    populateTypeSpinner();

                    int refreshTypeIndex = IntStream.range(0, typeItems.size())
                            .filter(index -> lastSelectedTypeCode == typeItems.get(index).id)
                            .findFirst()
                            .getAsInt();

                    clockInTypeSpinner.setSelection(refreshTypeIndex);

                    // The flag is cleared only after a successful reselection. Any exception
                    // leaves it set, so the rebuild is tried again the next time the tab becomes
                    // visible.
                    ClockInTabFragment.isPendingRefresh = false;

                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onDataReady(RequestType requestType, boolean isOk, String message, int requestCode) {
        // This hides the loading dialog shown before the weather request, whatever the result.
        LoadingDialog.hide();
    }
}

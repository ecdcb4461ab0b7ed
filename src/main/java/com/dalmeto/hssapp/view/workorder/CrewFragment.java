/*
 * Shows the crew of the current work order: its rates, an editable note to the crew, and a list of
 * ScheduleItem rows in a RecyclerView driven by CrewAdapter. LoadListTask2 fetches the rows for
 * the work-order id and calls back onItemsLoaded2, which swaps them into the adapter. The add
 * button and a row tap open CrewDialog with this fragment as target and request 1001. When the
 * dialog reports RESULT_OK, onActivityResult runs the load again. Edit rights for MA_WO_CREW_ADD
 * control adding, editing and the note, and onStop saves the note to the database and to the
 * shared work order.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.adapter.CrewAdapter;
import com.dalmeto.hssapp.callback.HListCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.task.LoadListTask2;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class CrewFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, HListCallback, SizeCallback {

    RecyclerView crewRecyclerView;
    private CrewAdapter crewAdapter;
    private TextView foremanRateView, crewRateView, fringeView;
    TextView workOrderTypeView;
    private EditText notesEdit;
    private WorkOrderActivity activity;
    private AppDatabase database;
    /**
     * Null until the first load arrives, so onItemClick depends on onItemsLoaded2 having run.
     */
    private List<ScheduleItem> crewList;
    /**
     * Start of the 500 ms tap guard in onClick, in elapsedRealtime milliseconds.
     */
    private long lastClickTime = 0L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crew, container, false);
        this.activity = (WorkOrderActivity) getActivity();
        this.database = AppDatabaseHolder.getInstance().database;
        workOrderTypeView = view.findViewById(R.id.textViewWoNoJobtype);
        foremanRateView = view.findViewById(R.id.textViewForemanRate);
        crewRateView = view.findViewById(R.id.textViewCrewRate);
        fringeView = view.findViewById(R.id.textViewFringe);
        Button addCrewButton = view.findViewById(R.id.buttonAddCrew);
        notesEdit = view.findViewById(R.id.notes_to_crew);
        addCrewButton.setOnClickListener(this);
        crewRecyclerView = view.findViewById(R.id.recyclerView_crew);
        // crewList has not been loaded at this point. The adapter receives its real list in
        // onItemsLoaded2.
        crewAdapter = new CrewAdapter(crewList, this, activity.workOrder.rank);
        RecyclerView.LayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext());

        crewRecyclerView.setLayoutManager(horizontalLayoutManager);
        crewRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        crewRecyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(crewRecyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        crewRecyclerView.setAdapter(crewAdapter);

        // Without crew edit rights the note field is read-only, and onStop then skips saving it.
        if (!AccessCache.canEdit(MobileAction.MA_WO_CREW_ADD.code, activity.workOrder.rank))
            notesEdit.setEnabled(false);

        workOrderTypeView.setText(activity.title);

        // Reads the note that onStop copies into activity.workOrder, so a recreated view shows the
        // last edit.
        notesEdit.setText(activity.workOrder.notesToCrew);
        // Each rate is shown as "$ " followed by its string form. For example, a crew rate of 40
        // gives "$ 40".
        String foremanRate = "$ " + activity.workOrder.foremanRate;
        String crewRate = "$ " + activity.workOrder.crewRate;
        String fringe = "$ " + activity.workOrder.fringe;
        foremanRateView.setText(foremanRate);
        crewRateView.setText(crewRate);
        fringeView.setText(fringe);
        // Loads asynchronously, so the rows appear only once onItemsLoaded2 runs.
        new LoadListTask2(activity.workOrder.id, this).execute();
        return view;
    }

    @Override
    public void onItemsLoaded2(List<ScheduleItem> items) {
        crewList = items;
        // The adapter's items field is replaced directly, so notifyDataSetChanged is needed to
        // redraw every row.
        crewAdapter.items = crewList;
        crewAdapter.notifyDataSetChanged();
    }

    //Onclick operations for Add button
    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last accepted one are ignored. For example, taps at 1000 and
        // 1300 ms open only one dialog.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500L) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (view.getId() == R.id.buttonAddCrew) {
            if (!AccessCache.canEdit(MobileAction.MA_WO_CREW_ADD.code, activity.workOrder.rank)) {
                AppUtils.showNoEditAccessToast();
            } else {
                CrewDialog CrewDialogFragment = new CrewDialog();
                Bundle extras1 = new Bundle();
                extras1.putBoolean("isEdit", false);
                CrewDialogFragment.setArguments(extras1);
                // The target and request code 1001 route the dialog's result back to
                // onActivityResult here.
                CrewDialogFragment.setTargetFragment(this, 1001);

                CrewDialogFragment.show(Objects.requireNonNull(getFragmentManager()), "CrewDialogFragment");
            }
        }
    }

    @Override
    public void onItemClick(final int position, int size) {
        if (!AccessCache.canEdit(MobileAction.MA_WO_CREW_ADD.code, activity.workOrder.rank)) {
            AppUtils.showNoEditAccessToast();
        } else {
            // Tapping the foreman's row opens no dialog; CrewDialog makes the same check before a
            // delete.
            if (crewList.get(position).rank == activity.workOrder.foremanId) {
                DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_foreman_delete), "Warning", null);
                return;
            }
            CrewDialog CrewDialogFragment2 = new CrewDialog();
            Bundle extras2 = new Bundle();
            extras2.putBoolean("isEdit", true);
            Gson gson = new Gson();
            // The row is passed as JSON under "obj", and CrewDialog parses it into a separate
            // ScheduleItem. Its edits reach this list only through the reload in onActivityResult.
            String text = gson.toJson(crewList.get(position));
            extras2.putString("obj", text);
            CrewDialogFragment2.setArguments(extras2);
            CrewDialogFragment2.setTargetFragment(this, 1001);
            CrewDialogFragment2.show(Objects.requireNonNull(getFragmentManager()), "CrewDialogFragment");
        }
    }

    @Override
    public void onStop() {
        // With edit rights, the note is saved on every stop whether or not the text changed. Its
        // newlines are first removed by FileUtils.removeNewlines.
        if (AccessCache.canEdit(MobileAction.MA_WO_CREW_ADD.code, activity.workOrder.rank)) {
            String text = notesEdit.getText().toString();
            text = FileUtils.removeNewlines(text);
            database.contactInfoDao().updateCrewNotes(activity.workOrder.id, text);
            // The same text is written to the shared work order, so onCreateView shows it without
            // another database read.
            activity.workOrder.notesToCrew = text;
        }
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 and RESULT_OK (-1) match what CrewDialog sends after an insert, update or delete,
        // so any change reloads the full list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            new LoadListTask2(activity.workOrder.id, this).execute();
        }
    }


}

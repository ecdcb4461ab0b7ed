/*
 * Shows work-order crew states, each with a name and a yes/no switch that mirrors the state's
 * locked flag. Flipping the switch only updates that flag on the WorkOrderState object, and
 * nothing is saved here, so the caller must read the list back to get the choices. Inactive rows
 * are struck through, show an extra overlay view and cannot be toggled.
 */
package com.dalmeto.hssapp.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.model.WorkOrderState;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.MobileAction;

import java.util.List;

public final class CrewClockInAdapter extends RecyclerView.Adapter {
    public List<WorkOrderState> items;

    /**
     * Access mode passed to AccessCache.canEdit for the crew clock-in action.
     */
    int mode;

    /**
     * Compared with each header's rank to pick the (F) or (C) suffix.
     */
    private int userId;

    public CrewClockInAdapter(List<WorkOrderState> items, int mode, int userId) {
        this.items = items;
        this.mode = mode;
        this.userId = userId;
    }

    public final class CrewClockInViewHolder extends RecyclerView.ViewHolder {
        TextView crewName;
        Switch yesNoSwitch;
        View layoutView;

        public CrewClockInViewHolder(View view) {
            super(view);
            crewName = view.findViewById(R.id.textViewCrewName);
            yesNoSwitch = view.findViewById(R.id.switchYesNo);
            layoutView = view.findViewById(R.id.layoutView);
            // Checked when the holder is created; binding an active row checks the same rights
            // again.
            if (!AccessCache.canEdit(MobileAction.MA_WO_CREW_CLOCKIN.code, mode)) {
                yesNoSwitch.setClickable(false);
            }
        }
    }

    @Override
    public final CrewClockInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crew_clockin_child, parent, false);
        return new CrewClockInViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // One view type per row, so holders are never reused across positions.
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CrewClockInViewHolder holder = (CrewClockInViewHolder) viewHolder;
        WorkOrderState state = items.get(position);

        // With userId 7, a header with rank 7 and title Ann shows "Ann (F)", and any other rank
        // shows "Ann (C)".
        String text = state.header.rank == userId ? state.header.title + " (F)" : state.header.title + " (C)";
        holder.crewName.setText(text);
        if (state.locked) {
            holder.yesNoSwitch.setChecked(true);
        } else {
            holder.yesNoSwitch.setChecked(false);
        }

        // Active rows take their clickability from the edit rights, hide layoutView and clear the
        // paint flags. Inactive rows cannot be toggled, show layoutView and add strike-through to
        // their existing flags.
        if (state.active) {
            holder.yesNoSwitch.setClickable(AccessCache.canEdit(MobileAction.MA_WO_CREW_CLOCKIN.code, mode));
            holder.layoutView.setVisibility(View.GONE);
            // Setting the flags to 0 removes the strike-through along with any other paint flag
            // the TextView had.
            holder.crewName.setPaintFlags(0);
        } else {
            holder.yesNoSwitch.setClickable(false);
            holder.layoutView.setVisibility(View.VISIBLE);
            holder.crewName.setPaintFlags(holder.crewName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Set after setChecked so the listener is not invoked for the bound value; it captures
        // this row's state object rather than its position.
        holder.yesNoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setLocked(state, buttonView, isChecked));
    }

    private static void setLocked(WorkOrderState workOrderState, CompoundButton buttonView, boolean isChecked) {
        workOrderState.locked = isChecked;
    }
}

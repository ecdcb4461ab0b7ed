/*
 * Lists crew schedule entries, each with a nested list of its clock-in checkpoints. Binding a row
 * fetches that entry's checkpoints through the clock-in DAO. It then builds a fresh
 * ClockInTimingsAdapter and a vertical LinearLayoutManager for the row's inner RecyclerView. Each
 * name gets a suffix that shows whether the entry belongs to the current user.
 */
package com.dalmeto.hssapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

public final class ClockInHistoryAdapter extends RecyclerView.Adapter {
    public List<ScheduleItem> items;

    private Context context;
    /**
     * Compared against each item's rank to choose the (F) or (C) suffix.
     */
    private int userId;

    public ClockInHistoryAdapter(List<ScheduleItem> items, Context context, int userId) {
        this.items = items;
        this.context = context;
        this.userId = userId;
    }

    public final class ClockInHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView crewName;
        RecyclerView timingsList;

        public ClockInHistoryViewHolder(View view) {
            super(view);
            crewName = view.findViewById(R.id.textViewCrewName);
            timingsList = view.findViewById(R.id.recyclerViewTimings);
        }
    }

    @Override
    public final ClockInHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clockin_history_child, parent, false);
        return new ClockInHistoryViewHolder(view);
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
        ClockInHistoryViewHolder holder = (ClockInHistoryViewHolder) viewHolder;
        ScheduleItem item = items.get(position);
        // An item whose rank equals userId gets (F) and any other item gets (C). With userId 7 and
        // title Ann, rank 7 shows "Ann (F)" and rank 3 shows "Ann (C)".
        String text = item.rank == userId ? item.title + " (F)" : item.title + " (C)";
        holder.crewName.setText(text);
        // The query runs synchronously inside onBindViewHolder, on the binding thread, and matches
        // checkpoints by the item's tag and rank.
        List<Checkpoint> checkpoints = AppDatabaseHolder.getInstance().database.clockInDao().getCheckpointsByTag(item.tag, item.rank);
        ClockInTimingsAdapter adapter = new ClockInTimingsAdapter(checkpoints);
        holder.timingsList.setAdapter(adapter);
        holder.timingsList.setHasFixedSize(true);
        // The literal 1 is the vertical orientation constant, and false keeps the layout
        // unreversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        holder.timingsList.setLayoutManager(layoutManager);
    }
}

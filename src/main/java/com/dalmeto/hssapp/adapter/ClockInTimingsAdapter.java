/*
 * Shows the checkpoints of one schedule entry as rows with an event label and a formatted time.
 * ClockInHistoryAdapter creates one of these for each history row, passing the checkpoint list it
 * fetched from the database. The constructor is package-private, so only code in this package can
 * build the adapter, and the list it receives is shown as given, with no sorting or filtering.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.TimeEventType;
import com.dalmeto.hssapp.db.entity.Checkpoint;

import java.util.List;

public final class ClockInTimingsAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<Checkpoint> items;

    ClockInTimingsAdapter(List<Checkpoint> checkPoints) {
        this.items = checkPoints;
    }

    public final class ClockInTimingViewHolder extends RecyclerView.ViewHolder {
        TextView clockInType;
        TextView clockInTime;

        public ClockInTimingViewHolder(View view) {
            super(view);
            clockInType = view.findViewById(R.id.textViewClockInType);
            clockInTime = view.findViewById(R.id.textViewClockInTime);
        }
    }

    @Override
    public final ClockInTimingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clockin_timings_child, parent, false);
        return new ClockInTimingViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // One view type per row, so holders are never reused across positions.
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClockInTimingViewHolder holder = (ClockInTimingViewHolder) viewHolder;
        // TimeEventType.labelForCode turns the checkpoint's revision code into a readable label.
        holder.clockInType.setText(TimeEventType.labelForCode(items.get(position).revision));
        // The timestamp is rendered with the shared dateTimeAmPmFormat from FormatConstants.
        holder.clockInTime.setText(FormatConstants.dateTimeAmPmFormat.format(items.get(position).getTimestamp()));
    }
}

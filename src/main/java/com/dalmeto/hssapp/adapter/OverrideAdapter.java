/*
 * Shows one switch per order, taken from the static HomePageActivity.syncedOrders list. The
 * constructor stores the given list there, and every count, bind and toggle reads that static
 * field rather than an adapter field. Each row shows the order's title and value. Flipping a
 * switch writes the new state into that NamedValue's selected flag, so other code reading
 * syncedOrders sees the choice with no database write.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.model.NamedValue;
import com.dalmeto.hssapp.view.activity.HomePageActivity;

import java.util.List;

public final class OverrideAdapter extends RecyclerView.Adapter<OverrideAdapter.OverrideViewHolder> {

    /**
     * Replaces the shared static list, so building another adapter changes what any earlier one
     * reads.
     */
    public OverrideAdapter(List<NamedValue> orders) {
        HomePageActivity.syncedOrders = orders;
    }

    public final class OverrideViewHolder extends RecyclerView.ViewHolder {
        TextView woNumberView;
        Switch overrideSwitch;

        public OverrideViewHolder(View itemView) {
            super(itemView);
            woNumberView = itemView.findViewById(R.id.textViewWONO);
            overrideSwitch = itemView.findViewById(R.id.switchOverride);
        }
    }

    @Override
    public final int getItemCount() {
        if(HomePageActivity.syncedOrders == null)
            return 0;
        return HomePageActivity.syncedOrders.size();
    }

    @Override
    public final OverrideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.override_child, parent, false);
        return new OverrideViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final OverrideViewHolder holder, final int position) {
        NamedValue no = HomePageActivity.syncedOrders.get(position);
        // The title and value are joined by one space; for example, "WO" and "1234" give "WO
        // 1234".
        String s = no.title + " " + no.value;
        holder.woNumberView.setText(s);
        if(no.selected)
            holder.overrideSwitch.setChecked(true);
        else
            holder.overrideSwitch.setChecked(false);
        // The lambda captures this bind's position and passes it to updateChecked with the new
        // state.
        holder.overrideSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateChecked(position, buttonView, isChecked));
    }

    /**
     * Static because it touches only the shared static list, not adapter state.
     */
    private static void updateChecked(final int position, CompoundButton buttonView,
                                 final boolean isChecked) {
        HomePageActivity.syncedOrders.get(position).selected = isChecked;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }
}

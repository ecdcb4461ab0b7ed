/*
 * Lets the user enter a day count for each crew member. Each ScheduleItem row shows its title and
 * an editable field filled from the item's position field. A TextWatcher writes every edit back
 * into that field as an int. The item list is a static field, so the constructor replaces the list
 * that every other reader of PerDiemAdapter.items sees. The field is disabled when the access
 * level cannot edit per diem.
 */
package com.dalmeto.hssapp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

public final class PerDiemAdapter extends RecyclerView.Adapter<PerDiemAdapter.PerDiemViewHolder> {

    /**
     * Assigns the static items field, overwriting whatever list was there before.
     */
    public PerDiemAdapter(List<ScheduleItem> items, int accessLevel) {
        this.items = items;
        this.accessLevel = accessLevel;
    }

    public final class PerDiemViewHolder extends RecyclerView.ViewHolder {
        TextView crewNameView;
        EditText daysField;

        public PerDiemViewHolder(View itemView) {
            super(itemView);
            crewNameView = itemView.findViewById(R.id.textViewCrewName);
            daysField = itemView.findViewById(R.id.editTextDays);

            // Setup the view according to the access level
            if (!AccessCache.canEdit(MobileAction.MA_WO_PERDIEM.code, accessLevel)) {
                // The access level is read when the holder is created; a disabled field still
                // shows the stored count.
                daysField.setEnabled(false);
            }
        }
    }

    @Override
    public final int getItemCount() {
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public final PerDiemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.perdiem_child, parent, false);
        return new PerDiemViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final PerDiemViewHolder holder, final int position) {

        holder.crewNameView.setText(items.get(position).title);
        // Here the item's position field holds the day count, not the list index.
        holder.daysField.setText(String.valueOf(items.get(position).position));
        final int i = position;

        holder.daysField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equalsIgnoreCase("")) {
                    // A cleared field stores 0 days.
                    items.get(i).position = 0;
                }
                else {
                    // Text that is not a number or out of range for an int also counts as 0.
                    try {
                        // Typing "12" stores 12, and a leading minus parses too, so "-2" stores
                        // -2.
                        items.get(i).position = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        items.get(i).position = 0;
                    }
                }
            }
        });
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound to the row it was made
        // for.
        return position;
    }

    /**
     * Static, so the list outlives any one adapter and is shared by every instance and any caller.
     */
    public static List<ScheduleItem> items;
    int accessLevel;
}

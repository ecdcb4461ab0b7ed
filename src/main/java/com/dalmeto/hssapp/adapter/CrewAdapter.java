/*
 * Lists crew schedule items, each with a name, a signed marker image and a lunch switch bound to
 * the item's isArchived flag. Turning the switch writes the new value into the item and passes the
 * item to a DeleteCrewTask, which is executed at once. Taps on the edit icon are reported to the
 * SizeCallback with the position and the icon's view id. The edit rights for the crew list action
 * in the adapter's mode decide whether the switch can be clicked.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.task.DeleteCrewTask;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.MobileAction;

import java.lang.ref.WeakReference;
import java.util.List;

public final class CrewAdapter extends RecyclerView.Adapter {
    public List<ScheduleItem> items;
    /**
     * Access mode passed to AccessCache.canEdit; each holder reads it when created, so a later
     * change affects only holders made afterwards.
     */
    int mode;
    private SizeCallback listener;

    public CrewAdapter(List<ScheduleItem> items, SizeCallback listener, int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    public final class CrewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;

        TextView crewName;
        ImageView crewImage;
        Switch lunchSwitch;
        ImageView editIcon;

        public CrewViewHolder(View view, SizeCallback listener) {
            super(view);
            listenerRef = new WeakReference<>(listener);
            crewName = view.findViewById(R.id.textViewCrewName);
            crewImage = view.findViewById(R.id.imageViewCrew);
            lunchSwitch = view.findViewById(R.id.switchLunch);
            editIcon = view.findViewById(R.id.imageViewEdit);
            editIcon.setOnClickListener(this);
            // Without edit rights the switch is made unclickable, but binding still sets its
            // checked state.
            if (!AccessCache.canEdit(MobileAction.MA_WO_CREWLIST.code, mode)) {
                lunchSwitch.setClickable(false);
            }

        }

        @Override
        public final void onClick(View view) {
            // Only the edit icon has a click listener, so this check passes only for taps on it.
            if (view.getId() == editIcon.getId()) {
                listenerRef.get().onItemClick(this.getAdapterPosition(),view.getId());
            }
        }
    }

    @Override
    public final CrewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crew_child, parent, false);
        return new CrewViewHolder(view, listener);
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
        CrewViewHolder holder = (CrewViewHolder) viewHolder;
        holder.crewName.setText(items.get(position).title);
        // The image appears only for signed items and is otherwise GONE, so it takes no space.
        if (items.get(position).isSigned) {
            holder.crewImage.setVisibility(View.VISIBLE);
        } else {
            holder.crewImage.setVisibility(View.GONE);
        }
        if (items.get(position).isArchived) {
            holder.lunchSwitch.setChecked(true);
        } else {
            holder.lunchSwitch.setChecked(false);
        }
        // Attached after setChecked, so the new listener is not called for the bound value itself;
        // it captures the position as bound.
        holder.lunchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateArchived(position, buttonView, isChecked));
    }

    private void updateArchived(int position, CompoundButton buttonView, boolean isChecked) {
        // The in-memory item changes before the task is created, so the task receives the item
        // with the new flag.
        items.get(position).isArchived = isChecked;
        DeleteCrewTask task = new DeleteCrewTask(items.get(position));
        task.execute();
    }
}

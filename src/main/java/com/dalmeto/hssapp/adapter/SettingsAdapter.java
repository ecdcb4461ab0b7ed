/*
 * Renders a settings menu from SettingsListData entries, each giving an icon resource and a title.
 * Every tap on a row goes to the weakly held SizeCallback with the adapter position and the row's
 * view id. The caller then picks the action by position.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.model.others.SettingsListData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    /**
     * Kept by reference; a null list shows as an empty menu.
     */
    private ArrayList<SettingsListData> settings;
    private SizeCallback listener;

    public SettingsAdapter(ArrayList<SettingsListData> settings, SizeCallback listener) {
        this.settings = settings;
        this.listener = listener;
    }

    public final class SettingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        TextView titleView;
        ImageView iconView;

        public SettingsViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            titleView = itemView.findViewById(R.id.textViewTitle);
            iconView = itemView.findViewById(R.id.imageViewIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // There is no view id check, since only the row view registers this listener.
            listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        if(settings == null)
            return 0;
        return settings.size();
    }

    @Override
    public final SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_child, parent, false);
        return new SettingsViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final SettingsViewHolder holder, int position) {
        // setImageResource expects a drawable resource id, so getIcon has to return one.
        holder.iconView.setImageResource(settings.get(position).getIcon());
        holder.titleView.setText(settings.get(position).getTitle());
    }
}

/*
 * Lists equipment ids, and for each row loads the matching equipment record on a new background
 * thread before showing its description and number. The result is posted back through the
 * activity's runOnUiThread. Each holder remembers the id it was last bound to, so a late result
 * for an earlier id does not overwrite a reused row. Row clicks go to the SizeCallback with the
 * holder's position and the row's view id.
 */
package com.dalmeto.hssapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.EquipmentMaster;

import java.lang.ref.WeakReference;
import java.util.List;

public final class IdListAdapter extends RecyclerView.Adapter {
    public List<Integer> ids;
    /**
     * Used only to bring database results back to the main thread.
     */
    Activity activity;
    private SizeCallback listener;

    public IdListAdapter(List<Integer> ids, SizeCallback listener, Activity activity) {
        this.ids = ids;
        this.listener = listener;
        this.activity = activity;
    }

    public final class IdListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;

        TextView description;
        TextView itemId;
        ImageView editIcon;
        /**
         * The id this holder was last bound to; updateView compares against it to drop results
         * meant for an earlier binding.
         */
        Integer boundId;

        public IdListViewHolder(View view, SizeCallback listener) {
            super(view);
            listenerRef = new WeakReference<>(listener);
            description = view.findViewById(R.id.textViewDescription);
            itemId = view.findViewById(R.id.textViewId);
            editIcon = view.findViewById(R.id.imageViewEdit);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(this.getAdapterPosition(),view.getId());
            }
        }
    }

    @Override
    public final IdListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_child, parent, false);
        return new IdListViewHolder(view, listener);
    }

    @Override
    public final int getItemCount() {
        return ids == null ? 0 : ids.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final IdListViewHolder holder = (IdListViewHolder) viewHolder;
        final Integer id = ids.get(position);
        holder.boundId = id;
        // The text is cleared first so a reused row does not show the previous id's values while
        // the lookup runs.
        holder.description.setText("");
        holder.itemId.setText("");
        // Each bind starts its own thread for the findById lookup, which keeps the database call
        // off the main thread.
        new Thread() {
            @Override
            public final void run() {
                super.run();
                EquipmentMaster itemRecord = AppDatabaseHolder.getInstance().database.equipmentMasterDao().findById(id);
                activity.runOnUiThread(() -> {
                    updateView(itemRecord, holder);
                });
            }

            private void updateView(EquipmentMaster itemRecord, IdListViewHolder holder) {
                // A missing record leaves the row's text empty; a holder rebound to another id is left alone.
                if (itemRecord != null && id.equals(holder.boundId)) {
                    holder.description.setText(itemRecord.desc);
                    holder.itemId.setText(itemRecord.equipmentNo);
                }
            }
        }.start();
    }
}

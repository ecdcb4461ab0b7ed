/*
 * Lists truck details and fills each row with the description and equipment number of the
 * equipment record whose id is the detail's truckId. Each bind looks up the record on a new
 * thread. The result is applied on the main thread only if the holder still carries the token
 * created for that bind. Row clicks report the holder's position to the SizeCallback together with
 * the fixed value 100 in place of a view id.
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
import com.dalmeto.hssapp.db.entity.TruckDetail;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ItemsAdapter extends RecyclerView.Adapter {
    public List<TruckDetail> items;
    Activity activity;
    private SizeCallback listener;

    public ItemsAdapter(List<TruckDetail> items, SizeCallback listener, Activity activity) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    public final class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;

        TextView description;
        TextView itemId;
        ImageView editIcon;
        /**
         * A fresh object for each bind; an identity comparison tells whether a pending result
         * still belongs to the holder's current binding.
         */
        Object bindToken;

        public ItemsViewHolder(View view, SizeCallback listener) {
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
                listenerRef.get().onItemClick(this.getAdapterPosition(), 100);
            }
        }
    }

    @Override
    public final ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_child, parent, false);
        return new ItemsViewHolder(view, listener);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemsViewHolder holder = (ItemsViewHolder) viewHolder;
        // Each bind gets a new token, so if a holder is bound twice only the second lookup's
        // result is shown; the first sees a different token and returns.
        final Object token = new Object();
        holder.bindToken = token;
        new Thread() {
            @Override
            public final void run() {
                super.run();
                // items.get(position) is read on the background thread, using the position
                // captured at bind time.
                EquipmentMaster itemRecord = AppDatabaseHolder.getInstance().database.equipmentMasterDao().findById(items.get(position).truckId);
                activity.runOnUiThread(() -> {
                    if (holder.bindToken != token) {
                        return;
                    }
                    updateView(itemRecord, holder);
                });
            }

            private void updateView(EquipmentMaster itemRecord, ItemsViewHolder holder) {
                // When no record is found, the row keeps whatever text it already had, since
                // nothing is cleared here.
                if (itemRecord != null) {
                    holder.description.setText(itemRecord.desc);
                    holder.itemId.setText(itemRecord.equipmentNo);
                }
            }
        }.start();
    }
}

/*
 * Lists delivery items, showing each one's item name, description and actual quantity from the
 * matching item master record, plus a print checkbox tied to the item's selected flag. Each bind
 * fetches the master record on a new thread and applies it through the activity's runOnUiThread.
 * Ticking the checkbox sets selected on the in-memory item, then saves that item through the
 * delivery items DAO on another new thread. The checkbox is disabled when the mode lacks edit
 * rights for the items action.
 */
package com.dalmeto.hssapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.DeliveryItem;
import com.dalmeto.hssapp.db.entity.ItemMaster;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;

import java.lang.ref.WeakReference;
import java.util.List;

public final class OtherItemsAdapter extends RecyclerView.Adapter {
    public List<DeliveryItem> items;
    /**
     * Needed to post database results back to the main thread.
     */
    Activity activity;
    /**
     * Access mode for AccessCache.canEdit, read when each holder is created.
     */
    int mode;
    private SizeCallback listener;

    public OtherItemsAdapter(List<DeliveryItem> items, SizeCallback listener, Activity activity, int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
        this.activity = activity;
    }

    public final class OtherItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;

        TextView description;
        TextView itemId;
        ImageView editIcon;
        CheckBox printCheckBox;

        public OtherItemsViewHolder(View view, SizeCallback listener) {
            super(view);
            listenerRef = new WeakReference<>(listener);
            description = view.findViewById(R.id.textViewDescription);
            itemId = view.findViewById(R.id.textViewId);
            editIcon = view.findViewById(R.id.imageViewEdit);
            printCheckBox = view.findViewById(R.id.checkBoxPrint);
            view.setOnClickListener(this);

            // Without edit rights the checkbox is disabled rather than only made unclickable, so
            // it cannot be toggled.
            if (!AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, mode))
                printCheckBox.setEnabled(false);
        }

        @Override
        public final void onClick(View view) {
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(this.getAdapterPosition(),view.getId());
            }
        }
    }

    @Override
    public final OtherItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_items_child, parent, false);
        return new OtherItemsViewHolder(view, listener);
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
        final OtherItemsViewHolder holder = (OtherItemsViewHolder) viewHolder;
        new Thread() {
            @Override
            public final void run() {
                super.run();
                // Looks up the item master by the delivery item's itemId, using the position
                // captured at bind time.
                ItemMaster itemMaster = AppDatabaseHolder.getInstance().database.itemMasterDao().findById(items.get(position).itemId);
                activity.runOnUiThread(() -> {
                    updateView(itemMaster, position, holder);
                });
            }

            private void updateView(ItemMaster itemMaster, int position, OtherItemsViewHolder holder) {
                if (itemMaster != null) {
                    // The quantity is formatted with AppUtils.createDecimalFormat, and the newline
                    // puts it below the description.
                    String text = itemMaster.itemDesc + "\nActual Qty: " + AppUtils.createDecimalFormat().format(items.get(position).actualQty);
                    holder.description.setText(text);
                    holder.itemId.setText(itemMaster.itemName);
                }
            }
        }.start();
        // Set before the listener is replaced, so the bound value does not reach the new listener.
        holder.printCheckBox.setChecked(items.get(position).selected);
        holder.printCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag changes on the main thread before the save thread starts, so the thread
                // writes the new value.
                items.get(position).selected = isChecked;
                new Thread() {
                    @Override
                    public final void run() {
                        super.run();
                        // The database update runs on its own thread, which keeps the DAO call off
                        // the main thread.
                        AppDatabaseHolder.getInstance().database.deliveryItemsDao().update(items.get(position));
                    }
                }.start();
            }
        });
    }
}

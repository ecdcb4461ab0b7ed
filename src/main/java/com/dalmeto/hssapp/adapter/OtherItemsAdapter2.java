/*
 * Lists OtherItem rows with a print checkbox. The description comes straight from the item, so
 * each bind sets all text synchronously: the description, a second "Actual Qty" line, and the item
 * id. Toggling the checkbox sets the item's selected flag in the list and writes the item back
 * through the other items DAO on a new thread. Users whose access level cannot edit work order
 * items see the checkbox disabled. Row taps report the adapter position to the weakly held
 * SizeCallback.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.OtherItem;

import java.lang.ref.WeakReference;
import java.util.List;

public final class OtherItemsAdapter2 extends RecyclerView.Adapter<OtherItemsAdapter2.OtherItemViewHolder> {

    public List<OtherItem> items;
    private SizeCallback listener;
    /**
     * Checked against the work order items action once, when each holder is created, not on every
     * bind.
     */
    int accessLevel;

    public OtherItemsAdapter2(List<OtherItem> items, SizeCallback listener, int accessLevel) {
        this.items = items;
        this.listener = listener;
        this.accessLevel = accessLevel;
    }

    public final class OtherItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        TextView descriptionView;
        TextView idView;
        ImageView editIcon;
        CheckBox printCheckBox;

        public OtherItemViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            descriptionView = itemView.findViewById(R.id.textViewDescription);
            idView = itemView.findViewById(R.id.textViewId);
            editIcon = itemView.findViewById(R.id.imageViewEdit);
            printCheckBox = itemView.findViewById(R.id.checkBoxPrint);
            itemView.setOnClickListener(this);

            // Setup the view according to the access level
            if (!AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, accessLevel)) {
                // Only the checkbox is locked; taps on the row still reach the callback.
                printCheckBox.setEnabled(false);
            }
        }

        @Override
        public final void onClick(View view) {

            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public final OtherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_items_child, parent, false);
        return new OtherItemViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final OtherItemViewHolder holder, final int position) {
        // The quantity goes through AppUtils.createDecimalFormat, so its digits follow the pattern
        // that method builds.
        String s = items.get(position).desc + "\nActual Qty: " + AppUtils.createDecimalFormat().format(items.get(position).actualQty);
        holder.descriptionView.setText(s);
        holder.idView.setText(String.valueOf(items.get(position).itemId));

        // Checkbox
        holder.printCheckBox.setChecked(items.get(position).selected);
        // The listener captures this bind's position and writes to that list entry.
        holder.printCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         final boolean isChecked) {
                final int i = position;
                // The list entry changes first, on the UI thread. The database write runs
                // afterwards on its own thread, using the same object.
                items.get(i).selected = isChecked;

                // Update database
                Thread t1 = new Thread() {
                    public void run() {
                        super.run();
                        AppDatabaseHolder.getInstance().database.otherItemsDao().update(items.get(i));
                    }
                };
                t1.start();
            }
        });
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound to the row it was made
        // for.
        return position;
    }
}

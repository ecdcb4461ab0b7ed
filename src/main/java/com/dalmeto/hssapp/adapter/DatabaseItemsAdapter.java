/*
 * Lists DatabaseItem rows with a print checkbox. The sign id is shown as soon as a row is bound.
 * The description is fetched from the signs master table on a background thread, then posted back
 * to the UI thread together with the formatted actual quantity. Toggling the checkbox sets the
 * item's selected flag in the list and then persists the item through the sign DAO on another
 * thread. The checkbox is disabled when the access level cannot edit work order items. Row taps
 * reach the SizeCallback with the adapter position.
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
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.DatabaseItem;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DatabaseItemsAdapter extends RecyclerView.Adapter<DatabaseItemsAdapter.DatabaseItemViewHolder> {

    public List<DatabaseItem> items;
    /**
     * Taken once from the shared AppDatabaseHolder in the constructor. Both the background
     * description reads and the checkbox writes use it.
     */
    AppDatabase database;
    private SizeCallback listener;
    /**
     * Needed only to post description results from the worker thread back to the UI thread.
     */
    Activity activity;
    int accessLevel;

    public DatabaseItemsAdapter(List<DatabaseItem> items, SizeCallback listener, Activity activity, int accessLevel) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
        this.accessLevel = accessLevel;
        database = AppDatabaseHolder.getInstance().database;
    }

    public final class DatabaseItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        TextView descriptionView;
        TextView idView;
        ImageView editIcon;
        CheckBox printCheckBox;

        public DatabaseItemViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            descriptionView = itemView.findViewById(R.id.textViewDescription);
            idView = itemView.findViewById(R.id.textViewId);
            editIcon = itemView.findViewById(R.id.imageViewEdit);
            printCheckBox = itemView.findViewById(R.id.checkBoxPrint);
            itemView.setOnClickListener(this);

            // Setup the view according to the access level
            if (!AccessCache.canEdit(MobileAction.MA_WO_ITEMS.code, accessLevel)) {
                // The checkbox stays visible but cannot be toggled. The access level is read once,
                // when the holder is created, not on each bind.
                printCheckBox.setEnabled(false);
            }
        }

        @Override
        public final void onClick(View view) {

            // Only the row view registers this listener, so each row tap is forwarded with the
            // row's own view id.
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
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
    public final DatabaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_items_child, parent, false);
        return new DatabaseItemViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final DatabaseItemViewHolder holder, final int position) {
        // The id is set right away, before the description query has run.
        holder.idView.setText(String.valueOf(items.get(position).signId));

        //Threaded loading
        Thread t1 = new Thread() {
            public void run() {
                super.run();
                // The lookup runs off the UI thread. The position is captured by the closure, so
                // the result is bound for the position this bind call received.
                final String s = database.signsMasterDao().getDescription(items.get(position).signId);
                final int i = position;
                activity.runOnUiThread(() -> bindItem(s, i, holder));
            }
        };
        t1.start();

        // Checkbox
        holder.printCheckBox.setChecked(items.get(position).selected);
        holder.printCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         final boolean isChecked) {
                final int i = position;
                // The in-memory flag changes first, on the UI thread. The same entry object is
                // then written to the database on a separate thread.
                items.get(i).selected = isChecked;

                // Update database
                Thread t1 = new Thread() {
                    public void run() {
                        super.run();
                        database.signDao().update(items.get(i));
                    }
                };
                t1.start();
            }
        });
    }

    /**
     * Builds a two-line text: the description from the database, then "Actual Qty: " with the
     * quantity formatted by AppUtils.createDecimalFormat. Must run on the UI thread, because it
     * sets view text.
     */
    private void bindItem(String s, final int position, DatabaseItemViewHolder holder) {
        s = s + "\nActual Qty: " + AppUtils.createDecimalFormat().format(items.get(position).actualQty);
        holder.descriptionView.setText(s);
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type. RecyclerView
        // therefore only reuses a holder for a row at the same position.
        return position;
    }
}

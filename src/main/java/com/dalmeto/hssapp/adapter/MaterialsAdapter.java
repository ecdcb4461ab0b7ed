/*
 * Lists MaterialEntity rows, taking each material's title and unit code from the work step table.
 * Binding first clears both text views. A background thread then looks up the WorkStep by the
 * material id and posts the result to the UI thread. There, bindMaterial fills the row only if the
 * holder is still at the same adapter position. Row taps go to the weakly held SizeCallback with
 * the position and the row's view id.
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
import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.db.entity.WorkStep;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.MaterialViewHolder> {

    public List<MaterialEntity> items;
    private SizeCallback listener;
    /**
     * Used only to run bindMaterial on the UI thread once the work step lookup returns.
     */
    Activity activity;

    public MaterialsAdapter(List<MaterialEntity> items, SizeCallback listener, Activity activity) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    public final class MaterialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        TextView descriptionView;
        TextView quantityView;
        ImageView editIcon;

        public MaterialViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            descriptionView = itemView.findViewById(R.id.textViewDescription);
            quantityView = itemView.findViewById(R.id.textViewQuantity);
            editIcon = itemView.findViewById(R.id.imageViewEdit);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Only the row view registers this listener in the constructor.
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list shows as zero rows.
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public final MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.materials_used_child, parent, false);
        return new MaterialViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final MaterialViewHolder holder, final int position) {
        // Clearing first stops a reused holder from showing the previous row's text while the
        // lookup runs.
        holder.descriptionView.setText("");
        holder.quantityView.setText("");
        Thread t1 = new Thread() {
            public void run() {
                super.run();
                final WorkStep ws = AppDatabaseHolder.getInstance().database.workItemDao().getWorkStep(items.get(position).materialId);
                final int i = position;
                // The holder may have been recycled for another row by the time this runs, so the
                // result is applied only if the holder still shows this position.
                activity.runOnUiThread(() -> bindMaterial(ws, holder, i));
            }
        };
        t1.start();
    }

    private void bindMaterial(WorkStep ws, MaterialViewHolder holder, final int i) {
        if (holder.getAdapterPosition() != i) {
            return;
        }
        // With no matching work step the row stays blank.
        if (ws != null) {
            holder.descriptionView.setText(ws.title);
            // The quantity and the work step code are joined with a space; for example, qty 3 and
            // code "EA" give "3 EA".
            final String s = items.get(i).qty + " " + ws.code;
            holder.quantityView.setText(s);
        }
    }
}

/*
 * Shows a numbered list of pending uploads, with one row per item giving its local path and a
 * serial number that starts at 1. Row clicks go to the SizeCallback given to the constructor, and
 * each holder keeps that callback through a weak reference. The adapter reads the public items
 * list directly, so whoever replaces or edits the list must notify the adapter.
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
import com.dalmeto.hssapp.db.entity.PendingUpload;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AttachmentAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<PendingUpload> items;

    private SizeCallback listener;

    public AttachmentAdapter(List<PendingUpload> items, SizeCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    public final class AttachmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Weak so that the holder does not keep the callback alive by itself; the adapter's own
         * listener field still holds it strongly.
         */
        private WeakReference<SizeCallback> listenerRef;

        TextView fileName;
        TextView slNo;
        ImageView editIcon;

        public AttachmentViewHolder(View view, SizeCallback listener) {
            super(view);
            listenerRef = new WeakReference<>(listener);
            fileName = view.findViewById(R.id.textViewFileName);
            slNo = view.findViewById(R.id.textViewSlNo);
            editIcon = view.findViewById(R.id.imageViewEdit);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Only clicks on the whole row are reported, because the edit icon gets no listener of
            // its own here.
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(this.getAdapterPosition(),view.getId());
            }
        }
    }

    @Override
    public final AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_child, parent, false);
        return new AttachmentViewHolder(view, listener);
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
        AttachmentViewHolder holder = (AttachmentViewHolder) viewHolder;
        holder.fileName.setText(items.get(position).localPath);
        // Serial numbers follow the row position, so position 0 shows 1 and position 4 shows 5.
        holder.slNo.setText(String.valueOf(position + 1));
    }
}

/*
 * Shows photos in a list, each with a delete button. A row with a loaded bitmap shows the image
 * and its delete button. A row without one shows a download placeholder and hides the delete
 * button. Taps go back through the weakly held SizeCallback: the delete button passes its own view
 * id, and a tap on the photo passes the literal 100.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.model.PhotoItem;
import com.dalmeto.hssapp.callback.SizeCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public List<PhotoItem> photos;
    private SizeCallback listener;

    public PhotoAdapter(List<PhotoItem> photos, SizeCallback listener) {
        this.photos = photos;
        this.listener = listener;
    }

    /**
     * A static nested class, so it holds no reference to the adapter. It reaches the caller only
     * through listenerRef.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        ImageView photoView;
        ImageView deleteButton;

        public PhotoViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            photoView = itemView.findViewById(R.id.imageViewPhoto);
            deleteButton = itemView.findViewById(R.id.imageButtonDeleteIcon);
            deleteButton.setOnClickListener(this);
            photoView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Both the delete button and the photo register this listener. Any other view id falls
            // through with no callback.
            if (view.getId() == deleteButton.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
            }
            else if (view.getId() == photoView.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), 100);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        if(photos == null)
            return 0;
        return photos.size();
    }

    @Override
    public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_child, parent, false);
        return new PhotoViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        if (photos.get(position).bitmap != null) {
            holder.photoView.setImageBitmap(photos.get(position).bitmap);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        else {
            holder.photoView.setImageResource(R.drawable.download_file);
            // GONE removes the button from the layout, so a row without a bitmap offers no delete
            // tap.
            holder.deleteButton.setVisibility(View.GONE);
        }
    }
}

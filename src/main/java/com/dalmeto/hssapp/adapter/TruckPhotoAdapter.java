/*
 * Shows one photo slot per row, labelled with the vehicle side at the same index. The thumbnail is
 * decoded from a PNG in the given directory, and a delete icon is shown for stored photos not yet
 * synced. Taps on the delete icon are forwarded with that icon's view id. Taps on the photo area
 * are forwarded with the code 100. Both carry the adapter position.
 */
package com.dalmeto.hssapp.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.VehicleSide;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.TruckPhoto;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public final class TruckPhotoAdapter extends RecyclerView.Adapter<TruckPhotoAdapter.PhotoViewHolder> {

  public List<TruckPhoto> photos;

  private SizeCallback listener;

  /**
   * Directory where each photo is looked up as its file name plus ".png".
   */
  private File photoDir;

  public TruckPhotoAdapter(final List<TruckPhoto> items, SizeCallback listener, File dir) {
    this.photos = items;
    this.photoDir = dir;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    if (photos == null) {
      return 0;
    }
    return photos.size();
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View childView = inflater.inflate(R.layout.truck_photo_child, parent, false);
    return new PhotoViewHolder(childView, listener);
  }

  @Override
  public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {

    TruckPhoto truckPhoto = photos.get(position);
    // A null record, or a null or empty file name, shows the camera placeholder and hides delete.
    if(truckPhoto != null && truckPhoto.fileName != null && !truckPhoto.fileName.equalsIgnoreCase("")) {
      String fileName = truckPhoto.fileName;
      // For example, the file name "front" resolves to photoDir/front.png.
      Bitmap bitmap = AppUtils.decodeSampledBitmap(new File(photoDir, fileName + ".png").getAbsolutePath());
      // When decoding returns null the placeholder is shown, but the delete icon still follows the
      // sync flag below.
      if (bitmap == null) {
        holder.photoView.setImageResource(R.drawable.ic_photo_camera_black_12dp);
      } else {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // Scale so that the longer side is 300 px, keeping the aspect ratio
      int scaledHeight = 300;
      int scaledWidth;
      // Example: a 600x400 image takes this branch, giving height 400*300/600 = 200 and width 300.
      // A 400x600 image gets width 400*300/600 = 200 and keeps height 300. Square images fall to
      // the else branch and become 300x300. The division truncates.
      if (width > height) {
        scaledHeight = height * 300 / width;
        scaledWidth = 300;
      } else {
        scaledWidth = width * 300 / height;
      }
      holder.photoView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false));
      }
      // Shown by default and hidden for synced photos, and set on every bind because holders are
      // recycled.
      holder.deleteIcon.setVisibility(View.VISIBLE);
      if(truckPhoto.isSynced){
        holder.deleteIcon.setVisibility(View.GONE);
      }
    } else {
      holder.photoView.setImageResource(R.drawable.ic_photo_camera_black_12dp);
      holder.deleteIcon.setVisibility(View.GONE);
    }

    // The label is the VehicleSide constant at the same index, so row order follows the enum's
    // declared order.
    holder.typeView.setText(VehicleSide.values()[position].label);
  }

  public final static class PhotoViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    ImageView photoView;

    ImageView deleteIcon;

    TextView typeView;

    ConstraintLayout photoLayout;

    private WeakReference<SizeCallback> listenerRef;

    public PhotoViewHolder(View itemView, SizeCallback param) {
      super(itemView);
      listenerRef = new WeakReference<>(param);
      photoView = itemView.findViewById(R.id.imageViewPhoto);
      deleteIcon = itemView.findViewById(R.id.imageButtonDeleteIcon);
      typeView = itemView.findViewById(R.id.textViewTruckType);
      photoLayout = itemView.findViewById(R.id.layoutPhotoView);
      deleteIcon.setOnClickListener(this);
      photoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

      // Ignores taps while the holder has no adapter position, such as during removal animations.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      if(view.getId() == deleteIcon.getId()) {
        listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
      } else if(view.getId() == photoLayout.getId()) {
        // The code 100 tells a photo-area tap apart from a delete tap, which reports the icon's
        // view id instead.
        listenerRef.get().onItemClick(getAdapterPosition(), 100);// Photo layout clicked
      }

    }
  }
}

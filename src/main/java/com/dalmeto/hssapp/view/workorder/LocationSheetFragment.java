/*
 * Shows the location-sheet photos of the host activity's work order in a three-column grid and
 * lets the user add, open, download or delete them. Each photo is a DocumentFile row reached
 * through locationSheetDao, plus a PNG named by that row's checksum in the location_sheet folder
 * of app-private storage. LoadPhotosTask reads the rows in the background into the shared
 * locations field, then rebuilds photos on the main thread. Setup, each add, each delete and each
 * finished download start it again. A camera or gallery photo goes through the temp photo file, is
 * watermarked with the work order id, saved under a timestamp name and inserted as a new row
 * before the reload.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.PhotoAdapter;
import com.dalmeto.hssapp.adapter.model.PhotoItem;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.sync.FileDownloader;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class LocationSheetFragment extends Fragment implements View.OnClickListener, IntCallback, ActionCallback, SizeCallback {

    TextView title;

    private AppDatabase database;
    private PhotoAdapter adapter;
    /**
     * Rows from the last LoadPhotosTask query, written on the background thread and read in
     * onPostExecute.
     */
    private List<DocumentFile> locations;
    private WorkOrderActivity activity;
    /**
     * Null until the first LoadPhotosTask finishes; each run replaces it with a new list.
     */
    private List<PhotoItem> photos;
    private File sheetDir;
    /**
     * Time of the last accepted tap, on the elapsedRealtime clock, for the debounce in onClick.
     */
    private long lastClickTime = 0L;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_location_sheet, viewGroup, false);
        activity = (WorkOrderActivity) getActivity();
        database = AppDatabaseHolder.getInstance().database;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewPhotos);
        title = view.findViewById(R.id.textViewWoNoJobtype);
        ImageButton camera = view.findViewById(R.id.imageButtonCamera);
        camera.setOnClickListener(this);

        // photos is still null here; LoadPhotosTask gives the adapter its list once the query
        // finishes.
        adapter = new PhotoAdapter(photos, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        title.setText(activity.title);
        // saveBitmapAsPng and deletePhotoFile receive this same folder name below, so reads,
        // writes and deletes all use one folder.
        sheetDir = new File(activity.getFilesDir(), "location_sheet");
        new LoadPhotosTask().execute();

        return view;
    }

    @Override
    public void onClick(View view) {
        // Ignore taps that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (view.getId() == R.id.imageButtonCamera) {
            // Adding photos needs edit access to the location sheet, checked against the work
            // order's rank.
            if (!AccessCache.canEdit(MobileAction.MA_WO_LOC_SHEET.code, activity.workOrder.rank)) {
                AppUtils.showNoEditAccessToast();
                return;
            }
            FileUtils.showProfilePhotoSheet(activity, this);
        }
    }

    @Override
    public void onValue(int id) {
        // 101 finishes the whole host activity, not only this screen. 1001 and 1002 request camera
        // or gallery permission with this fragment as callback.
        if (id == 101) {
            activity.finish();
        }

        if (id == 1001) {
            FileUtils.requestCameraPermission(getActivity(), this);
        } else if (id == 1002) {
            FileUtils.requestGalleryPermission(getActivity(), this);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // 1004: photo taken with the camera, 1005: image picked from the gallery
        if (i != 1004) {
            if (i == 1005 && i2 == -1) {
                Bitmap decodeStream;
                Uri data = intent.getData();
                if (data == null) {
                    return;
                }

                InputStream inputStream = null;
                try {
                    inputStream = activity.getContentResolver().openInputStream(data);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                Bitmap picked = BitmapFactory.decodeStream(inputStream);
                if (picked == null) {
                    return;
                }
                decodeStream = AppUtils.scaleDownBitmap(picked);
                // The gallery image is scaled and stored in the temp photo file, so it is
                // watermarked and saved below exactly like a camera shot.
                try (FileOutputStream out = new FileOutputStream(FileUtils.getTempPhotoFile(activity))) {
                    decodeStream.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                Bitmap bitmap = AppUtils.loadWatermarkedBitmap(FileUtils.getTempPhotoFile(activity).getAbsolutePath(), activity.workOrder.id);
                // A fresh timestamp names the PNG and is passed into the new row, which links the
                // two.
                String photoName = AppUtils.getCurrentTimestamp();
                FileUtils.saveBitmapAsPng(bitmap, activity, photoName, "location_sheet");
                DocumentFile locationFile = new DocumentFile(activity.workOrder.id, photoName, -1L);
                // The row is inserted before the reload starts, so the background query includes
                // it.
                database.locationSheetDao().insert(locationFile);
                new LoadPhotosTask().execute();
            }
        } else if (i2 == -1) {
            Bitmap bitmap = AppUtils.loadWatermarkedBitmap(FileUtils.getTempPhotoFile(activity).getAbsolutePath(), activity.workOrder.id);
            String photoName = AppUtils.getCurrentTimestamp();
            FileUtils.saveBitmapAsPng(bitmap, activity, photoName, "location_sheet");
            DocumentFile locationFile = new DocumentFile(activity.workOrder.id, photoName, -1L);
            database.locationSheetDao().insert(locationFile);
            new LoadPhotosTask().execute();
        }
    }

    @Override
    public void onItemClick(int position, int action) {
        if (action == 100) {
            // Action 100 opens the photo. A file missing on disk is downloaded unless the item
            // already holds a bitmap, and downloading needs a network connection.
            String fName = photos.get(position).path + ".png";
            File file = new File(sheetDir, fName);
            if (!file.exists()) {
                if (photos.get(position).bitmap != null) return;
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showNoInternetDialog(activity);
                    return;
                }
                LoadingDialog.showLoading(activity);
                FileDownloader fileDownloader = new FileDownloader(activity, this, sheetDir);
                fileDownloader.downloadAttachment(String.valueOf(photos.get(position).timestamp), fName);
            } else {
                FileUtils.openFileWithViewer(file, activity);
            }
            return;
        }
        // Any other action deletes the photo, which needs the same edit access as adding.
        if (!AccessCache.canEdit(MobileAction.MA_WO_LOC_SHEET.code, activity.workOrder.rank)) {
            AppUtils.showNoEditAccessToast();
            return;
        }
        // The row is deleted by the item's orientation value before the reload, so the query no
        // longer returns it. photos.get(position) below still reads the old list, because
        // onPostExecute replaces photos on the main thread only after this method returns.
        database.locationSheetDao().deleteById(photos.get(position).orientation);
        new LoadPhotosTask().execute();
        FileUtils.deletePhotoFile(activity, photos.get(position).path, "location_sheet");
    }

    @Override
    public void onDone() {
        // Reloading decodes the newly downloaded file into the grid.
        new LoadPhotosTask().execute();
        LoadingDialog.hide();
    }

    @Override
    public void onFailure(String err) {
        LoadingDialog.hide();
        AppUtils.showToast(err, activity);
    }

    final class LoadPhotosTask extends AsyncTask {

        private LoadPhotosTask() {
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // Runs off the main thread. The task returns null, so the rows pass to onPostExecute
            // through the locations field.
            locations = database.locationSheetDao().getByWorkOrderId(activity.workOrder.id);
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            photos = new ArrayList<>();
            for (DocumentFile locationFile : locations) {
                // Each row's checksum is the base name of its PNG in sheetDir.
                String photoPath = new File(sheetDir, locationFile.checksum + ".png").getAbsolutePath();
                Bitmap bitmap = AppUtils.decodeSampledBitmap(photoPath);
                PhotoItem photoItem = new PhotoItem(locationFile.checksum, locationFile.sizeBytes, bitmap, locationFile.position);
                photos.add(photoItem);
            }

            adapter.photos = photos;
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a dialog that creates or edits one expense receipt for the work order held by the host
 * WorkOrderActivity. The receipt has a description, an amount, a payment type and at most one
 * photo. When the "isEdit" argument is true, onCreateView fills the fields from a JSON JobReceipt
 * passed under "obj". A new photo comes in through the camera button, onValue and
 * onActivityResult, which all go through the shared temp photo file; the grid callbacks open,
 * download or remove it. Save checks the form, writes any bitmap as a PNG named photoName in the
 * job_receipt folder, starts a background task with a new JobReceipt and reports request code 1001
 * to the target fragment.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.PhotoAdapter;
import com.dalmeto.hssapp.adapter.model.PhotoItem;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.sync.FileDownloader;
import com.dalmeto.hssapp.task.DeleteReceiptTask;
import com.dalmeto.hssapp.task.InsertReceiptTask;
import com.dalmeto.hssapp.task.ReceiptJobTask;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.DecimalInputFilter;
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
import java.util.Objects;

public final class JobReceiptFragment extends DialogFragment implements View.OnClickListener, IntCallback, ActionCallback, SizeCallback {

    TextView title;
    ImageButton close;
    Button save, cancel;
    private EditText desc, amount;
    private Spinner payment;
    private File receiptDir;
    /**
     * Receipt being edited, decoded from the arguments; it stays null in add mode.
     */
    private JobReceipt receipt;
    private WorkOrderActivity activity;
    private PhotoAdapter adapter;
    /**
     * Bitmap of the photo now shown: set when a photo is loaded or taken, and cleared when it is
     * removed. Save writes it to disk whenever it is non-null.
     */
    private Bitmap photoBitmap;
    private boolean isEdit;
    /**
     * Base file name, without ".png", under which save writes photoBitmap: a fresh timestamp, or
     * in edit mode the receipt's existing fileName when it has one.
     */
    private String photoName = "";
    /**
     * Index 0 is a placeholder that save rejects. The other labels are stored as they are in the
     * receipt's paymentType and matched back case-insensitively when editing.
     */
    private String[] paymentTypes = {"Please Select", "Used HSS Debit",
            "Used HSS CC", "For reimbursement", "Cash from HSS", };
    /**
     * This list is shared by reference with the adapter; refreshPhotos rebinds the adapter to it
     * and redraws after each change.
     */
    private List<PhotoItem> photos = new ArrayList<>();
    /**
     * Time of the last accepted tap, on the elapsedRealtime clock, used by onClick's debounce.
     */
    private long lastClickTime = 0L;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_job_receipts, viewGroup, false);
        activity = (WorkOrderActivity) getActivity();

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewPhotos);
        desc = view.findViewById(R.id.jobReceipts);
        amount = view.findViewById(R.id.amount);
        payment = view.findViewById(R.id.spinner_payment);
        title = view.findViewById(R.id.title);
        save = view.findViewById(R.id.button_save);
        cancel = view.findViewById(R.id.button_cancel);
        ImageButton camera = view.findViewById(R.id.imageButtonCamera);
        close = view.findViewById(R.id.close);
        close.setOnClickListener(this);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        camera.setOnClickListener(this);

        adapter = new PhotoAdapter(photos, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        amount.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
        // Folder in app-private storage where receipt photos are looked up and downloaded. Its
        // name matches the folder that saveBitmapAsPng receives on save.
        receiptDir = new File(activity.getFilesDir(), "job_receipt");

        ArrayAdapter mAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, paymentTypes);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment.setAdapter(mAdapter);

        // Without arguments isEdit stays false, so a plain instance opens in add mode.
        Bundle bundle2 = this.getArguments();
        if (bundle2 != null) {
            isEdit = bundle2.getBoolean("isEdit");
        }
        if (!isEdit) {
            title.setText(getString(R.string.add_receipt));
            photoName = AppUtils.getCurrentTimestamp();
        } else {
            title.setText(getString(R.string.edit_receipt));
            cancel.setText(getString(R.string.delete_caps));
            if (bundle2 != null) {
                // Edit mode expects the receipt as a Gson JSON string under "obj".
                receipt = new Gson().fromJson(bundle2.getString("obj"), JobReceipt.class);
            }
            desc.setText(receipt.receiptName);
            amount.setText(String.valueOf(receipt.amt));
            // An empty fileName means the receipt has no photo, so a new timestamp name is
            // prepared for one taken now.
            if (!receipt.fileName.equals("")) {
                photoName = receipt.fileName;
                loadReceiptPhoto();
            } else {
                photoName = AppUtils.getCurrentTimestamp();
            }
            // A stored type that matches none of the four labels leaves the spinner on the
            // placeholder, so saving then asks for a payment type again.
            if (receipt.paymentType.equalsIgnoreCase(paymentTypes[1])) {
                payment.setSelection(1);
            } else if (receipt.paymentType.equalsIgnoreCase(paymentTypes[2])) {
                payment.setSelection(2);
            } else if (receipt.paymentType.equalsIgnoreCase(paymentTypes[3])) {
                payment.setSelection(3);
            } else if (receipt.paymentType.equalsIgnoreCase(paymentTypes[4])) {
                payment.setSelection(4);
            }
        }
        refreshPhotos();
        return view;
    }

    @Override
    public void onClick(View view) {
        // Ignore taps that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.button_save:
                String jobRecept = desc.getText().toString();
                String billAmount = amount.getText().toString();
                int payType = payment.getSelectedItemPosition();

                // The checks run in this order: description, amount text, parseable amount, upper
                // bound, payment type. The first one that fails shows its alert and keeps the
                // dialog open.
                if (jobRecept.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_job_receipt), "", null);
                    return;
                } else if (billAmount.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_amount), "", null);
                    return;
                }

                // The amount filter should keep the text numeric, but a lone "." is not a number
                // and is treated like a missing amount.
                double amountValue;
                try {
                    amountValue = Double.valueOf(billAmount);
                } catch (NumberFormatException e) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_amount), "", null);
                    return;
                }
                // For example, 1000000 is rejected and 999999.99 passes.
                if (amountValue > 999999.99) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_bill_max_amount), "", null);
                    return;
                }

                if (payType == 0) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_payment_type), "", null);
                    return;
                }

                JobReceipt jobReceipt;
                // loadReceiptPhoto also sets photoBitmap, so an edited receipt whose photo decoded
                // is written again under its existing name with id -1, the same as a new photo.
                if (photoBitmap != null) {
                    FileUtils.saveBitmapAsPng(photoBitmap, getContext(), photoName, "job_receipt");
                    jobReceipt = new JobReceipt(amountValue, -1, jobRecept, paymentTypes[payType], activity.workOrder.id, photoName);
                } else {
                    // Add mode, a receipt that never had a photo, and one whose photo was removed
                    // in onItemClick (which blanks fileName) all save with no file.
                    if (!isEdit || receipt.fileName.equals("")) {
                        jobReceipt = new JobReceipt(amountValue, -1, jobRecept, paymentTypes[payType], activity.workOrder.id, "");
                    } else {
                        // Only an edit that keeps a stored photo for which loading produced no
                        // bitmap carries its file id and name over unchanged.
                        jobReceipt = new JobReceipt(amountValue, receipt.billsFileId, jobRecept, paymentTypes[payType], activity.workOrder.id, receipt.fileName);
                    }
                }

                if (!isEdit) {
                    new InsertReceiptTask(jobReceipt).execute();
                } else {
                    // The original row's idIncrement is copied into the rebuilt receipt before it
                    // is passed to DeleteReceiptTask.
                    jobReceipt.idIncrement = receipt.idIncrement;
                    new DeleteReceiptTask(jobReceipt).execute();
                }
                // Request code 1001 with RESULT_OK goes straight to the target fragment.
                // requireNonNull throws if the dialog was shown without one.
                Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, Activity.RESULT_OK, null);
                dismiss();
                break;
            case R.id.button_cancel:
                // In edit mode this button is labelled delete and runs ReceiptJobTask on the
                // receipt object, not on the form's values.
                if (!isEdit) {
                    dismiss();
                } else {
                    new ReceiptJobTask(receipt).execute();
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(1001, Activity.RESULT_OK, null);
                    dismiss();
                }
                break;
            case R.id.imageButtonCamera:
                // The source chooser reports the user's choice back through onValue.
                FileUtils.showProfilePhotoSheet(activity, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onValue(int id) {
        // 0 and 101 close the dialog. 1001 asks for camera permission and 1002 for gallery
        // permission, with this fragment as callback. Any other id is ignored.
        if (id == 101) {
            dismiss();
        } else if (id == 0) {
            dismiss();
        }

        if (id != 0 && id != 101) {
            if (id != 1001) {
                if (id != 1002) {
                    return;
                }
                FileUtils.requestGalleryPermission(getActivity(), this);
                return;
            }
            FileUtils.requestCameraPermission(getActivity(), this);
            return;
        }
        dismiss();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // 1004: photo taken with the camera, 1005: image picked from the gallery
        if (i != 1004) {
            // -1 is Activity.RESULT_OK, so a cancelled pick or capture does nothing.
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
                }
                // A pick that cannot be opened or decoded is dropped.
                Bitmap picked = BitmapFactory.decodeStream(inputStream);
                if (picked == null) {
                    return;
                }
                // The gallery image is scaled and stored in the temp photo file, so both sources
                // end in setCameraPhoto, which reads that file.
                decodeStream = AppUtils.scaleDownBitmap(picked);
                try (FileOutputStream out = new FileOutputStream(FileUtils.getTempPhotoFile(activity))) {
                    decodeStream.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                setCameraPhoto();
            }
        } else if (i2 == -1) {
            setCameraPhoto();
        }
    }

    /**
     * Rebinds the adapter to photos and redraws the whole grid.
     */
    private void refreshPhotos() {
        adapter.photos = photos;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, int action) {
        // Action 100 opens the photo. Any other action removes it, which needs edit access to
        // receipts under the work order's permissions.
        if (action == 100) {
            String fName = photos.get(position).path + ".png";
            File file = new File(receiptDir, fName);
            // setCameraPhoto gives a new photo path "", so its lookup is ".png"; when that file is
            // missing, the item's non-null bitmap makes the tap do nothing. If there is no bitmap,
            // the file is downloaded.
            if (!file.exists()) {
                if (photos.get(position).bitmap != null) return;
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showNoInternetDialog(activity);
                    return;
                }
                LoadingDialog.showLoading(activity);
                // This fragment is the downloader's callback; onDone and onFailure below both hide
                // the loading dialog.
                FileDownloader fileDownloader = new FileDownloader(activity, this, receiptDir);
                fileDownloader.downloadAttachment(String.valueOf(photos.get(position).timestamp), fName);
            } else {
                FileUtils.openFileWithViewer(file, activity);
            }
            return;
        }
        if (!AccessCache.canEdit(MobileAction.MA_WO_JOB_RECEIPT.code, activity.workOrder.permissions)) {
            AppUtils.showNoEditAccessToast();
            return;
        }
        // Removing clears the bitmap and, in edit mode, the receipt's file id and name, so a later
        // save stores no photo.
        photos.remove(position);
        photoBitmap = null;
        if (isEdit) {
            receipt.billsFileId = -1;
            receipt.fileName = "";
        }
        refreshPhotos();
    }

    private void loadReceiptPhoto() {
        // Builds the single grid item from the receipt's fileName and billsFileId, plus
        // fileName.png decoded from receiptDir.
        String photoPath = new File(receiptDir, receipt.fileName + ".png").getAbsolutePath();
        photoBitmap = AppUtils.decodeSampledBitmap(photoPath);
        PhotoItem item = new PhotoItem(receipt.fileName, receipt.billsFileId, photoBitmap);
        photos.add(item);
        refreshPhotos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the dialog window on each resume; getDialog must not be null here.
        FileUtils.setDialogWidth(Objects.requireNonNull(getDialog()).getWindow());
    }

    @Override
    public void onDone() {
        // Clearing first keeps the grid at one item when the downloaded photo is read back from
        // disk.
        photos.clear();
        loadReceiptPhoto();
        LoadingDialog.hide();
    }

    @Override
    public void onFailure(String err) {
        LoadingDialog.hide();
        AppUtils.showToast(err, activity);
    }

    private void setCameraPhoto() {
        photos.clear();
        // The temp photo file is read and watermarked with the work order id. The item gets path
        // "" and id -1 because nothing is stored until save.
        photoBitmap = AppUtils.loadWatermarkedBitmap(FileUtils.getTempPhotoFile(activity).getAbsolutePath(), activity.workOrder.id);
        PhotoItem item = new PhotoItem("", -1L, photoBitmap);
        photos.add(item);
        refreshPhotos();
    }

}

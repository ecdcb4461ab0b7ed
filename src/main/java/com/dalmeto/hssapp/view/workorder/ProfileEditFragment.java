/*
 * Lets the signed-in employee edit contact details and replace the profile picture. onCreateView
 * fills the form from the profile JSON in the session and starts an async provider load, which
 * onItemsLoaded turns into a spinner with a placeholder at position 0. Submit checks the fields in
 * a fixed order and sends one ProfileUploadRequest through SyncLoader, whose answer comes back in
 * onDataReady. For the picture, the camera (1004) or gallery (1005) result goes to a crop (6709)
 * that writes tempImageFile; the cropped bitmap is shown, saved and uploaded, and onToggled copies
 * it to profileImageFile once the upload succeeds. Dialog buttons report back through onValue
 * using the request code constants.
 */
package com.dalmeto.hssapp.view.workorder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.PictureType;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.ItemListCallback;
import com.dalmeto.hssapp.db.entity.IdLabel;
import com.dalmeto.hssapp.model.profile.ProfileResponse;
import com.dalmeto.hssapp.model.profile.ProfileUploadRequest;
import com.dalmeto.hssapp.sync.FileUploader;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.task.LoadCellProvidersTask;
import com.dalmeto.hssapp.view.activity.ProfileActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import static com.dalmeto.hssapp.Utills.FormatConstants.requestCodeCamera;
import static com.dalmeto.hssapp.Utills.FormatConstants.requestCodeCrop;
import static com.dalmeto.hssapp.Utills.FormatConstants.requestCodeGallery;

/**
 * Acts as the listener for its own buttons, the dialog buttons (IntCallback), the provider load
 * (ItemListCallback), the picture upload (BooleanCallback) and the profile upload
 * (DataReadyCallback).
 */
public final class ProfileEditFragment extends Fragment implements View.OnClickListener, IntCallback, ItemListCallback, BooleanCallback, DataReadyCallback {

    private EditText phoneInput, emailInput, addressInput, cityInput, stateInput, zipInput;
    private ImageView profileImageView;
    private SessionPrefs sessionPrefs;
    /**
     * Most recent cropped image, set in the 6709 branch of onActivityResult; onToggled writes this
     * field to profileImageFile, so it must be set before an upload finishes.
     */
    private Bitmap bitmap;
    private String email, cellPhone, address;
    private Spinner providerSpinner;
    /**
     * Provider list in load order; spinner position p maps to providers.get(p - 1) because
     * position 0 holds the placeholder label.
     */
    private List<IdLabel> providers;
    private ProfileActivity activity;
    /**
     * Provider id from the stored profile, where 0 means none is stored; replaced by the chosen
     * provider on a valid submit.
     */
    private int cellProviderId;
    private TextView nameView;
    private long lastClickTime = 0;
    /**
     * Shared scratch file: the camera writes into it, and the crop both reads from it (camera
     * path) and writes its output back into it.
     */
    File tempImageFile;
    /**
     * Saved picture for this employee, named after the employee id with a .png suffix; read at
     * start-up and when the preview is reverted.
     */
    private File profileImageFile;
    private String state, city, zip;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a ProfileActivity; any other host throws
        // ClassCastException here.
        activity = (ProfileActivity)getActivity();
        context=getActivity();
        sessionPrefs =SessionPrefs.init(context);

        tempImageFile =FileUtils.getTempPhotoFile(context);
        profileImageFile =new File(FileUtils.getProfilePicDir(context),SessionPrefs.getEmpId()+".png");

        View view = inflater.inflate(R.layout.activity_edit_profile, container, false);

        ImageButton button =view.findViewById(R.id.imageViewProfileEdit);

        profileImageView =view.findViewById(R.id.imageViewProfile);
        nameView =view.findViewById(R.id.textViewName);

        phoneInput =view.findViewById(R.id.edtMob);

        emailInput =view.findViewById(R.id.edtEmail);

        addressInput =view.findViewById(R.id.edtAddress);
        cityInput =view.findViewById(R.id.edtCity);

        stateInput =view.findViewById(R.id.edtState);
        zipInput =view.findViewById(R.id.edtZip);

        providerSpinner =view.findViewById(R.id.spinnerProvider);

        Button submitButton =view.findViewById(R.id.buttonSubmit);
        Button cancelButton =view.findViewById(R.id.buttonCancel);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        button.setOnClickListener(this);


        // This local shadows the field, so the field stays unset until a crop succeeds; if no
        // saved picture decodes, the layout's default image stays.
        Bitmap bitmap = AppUtils.decodeSampledBitmap(profileImageFile.getAbsolutePath());
        if (null != bitmap) {
            profileImageView.setImageBitmap(bitmap);
        }

        Gson gson = new Gson();
        // Each form field and the provider id come straight from this stored profile JSON.
        ProfileResponse profileResponse=gson.fromJson(SessionPrefs.getProfileInfo(),new TypeToken<ProfileResponse>(){}.getType());

            nameView.setText(profileResponse.getName());
            phoneInput.setText(profileResponse.getCellPhone());
            emailInput.setText(profileResponse.getEmail());
            addressInput.setText(profileResponse.getAddress());
            cityInput.setText(profileResponse.getCity());
            stateInput.setText(profileResponse.getState());
            zipInput.setText(profileResponse.getZip());
            // Kept so onItemsLoaded can preselect it once the providers arrive.
            cellProviderId=profileResponse.getCellPhonePrvdrId();
        // Loads asynchronously; the spinner stays empty until onItemsLoaded runs.
        new LoadCellProvidersTask(this).execute();
        return view;
    }


    @Override
    public void onResume() {
        // Sets the title while this screen is shown; onDestroyView puts the profile title back.
        Objects.requireNonNull(activity.getSupportActionBar()).setTitle(R.string.title_fragment_edit_profile);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        Objects.requireNonNull(activity.getSupportActionBar()).setTitle(R.string.title_fragment_profile);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        // ignore clicks that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        lastClickTime = SystemClock.elapsedRealtime();
        // Becomes true only when every check below passes; any failure shows just the first
        // failing rule's dialog.
        boolean isValid = false;
        switch (v.getId()) {
            case R.id.buttonSubmit:
                cellPhone =phoneInput.getText().toString().trim();
                email =emailInput.getText().toString().trim();
                address =addressInput.getText().toString().trim();
                city =cityInput.getText().toString().trim();
                // Upper-cased so "ca" is sent and checked as "CA".
                state =stateInput.getText().toString().trim().toUpperCase();
                zip =zipInput.getText().toString().trim();
                // Check order: phone of exactly 10 characters (only the length is tested),
                // provider not the placeholder, email non-empty and matching the pattern, then
                // address, city, a two-letter state and a 5-character zip.
                if (cellPhone !=null && !cellPhone.equalsIgnoreCase("") && cellPhone.length()==10) {
                    if (providerSpinner.getSelectedItemPosition() == 0) {
                        DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_cell_provider), "Error",null);
                    } else {
                        if (null != email && !email.equalsIgnoreCase("")) {
                            if (!Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."
                                    + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
                                    + "A-Z]{2,7}$").matcher(email).matches()) {
                                DialogUtils.showConfirmDialog(activity, getString(R.string.alert_valid_email), "Error", null);
                            } else {
                                if (address !=null && !address.equalsIgnoreCase("")) {
                                    if (city !=null && !city.equalsIgnoreCase("")) {
                                        if (state !=null && !state.equalsIgnoreCase("") && state.length()==2) {
                                            // After trimming, a two-character state can only pass
                                            // with two letters: "TX" passes, "T1" fails.
                                            if (!Pattern.compile("^[a-zA-Z ]+$").matcher(state).matches()) {
                                                DialogUtils.showConfirmDialog(activity, getString(R.string.alert_state), "Error", null);
                                            } else {
                                                if (zip !=null && !zip.equalsIgnoreCase("") && zip.length()==5) {
                                                    isValid = true;
                                                } else {
                                                    DialogUtils.showConfirmDialog(activity, getString(R.string.alert_zip), "Error", null);
                                                }
                                            }
                                        } else {
                                            DialogUtils.showConfirmDialog(activity, getString(R.string.alert_state), "Error", null);
                                        }
                                    } else {
                                        DialogUtils.showConfirmDialog(activity, getString(R.string.alert_city), "Error", null);
                                    }
                                } else {
                                    DialogUtils.showConfirmDialog(activity, getString(R.string.alert_address), "Error", null);
                                }
                            }
                        } else {
                            DialogUtils.showConfirmDialog(activity, getString(R.string.alert_valid_email), "Error", null);
                        }
                    }
                }else{
                    DialogUtils.showConfirmDialog(activity, getString(R.string.alert_cell_phone), "Error", null);
                }


                if (isValid) {
                    // Undoes the placeholder offset, so spinner position 3 picks providers.get(2).
                    cellProviderId =providers.get(providerSpinner.getSelectedItemPosition() - 1).id;
                    // The loader stays up until onDataReady hides it.
                    LoadingDialog.showLoading(context);
                    ProfileUploadRequest profileRequest = new ProfileUploadRequest(
                            SessionPrefs.getEmpId(),
                            SessionPrefs.getTokenId(),
                            cellPhone,
                        email, address, city, state, zip,
                        cellProviderId
                    );
                    new SyncLoader(this, context).uploadProfile(profileRequest);
                }



                break;
            case R.id.buttonCancel:
                // Same exit as the success path in onValue: tells the target fragment (code 1002,
                // RESULT_OK) and pops this screen; requireNonNull throws if no target fragment was
                // set.
                Objects.requireNonNull(getTargetFragment()).onActivityResult(1002, Activity.RESULT_OK, null);
                activity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.imageViewProfileEdit:
                // Bottom sheet offering camera, gallery or cancel, each wired to a method below.
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
                mBottomSheetDialog.setContentView(R.layout.bottomsheet_profile);

                TextView takePhoto =  mBottomSheetDialog.findViewById(R.id.tv_btn_add_photo_camera);
                TextView galleryPhoto =  mBottomSheetDialog.findViewById(R.id.tv_btn_add_photo_gallery);
                TextView cancel =  mBottomSheetDialog.findViewById(R.id.tv_btn_Cancel);
                Objects.requireNonNull(takePhoto).setOnClickListener(view -> requestCameraPermission(mBottomSheetDialog, view));

                Objects.requireNonNull(galleryPhoto).setOnClickListener(view -> requestGalleryPermission(mBottomSheetDialog, view));

                Objects.requireNonNull(cancel).setOnClickListener(view -> dismissSheet(mBottomSheetDialog, view));
                mBottomSheetDialog.show();
                break;
        }
    }

    private void requestCameraPermission(BottomSheetDialog mBottomSheetDialog, View v) {

        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {


                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera app writes the full photo into tempImageFile through this
                        // content URI, whose authority is the package name plus ".provider".
                        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", tempImageFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Extras that ask the camera app to open on the front lens.
                        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", 1);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        // Result arrives in onActivityResult under 1004, which sends tempImageFile
                        // to the crop.
                        startActivityForResult(intent, 1004);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial shows the settings dialog; an ordinary denial
                        // does nothing.
                        if (response.isPermanentlyDenied()) {
                            FileUtils.showCameraPermissionDialog(getActivity());
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a rationale of its
                        // own.
                        token.continuePermissionRequest();
                    }
                }).check();
        // Closed as soon as the request starts, without waiting for the permission answer.
        mBottomSheetDialog.dismiss();
    }

    private void requestGalleryPermission(BottomSheetDialog mBottomSheetDialog, View v) {

        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {


                        // The picked image comes back as a content URI in the result's data under
                        // 1005.
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, 1005);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            FileUtils.showStoragePermissionDialog(getActivity());
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
        mBottomSheetDialog.dismiss();
    }

    private static void dismissSheet(BottomSheetDialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    @Override
    public void onDataReady(RequestType requestType, boolean success, String data, int errorCode) {
        // Hides the loader shown by submit, whatever the outcome.
        LoadingDialog.hide();
        if (success) {
            // The OK button reports requestCodeGallery to onValue, which closes this screen.
            DialogUtils.showOkDialog(activity, getString(R.string.alert_profile_upload_success), "Success", this,requestCodeGallery);
        } else if (errorCode == 1000) {
            DialogUtils.showNoInternetDialog(activity);
        } else {
            DialogUtils.showConfirmDialog(activity, getString(R.string.alert_profile_upload_failed), "Error", null);
        }
    }



    /**
     * Builds the crop intent on a new thread and launches it; the cropped output always lands in
     * tempImageFile.
     */
    private void cropImage(Uri datauri) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Uri originalUri=datauri;
                Uri destinationUri = Uri.fromFile(tempImageFile);

                // square crop, at most 400 x 400
                Crop crop = Crop.of(originalUri, destinationUri);
                crop.getIntent(context).putExtra("aspect_x", 1);
                crop.getIntent(context).putExtra("aspect_y", 1);
                crop.getIntent(context).putExtra("max_x", 400);
                crop.getIntent(context).putExtra("max_y", 400);
                crop.getIntent(context).setClass(context, CropImageActivity.class);
                // The crop result is handled under 6709 in onActivityResult.
                ProfileEditFragment.this.startActivityForResult(crop.getIntent(context), 6709);
                super.run();
            }
        };
        thread.start();
    }

    @Override
    public void onValue(int value) {
        // Sent by the profile-saved dialog: notify the target fragment and close, as Cancel does.
        if (value==requestCodeGallery){
            Objects.requireNonNull(getTargetFragment()).onActivityResult(1002, Activity.RESULT_OK, null);
            activity.getSupportFragmentManager().popBackStack();
        }
        // requestCodeCrop comes from a Try Again button and retries the picture upload with the
        // current bitmap field.
        if (value==requestCodeCrop) {
            uploadProfilePic();
        }else if (value==requestCodeCamera){
            Bitmap bitmap = AppUtils.decodeSampledBitmap(profileImageFile.getAbsolutePath());

            if (null != bitmap) {
                profileImageView.setImageBitmap(bitmap);
            } else {
                profileImageView.setImageResource(R.drawable.ic_person_black_24dp);
            }
        }

    }

    private void uploadProfilePic(){
        // Checked before the loader so an offline device gets a retry prompt instead of a failed
        // upload.
        boolean isInternetAvailable = AppUtils.isNetworkAvailable(context);
        if (!isInternetAvailable) {

            // Try Again returns requestCodeCrop to retry this method; Cancel returns
            // requestCodeCamera to revert the preview.
            DialogUtils.showCustomButtonsDialog(
                context,
                getString(R.string.alert_no_internet_message),
                getString(R.string.alert_no_internet_title),
                "Try Again",
                "Cancel",
                this, requestCodeCrop, requestCodeCamera
            );
            return;

        }
        LoadingDialog.showMessage(context, getString(R.string.loader_message_profile));

        // The outcome arrives in onToggled; each upload gets a freshly generated random code.
        new FileUploader(sessionPrefs, "profile.png", PictureType.profilePic.toString(), AppUtils.generateRandomCode(), this, "profile").upload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode) {
            case 1005:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Gallery path: the picked URI becomes the crop source, and any exception
                        // (for example a missing result intent) is only logged.
                        cropImage(intent.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            case 6709:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the crop output; if it won't decode, the method returns without
                    // changing the preview or uploading.
                    bitmap = AppUtils.decodeSampledBitmap(tempImageFile.getAbsolutePath());
                    if (bitmap == null) {
                        return;
                    }
                    profileImageView.setImageBitmap(bitmap);
                    // Saves a copy before the upload; profileImageFile itself is written only
                    // after the upload succeeds.
                    FileUtils.saveBitmapAsPng(bitmap, context, "profile", "profile_pic");
                    uploadProfilePic();
                }
                break;

            case 1004:
                if (resultCode == Activity.RESULT_OK) {

                    // Camera path: the crop reads from and writes to the same tempImageFile.
                    cropImage(Uri.fromFile(tempImageFile));

                }
                break;
            default:
                // Any other request code goes to the default handling.
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    @Override
    public void onItemsLoaded(List<IdLabel> items) {
        providers=items;
        List<String> labels = new ArrayList<>();
        List<Integer> ids=new ArrayList<>();
        // Placeholder at index 0, so every provider label sits one place after its index in
        // providers and ids.
        labels.add(getString(R.string.please_select));
        for (IdLabel provider : providers) {
            labels.add(provider.label);
            // ids runs parallel to providers so indexOf can find the stored provider's position.
            ids.add(provider.id);
        }

// Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, labels);

// Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
        providerSpinner.setAdapter(dataAdapter);

        // With no stored provider the placeholder stays selected; if the stored id is missing from
        // the list, indexOf gives -1 and position -1 + 1 = 0 also selects the placeholder.
        if(cellProviderId!=0){
           int position= ids.indexOf(cellProviderId);
            providerSpinner.setSelection(position+1);
        }


    }

    @Override
    public void onToggled(boolean isSuccessful) {
        // Hides the loader that uploadProfilePic showed.
        LoadingDialog.hide();
        if (isSuccessful) {
            DialogUtils.showConfirmDialog(context, getString(R.string.alert_profile_image_success), "Success", null);

            try {
                // Writes the uploaded bitmap over the saved picture so the next start-up shows it;
                // PNG is lossless, so the quality value of 100 has no effect.
                FileOutputStream stream = new FileOutputStream(profileImageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Try Again sends requestCodeCrop back to onValue, which retries the upload.
            DialogUtils.showCustomButtonsDialog(
                    context,
                    getString(R.string.alert_profile_image_failure),
                   "Profile Picture Upload Failed",
                    "Try Again",
                    "Cancel",
                    this, requestCodeCrop, 201
            );
        }
    }
}

/*
 * Static helpers for the app's files, photos, permissions and window layout. Photos live under the
 * app's private files directory. launchCameraCapture hands the camera a FileProvider URI for
 * tempPhoto.png, which getTempPhotoFile later returns. saveBitmapAsPng and deletePhotoFile share a
 * folder/name.png layout that profile_pic also follows. The permission methods go through Dexter
 * and on grant start the gallery or camera from the fragment, whose results come back with codes
 * 1005 and 1004. setCurrentActivity and clearCurrentActivity maintain App.currentActivity for
 * DialogUtils.showMessageDialog.
 */
package com.dalmeto.hssapp.Utills;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FileUtils {

    public static int requestCode;
    public static int resultCode;

    /**
     * Collects views whose text equals the activity title. With exactly one match that view is
     * used; otherwise the first match whose parent is a Toolbar is used. The match must be an
     * AppCompatTextView, or the cast throws ClassCastException.
     */
    public static void makeTitleFullWidth(Activity activity) {
        ArrayList<View> textViews = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(textViews, activity.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        if (textViews.size() > 0) {
            AppCompatTextView appCompatTextView = null;
            if (textViews.size() == 1) {
                appCompatTextView = (AppCompatTextView) textViews.get(0);
            } else
                for (View v : textViews) {
                    if (v.getParent() instanceof Toolbar) {
                        appCompatTextView = (AppCompatTextView) v;
                        break;
                    }
                }
            // With no usable match the layout is left unchanged; otherwise the title is stretched
            // to its parent's width and centred.
            if (appCompatTextView != null) {
                ViewGroup.LayoutParams params = appCompatTextView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appCompatTextView.setLayoutParams(params);
                appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }

    /**
     * Writes img to filesDir/folderName/fileName.png, replacing any file of that name. A null
     * bitmap or a folder that cannot be created ends the call silently, and an IOException is only
     * printed. PNG is lossless, so the quality value 100 is ignored.
     */
    public static void saveBitmapAsPng(Bitmap img, Context context, String fileName, String folderName) {
        if(img == null)
            return;
        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return;
            }
        }
        File tempPhoto = new File(folder, fileName + ".png");
        try {
            FileOutputStream photoOutputStream = new FileOutputStream(tempPhoto);
            img.compress(Bitmap.CompressFormat.PNG, 100, photoOutputStream);
            photoOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the file saveBitmapAsPng writes for the same fileName and folderName; a missing
     * folder or file simply ends the call.
     */
    public static void deletePhotoFile(Context context, String fileName, String folderName) {
        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            return;
        }
        File file = new File(folder, fileName + ".png");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes the rows keyed by empId from each listed DAO, synchronously on the calling thread.
     * Clock-in rows are removed only when isPaid is true, and contact info goes through remove
     * rather than deleteByWoNo.
     */
    public static void clearUserData(String empId, boolean isPaid) {
        AppDatabase db = AppDatabaseHolder.getInstance().getDatabase();
        db.photoDao().deleteByWoNo(empId);
        db.pictureNotesDao().deleteByWoNo(empId);
        db.crewNoteDao().deleteByWoNo(empId);
        db.crewPhotoDao().deleteByWoNo(empId);
        db.signDao().deleteByWoNo(empId);
        db.deliveryItemsDao().deleteByWoNo(empId);

        if (isPaid) {
            db.clockInDao().deleteByWoNo(empId);
        }
        db.equipmentItemDao().deleteByWoNo(empId);
        db.locationSheetDao().deleteByWoNo(empId);
        db.recordDao().deleteByWoNo(empId);
        db.crewPerDiemDao().deleteByWoNo(empId);
        db.otherItemsDao().deleteByWoNo(empId);
        db.contactInfoDao().remove(empId);
        db.truckDetailDao().deleteByWoNo(empId);
        db.contactDetailsDao().deleteByWoNo(empId);
        db.pinLocationDao().deleteByWoNo(empId);
        db.jobReceiptDao().deleteByWoNo(empId);
        db.customerSignDao().deleteByWoNo(empId);
        db.policeSignDao().deleteByWoNo(empId);
        db.materialUsedDao().deleteByWoNo(empId);
    }

    /**
     * This is the same path launchCameraCapture gives the camera, so after a 1004 result the
     * captured photo is read from here.
     */
    public static File getTempPhotoFile(Context context) {
        return new File(context.getFilesDir(), "tempPhoto.png");
    }

    /**
     * Runs the database's b() on a new thread and returns at once; nothing waits for it or reports
     * when it ends.
     */
    public static void clearDatabaseAsync() {
        Thread dbClearThread = new Thread() {
            @Override
            public void run() {
                super.run();
                AppDatabaseHolder.getInstance().getDatabase().b();
            }
        };
        dbClearThread.start();
    }

    /**
     * Returns filesDir/profile_pic whether or not mkdirs succeeded, so the directory may still be
     * missing when the call returns.
     */
    public static File getProfilePicDir(Context context) {
        File profilePic = new File(context.getFilesDir(), "profile_pic");
        if (!profilePic.exists()) {
            if (profilePic.mkdirs()) {
                return profilePic;
            } else return profilePic;
        }
        return profilePic;
    }

    public static void openFileWithViewer(File file, Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File newFile = new File(file.getAbsolutePath());
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(contentUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {

            Intent intentUrl = new Intent(Intent.ACTION_VIEW);
            intentUrl.setDataAndType(Uri.fromFile(file), "application/*");
            intent = Intent.createChooser(intentUrl, "Open File");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PackageManager packageManager = context.getPackageManager();
        // Starting an intent that no activity handles throws ActivityNotFoundException, so the
        // handler list is checked first and a toast is shown when it is empty.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = 0 < list.size();

        if (isIntentSafe) {
            context.startActivity(intent);
        } else {
            AppUtils.showToast(context.getString(R.string.alert_no_application), context);
        }
    }

    /**
     * The camera writes its full-size image into tempPhoto.png through EXTRA_OUTPUT rather than
     * returning only a thumbnail. The result reaches the fragment's onActivityResult with request
     * code 1004. The authority must match the provider declared for this package.
     */
    public static void launchCameraCapture(final Context context, Fragment fragment) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = new File(context.getFilesDir(), "tempPhoto.png");
        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile);

        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        fragment.startActivityForResult(cameraIntent, 1004);
    }

    /**
     * Used when camera permission is permanently denied. GOTO SETTINGS closes the dialog and opens
     * this app's details page in system settings; Cancel only closes it.
     */
    public static void showCameraPermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Camera Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openAppSettings(activity);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Storage counterpart of showCameraPermissionDialog, with the same two buttons.
     */
    public static void showStoragePermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Storage Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openAppSettings(activity);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }


    /**
     * Opens this app's entry in system settings through a package: URI; the activity gets request
     * code 101 when the user returns.
     */
    private static void openAppSettings(final Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call permission is needed. The number is
     * appended to tel: as given.
     */
    public static void dialPhoneNumber(String phoneNumber, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. If listFiles
     * returns null for a directory, requireNonNull throws NullPointerException; a failed delete is
     * ignored.
     */
    public static void deleteRecursively(File fileToDelete) {
        if (fileToDelete.isDirectory()) {
            for (File child : Objects.requireNonNull(fileToDelete.listFiles())) {
                deleteRecursively(child);
            }
        }
        fileToDelete.delete();
    }


    /**
     * Sizes the window to 99 percent of the screen width with wrapped height, centred. On a
     * 1080-pixel-wide display that is (int) 1069.2 = 1069 pixels. A null window is ignored.
     */
    public static void setDialogWidth(Window window) {
        if (window != null) {
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            int width = (int) (size.x * 0.99);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Loads filesDir/profile_pic/<empId>.png, the folder getProfilePicDir returns, as the
     * action_profile menu icon. SessionPrefs is initialised before the id is read. Nothing changes
     * when the file is missing, the decode fails or menu is null.
     */
    public static void setProfileMenuIcon(Menu menu, Context context) {
        File profilePicDir = new File(context.getFilesDir(), "profile_pic");
        SessionPrefs.init(context);
        String profileFileName = SessionPrefs.getEmpId() + ".png";
        File profileIconFile = new File(profilePicDir, profileFileName);
        if (!profileIconFile.exists())
            return;
        Bitmap bitmap = AppUtils.decodeSampledBitmap(profileIconFile.getAbsolutePath());
        if (bitmap == null || menu == null) {
            return;
        }
        Resources resources = context.getResources();
        Drawable picDrawable = new BitmapDrawable(resources, bitmap);
        menu.findItem(R.id.action_profile).setIcon(picDrawable);
    }

    /**
     * Unrecognised codes and unreadable files both give 0, so the result is always 0, 90, 180 or
     * 270.
     */
    static int getExifRotation(String photoPath) {
        int rotation = 0;
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(photoPath);
            // EXIF orientation codes: 6 = 90, 3 = 180, 8 = 270 degrees
            switch (exif.getAttributeInt("Orientation", 1)) {
                case 6:
                    rotation = 90;
                    break;
                case 3:
                    rotation = 180;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return rotation;
    }

    /**
     * Each \r and each \n becomes its own space, so "a\r\nb" turns into "a  b" with two spaces.
     */
    public static String removeNewlines(String inputString) {
        String resultString = inputString.replaceAll("([\\r\\n])", " ");
        return resultString;
    }

    /**
     * Clears App.currentActivity only while it still points at this activity, so an activity that
     * has already registered in its place keeps its entry.
     */
    public static void clearCurrentActivity(Activity activity) {
        App app = (App) App.getAppContext();
        if (activity.equals(app.currentActivity))
            app.currentActivity = null;
    }

    /**
     * Registers activity as the one DialogUtils.showMessageDialog will draw on.
     */
    public static void setCurrentActivity(Activity activity) {
        App app = (App) App.getAppContext();
        app.currentActivity = activity;
    }

    /**
     * Camera reports 1001 and gallery reports 1002 to the callback before the sheet closes; cancel
     * only closes it. The layout must contain all three button ids, or requireNonNull throws.
     */
    public static void showProfilePhotoSheet(Context context, final IntCallback callback) {
        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(context);
        modalBottomSheet.setContentView(R.layout.bottomsheet_profile);
        TextView cameraBtn = modalBottomSheet.findViewById(R.id.tv_btn_add_photo_camera);
        TextView galleryBtn = modalBottomSheet.findViewById(R.id.tv_btn_add_photo_gallery);
        TextView cancelBtn = modalBottomSheet.findViewById(R.id.tv_btn_Cancel);

        Objects.requireNonNull(cameraBtn).setOnClickListener(v -> {
            callback.onValue(1001);
            modalBottomSheet.dismiss();
        });
        Objects.requireNonNull(galleryBtn).setOnClickListener(v -> {
            callback.onValue(1002);
            modalBottomSheet.dismiss();
        });
        Objects.requireNonNull(cancelBtn).setOnClickListener(e -> modalBottomSheet.dismiss());
        modalBottomSheet.show();
    }

    /**
     * Dexter asks for READ_EXTERNAL_STORAGE, and on grant the gallery picker starts from the
     * fragment with request code 1005. A permanent denial shows the storage settings dialog, a
     * plain denial does nothing, and a rationale request just continues the prompt.
     */
    public static void requestGalleryPermission(Activity activity, Fragment fragment) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        fragment.startActivityForResult(intent, 1005);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            FileUtils.showStoragePermissionDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Same flow for CAMERA. On grant, launchCameraCapture runs with the activity as context and
     * the fragment receives result 1004; a permanent denial shows the camera settings dialog.
     */
    public static void requestCameraPermission(Activity activity, Fragment fragment) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        FileUtils.launchCameraCapture(activity, fragment);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            FileUtils.showCameraPermissionDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

}

/*
 * Displays a work order's pin locations on a Google map. Users with edit rights can add a pin by
 * tapping the map and delete one through a bottom sheet opened from its marker. onCreateView sets
 * up the map view, waits for LoadEntryListTask, and asks for fine location permission through
 * Dexter before passing the fragment to the map view. The map-ready callback stores the map, draws
 * the pins and centers the camera. The pins list and the latitude/longitude pair filled by
 * onItemsLoaded are shared by loading, drawing, editing and saving. Deletions reach the database
 * at once, while added pins stay in memory until onDestroy saves the list.
 */
package com.dalmeto.hssapp.view.workorder;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.callback.PinListCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PinLocationEntity;
import com.dalmeto.hssapp.task.LoadEntryListTask;
import com.dalmeto.hssapp.task.SaveAllEntriesTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * The same instance serves as the callback for several map interfaces and for PinListCallback, so
 * it is handed to the map view, the map object and LoadEntryListTask.
 */
public final class RouteMapFragment extends androidx.fragment.app.Fragment implements com.google.android.gms.maps.c_2.a_2,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, com.google.android.gms.maps.e,
        PinListCallback {
    private com.google.android.gms.maps.c_2 googleMap;
    private TextView woNoJobTypeView;
    private WorkOrderActivity activity;
    private Context context;
   /**
    * Null until a loaded list arrives or the first map click creates one. Every read except the
    * one in deletePin checks for null first, and deletePin only runs from a marker that drawPins
    * or a map click created.
    */
   private List<PinLocationEntity> pins ;
    private AppDatabase database ;
    /**
     * 0.0 in these fields means no pin was loaded. onItemsLoaded copies the first pin here, and
     * the map-ready callback tests both values to pick the camera center.
     */
    private double latitude=0.0;
    private double longitude=0.0;
    /**
     * Chosen when the map is ready: the first pin, then the geocoded address, then the last known
     * device location. It stays null if all three fail, and then the camera is not moved.
     */
    private LatLng center=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstance) {
        activity=(WorkOrderActivity) getActivity();
        context = getContext();

        final RouteMapFragment fragment = this;
        database = AppDatabaseHolder.getInstance().database;
        View rootView = inflater.inflate(R.layout.fragment_map, viewGroup, false);
        woNoJobTypeView = rootView.findViewById(R.id.textViewWoNoJobtype);

        mapView = (MapView) rootView.findViewById(R.id.mapView);

        // Create the map view; without Play services show an error message and a resolution button instead
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // permitAll lets the map view be created on the main thread without StrictMode penalties,
        // and the finally block puts the saved policy back even if creation throws.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            mapView.a.a(savedInstance);
            if (mapView.a.a == null) {
                com.google.android.gms.common.d apiAvailability = com.google.android.gms.common.d.a();
                Context mapContext = mapView.getContext();
                int statusCode = apiAvailability.a(mapContext);
                String errorMessage = com.google.android.gms.common.internal.d.c(mapContext, statusCode);
                String buttonText = com.google.android.gms.common.internal.d.e(mapContext, statusCode);
                LinearLayout layout = new LinearLayout(mapView.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                mapView.addView(layout);
                TextView messageView = new TextView(mapView.getContext());
                messageView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                messageView.setText(errorMessage);
                layout.addView(messageView);
                // A button is added only when a resolution intent exists; otherwise the layout
                // holds just the message text.
                Intent resolutionIntent = apiAvailability.a(mapContext, statusCode, null);
                if (resolutionIntent != null) {
                    Button button = new Button(mapContext);
                    button.setId(android.R.id.button1);
                    button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                    button.setText(buttonText);
                    layout.addView(button);
                    button.setOnClickListener(new com.google.android.gms.c.h(mapContext, resolutionIntent));
                }
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        mapView.a.a();
        try {
            // get() blocks until the task finishes before the method goes on. If the task fails or
            // is interrupted, only the stack trace is printed and pins stay as they were.
            LoadEntryListTask task =new LoadEntryListTask(fragment,activity.workOrder.id);
            task.execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        woNoJobTypeView.setText(activity.title);
        try {
            // Any exception from this call is printed and ignored, so the view is still returned.
            com.google.android.gms.maps.d.a(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

            // A grant and a non-permanent denial both continue with the same call on the map view.
            // Only a permanent denial shows the dialog pointing to app settings, and in that case
            // the call is not made.
            Dexter.withActivity(this.getActivity())
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                            mapView.a(fragment);
                        }
                        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied())
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle("Need Location Permissions");
                                builder.setMessage(
                                        "This app needs permission to use this feature. You can grant them in app settings.");
                                builder.setPositiveButton("GOTO SETTINGS",
                                        (dialog, which) -> openAppSettings(dialog,which));
                                builder.setNegativeButton("Cancel",
                                        (dialog, which) ->cancelDialog(dialog,which));
                                builder.show();
                            }
                            else{
                                mapView.a(fragment);
                            }
                        }
                        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Lets Dexter go on with the system request without showing a
                            // rationale first.
                            token.continuePermissionRequest();
                        }
                    }).check();

        return rootView;
    }

    // Map click: adds a new pin at the clicked position
    @Override
    public void a(LatLng latLng) {
        // Users without edit rights for this work order's rank get no response to map clicks.
        if(!AccessCache.canEdit(MobileAction.MA_WO_ROUTEMAP.code, activity.workOrder.rank))
            return ;

        if(pins!=null) {
            // Caps the list at 50: with 50 pins already present, the click shows an alert and adds
            // nothing, so a 51st pin is refused.
            if (pins.size() >= 50) {
                 DialogUtils.showConfirmDialog(getContext(),getString(R.string.alert_maximum_pin),"",null);
                return;
            }
        }

        if(latLng!=null) {
            // The new pin carries the current work order id. It exists only in memory and on the
            // map until onDestroy saves the list.
            PinLocationEntity newPin = new PinLocationEntity(activity.workOrder.id, latLng.b, latLng.a);
            if (pins == null) {
                pins = new ArrayList<>();
            }
            pins.add(newPin);
            addMarker(latLng,newPin);
        }
    }

    // Map ready: registers the listeners, draws the pins and centers the camera
    @Override
    public void a(com.google.android.gms.maps.c_2 cartaoGoogleMap) {
        // googleMap must be set before drawPins runs, because addMarker draws through it.
        googleMap = cartaoGoogleMap;
        try {
            googleMap.a.a(new com.google.android.gms.maps.k(this));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.e(e);
        }
        try {
            googleMap.a.a(new com.google.android.gms.maps.i(this));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.e(e);
        }
        // Example: a first pin at 40.71, -74.0 makes that the center. If either coordinate is
        // exactly 0.0, including the default when no pin was loaded, the work order address with
        // ",USA" appended is geocoded instead.
        if(latitude!=0.0 && longitude!=0.0)
        {
            center = new LatLng(latitude,longitude);
        }
        else {
            center = geocodeAddress(activity.workOrder.address+",USA");
        }
         // runOnUiThread runs drawPins at once when already on the UI thread and posts it
         // otherwise.
         activity.runOnUiThread(this::drawPins);

        if(center==null){
        // The last known location is the final fallback and needs both fine and coarse permission.
        // The provider comes from getBestProvider with enabledOnly false, and requireNonNull
        // throws if no provider name is returned.
        if (androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            Location location = null;
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(Objects.requireNonNull(locationManager.getBestProvider(criteria, false)));
            }
            if (location!=null) {
                center=new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        }

        if (center != null) {
            // The builder gets the chosen center and 12.0f, and the resulting update is applied to
            // the map.
            CameraPosition.a_2 cameraPositionBuilder =  new CameraPosition.a_2();
            cameraPositionBuilder.a=center;
            cameraPositionBuilder.b=12.0f;
            CameraPosition cameraPosition = cameraPositionBuilder.a();
            com.google.android.gms.maps.a_2 cameraUpdate = com.google.android.gms.maps.b_2.a(cameraPosition);
            try {
                googleMap.a.a(cameraUpdate.a);
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.e(e);
            }
        }

        // Unlike the fallback above, this block needs only one of the two location permissions.
        if (androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                googleMap.a.a();
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.e(e);
            }
            try {
                googleMap.a.a(new com.google.android.gms.maps.j(this));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.e(e);
            }

            // Tints the found button with colorPrimaryDark and moves it from the top to the bottom
            // of its parent, with 30-pixel right and bottom margins. The whole step is skipped
            // when the first lookup finds nothing.
            if (mapView != null && mapView.findViewById(Integer.parseInt("1")) != null) {
                // Get the my-location button view
                View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(
                        Integer.parseInt("2"));
                locationButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        locationButton.getLayoutParams();
                // move it to the bottom of its parent
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 30, 30);
            }
            // Only reached with a location permission; a disabled location setting brings up the
            // GPS prompt as soon as the map is ready.
            if (!AppUtils.isLocationEnabled(context)) {
                showGpsPrompt();
            }
        }

    }

    private void drawPins()
    {
        // Each stored pin is passed to addMarker with its own coordinates; nothing is drawn for a
        // null or empty list.
        if(pins !=null){
            if(pins.size()>0){
                for (PinLocationEntity pinLocation :pins) {
                    addMarker(new LatLng(pinLocation.lat,pinLocation.lon),pinLocation);
                }
            }
        }
    }

    // My-location button click
    @Override
    public boolean a() {

        // Only prompts, and returns false whether or not location is enabled.
        if (!AppUtils.isLocationEnabled(context)) {
            showGpsPrompt();
        }

     return false;
    }


    // Marker click: offers deleting the pin
    @Override
    public boolean a(com.google.android.gms.maps.model.c_2 marker) {
        // Without edit rights the tap returns false and no sheet opens.
        if(!AccessCache.canEdit(MobileAction.MA_WO_ROUTEMAP.code,activity.workOrder.rank)){
            return false;
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_map);
        TextView tvBtnDelete = bottomSheetDialog.findViewById(R.id.tv_btn_delete);
        TextView tvBtnCancel =bottomSheetDialog.findViewById(R.id.tv_btn_Cancel);
        // requireNonNull fails fast if the layout lacks the delete button, while a missing cancel
        // button is simply skipped.
        Objects.requireNonNull(tvBtnDelete).setOnClickListener(
                view -> deletePin(marker,bottomSheetDialog,view));
        if(tvBtnCancel!=null) {
            tvBtnCancel.setOnClickListener((view) -> dismissBottomSheet(bottomSheetDialog, view));
        }
        bottomSheetDialog.show();
        return false;
    }

    MapView mapView;

    /**
     * Cancels the dialog, then opens the details settings screen for the fixed package name in its
     * own task.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts(  "package", "com.dalmeto.hssapp", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    private void showGpsPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final RouteMapFragment fragment = this;
        // setCancelable(false) stops the back key or an outside tap from closing the prompt, so
        // Yes or No must be chosen.
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        (dialog, which) -> fragment.openLocationSettings(dialog,which))
                .setNegativeButton("No", (dialog, which) ->dismissGpsPrompt(dialog,which));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        // Only starts the location settings screen; the dialog is not cancelled here.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private static void dismissGpsPrompt(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    // Forwards the resume to the map view
    @Override
    public void onResume() {
        super.onResume();
        mapView.a.a();
    }

    // Forwards the pause to the map view
    @Override
    public void onPause() {
        super.onPause();
        com.google.android.gms.c.a_2 lifecycleHelper = mapView.a;
        if (lifecycleHelper.a != null) {
            lifecycleHelper.a.b();
            return;
        }
        lifecycleHelper.a(5);
    }

    // Saves the pins and forwards the teardown to the map view
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pins are written only for users with edit rights and only while at least one remains. If
        // every pin was deleted, no save task starts, and the deletions already reached the
        // database in deletePin.
        if(AccessCache.canEdit(MobileAction.MA_WO_ROUTEMAP.code, activity.workOrder.rank)) {
            if(pins!=null){
                if(pins.size()!=0) {

                    SaveAllEntriesTask task =new SaveAllEntriesTask(pins);
                    // execute() is not waited on, so the save can finish after the fragment is
                    // gone.
                    task.execute();
                }
            }
        }
        com.google.android.gms.c.a_2 lifecycleHelper = mapView.a;
        if (lifecycleHelper.a != null) {
            lifecycleHelper.a.c();
            return;
        }
        lifecycleHelper.a(1);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.google.android.gms.c.a_2 lifecycleHelper = mapView.a;
        // On low memory nothing happens when the inner object is null.
        if (lifecycleHelper.a != null) {
            lifecycleHelper.a.d();
        }
    }


    private LatLng geocodeAddress(String address) {
         Geocoder coder = new Geocoder(getActivity());
         LatLng p1 = null;
         try {
             // Asks for up to five matches but uses only the first. An empty list makes get(0)
             // throw, which the catch turns into a null result, as it does for any geocoder
             // failure.
             List<Address> addresses = coder.getFromLocationName(address, 5);
             if (addresses == null) {
                 return null;
             }
             Address location = addresses.get(0);
             p1 = new LatLng(location.getLatitude(), location.getLongitude());
             // Also writes center directly; the map-ready caller then assigns the same returned
             // value.
             center=p1;
             return p1;

         } catch (Exception ex) {
             // lookup failed or found nothing
         }
         return p1;
     }

    private void addMarker(LatLng location, PinLocationEntity pinLocation) {
         // A null location adds no marker.
         if(location!=null){
             com.google.android.gms.maps.model.d markerOptions = new com.google.android.gms.maps.model.d();
             markerOptions.a(location);
             com.google.android.gms.maps.model.c_2 marker = googleMap.a(markerOptions);
             marker.a(pinLocation);
             marker.a();
         }
    }

    private void deletePin(com.google.android.gms.maps.model.c_2 marker, BottomSheetDialog dialog, View view) {
        PinLocationEntity pinSelected=(PinLocationEntity)marker.b();

        // The entity is deleted from the database right away on the calling thread and then
        // removed from the list, so the save in onDestroy does not write it back.
        database.pinLocationDao().delete(pinSelected);
        pins.remove(pinSelected);
        try {
            marker.a.a();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.e(e);
        }
        dialog.dismiss();

    }
    private static void dismissBottomSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onItemsLoaded(List<PinLocationEntity> out) {
        // A null list is stored as it is. An empty list leaves latitude and longitude at their
        // defaults, so centering falls back to geocoding.
        pins=out;

        if(pins!=null) {
            if (pins.size() != 0) {
                latitude = pins.get(0).lat;
                longitude = pins.get(0).lon;
            }
        }
    }

}

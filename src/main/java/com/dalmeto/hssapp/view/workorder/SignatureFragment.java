/*
 * Shows a work order's customer signature and up to three police signatures, and saves the
 * customer part when the screen stops. onCreateView applies edit rights, starts loading the stored
 * customer record and, if the work order requires it, the police signature list. Stored data
 * arrives through onItemLoaded and onItemsLoaded, which set the switches, rating, tick marks and
 * which police buttons are usable. Buttons open SignatureDialogFragment or PoliceSignatureFragment
 * with this fragment as target, and onActivityResult takes back a new customer bitmap or reloads
 * the police list. onStop turns the current switches, rating and signature state into a
 * CustomerSignEntity.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.callback.CustomerSignCallback;
import com.dalmeto.hssapp.callback.PoliceSignListCallback;
import com.dalmeto.hssapp.db.entity.CustomerSignEntity;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.task.DeleteCustomerSignTask;
import com.dalmeto.hssapp.task.LoadItemTask;
import com.dalmeto.hssapp.task.LoadNoteListTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.List;
import java.util.Objects;

public final class SignatureFragment extends Fragment implements View.OnClickListener, CustomerSignCallback, PoliceSignListCallback {
    private WorkOrderActivity workOrderActivity;
    TextView woNoJobtypeView;
    private Button police1Button;
    private Button police2Button;
    private Button police3Button;
    private ImageView tickView;
    private ImageView tick1View;
    private ImageView tick2View;
    private ImageView tick3View;
    private Switch jobCompletedSwitch;
    private Switch confirmedSwitch;
    private RatingBar ratingBar;
    /**
     * Signature drawn in this session and not yet written to a file; it is cleared once onStop
     * saves it.
     */
    private Bitmap customerSignBitmap;
    /**
     * Last known stored customer record; null when none is stored yet.
     */
    private CustomerSignEntity customerSign;
    private List<PoliceSignEntity> policeSigns;
    private ConstraintLayout policeSignLayout;
    /**
     * Number of stored police signatures, 0 to 3, which decides add or edit for each police
     * button.
     */
    private int policeSignCount = 0;
    private long lastClickTime = 0;

    /**
     * Request codes passed with setTargetFragment and checked again in onActivityResult.
     */
    static int REQUEST_CUSTOMER_SIGN = 1001;
    static int REQUEST_POLICE_SIGN = 1002;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        workOrderActivity = (WorkOrderActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_signature, container, false);

        woNoJobtypeView = rootView.findViewById(R.id.textViewWoNoJobtype);
        Button customerSignButton = rootView.findViewById(R.id.buttonCustomerSign);
        police1Button = rootView.findViewById(R.id.buttonPolice1);
        police2Button = rootView.findViewById(R.id.buttonPolice2);
        police3Button = rootView.findViewById(R.id.buttonPolice3);
        tick1View = rootView.findViewById(R.id.imageViewTick1);
        tick2View = rootView.findViewById(R.id.imageViewTick2);
        tick3View = rootView.findViewById(R.id.imageViewTick3);
        tickView = rootView.findViewById(R.id.imageViewTick);
        jobCompletedSwitch = rootView.findViewById(R.id.switchJobCompleted);
        confirmedSwitch = rootView.findViewById(R.id.switchConfirmed);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        policeSignLayout = rootView.findViewById(R.id.layout_police_sign);

        customerSignButton.setOnClickListener(this);
        police1Button.setOnClickListener(this);
        police2Button.setOnClickListener(this);
        police3Button.setOnClickListener(this);

        // Without customer-sign edit rights the rating and switches are locked, and onStop skips
        // saving.
        if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_CUSTOMER.code,workOrderActivity.workOrder.rank)) {
            ratingBar.setEnabled(false);
            jobCompletedSwitch.setClickable(false);
            confirmedSwitch.setClickable(false);
        }

        new LoadItemTask(this, workOrderActivity.workOrder.workOrderId).execute();

        // Police signatures are only shown when the work order requires them
        if (workOrderActivity.workOrder.policeSignRequired) {
            policeSignLayout.setVisibility(View.VISIBLE);
            new LoadNoteListTask(this, workOrderActivity.workOrder.workOrderId).execute();
        } else {
            policeSignLayout.setVisibility(View.GONE);
        }

        woNoJobtypeView.setText(workOrderActivity.title);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        // Arguments are built fresh for each tap and filled by the case that handles it.
        Bundle args = new Bundle();

        switch (v.getId()) {
            case R.id.buttonCustomerSign:
                if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_CUSTOMER.code,workOrderActivity.workOrder.rank)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                SignatureDialogFragment dialogFragment = new SignatureDialogFragment();
                args.putString("signType", "customer");
                dialogFragment.setArguments(args);
                dialogFragment.setTargetFragment(this, REQUEST_CUSTOMER_SIGN);
                dialogFragment.show(Objects.requireNonNull(getFragmentManager()), "CustomerSignatureDialogFragment");
                break;
            case R.id.buttonPolice1:
                if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_POLICE.code,workOrderActivity.workOrder.rank)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                // Police button N adds a new signature when exactly N - 1 are stored. Otherwise it
                // edits signature N - 1, sent as JSON under "obj". Example: with one stored,
                // button 1 edits signature 0, button 2 adds, and button 3 is disabled by
                // onItemsLoaded.
                if (policeSignCount == 0) {
                    args.putBoolean("isEdit", false);
                } else {
                    args.putBoolean("isEdit", true);
                    Gson gson = new Gson();
                    args.putString("obj", gson.toJson(policeSigns.get(0)));
                }

                showPoliceSignatureDialog(args);
                break;
            case R.id.buttonPolice2:
                if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_POLICE.code,workOrderActivity.workOrder.rank)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                if (policeSignCount == 1) {
                    args.putBoolean("isEdit", false);
                } else {
                    args.putBoolean("isEdit", true);
                    Gson gson = new Gson();
                    args.putString("obj", gson.toJson(policeSigns.get(1)));
                }

                showPoliceSignatureDialog(args);
                break;
            case R.id.buttonPolice3:
                if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_POLICE.code,workOrderActivity.workOrder.rank)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                if (policeSignCount == 2) {
                    args.putBoolean("isEdit", false);
                } else {
                    args.putBoolean("isEdit", true);
                    Gson gson = new Gson();
                    args.putString("obj", gson.toJson(policeSigns.get(2)));
                }

                showPoliceSignatureDialog(args);
                break;
        }
    }

    private void showPoliceSignatureDialog(Bundle args) {
        PoliceSignatureFragment policeDialog = new PoliceSignatureFragment();
        policeDialog.setArguments(args);
        policeDialog.setTargetFragment(this, REQUEST_POLICE_SIGN);
        policeDialog.show(Objects.requireNonNull(getFragmentManager()), "PoliceSignatureDialogFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CUSTOMER_SIGN) {
            if (resultCode == Activity.RESULT_OK) {
                // If the result has no byte array, the previous bitmap, if any, is kept and still
                // decides the tick.
                byte[] byteArray = data.getByteArrayExtra("byteArray");
                if (byteArray != null) {
                    customerSignBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                }

                if (customerSignBitmap != null) {
                    tickView.setVisibility(View.VISIBLE);
                } else {
                    tickView.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == REQUEST_POLICE_SIGN) {
            if (resultCode == Activity.RESULT_OK) {
                // A police signature was saved, so the list is reloaded to refresh the count,
                // ticks and buttons.
                new LoadNoteListTask(this, workOrderActivity.workOrder.workOrderId).execute();
            }
        }
    }

    @Override
    public void onStop() {
        if (AccessCache.canEdit(MobileAction.MA_WO_SIGN_CUSTOMER.code,workOrderActivity.workOrder.rank)) {
            // The float rating is cut to an int, so 3.5 stars becomes 3.
            int rating = (int) ratingBar.getRating();
            boolean jobCompleted = jobCompletedSwitch.isChecked();
            boolean confirmed = confirmedSwitch.isChecked();
            int assetId;
            String signTime = "";

            // There are three sources for the image fields. A new drawing is written as a PNG
            // named by the current timestamp, which also becomes signTime. An already stored
            // record keeps its file id and image name. With neither, signTime stays empty, which
            // onItemLoaded reads as no signature.
            if (customerSignBitmap != null) {
                assetId = -1;
                signTime = AppUtils.getCurrentTimestamp();
                FileUtils.saveBitmapAsPng(customerSignBitmap, getContext(), signTime, "signature");
            } else if (customerSign != null) {
                assetId = customerSign.fileId;
                signTime = customerSign.imageName;
            } else {
                assetId = -1;
            }

            CustomerSignEntity signEntity = new CustomerSignEntity(
                    workOrderActivity.workOrder.workOrderId,
                    assetId,
                    jobCompleted,
                    confirmed,
                    rating,
                    signTime,
                    AppUtils.getRoundedTimeMillis()
            );

            // After a new drawing is saved, it becomes the known record and the bitmap is cleared,
            // so the next stop takes the stored-record branch instead of writing another file.
            if (customerSignBitmap != null) {
                customerSign = signEntity;
                customerSignBitmap = null;
            }

            // The built entity is handed to DeleteCustomerSignTask, which runs asynchronously.
            new DeleteCustomerSignTask(signEntity).execute();
        }

        super.onStop();
    }

    @Override
    public void onItemLoaded(CustomerSignEntity data) {
        // data may be null when no customer record exists; the else branch then resets the
        // controls.
        customerSign = data;

        if (data != null) {
            jobCompletedSwitch.setChecked(data.jobCompleted);
            confirmedSwitch.setChecked(data.resiEnggConfirm);
            ratingBar.setRating(data.jobRating);

            // An empty image name means no signature is stored, so the tick is hidden.
            if (!data.imageName.isEmpty()) {
                tickView.setVisibility(View.VISIBLE);
            } else {
                tickView.setVisibility(View.GONE);
            }
        } else {
            jobCompletedSwitch.setChecked(false);
            confirmedSwitch.setChecked(false);
            ratingBar.setRating(0);

            tickView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemsLoaded(List<PoliceSignEntity> data) {
        // The police buttons unlock one step at a time. Button N is enabled only once N - 1
        // signatures exist, a tick shows for each stored signature, and disabled buttons are
        // dimmed to half alpha. A count above 3 matches no branch and leaves the views as they
        // were.
        policeSigns = data;

        policeSignCount = policeSigns.size();

        if (policeSignCount == 0) {
            tick1View.setVisibility(View.GONE);
            tick2View.setVisibility(View.GONE);
            tick3View.setVisibility(View.GONE);

            police1Button.setAlpha(1f);
            police2Button.setAlpha(0.5f);
            police3Button.setAlpha(0.5f);

            police1Button.setEnabled(true);
            police2Button.setEnabled(false);
            police3Button.setEnabled(false);
        } else if (policeSignCount == 1) {
            tick1View.setVisibility(View.VISIBLE);
            tick2View.setVisibility(View.GONE);
            tick3View.setVisibility(View.GONE);

            police1Button.setAlpha(1f);
            police2Button.setAlpha(1f);
            police3Button.setAlpha(0.5f);

            police1Button.setEnabled(true);
            police2Button.setEnabled(true);
            police3Button.setEnabled(false);
        } else if (policeSignCount == 2) {
            tick1View.setVisibility(View.VISIBLE);
            tick2View.setVisibility(View.VISIBLE);
            tick3View.setVisibility(View.GONE);

            police1Button.setAlpha(1f);
            police2Button.setAlpha(1f);
            police3Button.setAlpha(1f);

            police1Button.setEnabled(true);
            police2Button.setEnabled(true);
            police3Button.setEnabled(true);
        } else if (policeSignCount == 3) {
            tick1View.setVisibility(View.VISIBLE);
            tick2View.setVisibility(View.VISIBLE);
            tick3View.setVisibility(View.VISIBLE);

            police1Button.setAlpha(1f);
            police2Button.setAlpha(1f);
            police3Button.setAlpha(1f);

            police1Button.setEnabled(true);
            police2Button.setEnabled(true);
            police3Button.setEnabled(true);
        }
    }
}

/*
 * Shows a dialog where a customer or police signature is drawn, then hands the drawn bytes to the
 * target fragment through onActivityResult with the matching request code. The signType argument
 * picks the title, and on save it also picks the permission to check and the request code to send.
 * Any touch on the signature view marks that something was drawn. Clear repaints the canvas and
 * resets that mark, and save will not proceed without it. The dialog is not cancelable, so it
 * closes only through close, cancel or a completed save.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.SignatureView;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class SignatureDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, IntCallback {

    private SignatureView signatureView;
    private String signType; // "customer" or "police"
    /**
     * Set by any touch on the pad, so even a single tap counts as a signature.
     */
    private boolean hasSignature = false;
    ImageButton closeButton;
    private WorkOrderActivity activity;
    private TextView dateText;
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_signature, container, false);
        activity = (WorkOrderActivity) getActivity();
        if (getArguments() != null)
            signType = getArguments().getString("signType");

        TextView title = view.findViewById(R.id.title);
        Button buttonClear = view.findViewById(R.id.buttonClear);
        Button buttonSave = view.findViewById(R.id.button_save);
        Button buttonCancel = view.findViewById(R.id.button_cancel);
        closeButton = view.findViewById(R.id.close);
        ViewGroup est = (ViewGroup) view.findViewById(R.id.edt);
        dateText = view.findViewById(R.id.textViewDate);
        closeButton.setOnClickListener(this);
        buttonSave.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        buttonClear.setOnClickListener(this);

        // Compared case-insensitively; any value other than customer gets the police title.
        if (signType.equalsIgnoreCase("customer")) {
            title.setText(getString(R.string.customer_signature));
        } else {
            title.setText(getString(R.string.police_signature));
        }

        signatureView = new SignatureView(getContext());
        // -1 for width and height is MATCH_PARENT, so the pad fills its container.
        est.addView(signatureView, -1, -1);
        signatureView.setOnTouchListener((v, event) -> {
            hasSignature = true;
            // Returning false leaves the touch to the view's own drawing.
            return false;
        });
        // Only the customer permission is checked here, for both sign types; save checks the
        // permission that matches the sign type again.
        if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_CUSTOMER.code, activity.workOrder.permissions))
            est.setEnabled(false);

        // Back presses and taps outside do not dismiss the dialog.
        setCancelable(false);
        Date today = Calendar.getInstance().getTime();
        // Locale.US keeps the month/day/four-digit-year text free of locale-specific digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String date = simpleDateFormat.format(today);
        dateText.setText(date);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return; // Ignore this click
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.button_save:
                if (signType.equalsIgnoreCase("police")) {
                    if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_POLICE.code, activity.workOrder.permissions)) {
                        AppUtils.showNoEditAccessToast();
                        return;
                    }

                    if (!hasSignature) {

                        DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_do_signature), "", null);
                        return;
                    }
                    byte[] byteArray = signatureView.getBytes();

                    Intent intent = new Intent().putExtra("byteArray", byteArray);
                    // The police result is delivered only when a target fragment is set, while the
                    // customer branch requires one and throws without it.
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(SignatureFragment.REQUEST_POLICE_SIGN, Activity.RESULT_OK, intent);
                    }

                } else {
                    if (!AccessCache.canEdit(MobileAction.MA_WO_SIGN_CUSTOMER.code, activity.workOrder.permissions)) {
                        AppUtils.showNoEditAccessToast();
                        return;
                    }

                    if (!hasSignature) {

                        DialogUtils.showConfirmDialog(getContext(), getString(R.string.alert_do_signature), "", null);
                        return;
                    }
                    byte[] byteArray = signatureView.getBytes();

                    Intent intent = new Intent().putExtra("byteArray", byteArray);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(SignatureFragment.REQUEST_CUSTOMER_SIGN, Activity.RESULT_OK, intent);
                }
                // Reached only after a hand-off; the early returns above keep the dialog open.
                dismiss();
                break;
            case R.id.buttonClear:
                hasSignature = false;

                // paint the signature canvas white again
                signatureView.canvas.drawColor(-1);
                // Invalidate so the cleared canvas is redrawn.
                signatureView.invalidate();
                break;

            case R.id.close:
            case R.id.button_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onValue(int action) {
        // Only code 101 is handled, and it closes the host activity.
        if (action == 101)
            Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // The dialog's window exists by onResume, so its width is set here.
        FileUtils.setDialogWidth(window);
    }
}

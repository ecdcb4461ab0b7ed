/*
 * Shows a spinner dialog, kept in one static field, that cannot be dismissed by touching outside
 * it or pressing back. hide closes only the dialog from the latest show call. A second show before
 * hide replaces the reference, so hide can no longer reach the earlier dialog.
 */
package com.dalmeto.hssapp.Utills;

import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog {

    private static ProgressDialog dialog;

    public static void showLoading(final Context mContext) {
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading.. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showMessage(final Context mContext, final String message) {
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
    }
}

/*
 * Shows modal AlertDialogs and turns their button presses into IntCallback values or navigation.
 * Each dialog is non-cancelable, so only a button closes it and each callback fires from a button
 * press. The credential and session dialogs hide LoadingDialog first, and the session dialog logs
 * out through LogoutManager on OK. showMessageDialog takes no Context: it reads
 * App.currentActivity, which FileUtils.setCurrentActivity keeps, posts the dialog to the main
 * thread and holds FormatConstants.sessionAlertShown true until its OK opens HomePageActivity.
 */
package com.dalmeto.hssapp.Utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.sync.LogoutManager;
import com.dalmeto.hssapp.view.activity.HomePageActivity;

import java.util.Objects;

public final class DialogUtils {

    /**
     * A null context shows nothing; the OK button only closes the dialog.
     */
    public static void showInvalidCredentialsDialog(Context context) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Invalid Credentials");
        builder.setMessage("Please Enter the valid Fields").setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> ignoreNegativeClick(dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        // LoadingDialog is hidden first, so a pending spinner does not stay up together with this
        // alert.
        LoadingDialog.hide();
        alertDialog.show();
    }

    public static void showSessionExpiredDialog(Context context) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Message");
        // OK sends the user through LogoutManager.returnToMain with this same context, and the
        // dialog offers no other button.
        builder.setMessage(context.getString(R.string.alert_session_expired)).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> logoutOnSessionExpired(context, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        LoadingDialog.hide();
        try {
            alertDialog.show();
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
        }
    }

    private static void logoutOnSessionExpired(Context context, DialogInterface dialogInterface, int i) {
        new LogoutManager(context).returnToMain();
    }

    /**
     * The Context comes from App.currentActivity rather than a parameter, so nothing is shown
     * while no activity is registered.
     */
    static void showMessageDialog(String title, String message) {
        App app = (App) App.getAppContext();
        Context context = app.currentActivity;
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The captured context must be an Activity, because openHomeScreen casts it in order to
        // finish it.
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> openHomeScreen(context, dialogInterface, i));
        // The Handler is bound to the main Looper, so create and show run on the UI thread even
        // when this is called from a worker thread. The message's what value 1 and obj "" are not
        // read by handleMessage.
        Handler uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                AlertDialog alertDialog = builder.create();
                LoadingDialog.hide();
                // The flag goes true only as the dialog is about to show; openHomeScreen sets it
                // back to false.
                FormatConstants.sessionAlertShown = true;
                alertDialog.show();
            }
        };
        uiHandler.obtainMessage(1, "").sendToTarget();
    }

    /**
     * Clears sessionAlertShown, starts HomePageActivity with isFromSplashScreen set to true, then
     * finishes the activity that hosted the alert.
     */
    private static void openHomeScreen(Context context, DialogInterface dialogInterface, int i) {
        FormatConstants.sessionAlertShown = false;
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("isFromSplashScreen", true);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * A plain notice whose OK only closes it.
     */
    public static void showNoInternetDialog(Context context) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.alert_no_internet_title));
        builder.setMessage(context.getString(R.string.alert_no_internet_message)).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> ignorePositiveClick(dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * OK reports 1 to the callback. A null or empty title leaves the dialog untitled, and a null
     * callback is tolerated.
     */
    public static void showConfirmDialog(Context context, String alertMessage, String title, IntCallback callback) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.equalsIgnoreCase("")) {
            builder.setTitle(title);
        }
        builder.setMessage(alertMessage).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> notifyConfirm(callback, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static void notifyConfirm(IntCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(1);
        }
    }

    /**
     * OK reports resultCode and Cancel reports 0, so a resultCode of 0 would make both buttons
     * report the same value. Unlike showConfirmDialog, title must be non-null because
     * equalsIgnoreCase is called on it directly.
     */
    public static void showChoiceDialog(Context context, String message, String title, IntCallback callback, int resultCode) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!title.equalsIgnoreCase(""))
            builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> notifyChoice(callback, resultCode, dialogInterface, i));
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> notifyChoiceCancel(callback, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static void notifyChoice(IntCallback callback, int resultCode, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(resultCode);
        }
    }

    private static void notifyChoiceCancel(IntCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(0);
        }
        dialogInterface.cancel();
    }

    /**
     * Both button labels and both reported codes come from the caller. A null callback makes
     * either button just close the dialog.
     */
    public static void showCustomButtonsDialog(Context mContext, String alertMessage, String title, String positiveBtnText, String negativeBtnText, IntCallback callback, int positiveCode, int negativeCode) {
        if (mContext == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (title != null && !title.equalsIgnoreCase("")) {
            builder.setTitle(title);
        }
        builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(positiveBtnText, (dialogInterface, i) -> notifyCustomPositive(callback, positiveCode, dialogInterface, i));
        builder.setNegativeButton(negativeBtnText, (dialogInterface, i) -> notifyCustomNegative(callback, negativeCode, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static void notifyCustomPositive(IntCallback callback, int positiveCode, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(positiveCode);
        }
    }

    private static void notifyCustomNegative(IntCallback callback, int negativeCode, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(negativeCode);

        }
        dialogInterface.cancel();
    }

    /**
     * Single-button variant in which OK reports positiveCode.
     */
    public static void showOkDialog(Context context, String message, String title, IntCallback callback, int positiveCode) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.equalsIgnoreCase(""))
            builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> notifyOk(callback, positiveCode, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static void notifyOk(IntCallback callback, int positiveCode, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(positiveCode);
        }
    }

    /**
     * These handlers are empty because an AlertDialog dismisses itself after any button click, so
     * a button that only closes needs no code.
     */
    private static void ignorePositiveClick(DialogInterface dialogInterface, int i) {
    }

    private static void ignoreNegativeClick(DialogInterface dialogInterface, int i) {
    }

    /**
     * Renders message as HTML, using FROM_HTML_MODE_LEGACY on API 24 and above and the
     * one-argument fromHtml below that. Title must be non-null. OK reports positiveCode and Cancel
     * reports 0.
     */
    public static void showHtmlDialog(Context mContext, String message, String title, IntCallback callback, int positiveCode) {
        if (mContext == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!title.equalsIgnoreCase(""))
            builder.setTitle(title);
        builder.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message)).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> notifyHtmlOk(callback, positiveCode, dialogInterface, i));
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> notifyHtmlCancel(callback, dialogInterface, i));
        AlertDialog alertDialog = builder.create();
        // The message TextView is looked up only after show, because the dialog builds its views
        // when first shown. The two lines after this make links in the HTML clickable and tint
        // them colorPrimaryDark.
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) alertDialog.findViewById(android.R.id.message)).setLinkTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
    }

    private static void notifyHtmlOk(IntCallback callback, int positiveCode, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(positiveCode);
        }
    }

    private static void notifyHtmlCancel(IntCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onValue(0);
        }
        dialogInterface.cancel();
    }

}

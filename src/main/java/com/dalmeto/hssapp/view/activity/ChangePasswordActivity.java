/*
 * Lets a signed-in user replace their password. onClick reads the three fields, runs the checks in
 * a fixed order and, only when all pass, sends a change request through the ApiService built in
 * onCreate. The request carries the session's employee and token ids, with both passwords passed
 * through AppUtils.md5. An HTTP 200 opens a success dialog that is handed this activity as its
 * IntCallback, and onValue then logs the user out through LogoutManager. Any other code or a
 * transport failure only shows a dialog and leaves the user on this screen.
 */
package com.dalmeto.hssapp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.model.changepassword.ChangePasswordRequest;
import com.dalmeto.hssapp.model.changepassword.ChangePasswordResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.NoConnectivityException;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.sync.LogoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, IntCallback {

    ApiService viewModel;
    Button okButton;
    Button cancelButton;
    EditText oldPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;
    SessionPrefs sessionHelper;
    /**
     * Copies of the field text taken when OK is pressed; the request is built from these copies.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    /**
     * Elapsed-realtime stamp of the last accepted click, used by onClick to drop taps less than
     * 500 ms apart.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        viewModel = RetrofitFactory.getRetrofit(this).create(ApiService.class);

        sessionHelper = SessionPrefs.init(this);

        okButton = findViewById(R.id.buttonOk);
        cancelButton = findViewById(R.id.buttonCancel);
        oldPasswordField = findViewById(R.id.editTextOldPwd);
        newPasswordField = findViewById(R.id.editTextNewPwd);
        confirmPasswordField = findViewById(R.id.editTextConfirmPwd);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        FileUtils.makeTitleFullWidth(this);

        // requireNonNull stops here if the theme supplies no action bar, and the later
        // getSupportActionBar calls rely on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.title_activity_change_password);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back, getTheme());
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // With lastClickTime at 1000 ms, a tap at 1300 ms gives 300 < 500 and is ignored without
        // moving the stamp, while a tap at 1600 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {

            case R.id.buttonOk:
                boolean returnFlag = true;
                oldPassword = oldPasswordField.getText().toString();
                newPassword = newPasswordField.getText().toString();
                confirmPassword = confirmPasswordField.getText().toString();

                // The lookaheads require at least one lowercase letter, one uppercase letter, one
                // digit and one of the listed punctuation characters. .{8,30} used with matches()
                // bounds the whole text to 8–30 characters, so "Passw0rd!" passes and "password1"
                // fails for lacking an uppercase letter and a symbol.
                String regex = "((?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!\"#$%&'()*+,-./:;<=>?@^_`{|}~]).{8,30})";
                // The else-if chain reports only the first failing check, in this order: old
                // password present, new password format, new password length, then confirmation
                // equal to the new password ignoring case.
                if (oldPassword == null || oldPassword.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getString(R.string.alert_old_password), "", null);
                    returnFlag = false;
                } else if (!Pattern.compile(regex).matcher(newPassword).matches()) {
                    DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getString(R.string.alert_password_format), "", null);
                    returnFlag = false;
                } else if (!(newPassword.length() >= 8 && newPassword.length() <= 30)) {
                    DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getString(R.string.alert_pass_length), "", null);
                    returnFlag = false;
                } else if (!confirmPassword.equalsIgnoreCase(newPassword)) {
                    DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getString(R.string.alert_pass_not_match), "", null);
                    returnFlag = false;
                }

                // returnFlag stays true only when no check failed; a failure has already shown its
                // dialog, so nothing is sent.
                if (returnFlag) {
                    LoadingDialog.showLoading(this);
                    // Both ids come from SessionPrefs, so a session must already exist. The old
                    // and new passwords go through AppUtils.md5 before being placed in the
                    // request.
                    ChangePasswordRequest request = new ChangePasswordRequest(SessionPrefs.getEmpId(), SessionPrefs.getTokenId(), AppUtils.md5(oldPassword), AppUtils.md5(newPassword));
                    viewModel.changePassword(request).enqueue(new Callback<ChangePasswordResponse>() {
                        @Override
                        public final void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                            LoadingDialog.hide();
                            // Only the status code decides the outcome; the body is not read.
                            // Passing this activity as the callback routes the success dialog's
                            // answer to onValue.
                            if (response.code() == 200) {
                                DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getResources().getString(R.string.alert_change_password_success), "", ChangePasswordActivity.this);
                            }
                            else
                                DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getResources().getString(R.string.alert_change_password_failure), "", null);
                        }

                        @Override
                        public final void onFailure(Call<ChangePasswordResponse> call, Throwable e) {
                            LoadingDialog.hide();
                            // A NoConnectivityException gets the no-internet dialog and returns;
                            // every other Throwable reaches the generic connection-failure dialog
                            // titled Error.
                            if(e instanceof NoConnectivityException) {
                                DialogUtils.showNoInternetDialog(ChangePasswordActivity.this);
                                return;
                            }
                            DialogUtils.showConfirmDialog(ChangePasswordActivity.this, getString(R.string.alert_connection_failure), "Error",null);
                        }
                    });
                }
                break;

            case R.id.buttonCancel:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public final void onValue(int value) {
        // The success dialog is the only place in this class that receives this activity as a
        // callback. The int is ignored, and the session ends once the password has changed.
        LogoutManager mManager = new LogoutManager(this);
        mManager.logout();
    }
}

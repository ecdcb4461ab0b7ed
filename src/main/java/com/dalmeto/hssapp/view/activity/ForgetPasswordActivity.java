/*
 * Requests a password reset for a user who cannot sign in. onClick checks that an employee number
 * was entered and that the ssn field holds 4 to 30 characters. It then sends the employee number,
 * together with the AppUtils.md5 value of the ssn, through the ApiService. An HTTP 200 shows a
 * success dialog that receives this activity as its IntCallback, and onValue closes the screen.
 * Other codes show a failure dialog and keep the user here so they can retry.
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
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.model.forgotpassword.ForgotPasswordRequest;
import com.dalmeto.hssapp.model.forgotpassword.ForgotPasswordResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.NoConnectivityException;
import com.dalmeto.hssapp.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener, IntCallback {

    Button okButton;
    Button cancelButton;
    EditText ssnField;
    EditText employeeNumberField;
    String employeeNumber;
    String ssn;
    ApiService viewModel;
    /**
     * Elapsed-realtime stamp of the last accepted tap, shared by both buttons.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        viewModel = RetrofitFactory.getRetrofit(this).create(ApiService.class);

        okButton = findViewById(R.id.buttonOk);
        cancelButton = findViewById(R.id.buttonCancel);
        ssnField = findViewById(R.id.edtSsnNumber);
        employeeNumberField = findViewById(R.id.edtEmployeeNumber);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        FileUtils.makeTitleFullWidth(this);

        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.title_activity_forgot_password);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back, getTheme());
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last accepted one are dropped. With the stamp at 2000 ms, a
        // tap at 2400 ms is ignored and the stamp stays at 2000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {

            case R.id.buttonOk:
                boolean returnFlag = true;
                employeeNumber = employeeNumberField.getText().toString();
                ssn = ssnField.getText().toString();

                // Because of the else-if order, an empty employee number is reported before any
                // ssn problem. An ssn of three characters fails 3 >= 4 and shows the length alert;
                // one of 31 fails the upper bound.
                if (employeeNumber == null || employeeNumber.equalsIgnoreCase("")) {
                    DialogUtils.showConfirmDialog(ForgetPasswordActivity.this, getString(R.string.alert_enter_empid), "", null);
                    returnFlag = false;
                } else if (!(ssn.length() >= 4 && ssn.length() <= 30)) {
                    DialogUtils.showConfirmDialog(ForgetPasswordActivity.this, getString(R.string.alert_ssn_length), "", null);
                    returnFlag = false;
                }

                if (returnFlag) {
                    LoadingDialog.showLoading(this);
                    // The employee number is sent as typed, while the ssn goes through
                    // AppUtils.md5 first.
                    ForgotPasswordRequest request = new ForgotPasswordRequest(employeeNumber, AppUtils.md5(ssn));
                    viewModel.resetPassword(request).enqueue(new Callback<ForgotPasswordResponse>() {
                        @Override
                        public final void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                            // The loader is hidden before either dialog is chosen.
                            LoadingDialog.hide();
                            // Only the status code is checked. The success dialog is the one place
                            // in this class that gets this activity as its callback, which leads
                            // to onValue.
                            if (response.code() == 200) {
                                DialogUtils.showConfirmDialog(ForgetPasswordActivity.this, getResources().getString(R.string.alert_forgot_password_success), "Success", ForgetPasswordActivity.this);                            }
                            else
                                DialogUtils.showConfirmDialog(ForgetPasswordActivity.this, getResources().getString(R.string.alert_forgot_password_failure), "", null);

                        }
                        @Override
                        public final void onFailure(Call<ForgotPasswordResponse> call, Throwable e) {
                            LoadingDialog.hide();
                            if(e instanceof NoConnectivityException) {
                                DialogUtils.showNoInternetDialog(ForgetPasswordActivity.this);
                            }
                        }
                    });
                }
                break;

            case R.id.buttonCancel:
                // Cancel leaves without sending anything.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onValue(int value) {
        // Reached from the success dialog; the int is ignored and the screen closes, returning the
        // user to where they came from.
        finish();
    }
}

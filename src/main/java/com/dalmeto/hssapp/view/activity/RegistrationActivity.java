/*
 * Registers an employee. onClick checks the employee number, SSN and password in turn and, if all
 * pass, sends them to the server's register call while a loading dialog is up. The Retrofit
 * callback hides the dialog and shows success, refusal or connection failure. Only the success
 * dialog gets this activity as its IntCallback, so confirming it reaches onValue and closes the
 * screen, while after an error the form stays for another try.
 */
package com.dalmeto.hssapp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.model.registration.RegistrationRequest;
import com.dalmeto.hssapp.model.registration.RegistrationResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.NoConnectivityException;
import com.dalmeto.hssapp.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, IntCallback {

    EditText employeeNumberField, ssnField, passwordField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        employeeNumberField = findViewById(R.id.edtEmployeeNumber);
        ssnField = findViewById(R.id.edtSsnNumber);
        passwordField = findViewById(R.id.edt_password);
        findViewById(R.id.buttonOk).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // Only the OK and Cancel buttons are wired to this listener, so anything other than Cancel
        // is an OK press.
        if (view.getId() == R.id.buttonCancel) {
            finish();
            return;
        }
        String employeeNumber = employeeNumberField.getText().toString();
        String ssn = ssnField.getText().toString();
        String password = passwordField.getText().toString();
        // The checks run in order and only the first failure is shown. For example, SSN "12"
        // (length 2) fails the 4 to 30 range, and password "Join@12" (length 7) fails the 8 to 30
        // range.
        if (employeeNumber.isEmpty()) {
            DialogUtils.showConfirmDialog(this, getString(R.string.alert_enter_empid), "", null);
        } else if (ssn.length() < 4 || ssn.length() > 30) {
            DialogUtils.showConfirmDialog(this, getString(R.string.alert_ssn_length), "", null);
        } else if (password.length() < 8 || password.length() > 30) {
            DialogUtils.showConfirmDialog(this, getString(R.string.alert_pass_length), "", null);
        } else {
            LoadingDialog.showLoading(this);
            // The SSN and password go through AppUtils.md5 before they are put in the request,
            // while the employee number is sent as typed.
            RegistrationRequest request = new RegistrationRequest(employeeNumber, AppUtils.md5(ssn), AppUtils.md5(password));
            RetrofitFactory.getRetrofit(this).create(ApiService.class).register(request).enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    LoadingDialog.hide();
                    // Any status other than 200 is treated as a refusal, with a null callback so
                    // the screen stays open.
                    if (response.code() == 200)
                        DialogUtils.showConfirmDialog(RegistrationActivity.this, getString(R.string.alert_registration_success), "Success", RegistrationActivity.this);
                    else
                        DialogUtils.showConfirmDialog(RegistrationActivity.this, getString(R.string.alert_registration_failure), "Error", null);
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable e) {
                    LoadingDialog.hide();
                    // A missing connection gets its own dialog, and every other failure shows the
                    // generic connection error.
                    if (e instanceof NoConnectivityException)
                        DialogUtils.showNoInternetDialog(RegistrationActivity.this);
                    else
                        DialogUtils.showConfirmDialog(RegistrationActivity.this, getString(R.string.alert_connection_failure), "Error", null);
                }
            });
        }
    }

    @Override
    public void onValue(int value) {
        finish();
    }
}

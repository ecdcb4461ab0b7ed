/*
 * Runs the login screen and a hidden switch between the stage and prod servers. Login validates
 * the typed employee id and password, starts an FCM token refresh and hands the credentials to
 * LoginPresenter. This activity then receives results through onDataReady: a successful LOGIN
 * starts a profile load, and the PROFILE result opens HomePageActivity. The server toggle is
 * stored in SessionPrefs. Changing it can wipe the stored session, the database and local files,
 * and it resets RetrofitFactory. SessionPrefs.init is called before each read or write of those
 * preferences.
 */
package com.dalmeto.hssapp.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.sync.LoginPresenter;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.view.activity.ForgetPasswordActivity;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.RegistrationActivity;

/**
 * This class holds the login UI for this application
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, DataReadyCallback {
    Button loginBtn;
    TextView forgetPwdTxt, registerTxt;
    EditText empIdEdt, pwdEdt;
    RadioGroup toggleRadioGroup;
    RadioButton pointingToStage, pointingToProd;
    ImageView imageViewLogo;

    /**
     * Time of the last accepted click on the SystemClock.elapsedRealtime() clock. onClick ignores
     * any click that comes within 500 ms of it.
     */
    private long mLastClickTime = 0;
    /**
     * Logo taps counted inside the current two-second window that begins at firstTapTime. A
     * firstTapTime of zero means no window has started yet.
     */
    private int logoTapCount = 0;
    private long firstTapTime = 0;

    /**
     * Sets up the login views, their listeners and the environment toggle.
     *
     * @param savedInstanceState previously saved state of the activity, if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loginBtn = findViewById(R.id.btn_login);
        forgetPwdTxt =  findViewById(R.id.txt_forgot_pwd);
        registerTxt =  findViewById(R.id.txt_registration);
        empIdEdt = findViewById(R.id.edtEmployeeNumber);
        pwdEdt = findViewById(R.id.edt_password);

        toggleRadioGroup = findViewById(R.id.radioGroupToggle);
        pointingToProd = findViewById(R.id.radioProd);
        pointingToStage = findViewById(R.id.radioStage);

        imageViewLogo = findViewById(R.id.imageViewLogo);
        loginBtn.setOnClickListener(this);
        forgetPwdTxt.setOnClickListener(this);
        registerTxt.setOnClickListener(this);

        // Both radio buttons are set from the stored flag before the change listener is attached
        // at the end of this method. So this first setChecked does not run onEnvironmentChanged,
        // which could wipe the session.
        SessionPrefs.init(this);
        if(SessionPrefs.isPointingStageUrl())
            pointingToStage.setChecked(true);
        else
            pointingToProd.setChecked(true);

        SessionPrefs.init(this);
        // While stage is stored, the toggle stays visible so it can be switched back to prod. On
        // prod it is INVISIBLE, which keeps its layout space, until the logo is tapped five times.
        if(SessionPrefs.isPointingStageUrl())
            toggleRadioGroup.setVisibility(View.VISIBLE);
        else
            toggleRadioGroup.setVisibility(View.INVISIBLE);

        imageViewLogo.setOnClickListener(v -> onLogoTapped(v));
        toggleRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onEnvironmentChanged(group, checkedId));
    }

    /**
     * Hidden environment toggle: shown after 5 taps on the logo within two seconds of the first tap.
     */
    private void onLogoTapped(View v) {
        // The window is measured from the first tap, not the previous one. Taps at 1000, 1400,
        // 1800, 2500 and 2900 ms reach a count of 5, because 2900 - 1000 = 1900, which is not over
        // 2000. A tap at 3100 ms would instead restart the count at 1.
        long now = System.currentTimeMillis();
        if (firstTapTime == 0 || now - firstTapTime > 2000) {
            firstTapTime = now;
            logoTapCount = 1;
        } else {
            logoTapCount++;
        }
        // The equality test means only the fifth tap of a window shows the toggle. Later taps just
        // keep counting, and nothing here hides the toggle again.
        if (logoTapCount == 5) {
            toggleRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching prod/stage clears the stored session and local files when an employee is stored.
     */
    private void onEnvironmentChanged(RadioGroup group, int checkedId) {
        SessionPrefs.init(this);
        // The wipe runs only when an employee id is stored. It clears the session preferences,
        // clears the database asynchronously and deletes everything under getFilesDir(), including
        // the attachments directory that AttachmentFragment reads.
        if (!SessionPrefs.getEmpId().isEmpty()) {
            SessionPrefs.init(this);
            SessionPrefs.clearAll();
            FileUtils.clearDatabaseAsync();
            FileUtils.deleteRecursively(getFilesDir());
        }
        // The flag is written after clearAll, so the wipe cannot erase the newly chosen
        // environment. RetrofitFactory is reset last, after the new flag is stored.
        if (checkedId == R.id.radioStage) {
            SessionPrefs.init(this);
            SessionPrefs.setPointingStageUrl(true);
        } else {
            SessionPrefs.init(this);
            SessionPrefs.setPointingStageUrl(false);
        }
        RetrofitFactory.reset();
    }

    /**
     * This method is used to perform action based on triggered view to avoid the
     * multiple click at a time (ex: multiple activity open at a time while multiple
     * click occur on any view at a time)
     */
    @Override
    public void onClick(View v) {
        // mis-clicking prevention, using threshold of 500 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        // Only accepted clicks move the timestamp. Clicks at 10,000 ms and 10,300 ms act once, and
        // a third click at 10,600 ms is accepted because it comes 600 ms after the first.
        mLastClickTime = SystemClock.elapsedRealtime();

        String empId, pwd;
        boolean isValidData = false;
        switch (v.getId()){
            case R.id.btn_login:

                empId = empIdEdt.getText().toString();
                pwd = pwdEdt.getText().toString();
                if (empId != null && !empId.equalsIgnoreCase("")) {
                    // The password must be 8 to 30 characters long, both limits included. A 7- or
                    // 31-character password gets the same invalid-credentials dialog as an empty
                    // employee id, and no request is sent.
                    if (pwd.length() >= 8 && pwd.length() <= 30) {
                        isValidData = true;
                    } else {
                        DialogUtils.showConfirmDialog(MainActivity.this, getString(R.string.alert_enter_valid_fields), getString(R.string.alert_title_invalid_credentials), null);
                    }
                } else {
                    DialogUtils.showConfirmDialog(MainActivity.this, getString(R.string.alert_enter_valid_fields), getString(R.string.alert_title_invalid_credentials), null);
                }

                if (isValidData) {
                    AppUtils.refreshFcmToken();
                    // This activity is passed twice, because it is both the Activity and the
                    // DataReadyCallback.
                    LoginPresenter presenter = new LoginPresenter(this,this);
                    presenter.performLogin(empIdEdt.getText().toString(),pwdEdt.getText().toString());
                }
                break;

            case R.id.txt_forgot_pwd:
                startActivity(new Intent(MainActivity.this, ForgetPasswordActivity.class));
                break;

            case R.id.txt_registration:
                startActivity(new Intent(MainActivity.this, RegistrationActivity.class));
                break;
        }
    }

    /**
     * Handles the second step of login. A successful LOGIN shows the loading dialog and requests
     * the profile. The PROFILE result hides that dialog, opens HomePageActivity and calls
     * finish(), so Back does not return to this login screen. A LOGIN result with isLogin false
     * does nothing here.
     */
    @Override
    public void onDataReady(RequestType requestType, boolean isLogin, String message, int screenct) {
        switch (requestType) {
            case LOGIN:
                if (isLogin) {
                    LoadingDialog.showLoading(this);
                    new SyncLoader(this, this).loadProfile();
                }
                break;
            case PROFILE:
                LoadingDialog.hide();
                startActivity(new Intent(MainActivity.this, HomePageActivity.class));
                finish();
                break;
        }
    }
}

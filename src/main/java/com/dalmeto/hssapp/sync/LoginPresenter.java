/*
 * Runs one login round trip. performLogin() builds the request from device details and the hashed
 * password and shows the loading dialog. The asynchronous reply then either saves the session into
 * SessionPrefs and reports success, or shows a dialog. The DataReadyCallback runs only on success
 * and on failures other than lost connectivity, so callers must not wait for it after a rejected
 * login or when there is no internet.
 */
package com.dalmeto.hssapp.sync;

import android.content.Context;
import android.os.Build;

import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.model.login.LoginRequest;
import com.dalmeto.hssapp.model.login.LoginResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.NoConnectivityException;
import com.dalmeto.hssapp.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the login request and stores the session it returns. The loading dialog is hidden on every
 * outcome.
 */
public final class LoginPresenter {

    private Context context;
    private DataReadyCallback callback;
    private ApiService api;

    public LoginPresenter(Context context, DataReadyCallback callback) {
        this.context = context;
        this.callback = callback;
        api = RetrofitFactory.getRetrofit(context).create(ApiService.class);
    }

    public void performLogin(String empId, String pwd) {
        // This must run before the FCM token is read below and before saveLoginSession writes the
        // session.
        SessionPrefs.init(context);
        // The password is passed through AppUtils.md5 before it is sent, never as typed.
        LoginRequest request = new LoginRequest(empId, AppUtils.md5(pwd), AppUtils.getAndroidId(context),
                AppUtils.getDeviceName(), "Android", Build.VERSION.RELEASE, "1.4.1", SessionPrefs.getFcmToken());
        LoadingDialog.showLoading(context);
        api.login(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoadingDialog.hide();
                LoginResponse login = response.body();
                if (response.code() == 200 && login != null) {
                    SessionPrefs.saveLoginSession(login.getTokenId(), login.getTokenExpiry(), login.getRoleId(), empId,
                            login.getServerDateTime());
                    callback.onDataReady(RequestType.LOGIN, true, "", response.code());
                } else {
                    // Any non-200 code or an empty body is shown as bad credentials, and the
                    // callback is not called.
                    DialogUtils.showInvalidCredentialsDialog(context);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                LoadingDialog.hide();
                if (t instanceof NoConnectivityException) {
                    DialogUtils.showNoInternetDialog(context);
                } else {
                    // Other failures report false with code 0 and an empty message.
                    callback.onDataReady(RequestType.LOGIN, false, "", 0);
                }
            }
        });
    }
}

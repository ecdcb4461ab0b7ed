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
        api = RetrofitFactory.getRetrofit(context).a(ApiService.class);
    }

    public void performLogin(String empId, String pwd) {
        SessionPrefs.init(context);
        LoginRequest request = new LoginRequest(empId, AppUtils.md5(pwd), AppUtils.getAndroidId(context),
                AppUtils.getDeviceName(), "Android", Build.VERSION.RELEASE, "1.4.1", SessionPrefs.getFcmToken());
        LoadingDialog.showLoading(context);
        api.login(request).a(new c.d<LoginResponse>() {
            @Override
            public void a(c.r<LoginResponse> response) {
                LoadingDialog.hide();
                LoginResponse login = response.b;
                if (response.a.c == 200 && login != null) {
                    SessionPrefs.saveLoginSession(login.getTokenId(), login.getTokenExpiry(), login.getRoleId(), empId,
                            login.getServerDateTime());
                    callback.onDataReady(RequestType.LOGIN, true, "", response.a.c);
                } else {
                    DialogUtils.showInvalidCredentialsDialog(context);
                }
            }

            @Override
            public void a(Throwable t) {
                LoadingDialog.hide();
                if (t instanceof NoConnectivityException) {
                    DialogUtils.showNoInternetDialog(context);
                } else {
                    callback.onDataReady(RequestType.LOGIN, false, "", 0);
                }
            }
        });
    }
}

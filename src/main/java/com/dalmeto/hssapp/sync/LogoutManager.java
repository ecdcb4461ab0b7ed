package com.dalmeto.hssapp.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalmeto.hssapp.Utills.RequestBuilder;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.model.logout.LogoutResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.view.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends the session on the server and locally, then returns to the login screen. The database and
 * files are left as they are.
 */
public final class LogoutManager {

    private Context context;

    public LogoutManager(Context context) {
        this.context = context;
    }

    /**
     * Whatever the server answers, or if it cannot be reached, the local session ends.
     */
    public void logout() {
        ApiService api = RetrofitFactory.getRetrofit(context).create(ApiService.class);
        api.logout(RequestBuilder.buildBaseRequest("LOGOUT")).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                returnToMain();
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                returnToMain();
            }
        });
    }

    public void returnToMain() {
        // This is initialised here because returnToMain is public and may run without logout().
        SessionPrefs.init(context);
        SessionPrefs.logout();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows starting from a non-Activity context. CLEAR_TASK drops the back stack,
        // so Back cannot return to screens from the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Only an Activity context can be finished. For other contexts, CLEAR_TASK alone removes
        // the old screens.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

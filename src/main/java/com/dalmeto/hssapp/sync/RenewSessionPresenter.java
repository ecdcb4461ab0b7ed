/*
 * Starts session renewals and handles the choice made in the app-update dialog. An instance holds
 * the context, the result callback and an ApiService for RenewSessionCallback to use. The static
 * renewSession makes its own request and signals a plain SuccessCallback. onValue turns the dialog
 * button codes into actions, casting the context to Activity for the codes that finish it.
 */
package com.dalmeto.hssapp.sync;

import android.app.Activity;
import android.content.Context;

import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.RequestBuilder;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.SuccessCallback;
import com.dalmeto.hssapp.model.renewsession.RenewSessionResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RenewSessionPresenter implements IntCallback {

    /**
     * Package-private so RenewSessionCallback can read the context and the callback.
     */
    Context context;
    DataReadyCallback callback;
    public ApiService api;

    public RenewSessionPresenter(Context context, DataReadyCallback callback) {
        this.context = context;
        this.callback = callback;
        api = RetrofitFactory.getRetrofit(context).create(ApiService.class);
    }

    /**
     * Renews the token, then calls onSuccess in every case except 400 and 401, including other
     * status codes and network failures. The caller therefore carries on whether or not renewal
     * worked. A 200 with a null body calls nothing.
     */
    static void renewSession(Context context, SuccessCallback callback) {
        ApiService api = RetrofitFactory.getRetrofit(context).create(ApiService.class);
        api.renewSession(RequestBuilder.buildBaseRequest(RequestType.RENEW_SESSION.toString()))
                .enqueue(new Callback<RenewSessionResponse>() {

                    @Override
                    public void onResponse(Call<RenewSessionResponse> call, Response<RenewSessionResponse> response) {
                        if (response.code() == 200) {
                            RenewSessionResponse renew = response.body();

                            if (renew != null) {
                                // The new token, its expiry and the server time are saved before
                                // onSuccess runs, so they are already stored when the caller
                                // continues.
                                SessionPrefs.init(context);
                                SessionPrefs.saveTokenSession(renew.getTokenId(), renew.getTokenExpiry(),
                                        renew.getServerDateTime());
                                callback.onSuccess();
                            }

                        } else if (response.code() == 400) {
                            DialogUtils.showSessionExpiredDialog(context);
                        } else if (response.code() == 401) {
                            // A refused renewal ends the session, as a 400 does; the user logs in
                            // again.
                            DialogUtils.showSessionExpiredDialog(context);
                        } else{
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<RenewSessionResponse> call, Throwable e) {
                        callback.onSuccess();
                    }
                });
    }

    @Override
    public void onValue(int value) {
        // The codes match the buttons set by RenewSessionCallback: 101 is Update, 102 is Exit and
        // 103 is remind later.
        if (value == 101)//open play store
        {
            // The activity is finished after the store opens, for both mandatory and optional
            // updates.
            AppUtils.openPlayStore(context);
            ((Activity) context).finish();
        } else if (value == 102)//finish activity
        {
            ((Activity) context).finish();
        } else if (value == 103)//remind later
        {
            // Remind later reports the same success, with code 200, as a renewal that has no
            // update pending.
            callback.onDataReady(RequestType.RENEW_SESSION, true, "", 200);
        }
    }
}

/*
 * Creates an ApiService from RetrofitFactory's shared Retrofit and keeps it with the given
 * DataReadyCallback. Callers read the fields directly: apiService is public, and the listener is
 * visible within the package.
 */
package com.dalmeto.hssapp.sync;

import android.content.Context;

import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.RetrofitFactory;

public final class ApiServiceHolder {

    public ApiService apiService;
    DataReadyCallback listener;
    private Context context;

    public ApiServiceHolder(Context context, DataReadyCallback callback) {
        this.context = context;
        listener = callback;
        apiService = RetrofitFactory.getRetrofit(this.context).create(ApiService.class);
    }

}

/*
 * An OkHttp interceptor, which RetrofitFactory adds to each client it builds, that fails a call
 * with NoConnectivityException before any network I/O when AppUtils reports no network. Otherwise
 * the request proceeds unchanged.
 */
package com.dalmeto.hssapp.network;

import android.content.Context;

import com.dalmeto.hssapp.Utills.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectivityInterceptor implements Interceptor {

    private Context context;

    ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (!AppUtils.isNetworkAvailable(context))
            throw new NoConnectivityException();

        Request req = chain.request();
        Request.Builder builder = req.newBuilder();
        return chain.proceed(builder.build());
    }
}

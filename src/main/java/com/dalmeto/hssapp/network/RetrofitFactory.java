package com.dalmeto.hssapp.network;

import android.content.Context;

import c.s;
import c.u;

import com.google.gson.Gson;
import com.dalmeto.hssapp.Utills.SessionPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class RetrofitFactory {

    private static s instance;

    /**
     * The OkHttp client with the connectivity check and 30-second timeouts is rebuilt on every
     * call, but it is only used while the singleton is first created. Later calls return the
     * cached instance, so their client and context are ignored.
     */
    public static s getRetrofit(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ConnectivityInterceptor net_interceptor = new ConnectivityInterceptor(context);
        builder.interceptors().add(net_interceptor);
        OkHttpClient client = builder.readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL is chosen once per instance. After switching between staging and
        // production, call reset() so the next call builds against the new host.
        if (instance == null) {
            SessionPrefs.init(context);
            String baseUrl;
            if (SessionPrefs.isPointingStageUrl()) {
                baseUrl = "https://staging-api.example/v1/";
            } else {
                baseUrl = "https://api.example/v1/";
            }
            baseUrl = System.getProperty("hssapp.baseUrl", baseUrl);
            // builds the Retrofit instance step by step, the way its builder does
            s.a_2 retrofitBuilder = new s.a_2();
            u.a(baseUrl, "baseUrl == null");
            HttpUrl baseUrl1 = HttpUrl.get(baseUrl);
            u.a(baseUrl1, "baseUrl == null");
            List<String> pathSegments = baseUrl1.pathSegments();
            // For a URL ending in "/", the last path segment is empty; for ".../v1/", the segments
            // are ["v1", ""]. Without the trailing slash, relative endpoint paths would replace
            // the last segment instead of being appended to it.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl1);
            }
            retrofitBuilder.c_4 = baseUrl1;
            u.a(client, "client == null");
            retrofitBuilder.b = u.a((Call.Factory) client, "factory == null");
            Gson gson = new Gson();
            c.a.a.a_2 gsonConverterFactory = new c.a.a.a_2(gson);
            retrofitBuilder.d.add(u.a(gsonConverterFactory, "factory == null"));
            Executor callbackExecutor;
            // This cannot fail here because the base URL was set above; it mirrors the builder's
            // own check.
            if (retrofitBuilder.c_4 == null) {
                throw new IllegalStateException("Base URL required.");
            }
            Call.Factory callFactory = retrofitBuilder.b;
            // This fallback is never taken here because the configured client was assigned above.
            if (callFactory == null) {
                callFactory = new OkHttpClient();
            }
            callbackExecutor = retrofitBuilder.f;
            if (callbackExecutor == null) {
                callbackExecutor = retrofitBuilder.a.b();
            }
            // User call adapter factories come first, then the platform defaults, so custom
            // adapters take precedence.
            List callAdapterFactories = new ArrayList<>(retrofitBuilder.e);
            callAdapterFactories.addAll(retrofitBuilder.a.a(callbackExecutor));
            List converterFactories = new ArrayList(1 + retrofitBuilder.d.size() + retrofitBuilder.a.d());
            // The built-in converter is placed ahead of Gson, so it gets the first chance to
            // handle a type; Gson converts every other body type.
            converterFactories.add(new c.a_2());
            converterFactories.addAll(retrofitBuilder.d);
            converterFactories.addAll(retrofitBuilder.a.c());

            instance = new s(callFactory, retrofitBuilder.c_4, Collections.unmodifiableList(converterFactories),
                    Collections.unmodifiableList(callAdapterFactories), callbackExecutor, retrofitBuilder.g);
        }
        return instance;
    }

    /**
     * Clears the cached instance so the next getRetrofit call rebuilds it with the current URL
     * choice and a new client.
     */
    public static void reset() {
        instance = null;
    }

}

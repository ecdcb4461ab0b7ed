package com.dalmeto.hssapp.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.dalmeto.hssapp.Utills.SessionPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {

    private static Retrofit instance;

    /**
     * The OkHttp client with the connectivity check and 30-second timeouts is rebuilt on every
     * call, but it is only used while the singleton is first created. Later calls return the
     * cached instance, so their client and context are ignored.
     */
    public static Retrofit getRetrofit(Context context) {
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
            Gson gson = new Gson();
            // The builder rejects a base URL that does not end in "/": without the trailing slash,
            // relative endpoint paths would replace the last segment instead of being appended to it.
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // Callbacks run on the main thread, as Retrofit does by default on Android; it
                    // is set here because Retrofit tells Android by the VM name "Dalvik", which the
                    // JVM under Robolectric does not report.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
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

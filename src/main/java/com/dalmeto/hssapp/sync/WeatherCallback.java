package com.dalmeto.hssapp.sync;

import c.r;

import com.dalmeto.hssapp.Utills.ImageDownloadTask;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.model.weather.WeatherInfo;
import com.dalmeto.hssapp.model.weather.WeatherResponse;

/**
 * Stores one weather reading in the cache under the given key, then fetches its icon as key +
 * ".png".
 */
public final class WeatherCallback implements c.d<WeatherResponse> {

    final SyncLoader loader;
    final String key;
    ApiServiceHolder holder;

    public WeatherCallback(SyncLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    /**
     * Reports to the holder's listener, and stores a row with empty fields when the reading fails,
     * so a start or end weather row exists whatever the outcome. No icon is fetched.
     */
    public WeatherCallback(ApiServiceHolder apiServiceHolder, String location) {
        this((SyncLoader) null, location);
        holder = apiServiceHolder;
    }

    private DataReadyCallback listener() {
        return holder != null ? holder.listener : SyncLoader.callback;
    }

    private void storeEmpty() {
        if (holder != null) {
            CacheEntry cacheEntry = new CacheEntry(key, "", "", "", "", "");
            AppDatabaseHolder.getInstance().database.reportDao().insert(cacheEntry);
        }
    }

    @Override
    public void a(r<WeatherResponse> response) {
        if (response.a.c == 200) {
            // A 200 reply with no body reports nothing to the listener.
            if (response.b != null) {
                WeatherInfo info = response.b.getWeatherInfo();
                CacheEntry entry = new CacheEntry(key, info.getWtype(), info.getDatetime(),
                        info.getImageUrl(), info.getTemperature(), info.getPlace());
                // The row is inserted on the thread this callback runs on.
                AppDatabaseHolder.getInstance().database.reportDao().insert(entry);
                listener().onDataReady(RequestType.WEATHER, true, "", response.a.c);
                // The icon download starts after success is reported, so the image may not exist
                // yet when the listener runs.
                if (holder == null) {
                    new ImageDownloadTask(info.getImageUrl(), key + ".png").execute();
                }
            } else if (holder != null) {
                storeEmpty();
                holder.listener.onDataReady(RequestType.WEATHER, false, "", response.a.c);
            }
        } else {
            storeEmpty();
            listener().onDataReady(RequestType.WEATHER, false, "", response.a.c);
        }
    }

    @Override
    public void a(Throwable t) {
        storeEmpty();
        listener().onDataReady(RequestType.WEATHER, false, "", 0);
    }
}

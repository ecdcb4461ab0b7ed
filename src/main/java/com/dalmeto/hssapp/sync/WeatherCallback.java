/*
 * Handles a weather reply by writing a CacheEntry row to the local weather cache and reporting
 * RequestType.WEATHER to a listener. The constructor used decides the path. Without a holder,
 * results go to SyncLoader's static callback and rows are keyed by key. With a holder,
 * storeForHolder and onFailure key rows by location and report through holder.listener.
 */
package com.dalmeto.hssapp.sync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dalmeto.hssapp.Utills.ImageDownloadTask;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.model.weather.WeatherInfo;
import com.dalmeto.hssapp.model.weather.WeatherResponse;

/**
 * Stores one weather reading in the cache under the given key, then fetches its icon as key +
 * ".png".
 * Built with an ApiServiceHolder (the clock-in screen), it reports to the holder's listener instead,
 * fetches no icon, and stores a row on every outcome.
 */
public final class WeatherCallback implements Callback<WeatherResponse> {

    final SyncLoader loader;
    /**
     * Cache key and icon file name stem on the sync path; the holder constructor sets it to the
     * location as well.
     */
    final String key;
    ApiServiceHolder holder;
    String location;

    public WeatherCallback(SyncLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    public WeatherCallback(ApiServiceHolder apiServiceHolder, String location) {
        // Delegates with a null loader, so key equals location on this path; the cast picks the
        // SyncLoader constructor, since a bare null would match both two-argument constructors.
        this((SyncLoader) null, location);
        holder = apiServiceHolder;
        this.location = location;
    }

    @Override
    public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
        // A holder takes precedence over the status check, so every reply in that mode goes to
        // storeForHolder.
        if (holder != null) {
            storeForHolder(response);
        } else if (response.code() == 200) {
            if (response.body() != null) {
                WeatherInfo info = response.body().getWeatherInfo();
                CacheEntry entry = new CacheEntry(key, info.getWtype(), info.getDatetime(),
                        info.getImageUrl(), info.getTemperature(), info.getPlace());
                AppDatabaseHolder.getInstance().database.weatherCacheDao().insert(entry);
                // Success is reported before the icon download starts, so the listener does not
                // wait for the image.
                SyncLoader.callback.onDataReady(RequestType.WEATHER, true, "", response.code());
                new ImageDownloadTask(info.getImageUrl(), key + ".png").execute();
            }
        } else {
            // Non-200 replies on this path store no cache row.
            SyncLoader.callback.onDataReady(RequestType.WEATHER, false, "", response.code());
        }
    }

    private void storeForHolder(Response<WeatherResponse> response) {
        if (response.code() == 200) {
            if (response.body() != null) {
                WeatherInfo weatherInfo = response.body().getWeatherInfo();
                CacheEntry cacheEntry = new CacheEntry(
                        location,
                        weatherInfo.getWtype(),
                        weatherInfo.getDatetime(),
                        weatherInfo.getImageUrl(),
                        weatherInfo.getTemperature(),
                        weatherInfo.getPlace()
                );
                AppDatabaseHolder.getInstance().database.weatherCacheDao().insert(cacheEntry);
                holder.listener.onDataReady(RequestType.WEATHER, true, "", response.code());
            } else {
                // In holder mode a row with empty fields is stored under location whenever no
                // reading is available, so each outcome leaves an entry for that location.
                CacheEntry cacheEntry = new CacheEntry(location, "", "", "", "", "");
                AppDatabaseHolder.getInstance().database.weatherCacheDao().insert(cacheEntry);
                holder.listener.onDataReady(RequestType.WEATHER, false, "", response.code());
            }
        } else {
            CacheEntry cacheEntry = new CacheEntry(location, "", "", "", "", "");
            AppDatabaseHolder.getInstance().database.weatherCacheDao().insert(cacheEntry);
            holder.listener.onDataReady(RequestType.WEATHER, false, "", response.code());
        }
    }

    @Override
    public void onFailure(Call<WeatherResponse> call, Throwable t) {
        if (holder != null) {
            CacheEntry cacheEntry = new CacheEntry(location,"","","","","");
            AppDatabaseHolder.getInstance().database.weatherCacheDao().insert(cacheEntry);
            holder.listener.onDataReady(RequestType.WEATHER, false, "",0);
            return;
        }
        // Without a holder, a transport failure reports code 0 and stores nothing.
        SyncLoader.callback.onDataReady(RequestType.WEATHER, false, "", 0);
    }
}

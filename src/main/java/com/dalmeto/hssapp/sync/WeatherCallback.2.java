package com.dalmeto.hssapp.sync;

import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.db.database.DatabaseManager;
import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.model.weather.WeatherInfo;
import com.dalmeto.hssapp.model.weather.WeatherResponse;

public final class WeatherCallback implements c.d<WeatherResponse> {

    final ApiServiceHolder holder;
    final String location;

    public WeatherCallback(ApiServiceHolder apiServiceHolder, String location) {
        holder = apiServiceHolder;
        this.location = location;
    }

    @Override
    public final void a(c.r<WeatherResponse> response) {
        // Every outcome stores a cache row for the location, so a failed fetch still leaves an
        // entry with empty fields rather than nothing.
        if (response.a.c == 200) {
            if (response.b != null) {
                WeatherInfo weatherInfo = response.b.getWeatherInfo();
                CacheEntry cacheEntry = new CacheEntry(
                        location,
                        weatherInfo.getWtype(),
                        weatherInfo.getDatetime(),
                        weatherInfo.getImageUrl(),
                        weatherInfo.getTemperature(),
                        weatherInfo.getPlace()
                );
                DatabaseManager.getInstance().database.cacheEntryDao().insert(cacheEntry);
                // Only a 200 response with a body reports success; the HTTP code is passed
                // through.
                holder.listener.onDataReady(RequestType.WEATHER, true, "", response.a.c);
            } else {
                CacheEntry cacheEntry = new CacheEntry(location, "", "", "", "", "");
                DatabaseManager.getInstance().database.cacheEntryDao().insert(cacheEntry);
                holder.listener.onDataReady(RequestType.WEATHER, false, "", response.a.c);
            }
        } else {
            CacheEntry cacheEntry = new CacheEntry(location, "", "", "", "", "");
            DatabaseManager.getInstance().database.cacheEntryDao().insert(cacheEntry);
            holder.listener.onDataReady(RequestType.WEATHER, false, "", response.a.c);
        }
    }

    @Override
    public final void a(Throwable throwable) {
        CacheEntry cacheEntry = new CacheEntry(location,"","","","","");
        DatabaseManager.getInstance().database.cacheEntryDao().insert(cacheEntry);
        // A transport failure, including no connectivity, reports code 0 because there is no HTTP
        // status.
        holder.listener.onDataReady(RequestType.WEATHER, false, "",0);
    }

}

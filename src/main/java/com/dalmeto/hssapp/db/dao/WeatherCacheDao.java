package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.model.weather.WeatherInfo;

/**
 * An interface to define methods for storing and reading cached weather data in the database.
 */
public interface WeatherCacheDao {
    /**
     * The cache is keyed by request url.
     */
    void insert(CacheEntry cacheEntry);

    CacheEntry getCacheEntry(String url);

    /**
     * Looks up weather data by the same url used to store it.
     */
    WeatherInfo getWeatherInfo(String url);

    default CacheEntry findByWorkOrderId(String woNo) {
        return getCacheEntry(woNo);
    }
}

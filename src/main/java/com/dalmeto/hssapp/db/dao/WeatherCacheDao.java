package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.model.weather.WeatherInfo;

/**
 * An interface to define methods for storing and reading cached weather data in the database.
 */
public interface WeatherCacheDao {
    /**
     * The cache is keyed by woNo.
     */
    void insert(CacheEntry cacheEntry);

    CacheEntry getCacheEntry(String woNo);

    /**
     * Looks up weather data by the same woNo used to store it.
     */
    WeatherInfo getWeatherInfo(String woNo);

    default CacheEntry findByWorkOrderId(String woNo) {
        return getCacheEntry(woNo);
    }
}

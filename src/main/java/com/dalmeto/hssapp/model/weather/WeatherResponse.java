/*
 * Top-level JSON wrapper holding one WeatherInfo under the key weatherInfo. Gson leaves it null
 * when the key is missing, and toString nests the WeatherInfo text inside quotes.
 */
package com.dalmeto.hssapp.model.weather;

import com.google.gson.annotations.SerializedName;

public class WeatherResponse {

    @SerializedName(value = "weatherInfo")
    private WeatherInfo weatherInfo;

    public void setWeatherInfo(WeatherInfo weatherInfo){
        this.weatherInfo = weatherInfo;
    }

    public WeatherInfo getWeatherInfo(){
        return weatherInfo;
    }

    @Override
    public String toString(){
        return
                "WeatherResponse{" +
                        "weatherInfo = '" + weatherInfo + '\'' +
                        "}";
    }
}

/*
 * Holds one weather record as Gson reads it from JSON, where each @SerializedName key matches its
 * field name. Every value, temperature included, is kept as a String with no parsing or checks.
 * Getters and setters only read and write the fields, and toString joins them into one line.
 */
package com.dalmeto.hssapp.model.weather;

import com.google.gson.annotations.SerializedName;

public class WeatherInfo {

    @SerializedName(value = "wtype")
    private String wtype;

    @SerializedName(value = "datetime")
    private String datetime;

    @SerializedName(value = "imageUrl")
    private String imageUrl;

    @SerializedName(value = "temperature")
    private String temperature;

    @SerializedName(value = "place")
    private String place;

    public void setWtype(String wtype){
        this.wtype = wtype;
    }

    public String getWtype(){
        return wtype;
    }

    public void setDatetime(String datetime){
        this.datetime = datetime;
    }

    public String getDatetime(){
        return datetime;
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setTemperature(String temperature){
        this.temperature = temperature;
    }

    public String getTemperature(){
        return temperature;
    }

    public void setPlace(String place){
        this.place = place;
    }

    public String getPlace(){
        return place;
    }

    /**
     * Each value is wrapped in single quotes, and a field Gson never set shows as 'null', for
     * example temperature = 'null'.
     */
    @Override
    public String toString(){
        return
                "WeatherInfo{" +
                        "wtype = '" + wtype + '\'' +
                        ",datetime = '" + datetime + '\'' +
                        ",imageUrl = '" + imageUrl + '\'' +
                        ",temperature = '" + temperature + '\'' +
                        ",place = '" + place + '\'' +
                        "}";
    }
}

/*
 * Holds six string values tied to one woNo: wtype, datetime, imageUrl, temperature and place. The
 * constructor sets each one unchecked.
 */
package com.dalmeto.hssapp.db.entity;

public final class CacheEntry {
    public String woNo;
    public String wtype;
    public String datetime;
    public String imageUrl;
    public String temperature;
    public String place;

    public CacheEntry(String woNo, String wtype, String datetime, String imageUrl, String temperature, String place) {
        this.woNo = woNo;
        this.wtype = wtype;
        this.datetime = datetime;
        this.imageUrl = imageUrl;
        this.temperature = temperature;
        this.place = place;
    }
}

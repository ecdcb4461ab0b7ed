/*
 * One map point of a woNo. The constructor takes lon before lat, so keep that argument order.
 */
package com.dalmeto.hssapp.db.entity;

public final class PinLocationEntity {
    public int idIncrement;
    public String woNo;
    public double lon;
    public double lat;

    public PinLocationEntity(String woNo, double lon, double lat) {
        this.woNo = woNo;
        this.lon = lon;
        this.lat = lat;
    }
}

/*
 * Plain holder for one vehicle entry of a woNo: truckId, number, year, lic, vin, model and desc,
 * plus the crewId and crewName assigned to it and a truckUsedId. isTruck is a caller-supplied
 * flag. Every field except idIncrement comes from the constructor; idIncrement stays 0.
 */
package com.dalmeto.hssapp.db.entity;

public final class TruckDetail {
    public int idIncrement;
    public String woNo;
    public int truckId;
    public String number;
    public int year;
    public String lic;
    public int crewId;
    public String vin;
    public String model;
    public String crewName;
    public int truckUsedId;
    public String desc;
    public boolean isTruck;

    public TruckDetail(String woNo, int truckId, String number, int year, String lic, int crewId, String vin, String model, String crewName, int truckUsedId, String desc, boolean isTruck) {
        this.woNo = woNo;
        this.truckId = truckId;
        this.number = number;
        this.year = year;
        this.lic = lic;
        this.crewId = crewId;
        this.vin = vin;
        this.model = model;
        this.crewName = crewName;
        this.truckUsedId = truckUsedId;
        this.desc = desc;
        this.isTruck = isTruck;
    }
}

/*
 * One truck with its number, recordType, lic and int id, all set by the constructor as public
 * fields.
 */
package com.dalmeto.hssapp.db.entity;

public final class Truck {
    public String number;
    public String recordType;
    public String lic;
    public int id;

    public Truck(String number, String recordType, String lic, int id) {
        this.number = number;
        this.recordType = recordType;
        this.lic = lic;
        this.id = id;
    }
}

/*
 * Plain holder for one police signature of a woNo: officer and agency names, a fromTime to toTime
 * span as longs, and the signature image name. fileId comes from the constructor, while
 * idIncrement stays 0.
 */
package com.dalmeto.hssapp.db.entity;

public final class PoliceSignEntity {
    public int idIncrement;
    public String woNo;
    public int fileId;
    public String policeName;
    public String agencyName;
    public long fromTime;
    public long toTime;
    public String signatureImageName;

    public PoliceSignEntity(String woNo, int fileId, String policeName, String agencyName, long fromTime, long toTime, String signatureImageName) {
        this.woNo = woNo;
        this.fileId = fileId;
        this.policeName = policeName;
        this.agencyName = agencyName;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.signatureImageName = signatureImageName;
    }
}

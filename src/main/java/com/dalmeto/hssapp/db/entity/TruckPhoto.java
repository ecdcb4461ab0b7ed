/*
 * One truck photo: file name, tempFileId, truckId, truckNumber, photoType and photoDateTime as a
 * long. The constructor leaves incrementId at 0 and isSynced at false until they are set
 * elsewhere.
 */
package com.dalmeto.hssapp.db.entity;

public final class TruckPhoto {
    public int incrementId;
    public boolean isSynced;
    public String fileName;
    public int tempFileId;
    public int truckId;
    public String truckNumber;
    public String photoType;
    public long photoDateTime;

    public TruckPhoto(String fileName, int tempFileId, int truckId, String truckNumber, String photoType, long photoDateTime) {
        this.fileName = fileName;
        this.tempFileId = tempFileId;
        this.truckId = truckId;
        this.truckNumber = truckNumber;
        this.photoType = photoType;
        this.photoDateTime = photoDateTime;
    }
}

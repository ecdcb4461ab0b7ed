package com.dalmeto.hssapp.db.entity;

/**
 * incrementId is not set by the constructor and stays 0 until assigned.
 */
public final class AttachmentFile {
    public String woNo;

    public String imageName;

    public long id;

    public int incrementId;


    public AttachmentFile(final String woNo, final String imageName, final long id) {
        this.imageName = imageName;
        this.id = id;
        this.woNo = woNo;
    }
}

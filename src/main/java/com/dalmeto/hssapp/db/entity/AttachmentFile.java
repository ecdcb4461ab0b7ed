package com.dalmeto.hssapp.db.entity;

/**
 * position is not set by the constructor and stays 0 until assigned.
 */
public final class AttachmentFile {
    public String fileName;

    public String mimeType;

    public long sizeBytes;

    public int position;


    public AttachmentFile(final String fileName, final String mimeType, final long sizeBytes) {
        this.mimeType = mimeType;
        this.sizeBytes = sizeBytes;
        this.fileName = fileName;
    }
}

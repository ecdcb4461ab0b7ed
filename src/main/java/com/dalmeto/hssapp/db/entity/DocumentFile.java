/*
 * Describes a document file by name, checksum and size in bytes.
 */
package com.dalmeto.hssapp.db.entity;

public final class DocumentFile {
    public String fileName;

    public String checksum;

    public long sizeBytes;

    public int position;


    /**
     * position is not set here and stays 0 until assigned.
     */
    public DocumentFile(final String fileName, final String checksum, final long sizeBytes) {
        this.checksum = checksum;
        this.sizeBytes = sizeBytes;
        this.fileName = fileName;
    }
}

/*
 * Describes a file waiting to be uploaded: its name, creation time, MIME type and local path.
 */
package com.dalmeto.hssapp.db.entity;

public final class PendingUpload {
    public int retryCount;

    public String fileName;

    public long createdAt;

    public String mimeType;

    public String localPath;


    /**
     * retryCount is not set here, so a new upload starts at 0 retries.
     */
    public PendingUpload(final String fileName, final long createdAt, final String mimeType, final String localPath) {
        this.fileName = fileName;
        this.createdAt = createdAt;
        this.mimeType = mimeType;
        this.localPath = localPath;
    }
}

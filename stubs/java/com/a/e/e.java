// Stand-in for the file downloader's progress listener (PRDownloader's OnProgressListener).
package com.a.e;

public interface e {
    void onProgress(long bytesDownloaded, long totalBytes);
}

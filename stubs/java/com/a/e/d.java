// Stand-in for the file downloader's listener (PRDownloader's OnDownloadListener): a() = complete, b() = error.
package com.a.e;

public interface d {
    void a();

    void b();
}

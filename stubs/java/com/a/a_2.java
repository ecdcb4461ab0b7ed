// Stand-in for the file downloader library the app calls as com.a (PRDownloader's entry point):
// a(url, dirPath, fileName) = download(...), which returns the request builder.
package com.a;

public final class a_2 {
    public static com.a.a.a_2.a_3 a(String url, String dirPath, String fileName) {
        return new com.a.a.a_2.a_3(url, dirPath, fileName);
    }
}

// Stand-in for the file downloader's request priority (PRDownloader's Priority); downloads here run in call order.
package com.a.a;

public enum e {
    MEDIUM
}

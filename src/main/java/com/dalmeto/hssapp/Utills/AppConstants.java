package com.dalmeto.hssapp.Utills;

/**
 * Request codes of the profile photo flow; the same values as in FormatConstants.
 */
public final class AppConstants {
    public static final int requestCodeGallery = 100;
    public static final int requestCodeCamera = 101;
    public static final int requestCodeCrop = 105;
}

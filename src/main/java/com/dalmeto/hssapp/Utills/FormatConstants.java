/*
 * Holds shared picker arrays, US-locale date formats, request codes and one app-wide flag, all as
 * mutable statics.
 */
package com.dalmeto.hssapp.Utills;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormatConstants {

    /**
     * Index 0 is a "Select" placeholder, so hour n sits at index n.
     */
    public static String[] hourOptions = {"Select", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Quarter-hour choices after the "Select" placeholder: index 1 is "00" and index 4 is "45".
     */
    public static String[] minuteOptions = {"Select", "00", "15", "30", "45"};

    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.US);

    /**
     * "h" yields unpadded 12-hour values 1 to 12, the same strings hourOptions offers.
     */
    public static SimpleDateFormat hourFormat = new SimpleDateFormat("h", Locale.US);

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static SimpleDateFormat dateTimeAmPmFormat = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);

    public static int requestCodeGallery = 100;

    public static int requestCodeCamera = 101;

    public static int requestCodeCrop = 105;

    /**
     * Set true by DialogUtils.showMessageDialog as its dialog shows, and back to false when that
     * dialog's OK is pressed.
     */
    public static boolean sessionAlertShown = false;


}

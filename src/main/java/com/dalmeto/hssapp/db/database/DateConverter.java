/*
 * Converts between Date and text in the fixed yyyy-MM-dd pattern with US locale, through one
 * shared formatter; null passes through as null both ways.
 */
package com.dalmeto.hssapp.db.database;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateConverter {
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is used only under the class lock.
     */
    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static synchronized Date parseDate(String startDate) {
        if (startDate == null) {
            return null;
        } else {
            try {
                // The formatter is lenient by default, so out-of-range parts roll over instead of
                // failing, and parse reads from the start without needing the whole string to
                // match.
                return dateFormat.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static synchronized String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        return dateFormat.format(date);
    }
}

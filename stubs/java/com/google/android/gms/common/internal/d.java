// Stand-in for Google Play services' ConnectionErrorMessages (Google Play services is absent here).
package com.google.android.gms.common.internal;

import android.content.Context;

public final class d {
    // error message
    public static String c(Context context, int errorCode) {
        // Fixed English text, ignoring the context.
        return "Google Play services is missing (error " + errorCode + ").";
    }

    // resolution button text
    public static String e(Context context, int errorCode) {
        return "Get Google Play services";
    }
}

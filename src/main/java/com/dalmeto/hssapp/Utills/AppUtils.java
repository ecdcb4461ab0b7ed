/*
 * Static helpers for device identity, toasts, hashing, connectivity and location checks, time
 * rounding and formatting, bitmap decoding and watermarking, and push-token refresh. Several
 * methods read or write the preferences store through SessionPrefs, calling its init first so that
 * store is loaded. The time helpers share one rounding rule, roundToQuarterHour, and use the
 * FormatConstants formatters. The bitmap helpers share a two-pass decode that reads the dimensions
 * first and then samples the image down toward a 1000-pixel limit.
 */
package com.dalmeto.hssapp.Utills;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public final class AppUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model string already starts with it, compared
        // case-insensitively: maker "acme" with model "acme X1" gives "Acme X1", and with model
        // "X1" also gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as is; null or empty input yields
     * an empty string instead of throwing.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static void showToast(String message, Context context) {
        // A null context skips the toast instead of throwing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both no-access toasts use the application context, so they need no Activity reference.
     */
    public static void showNoEditAccessToast() {
        Toast.makeText(App.getAppContext(), App.getAppContext().getString(R.string.alert_no_edit_access), Toast.LENGTH_LONG).show();
    }

    public static void showNoScreenAccessToast() {
        Toast.makeText(App.getAppContext(), App.getAppContext().getString(R.string.alert_no_screen_access), Toast.LENGTH_LONG).show();
    }

    public static String getClockinMessageHtml(Context mContext) {
        String clockinMessageLink = "";
        // init must run first because the SessionPrefs getters read a static preferences object
        // that stays null until it is loaded.
        SessionPrefs.init(mContext);
        // SyncLoader saves the URL under the link text's key and the text under the URL's key.
        clockinMessageLink = String.format("<br /><a href=\"%s\">%s</a><br />", SessionPrefs.getClockinMessageUrlTxt(), SessionPrefs.getClockinMessageUrl());
        return SessionPrefs.getClockinMessage() + clockinMessageLink;
    }

    public static String md5(String input) {
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            digest.update(input.getBytes());
            // A fixed string is fed into the digest after the input, so the result differs from a
            // plain MD5 of the input.
            digest.update("SALT_PLACEHOLDER".getBytes());
            //Converts message digest value in base 16 (hex)
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();

            for (byte b: messageDigest) {
                // Adding 0x100 forces three hex digits and substring(1) drops the first one,
                // keeping the zero pad: byte 0x0A becomes "10a" and then "0a", so the output is
                // always 32 characters.
                hexString.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the input comes back unchanged rather than hashed.
            return input;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if(null == context) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Below API 29 only a non-null active network is required; its connection state is not
            // checked.
            if (Build.VERSION.SDK_INT < 29) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return activeNetwork != null;
            } else {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                // From API 29 the active network must report cellular, Wi-Fi or Ethernet
                // transport. Any other transport, or no active network, falls through to false.
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else
                        //for check internet over Wi-Fi
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return true;
                        } else
                            //for check Internet over Ethernet
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                return true;
                            }
                }
            }
        }
        return false;
    }

    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            // The market: scheme opens the store app; if no app handles it, the catch retries with
            // the web URL for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // requireNonNull throws if the location service is missing; either GPS or network location
        // being on counts as enabled.
        return Objects.requireNonNull(lm).isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static long getRoundedTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        // Reads the current minute through a formatter and snaps it to the nearest quarter hour. A
        // result of 60 rolls the lenient calendar into the next hour, so 10:53 becomes 11:00.
        int minutes = Integer.valueOf(FormatConstants.minuteFormat.format(calendar.getTime()));
        calendar.set(Calendar.MINUTE,roundToQuarterHour(minutes));
        Date roundedDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String date=simpleDateFormat.format(roundedDate);
        long timeMillis = 0;
        try {
            // Formatting to minute precision and parsing back drops seconds and milliseconds; if
            // the parse fails the method returns 0.
            timeMillis = Objects.requireNonNull(simpleDateFormat.parse(date)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public static Calendar getRoundedCalendar() {
        Calendar calendar = Calendar.getInstance();
        int minutes = Integer.valueOf(FormatConstants.minuteFormat.format(calendar.getTime()));
        calendar.set(Calendar.MINUTE,roundToQuarterHour(minutes));
        // Same rounding as getRoundedTimeMillis, but here seconds and milliseconds are zeroed on
        // the calendar itself and the calendar is returned.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public static long toMinuteMillis(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String dateTime=simpleDateFormat.format(date);
        long timeMillis = 0;
        try {
            // Truncates to the start of the minute by a round trip through a minute-precision
            // pattern in the default time zone; returns 0 if parsing fails.
            timeMillis = Objects.requireNonNull(simpleDateFormat.parse(dateTime)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public static String generateRandomCode() {
        // nextInt(90) gives 0 to 89, so the code always has two digits, from 10 to 99.
        int random = new Random().nextInt(90) + 10;
        return String.valueOf(random);
    }

    public static Calendar getCalendarWithoutSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static int roundToQuarterHour(int minutes) {
        int rem = minutes % 15;
        // Remainders 0 to 7 round down and 8 to 14 round up: 52 has remainder 7 and gives 45,
        // while 53 has remainder 8 and gives 60, which callers pass to Calendar as is.
        return minutes + (rem < 8 ? -rem : (15 - rem));
    }

    public static String getCurrentTimestamp() {
        long time = new Date().getTime();
        // Whole seconds since the epoch, narrowed to int.
        return String.valueOf((int) (time / 1000L));
    }

    public static Bitmap decodeSampledBitmap(String imgPath) {
        int maxHeightWidth = 1000;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        int scale = 1;
        // For a 4000x3000 image the height ratio rounds to 3, so scale starts at 3. Since 4000/3
        // is still above 1000, scale becomes the width ratio, 4, and the image decodes at about
        // 1000x750. An image no larger than 1000 on either side keeps scale 1.
        int imgHeightRatio = Math.round(opts.outHeight / (float) maxHeightWidth);
        int imgWidthRatio = Math.round(opts.outWidth / (float) maxHeightWidth);
        // RGB_565 drops the alpha channel and uses half the memory per pixel of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        if (opts.outHeight > maxHeightWidth) {
            scale = imgHeightRatio;
        }
        if ((opts.outWidth / scale) > maxHeightWidth) {
            scale = imgWidthRatio;
        }
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, opts);
    }

    public static Bitmap loadWatermarkedBitmap(String imgPath, String watermark) {

        int maxHeightWidth = 1000;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap source = BitmapFactory.decodeFile(imgPath, opts);
        int scale = 1;
        int imgHeightRatio = Math.round(opts.outHeight / (float) maxHeightWidth);
        int imgWidthRatio = Math.round(opts.outWidth / (float) maxHeightWidth);
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        if (opts.outHeight > maxHeightWidth) {
            scale = imgHeightRatio;
        }
        if ((opts.outWidth / scale) > maxHeightWidth) {
            scale = imgWidthRatio;
        }

        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        try {
            // Sizing matches decodeSampledBitmap; this pass decodes the pixels, then applies the
            // EXIF rotation reported by FileUtils.
            source = BitmapFactory.decodeFile(imgPath, opts);
            int rotation = FileUtils.getExifRotation(imgPath);

            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            }

            Bitmap.Config bitmapConfig = source.getConfig();
            // set default bitmap config if none
            if(bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), bitmapConfig);
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(App.getAppContext().getColor(R.color.colorWatermark));
            // text size in pixels
            paint.setTextSize(25);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setStyle(Paint.Style.FILL);
            Rect bounds = new Rect();
            paint.getTextBounds(watermark, 0, watermark.length(), bounds);

            // draw text at the top right corner of the Canvas
            canvas.drawBitmap(source, 0, 0, null);
            // Right-aligned paint puts the end of the text 20 pixels from the right edge, with the
            // baseline at the measured text height plus 20 from the top.
            canvas.drawText(watermark, source.getWidth()-20, bounds.height()+20, paint);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while rotating or drawing falls back to a plain sampled decode without the
        // watermark; that decode returns null if the file cannot be read.
        return BitmapFactory.decodeFile(imgPath, opts);
    }

    public static Bitmap scaleDownBitmap(Bitmap realImage) {

        int maxImageSize = 1000;
        // Fits the longer side to exactly 1000 pixels, keeping the aspect ratio and enlarging
        // smaller images too. 2000x1000 has ratio 2 and becomes 1000x500; a square goes through
        // the else branch and becomes 1000x1000.
        float ratio = (float) realImage.getWidth() / realImage.getHeight();
        int width = maxImageSize;
        int height = maxImageSize;
        if (ratio > 1.0F) {
            height = (int) (maxImageSize / ratio);
        } else {
            width = (int) (ratio * maxImageSize);
        }

        return Bitmap.createScaledBitmap(realImage, width, height, true);
    }

    public static String formatCalendarDateTime(Calendar calendar) {
        return FormatConstants.dateTimeAmPmFormat.format(calendar.getTime());
    }

    public static String formatCalendarDate(Calendar calendar) {
        return FormatConstants.dateFormat.format(calendar.getTime());
    }

    public static String formatTimeString(String timeString) {
        Date date = null;
        try {
            date = FormatConstants.dateTimeFormat.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, date stays null and requireNonNull throws; otherwise the lowercase
        // am/pm markers are upper-cased.
        return FormatConstants.dateTimeAmPmFormat.format(Objects.requireNonNull(date))
                .replace("am", "AM").replace("pm", "PM");
    }

    public static long parseToMillis(String dateTime) {
        Date date = null;
        try {
            date = FormatConstants.dateTimeFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable string yields 0 instead of throwing.
        return date != null ? date.getTime() : 0;
    }

    public static void refreshFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> storeFcmToken(task));
    }

    private static void storeFcmToken(Task<InstanceIdResult> task) {
        // A failed task or an empty token leaves the stored token unchanged.
        if (!task.isSuccessful()) {
            return;
        }
        // Get new Instance ID token
        String token = Objects.requireNonNull(task.getResult()).getToken();

        if (token.isEmpty()) return;

        SessionPrefs.init(App.getAppContext());
        SessionPrefs.saveFcmToken(token);
    }

    public static DecimalFormat createDecimalFormat() {
        DecimalFormat format = new DecimalFormat(
                "#");
        // Pattern "#" with up to two fraction digits formats 3.14159 as "3.14" and 2.0 as "2",
        // without grouping separators.
        format.setMaximumFractionDigits(2);

        return format;
    }
}

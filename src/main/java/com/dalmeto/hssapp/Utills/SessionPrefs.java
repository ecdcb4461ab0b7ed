/*
 * Wraps one private SharedPreferences file with static getters and setters that share a single
 * editor. init must run before any other method, because every method uses the static fields it
 * sets and fails while they are null. Later init calls reuse the loaded file. Writers use commit,
 * so each save finishes before returning, and getters fall back to an empty string, 0 or false for
 * keys never saved.
 */
package com.dalmeto.hssapp.Utills;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionPrefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * Holds no state of its own, since all fields are static; init returns it only as a handle.
     */
    private static SessionPrefs instance = new SessionPrefs();

    private SessionPrefs() {}

    public static SessionPrefs init(Context con) {
        // Uses the application context, so the cached preferences keep no reference to the
        // caller's Activity.
        if(prefs == null) {
            prefs = con.getApplicationContext().getSharedPreferences("HSSAppPref", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.apply();
        }
        return instance;
    }

    public static void saveLoginSession(String tokenId, long tokenExpiry, int roleId, String empId, long currentServerTime) {
        editor.putString("tokenId", tokenId);
        editor.putLong("tokenExpiry", tokenExpiry);
        editor.putInt("roleId", roleId);
        editor.putString("empId", empId);
        editor.putLong("serverDateTime", currentServerTime);
        // Marks the session as logged in; logout resets this flag but keeps the token and employee
        // id.
        editor.putBoolean("IsLoggedIn", true);
        editor.commit();
    }

    /**
     * Refreshes only the token data; role, employee id and the login flag are kept.
     */
    public static void saveTokenSession(String tokenId, long tokenExpiry, long currentServerTime) {
        editor.putString("tokenId", tokenId);
        editor.putLong("tokenExpiry", tokenExpiry);
        editor.putLong("serverDateTime", currentServerTime);
        editor.commit();
    }

    public static void saveClockinMessage(String message, String messageUrl, String messageUrlTxt) {
        editor.putString("clockinMesgStr", message);
        editor.putString("clockinMesgUrl", messageUrl);
        editor.putString("clockinMesgUrlTxt", messageUrlTxt);
        editor.commit();
    }

    public static void saveProfileInfo(String json) {
        editor.putString("profileInfo", json);
        editor.commit();
    }

    public static String getProfileInfo() {
        return prefs.getString("profileInfo", "");
    }

    public static String getTokenId() {
        return prefs.getString("tokenId", "");
    }

    public static String getEmpId() {
        return prefs.getString("empId", "");
    }

    public static void saveFcmToken(String token) {
        editor.putString("FCMPushNotificationToken", token);
        editor.commit();
    }

    public static String getFcmToken() {
        return prefs.getString("FCMPushNotificationToken", "");
    }

    public static int getRoleId() {
        return prefs.getInt("roleId", 0);
    }

    /**
     * Package-private; AppUtils reads it to build the clock-in HTML.
     */
    static String getClockinMessage() {
        return prefs.getString("clockinMesgStr", "");
    }

    static String getClockinMessageUrl() {
        return prefs.getString("clockinMesgUrl", "");
    }

    static String getClockinMessageUrlTxt() {
        return prefs.getString("clockinMesgUrlTxt", "");
    }

    /**
     * Removes every key, including the push token and the stage-URL flag, unlike logout.
     */
    public static void clearAll(){
        editor.clear();
        editor.commit();
    }

    public static void logout() {
        // Also clears the work-order updated flag; stored credentials stay in place.
        editor.putBoolean("wo_list_updated", false);
        editor.putBoolean("IsLoggedIn", false);
        editor.commit();
    }

    public static boolean isLoggedIn() {
        return prefs.getBoolean("IsLoggedIn", false);
    }

    public static void setMessageListUpdated() {
        editor.putBoolean("message_list_updated", true);
        editor.commit();
    }

    public static void setWoListUpdated() {
        editor.putBoolean("wo_list_updated", true);
        editor.commit();
    }

    public static boolean isWoListUpdated() {
        return prefs.getBoolean("wo_list_updated", false);
    }

    /**
     * Returned as a boxed Long; 0 when nothing has been saved.
     */
    public static Long getServerDateTime() {
        return prefs.getLong("serverDateTime", 0);
    }

    public static void setPointingStageUrl(boolean isStage) {
        editor.putBoolean("isPointingStageUrl", isStage);
        editor.commit();
    }

    public static boolean isPointingStageUrl() {
        return prefs.getBoolean("isPointingStageUrl", false);
    }
}

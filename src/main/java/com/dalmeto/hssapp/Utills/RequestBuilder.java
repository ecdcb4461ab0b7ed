/*
 * Builds JSON request bodies, each starting from the employee id and token stored in SessionPrefs.
 * The sync request first blocks on a LoadByIdTask to get the last-updated time. The location
 * request adds a location name and a fixed degree type, and the base request adds the platform,
 * app version and push token. Repeated SessionPrefs.init calls load the preferences only the first
 * time.
 */
package com.dalmeto.hssapp.Utills;

import com.google.gson.JsonObject;
import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.task.LoadByIdTask;

import java.util.concurrent.ExecutionException;

public final class RequestBuilder {

    public static JsonObject buildSyncRequest(String TAG) {
        long lastUpdated = 0L;

        try {
            // Blocks the caller until the task finishes and casts its result to long; on failure,
            // lastUpdatedTime is sent as 0.
            lastUpdated = (long) new LoadByIdTask(TAG).execute().get();

        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        JsonObject req = new JsonObject();
        SessionPrefs.init(App.getAppContext());
        req.addProperty("empId", SessionPrefs.getEmpId());
        SessionPrefs.init(App.getAppContext());
        req.addProperty("tokenId", SessionPrefs.getTokenId());
        req.addProperty("lastUpdatedTime", lastUpdated);

        return req;
    }

    public static JsonObject buildLocationRequest(String TAG, String location) {
        JsonObject req = new JsonObject();
        SessionPrefs.init(App.getAppContext());
        req.addProperty("empId", SessionPrefs.getEmpId());
        SessionPrefs.init(App.getAppContext());
        req.addProperty("tokenId", SessionPrefs.getTokenId());
        req.addProperty("locationName", location);
        req.addProperty("degreeType", "F");

        return req;
    }

    public static JsonObject buildBaseRequest(String TAG) {
        JsonObject req = new JsonObject();

        SessionPrefs.init(App.getAppContext());
        req.addProperty("empId", SessionPrefs.getEmpId());
        SessionPrefs.init(App.getAppContext());
        req.addProperty("tokenId", SessionPrefs.getTokenId());
        req.addProperty("os", "Android");
        req.addProperty("appVer", "1.4.1");
        SessionPrefs.init(App.getAppContext());
        req.addProperty("pushToken", SessionPrefs.getFcmToken());

        return req;
    }
}

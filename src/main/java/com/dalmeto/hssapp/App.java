/*
 * Stores the Application in a static field during onCreate so getAppContext works anywhere
 * afterwards; calling it before onCreate throws a NullPointerException.
 */
package com.dalmeto.hssapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class App extends  Application
{
    private static Application appInstance;
    public Activity currentActivity = null;

    public static Context getAppContext() {
        return appInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }
}

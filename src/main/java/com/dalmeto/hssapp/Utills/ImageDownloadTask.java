/*
 * Downloads an image on a background thread, stores it as a PNG under fileName in the app's
 * private files, replacing any existing file, and then sends a local "profile-receiver" broadcast.
 */
package com.dalmeto.hssapp.Utills;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dalmeto.hssapp.App;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask {

    private String url;

    private String fileName;

    public ImageDownloadTask(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * The task's arguments are ignored; url and fileName come from the constructor. Exceptions
     * from connecting or decoding are swallowed, and null is returned.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            Bitmap myBitmap = BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
            Context mContext = App.getAppContext();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                // If decodeStream returned null, compress throws NullPointerException; the finally
                // block still sends the broadcast before the outer catch swallows the exception.
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The broadcast is sent in finally, so receivers are notified even when
                    // writing failed.
                    sendProfileUpdateBroadcast(mContext);
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    private static void sendProfileUpdateBroadcast(Context context) {
        Intent intent = new Intent("profile-receiver");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}

/*
 * Holds a photo's path, timestamp and bitmap. The orientation stays 0 when the three-argument
 * constructor is used.
 */
package com.dalmeto.hssapp.adapter.model;

import android.graphics.Bitmap;

public final class PhotoItem {

  public String path;

  public long timestamp;

  public Bitmap bitmap;

  public int orientation;

  public PhotoItem(String path, long timestamp, Bitmap bitmap) {
    this.path = path;
    this.timestamp = timestamp;
    this.bitmap = bitmap;
  }

  public PhotoItem(String path, long timestamp, Bitmap bitmap, int orientation) {
    this.path = path;
    this.timestamp = timestamp;
    this.bitmap = bitmap;
    this.orientation = orientation;
  }

}

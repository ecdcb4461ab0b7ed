package com.dalmeto.hssapp.callback;

/**
 * Reports new width and height, in that order.
 */
public interface SizeCallback {
    void onSizeChanged(int w, int h);
}

package com.dalmeto.hssapp.callback;

/**
 * Reports a tap on a list row: the row's adapter position and the action, a view id or a code
 * such as 100.
 */
public interface SizeCallback {
    void onItemClick(int position, int action);
}

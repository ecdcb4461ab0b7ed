/*
 * A title and value pair with a selection flag that starts out false.
 */
package com.dalmeto.hssapp.adapter.model;

public final class NamedValue {

    public String title;
    public String value;
    public boolean selected;
    public NamedValue(String title, String value) {
        this.title = title;
        this.value = value;
        this.selected = false;
    }
}

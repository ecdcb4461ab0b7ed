/*
 * Holds one item row of a work order: dimensions, quantity, flags and comments.
 */
package com.dalmeto.hssapp.db.entity;

public final class DatabaseItem {
    /**
     * The constructor does not set idIncrement, so it stays 0 until assigned elsewhere.
     */
    public int idIncrement;
    public String comments;
    public int post;
    public double width;
    public int signId;
    public int id;
    public double actualQty;
    public boolean billable;
    public double height;
    public String woNo;
    public boolean selected;

    /**
     * idIncrement is missing from the parameters, and width and height are separated by other
     * arguments, so argument order must be checked carefully.
     */
    public DatabaseItem(String comments, int post, double width, int signId, int id, double actualQty, boolean billable, double height, String woNo, boolean selected) {
        this.comments = comments;
        this.post = post;
        this.width = width;
        this.signId = signId;
        this.id = id;
        this.actualQty = actualQty;
        this.billable = billable;
        this.height = height;
        this.woNo = woNo;
        this.selected = selected;
    }
}

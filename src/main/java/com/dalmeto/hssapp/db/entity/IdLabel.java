/*
 * Pairs an integer id with a text label.
 */
package com.dalmeto.hssapp.db.entity;

public final class IdLabel {
    public int id;

    public String label;


    public IdLabel(final int id, final String label) {
        this.id = id;
        this.label = label;
    }
}

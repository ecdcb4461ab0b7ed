/*
 * Pairs a label with its creation time stored as a long.
 */
package com.dalmeto.hssapp.db.entity;

public final class TimedLabel {
    public long createdAt;

    public String label;


    public TimedLabel(final long createdAt, final String label) {
        this.createdAt = createdAt;
        this.label = label;
    }
}

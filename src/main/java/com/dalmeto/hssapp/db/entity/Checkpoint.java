/*
 * Holds a named, ordered checkpoint with a URL, timestamp and revision.
 */
package com.dalmeto.hssapp.db.entity;

public final class Checkpoint {
    public int id;

    public String name;

    public String url;

    public int sortOrder;

    public long timestamp;

    public int revision;


    public final long getTimestamp() {
        return this.timestamp;
    }


    /**
     * Leaves every field at its default: null strings and 0 numbers.
     */
    public Checkpoint() {
    }

    /**
     * id is not a parameter here and stays 0 until assigned.
     */
    public Checkpoint(String name, int sortOrder, long timestamp, int revision, String url) {
        this.name = name;
        this.sortOrder = sortOrder;
        this.timestamp = timestamp;
        this.revision = revision;
        this.url = url;
    }
}

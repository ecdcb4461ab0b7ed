/*
 * Pairs a string key with an integer count.
 */
package com.dalmeto.hssapp.db.entity;

public final class KeyCount {
    public String key;

    public int count;


    public KeyCount(final String key, final int count) {
        this.key = key;
        this.count = count;
    }
}

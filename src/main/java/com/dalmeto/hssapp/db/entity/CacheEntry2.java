/*
 * Holds one cached string value with its key, version, expiry time and scope.
 */
package com.dalmeto.hssapp.db.entity;

public final class CacheEntry2 {
    public String key;

    public String value;

    public boolean isDirty;

    public int version;

    public long expiresAt;

    public String scope;


    public CacheEntry2(final String key, final int version, final String value, final long expiresAt, final String scope) {
        this.key = key;
        this.version = version;
        this.value = value;
        this.expiresAt = expiresAt;
        this.scope = scope;
        // A new entry starts not dirty and stays so until the flag is assigned.
        this.isDirty = false;
    }
}

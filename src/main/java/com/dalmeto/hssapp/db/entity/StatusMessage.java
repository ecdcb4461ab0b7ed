/*
 * Pairs an integer status code with a message text.
 */
package com.dalmeto.hssapp.db.entity;

public final class StatusMessage {
    public int code;

    public String message;


    public StatusMessage(final int code, final String message) {
        this.code = code;
        this.message = message;
    }
}

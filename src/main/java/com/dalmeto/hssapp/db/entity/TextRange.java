/*
 * Marks a span of text by start and end index together with the text itself.
 */
package com.dalmeto.hssapp.db.entity;

public final class TextRange {
    public int id;

    public int startIndex;

    public int endIndex;

    public String text;


    /**
     * id is not set here and stays 0 until assigned.
     */
    public TextRange(final int startIndex, final int endIndex, final String text) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.text = text;
    }
}

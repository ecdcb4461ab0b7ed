/*
 * Holds one schedule entry with sign and archive flags, title, level, tag, owner, rank and
 * position.
 */
package com.dalmeto.hssapp.db.entity;

public class ScheduleItem {
    public int id;
    public boolean isSigned;
    public boolean isArchived;
    public String title;
    public int level;
    public String tag;
    public String owner;
    public int rank;
    public int position;

    /**
     * id is not a parameter and stays 0 until assigned.
     */
    public ScheduleItem(
            boolean isSigned,
            boolean isArchived,
            String title,
            int level,
            String tag,
            String owner,
            int rank,
            int position
    ) {
        this.isSigned = isSigned;
        this.isArchived = isArchived;
        this.title = title;
        this.level = level;
        this.tag = tag;
        this.owner = owner;
        this.rank = rank;
        this.position = position;
    }

    @Override
    public String toString() {
        return title;
    }
}

/*
 * Holds the management and crew note texts of one woNo; WorkOrderPushTask copies both into the
 * pushed picture notes.
 */
package com.dalmeto.hssapp.db.entity;

public final class PictureNotesEntity {
    public String mgmtNotes;
    public String crewNotes;
    public String woNo;

    public PictureNotesEntity(String mgmtNotes, String crewNotes, String woNo) {
        this.mgmtNotes = mgmtNotes;
        this.crewNotes = crewNotes;
        this.woNo = woNo;
    }
}

/*
 * Holds management and crew note texts for one woNo, plus an isSubmitted flag.
 */
package com.dalmeto.hssapp.db.entity;

public final class CrewNote {
    public String mgmtNotes;
    public String crewNotes;
    public String woNo;
    public boolean isSubmitted;

    public CrewNote(String mgmtNotes, String crewNotes, String woNo, boolean isSubmitted) {
        this.mgmtNotes = mgmtNotes;
        this.crewNotes = crewNotes;
        this.woNo = woNo;
        this.isSubmitted = isSubmitted;
    }
}

/*
 * Holds contact details for one woNo: a job contact and a field contact, each with a name and
 * numbered phone type/number pairs. It also holds a police phone, a flag and a count.
 */
package com.dalmeto.hssapp.db.entity;

public final class ContactDetailsRecord {
    public String woNo;
    public String jobContName;
    public String jobContPh1Type;
    public String jobContPh3Type;
    public String policePh;
    public String fldContName;
    public String fldContPh1Type;
    public String jobContPh2Type;
    public String jobContPh3No;
    /**
     * This is the only boolean among the contact fields and is set directly from the constructor
     * argument.
     */
    public boolean didPoliceShowUp;
    public String jobContPh2No;
    public String fldContPh2Type;
    public String jobContPh1No;
    public String fldContPh2No;
    public String fldContPh1No;
    public int noOfDetails;

    /**
     * Arguments are positional and interleave job and field contact values; for example,
     * jobContPh3No comes before didPoliceShowUp and fldContPh1No comes last. Callers must follow
     * this exact order, since most parameters are Strings and a swap still compiles.
     */
    public ContactDetailsRecord(String woNo, String jobContName, String jobContPh1Type, String jobContPh3Type, String policePh, String fldContName, String fldContPh1Type, String jobContPh2Type, String jobContPh3No, boolean didPoliceShowUp, String jobContPh2No, String fldContPh2Type, String jobContPh1No, String fldContPh2No, String fldContPh1No, int noOfDetails) {
        this.woNo = woNo;
        this.jobContName = jobContName;
        this.jobContPh1Type = jobContPh1Type;
        this.jobContPh3Type = jobContPh3Type;
        this.policePh = policePh;
        this.fldContName = fldContName;
        this.fldContPh1Type = fldContPh1Type;
        this.jobContPh2Type = jobContPh2Type;
        this.jobContPh3No = jobContPh3No;
        this.didPoliceShowUp = didPoliceShowUp;
        this.jobContPh2No = jobContPh2No;
        this.fldContPh2Type = fldContPh2Type;
        this.jobContPh1No = jobContPh1No;
        this.fldContPh2No = fldContPh2No;
        this.fldContPh1No = fldContPh1No;
        this.noOfDetails = noOfDetails;
    }
}

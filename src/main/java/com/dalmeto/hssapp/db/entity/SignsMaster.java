/*
 * One master sign entry made of a mutcdNo, a name, a description and an int signId, all set by the
 * constructor.
 */
package com.dalmeto.hssapp.db.entity;

public final class SignsMaster {
    public String mutcdNo;
    public String signName;
    public String signDesc;
    public int signId;

    public SignsMaster(String mutcdNo, String signName, String signDesc, int signId) {
        this.mutcdNo = mutcdNo;
        this.signName = signName;
        this.signDesc = signDesc;
        this.signId = signId;
    }
}

/*
 * Plain holder for one employee contact: empId, licenseType, name, phone number and title. It
 * carries the fields of the phone list ListItem except recordType.
 */
package com.dalmeto.hssapp.db.entity;

public final class PhoneContact {
    public int empId;
    public String licenseType;
    public String empName;
    public String phoneNo;
    public String title;

    public PhoneContact(int empId, String licenseType, String empName, String phoneNo, String title) {
        this.empId = empId;
        this.licenseType = licenseType;
        this.empName = empName;
        this.phoneNo = phoneNo;
        this.title = title;
    }
}

/*
 * Holds one work order as stored fields set by the constructor, plus a second set of alias fields
 * that fillAliases copies from them. The aliases stay null, 0 or false until fillAliases runs.
 * Because it copies values, a later change to a stored field reaches its alias only after another
 * call. Several aliases come from fields the constructor never sets, so they stay null or false
 * unless those fields are assigned first.
 */
package com.dalmeto.hssapp.db.entity;

import com.dalmeto.hssapp.model.workorderlist.Contact;

import java.util.Date;

/**
 * Mutable record; startDate, endDate, isClosed, isUrgent, customerName, jobType, laborRate and
 * assignee are not set by the constructor and stay null or false until assigned.
 */
public class WorkOrderRecord {
    public String orderId;
    public String orderNumber;
    public String status;
    public int priority;
    public int quantity;
    public String unit;
    public int durationHours;
    public String notes;
    public String title;
    public String category;
    public Contact contact;
    public String region;
    public String city;
    public String zipCode;
    public boolean isSynced;
    public boolean isFlagged;
    public String department;
    public String phone;
    public String email;
    public String reference;
    public String description;
    public String code;
    public String location;
    public int rank;
    public int revision;

    public Date startDate;
    public boolean isClosed;
    public boolean isUrgent;
    public String customerName;
    public String jobType;
    public String laborRate;



    public Date endDate;
    public String assignee;

    // The names the screens read, filled from the stored fields by fillAliases().
    public String id, workOrderId, notesToCrew, foremanRate, crewRate, fringe, crewReportTime, jobStartDate,
            startTime, jobTime, directions, previousCrewNotes, address, company, time, iconName;
    /**
     * All nine int aliases are filled from only four stored ints: rank, revision, priority and
     * durationHours.
     */
    public int permissions, userRole, statusId, foremanId, settings, userId, crewId, typeId, jobId;
    public boolean policeSignRequired, answered, answeredYes;
    public Date workDate;


    /**
     * Parameter order differs from field order: priority and quantity come before status, and
     * zipCode comes after email, so positional calls must follow this list.
     */
    public WorkOrderRecord(String orderId, String orderNumber,
                           int priority, int quantity, String status, String unit, int durationHours, String notes,
                           String title, String category, Contact contact, String region,
                           String city, boolean isSynced, boolean isFlagged, String department,
                           String phone, String email, String zipCode, String reference,
                           String description, String code, String location, int rank,
                           int revision) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.status = status;
        this.priority = priority;
        this.quantity = quantity;
        this.unit = unit;
        this.durationHours = durationHours;
        this.notes = notes;
        this.title = title;
        this.category = category;
        this.contact = contact;
        this.region = region;
        this.city = city;
        this.zipCode = zipCode;
        this.isSynced = isSynced;
        this.isFlagged = isFlagged;
        this.department = department;
        this.phone = phone;
        this.email = email;
        this.reference = reference;
        this.description = description;
        this.code = code;
        this.location = location;
        this.rank = rank;
        this.revision = revision;
    }

    /**
     * Copies the stored fields into the names the screens read; called after a row is read.
     */
    public void fillAliases() {
        // Chained assignment runs right to left, so unit is copied into workOrderId and then id,
        // and both refer to the same String.
        id = workOrderId = unit;
        // Example: with rank 3 and revision 7, permissions, userRole and statusId become 3, and
        // the four ids on the next line become 7.
        permissions = userRole = statusId = rank;
        foremanId = settings = userId = crewId = revision;
        typeId = priority;
        jobId = durationHours;
        notesToCrew = reference;
        // customerName, laborRate and assignee are not set by the constructor, so these three
        // aliases are null unless those fields were assigned before this call.
        foremanRate = customerName;
        crewRate = laborRate;
        fringe = assignee;
        // One email value fills both crewReportTime and time, and the next line puts title into
        // three aliases.
        crewReportTime = time = email;
        jobStartDate = startTime = jobTime = title;
        // workDate holds the same Date object as endDate, so changing that Date through either
        // field shows in both; startDate is not copied anywhere.
        workDate = endDate;
        directions = city;
        previousCrewNotes = location;
        address = notes;
        company = phone;
        iconName = code;
        policeSignRequired = isSynced;
        // isClosed and isUrgent default to false, so answered and answeredYes are false unless
        // those flags were set before this call.
        answered = isClosed;
        answeredYes = isUrgent;
    }
}

/*
 * Holds one task of a work order, keyed by the work order number, with priority, sequence,
 * completion flag and remarks; the constructor sets every field.
 */
package com.dalmeto.hssapp.db.entity;

public class JobTask {
    public String woNumber;
    public String jobName;
    public int priority;
    public int sequence;
    public boolean isCompleted;
    public String remarks;

    public JobTask(String woNumber, String jobName, int priority, int sequence, boolean isCompleted, String remarks) {
        this.woNumber = woNumber;
        this.jobName = jobName;
        this.priority = priority;
        this.sequence = sequence;
        this.isCompleted = isCompleted;
        this.remarks = remarks;
    }
}

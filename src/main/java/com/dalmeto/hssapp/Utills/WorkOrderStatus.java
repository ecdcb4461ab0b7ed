/*
 * Work order lifecycle states, each holding its upper-case string form in value; for example,
 * StartJob maps to "STARTJOB".
 */
package com.dalmeto.hssapp.Utills;

public enum WorkOrderStatus 
{
    Scheduled("SCHEDULED"),
    Heading("HEADING"),
    ArriveOnJobSite("ARRIVEONJOBSITE"),
    StartJob("STARTJOB"),
    EndJob("ENDJOB"),
    Cancelled("CANCELLED"),
    SubmittedOffline("SUBMITTEDOFFLINE"),
    Submitted("SUBMITTED");
    
    public final String value;
    
    WorkOrderStatus(String value)
    {
        this.value = value;
    }
}

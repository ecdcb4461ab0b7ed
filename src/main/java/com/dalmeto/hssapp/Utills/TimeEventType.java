/*
 * Time-entry event kinds, each with a display label and the numeric code that checkpoints store.
 * Breaks use 1–4, so each break end is its start plus one, and shift and job steps use 5–8 in
 * order. labelForCode returns "" for an unknown code.
 */
package com.dalmeto.hssapp.Utills;

public enum  TimeEventType
{
    BeginningShift("Beginning Shift", 5),
    ArriveOnJobSite("Arrive on Job Site", 6),
    StartJob("Start Job (Rate)", 7),
    EndJob("End Job (Rate)", 8),
    BreakStartTimePay("Break Start Time (Payable)", 1),
    BreakEndTimePay("Break End Time (Payable)", 2),
    BreakStartTimeNonPay("Break Start Time (Non Payable)", 3),
    BreakEndTimeNonPay("Break End Time (Non Payable)", 4);

    public final String label;
    public final int code;

    TimeEventType(String label, int code){
        this.label = label;
        this.code = code;
    }

    @Override
    public String toString(){
        return label;
    }

    public static String labelForCode(int code){
        for(TimeEventType timeEventType:TimeEventType.values()){
            if(code == timeEventType.code){
                return timeEventType.label;
            }
        }

        return "";
    }
}

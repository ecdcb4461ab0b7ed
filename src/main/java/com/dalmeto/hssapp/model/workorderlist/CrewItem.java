/*
 * Describes one crew entry as Gson reads it from JSON. It holds a truckId, lunch and hasLicense
 * flags, a name, a recordType, two int ids and a list of clock-in entries. The constructor sets
 * everything except truckId and clockInList. Those two stay null until their setters run or Gson
 * fills them.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrewItem {

    @SerializedName(value = "truckId")
    private String truckId;

    @SerializedName(value = "lunch")
    private boolean lunch;

    @SerializedName(value = "hasLicense")
    private boolean hasLicense;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "recordType")
    private String recordType;

    /**
     * id and crewId are separate ints. The constructor takes id before crewId, so swapping the two
     * arguments still compiles.
     */
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "crewId")
    private int crewId;

    @SerializedName(value = "clockInList")
    private List<ClockInListItems> clockInList;

    /**
     * The class has no no-argument constructor, so Gson does not call this one when deserializing;
     * it allocates the object and sets the fields directly. The code here runs only when the app
     * builds a CrewItem itself.
     */
    public CrewItem(boolean lunch, boolean hasLicense, String name, String recordType, int id, int crewId) {
        super();
        this.lunch = lunch;
        this.hasLicense = hasLicense;
        this.name = name;
        this.recordType = recordType;
        this.id = id;
        this.crewId = crewId;
    }


    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckId() {
        return truckId;
    }

    public boolean isLunch() {
        return lunch;
    }

    public void setLunch(boolean lunch) {
        this.lunch = lunch;
    }

    public boolean isHasLicense() {
        return hasLicense;
    }

    public void setHasLicense(boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }


    /**
     * Returns the stored list itself, so changes made by the caller show up in this item. It is
     * null when never set.
     */
    public List<ClockInListItems> getClockInList() {
        return clockInList;
    }

    public void setClockInList(List<ClockInListItems> clockInList) {
        this.clockInList = clockInList;
    }

    public int getCrewId() {
        return crewId;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    /**
     * Covers the scalar fields only; clockInList is not part of this text.
     */
    @Override
    public String toString() {
        return
                "CrewItem{" +
                        "truckId = '" + truckId + '\'' +
                        ",lunch = '" + lunch + '\'' +
                        ",hasLicense = '" + hasLicense + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        ",crewId = '" + crewId + '\'' +
                        ",recordType = '" + recordType + '\'' +
                        "}";
    }
}

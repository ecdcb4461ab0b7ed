/*
 * Holds a crew member's id, name and whether hasLicense is set.
 */
package com.dalmeto.hssapp.db.entity;

public final class CrewEmployee {
    public int id;
    public boolean hasLicense;
    public String name;

    public CrewEmployee(int id, boolean hasLicense, String name) {
        this.id = id;
        this.hasLicense = hasLicense;
        this.name = name;
    }
}

/*
 * Ties one schedule id to lists of technician and equipment ids plus a note.
 */
package com.dalmeto.hssapp.db.entity;

import java.util.ArrayList;
import java.util.List;

public final class WorkOrderAssignment {
    public ArrayList<Integer> techIds;

    public ArrayList<Integer> equipmentIds;

    public int scheduleId;

    public String note;

    /**
     * Both lists start empty rather than null.
     */
    public WorkOrderAssignment() {
        techIds = new ArrayList<>();
        equipmentIds = new ArrayList<>();
    }

    /**
     * Both lists are copied into fresh ArrayLists, so the caller's lists stay separate; passing
     * null for either throws NullPointerException.
     */
    public WorkOrderAssignment(int scheduleId, List<Integer> techIds, String note, ArrayList<Integer> equipmentIds) {
        this.techIds = new ArrayList<>();
        this.equipmentIds = new ArrayList<>();
        this.scheduleId = scheduleId;
        this.note = note;
        this.techIds.addAll(techIds);
        this.equipmentIds.addAll(equipmentIds);
    }
}

/*
 * Holds one work step with a code, two names, sequence, stage and a list of integer ids it depends
 * on; toString shows the display name.
 */
package com.dalmeto.hssapp.db.entity;

import java.util.ArrayList;
import java.util.List;

public final class WorkStep {
    public String code;

    public String title;

    public String displayName;

    public int sequence;

    public int stage;

    public ArrayList<Integer> dependencyIds;


    /**
     * dependencyIds starts as an empty list.
     */
    public WorkStep() {
        this.dependencyIds = new ArrayList<>();
    }

    /**
     * dependencyIds is copied into a fresh list, so the caller's list stays separate; a null list
     * throws NullPointerException.
     */
    public WorkStep(String code, String title, String displayName, int sequence, int stage, List<Integer> dependencyIds) {
        this.dependencyIds = new ArrayList<>();
        this.code = code;
        this.title = title;
        this.displayName = displayName;
        this.sequence = sequence;
        this.stage = stage;
        this.dependencyIds.addAll(dependencyIds);
    }


    @Override
    public final String toString() {
        return this.displayName;
    }
}

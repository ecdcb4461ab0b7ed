/*
 * Names a group of integer tag ids; toString gives the name.
 */
package com.dalmeto.hssapp.db.entity;

import java.util.ArrayList;
import java.util.List;

public final class TagGroup {
    public String name;

    public ArrayList<Integer> tagIds;


    public TagGroup() {
        tagIds = new ArrayList<>();
    }

    /**
     * The ids are copied into a new list, so later changes to the caller's list do not reach this
     * group; a null list throws NullPointerException.
     */
    public TagGroup(String name, List<Integer> tagIds) {
        this.tagIds = new ArrayList<>();
        this.name = name;
        this.tagIds.addAll(tagIds);
    }


    @Override
    public final String toString() {
        return this.name;
    }
}

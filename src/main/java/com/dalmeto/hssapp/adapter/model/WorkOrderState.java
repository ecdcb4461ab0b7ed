/*
 * Mutable holder for one entry's state. It carries locked, active, expanded and visible flags, a
 * count, a schedule item header, a single checkpoint and a checkpoint list. The constructor sets
 * every field straight from its arguments, and nothing is derived or checked.
 */
package com.dalmeto.hssapp.adapter.model;

import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

public final class WorkOrderState {
  public boolean locked;
  public boolean active;
  public int count;
  public ScheduleItem header;
  public Checkpoint item;
  public List<Checkpoint> itemList;
  public boolean expanded;
  public boolean visible;

  public WorkOrderState(boolean locked,
                        boolean active,
                        int count, ScheduleItem header,
                        Checkpoint item,
                        List<Checkpoint> itemList,
                        boolean expanded, boolean visible) {
    this.locked = locked;
    this.active = active;
    this.count = count;
    this.header = header;
    this.item = item;
    this.itemList = itemList;
    this.expanded = expanded;
    this.visible = visible;
  }
}

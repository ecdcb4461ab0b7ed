/*
 * Pairs an int id with a name. toString returns the name, so widgets that display items by
 * toString show it. Two instances are equal only when both name and id match.
 */
package com.dalmeto.hssapp.adapter.model;

public final class LabeledId {

  private String name;

  public int id;

  public LabeledId(int id, String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof LabeledId) {
      LabeledId item = (LabeledId) obj;
      return item.name.equals(this.name) && item.id == this.id;
    }
    else
      return false;
  }
}

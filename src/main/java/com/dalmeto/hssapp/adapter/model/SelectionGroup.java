/*
 * Groups a list of integer ids under a label. The list is stored as passed, not copied.
 */
package com.dalmeto.hssapp.adapter.model;

import java.util.ArrayList;

public final class SelectionGroup {

  public String label;

  public ArrayList<Integer> ids;

  public SelectionGroup(final String label, ArrayList<Integer> ids) {
    this.label = label;
    this.ids = ids;
  }

}

/*
 * Declares how a TimedLabel is saved and how the last updated time stored for a module name is
 * read back.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.TimedLabel;

public interface SyncTimeDao {

  void insert(TimedLabel updateTodo);

  long getLastUpdatedTime(String moduleName);


}

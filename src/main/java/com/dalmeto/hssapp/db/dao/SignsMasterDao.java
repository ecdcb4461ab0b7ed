/*
 * Declares the SignsMasters operations: bulk insert, delete, update, a full listing and a
 * description lookup by signId. getDescription and getAll are default aliases that forward to
 * these.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.SignsMaster;

import java.util.List;

/**
 * The Interface Dao used for database operations.
 */
public interface SignsMasterDao {
  void insertAll(List<SignsMaster> signsMasterList);

  void delete(SignsMaster answer);

  void update(SignsMaster answer);

  List<SignsMaster> getAllSignsMasters();

  String getSignDescription(int signId);

  /**
   * Forwards unchanged, so it returns whatever getSignDescription returns, including null.
   */
  default String getDescription(int signId) {
    return getSignDescription(signId);
  }

  default List<SignsMaster> getAll() {
    return getAllSignsMasters();
  }
}

/*
 * Stores and reads Crew table rows as ScheduleItem objects, plus a three-column CrewPerDiemItem
 * view. The constructor builds adapters and reusable statements as anonymous subclasses: a()
 * returns the SQL, and a(f, value) binds fields by position. All of them share the one __db passed
 * in. Each write runs __db.e(), then __db.f(), then the adapter or statement inside try, then
 * __db.h() only if that returned, and __db.g() in finally. Each query binds woNo and crewId into
 * an m statement, copies the cursor rows into new objects, then closes the cursor and calls
 * _statement.a() in finally.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.model.workorderlist.CrewPerDiemItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CrewDaoImpl implements CrewPerDiemDao {
  private final j __db;

  private final c_2<ScheduleItem> __insertionAdapterOfScheduleItem;

  private final b_2<ScheduleItem> __deletionAdapterOfScheduleItem;

  private final b_2<ScheduleItem> __updateAdapterOfScheduleItem;

  private final p __preparedStmtOfDeleteAll;

  /**
   * Reused by deleteByWoNo. Each call takes a statement from b(), binds woNo and hands the
   * statement back through a(_stmt) in finally.
   */
  private final p __preparedStmtOfDeleteScheduleItemsByWoNo;

  /**
   * Despite its name, this holds an UPDATE that sets days for one woNo and crewId pair, and only
   * updateDays uses it.
   */
  private final p __preparedStmtOfDeleteByWoNoCrewAndId;

  public CrewDaoImpl(j __db) {
    this.__db = __db;
    // Binds ScheduleItem fields in column order: id to idIncrement, isSigned to hasLicense,
    // isArchived to lunch, title to name, owner to recordType, level to id, rank to crewId,
    // position to days and tag to woNo. The update adapter repeats this order, so a column change
    // must be made in both places.
    this.__insertionAdapterOfScheduleItem = new c_2<ScheduleItem>(__db) {
      @Override
      public void a(f stmt, ScheduleItem value) {
        stmt.a(1, value.id);
        // Booleans are written as 1 or 0, and the queries read any nonzero value back as true.
        final int _tmp = value.isSigned ? 1 : 0;
        stmt.a(2, _tmp);
        final int _tmp_1 = value.isArchived ? 1 : 0;
        stmt.a(3, _tmp_1);
        // A null String takes the one-argument a(4) call rather than a(4, value); owner and tag
        // follow the same branch pattern.
        if (value.title == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.title);
        }
        if (value.owner == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.owner);
        }
        stmt.a(6, value.level);
        stmt.a(7, value.rank);
        stmt.a(8, value.position);
        if (value.tag == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.tag);
        }
      }

      @Override
      public String a() {
        // nullif(?, 0) sends NULL instead of an id of 0 to idIncrement. OR REPLACE makes SQLite
        // remove any row that conflicts on a unique or primary key column and insert the new one,
        // so inserting again does not fail on such a conflict.
        return "INSERT OR REPLACE INTO `Crew` (`idIncrement`,`hasLicense`,`lunch`,`name`,`recordType`,`id`,`crewId`,`days`,`woNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfScheduleItem = new b_2<ScheduleItem>(__db) {
      @Override
      public void a(f stmt, ScheduleItem value) {
        // Only value.id is bound, and it is matched against idIncrement. Every other field is
        // ignored, so any item carrying the right id removes the stored row.
        stmt.a(1, value.id);
      }

      @Override
      public String a() {
        return "DELETE FROM `Crew` WHERE `idIncrement` = ?";
      }
    };
    this.__updateAdapterOfScheduleItem = new b_2<ScheduleItem>(__db) {
      @Override
      public void a(f stmt, ScheduleItem value) {
        stmt.a(1, value.id);
        final int _tmp = value.isSigned ? 1 : 0;
        stmt.a(2, _tmp);
        final int _tmp_1 = value.isArchived ? 1 : 0;
        stmt.a(3, _tmp_1);
        if (value.title == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.title);
        }
        if (value.owner == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.owner);
        }
        stmt.a(6, value.level);
        stmt.a(7, value.rank);
        stmt.a(8, value.position);
        if (value.tag == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.tag);
        }
        // Position 10 reuses value.id for the WHERE clause, so update finds the row by the same
        // idIncrement it writes back and cannot move a row to a new id. An id with no matching row
        // changes nothing.
        stmt.a(10, value.id);
      }

      @Override
      public String a() {
        // OR ABORT makes a constraint conflict fail the statement and back out its own changes,
        // rather than replacing another row as the insert does.
        return "UPDATE OR ABORT `Crew` SET `idIncrement` = ?,`hasLicense` = ?,`lunch` = ?,`name` = ?,`recordType` = ?,`id` = ?,`crewId` = ?,`days` = ?,`woNo` = ? WHERE `idIncrement` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM Crew";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScheduleItemsByWoNo = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM Crew WHERE woNo = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNoCrewAndId = new p(__db) {
      @Override
      public String a() {
        final String _query = "UPDATE Crew SET days =(?) WHERE woNo=(?) AND crewId=(?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(ScheduleItem item) {
    // h() sits after the adapter inside try, so it is skipped when the adapter throws, while g()
    // in finally runs on both paths; every write here keeps this order.
    this.__db.e();
    this.__db.f();
    try {
      this.__insertionAdapterOfScheduleItem.a(item);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void delete(ScheduleItem item) {
    this.__db.e();
    this.__db.f();
    try {
      this.__deletionAdapterOfScheduleItem.a(item);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void update(ScheduleItem item) {
    this.__db.e();
    this.__db.f();
    try {
      this.__updateAdapterOfScheduleItem.a(item);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void deleteByWoNo(String woNo) {
    this.__db.e();
    // Binding happens before f() and outside try. The finally block calls g() first and only then
    // returns the statement through a(_stmt).
    final f _stmt = this.__preparedStmtOfDeleteScheduleItemsByWoNo.b();
    if (woNo == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, woNo);
    }
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      this.__preparedStmtOfDeleteScheduleItemsByWoNo.a(_stmt);
    }
  }

  @Override
  public void updateDays(String woNo, int days, int crewId) {
    this.__db.e();
    final f _stmt = this.__preparedStmtOfDeleteByWoNoCrewAndId.b();
    // Bind positions follow the SQL text, not the parameter list: days goes to 1, woNo to 2 and
    // crewId to 3.
    _stmt.a(1, days);
    if (woNo == null) {
      _stmt.a(2);
    } else {
      _stmt.a(2, woNo);
    }
    _stmt.a(3, crewId);
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      this.__preparedStmtOfDeleteByWoNoCrewAndId.a(_stmt);
    }
  }

  @Override
  public Integer countByWoAndCrew(String woNo, int crewId) {
    final String _sql = "SELECT COUNT() FROM Crew WHERE woNo=(?) AND crewId=(?)";
    final m _statement = m.a(_sql, 2);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    _statement.a(2, crewId);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      // COUNT() yields one row even when nothing matches, so no matches gives 0, not null. Null is
      // returned only if the cursor has no first row or that value is NULL.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<ScheduleItem> getPerDiemsByWoNo(String woNo) {
    final String _sql = "SELECT * FROM Crew WHERE woNo=(?) AND recordType!='deleted' ORDER BY name ASC";
    final m _statement = m.a(_sql, 1);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfHasLicense = androidx.room.b.b_2.a(_cursor, "hasLicense");
      final int _cursorIndexOfLunch = androidx.room.b.b_2.a(_cursor, "lunch");
      final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
      final int _cursorIndexOfRecordType = androidx.room.b.b_2.a(_cursor, "recordType");
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfDays = androidx.room.b.b_2.a(_cursor, "days");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final boolean _tmpHasLicense = _cursor.getInt(_cursorIndexOfHasLicense) != 0;
        final boolean _tmpLunch = _cursor.getInt(_cursorIndexOfLunch) != 0;
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCrewId = _cursor.getInt(_cursorIndexOfCrewId);
        final int _tmpDays = _cursor.getInt(_cursorIndexOfDays);
        final String _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        // Constructor arguments run hasLicense, lunch, name, id, woNo, recordType, crewId, days,
        // with woNo ahead of recordType, unlike the column order. idIncrement is not among them
        // and is assigned to _item.id afterwards.
        final ScheduleItem _item = new ScheduleItem(_tmpHasLicense,_tmpLunch,_tmpName,_tmpId,_tmpWoNo,_tmpRecordType,_tmpCrewId,_tmpDays);
        _item.id = _cursor.getInt(_cursorIndexOfIdIncrement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countOtherCrew(String woNo, int crewId) {
    final String _sql = "SELECT COUNT() FROM Crew WHERE woNo=(?) AND crewId!=(?) AND recordType!='deleted' ORDER BY name ASC";
    final m _statement = m.a(_sql, 2);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    _statement.a(2, crewId);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<ScheduleItem> getLicensedPerDiemsForWo(String woNo) {
    final String _sql = "SELECT * FROM Crew WHERE woNo=(?) and hasLicense=1 ORDER BY name ASC";
    final m _statement = m.a(_sql, 1);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfHasLicense = androidx.room.b.b_2.a(_cursor, "hasLicense");
      final int _cursorIndexOfLunch = androidx.room.b.b_2.a(_cursor, "lunch");
      final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
      final int _cursorIndexOfRecordType = androidx.room.b.b_2.a(_cursor, "recordType");
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfDays = androidx.room.b.b_2.a(_cursor, "days");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final boolean _tmpHasLicense = _cursor.getInt(_cursorIndexOfHasLicense) != 0;
        final boolean _tmpLunch = _cursor.getInt(_cursorIndexOfLunch) != 0;
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCrewId = _cursor.getInt(_cursorIndexOfCrewId);
        final int _tmpDays = _cursor.getInt(_cursorIndexOfDays);
        final String _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final ScheduleItem _item = new ScheduleItem(_tmpHasLicense,_tmpLunch,_tmpName,_tmpId,_tmpWoNo,_tmpRecordType,_tmpCrewId,_tmpDays);
        _item.id = _cursor.getInt(_cursorIndexOfIdIncrement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<ScheduleItem> getPerDiemsOrdered(String woNo) {
    final String _sql = "SELECT * FROM Crew WHERE woNo=(?)ORDER BY name ASC";
    final m _statement = m.a(_sql, 1);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfHasLicense = androidx.room.b.b_2.a(_cursor, "hasLicense");
      final int _cursorIndexOfLunch = androidx.room.b.b_2.a(_cursor, "lunch");
      final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
      final int _cursorIndexOfRecordType = androidx.room.b.b_2.a(_cursor, "recordType");
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfDays = androidx.room.b.b_2.a(_cursor, "days");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final boolean _tmpHasLicense = _cursor.getInt(_cursorIndexOfHasLicense) != 0;
        final boolean _tmpLunch = _cursor.getInt(_cursorIndexOfLunch) != 0;
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCrewId = _cursor.getInt(_cursorIndexOfCrewId);
        final int _tmpDays = _cursor.getInt(_cursorIndexOfDays);
        final String _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final ScheduleItem _item = new ScheduleItem(_tmpHasLicense,_tmpLunch,_tmpName,_tmpId,_tmpWoNo,_tmpRecordType,_tmpCrewId,_tmpDays);
        _item.id = _cursor.getInt(_cursorIndexOfIdIncrement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<CrewPerDiemItem> getPerDiemItems(String woNo) {
    final String _sql = "SELECT * FROM Crew WHERE woNo=(?)ORDER BY crewId ASC";
    final m _statement = m.a(_sql, 1);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfDays = androidx.room.b.b_2.a(_cursor, "days");
      final List<CrewPerDiemItem> _result = new ArrayList<CrewPerDiemItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrewPerDiemItem _item = new CrewPerDiemItem();
        // id is read with getString and passed to setId as text. SQLite turns a stored integer
        // into its decimal text, so 12 becomes "12".
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setCrewId(_cursor.getInt(_cursorIndexOfCrewId));
        _item.setDays(_cursor.getInt(_cursorIndexOfDays));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}

/*
 * Implements PictureNotesDao on the PictureNotes table, which stores mgmtNotes and crewNotes text
 * per woNo. Writes bind their values and run between __db.f() and __db.g(), calling __db.h() only
 * after success. getNotes builds a one-argument m statement, reads the first matching row, and
 * releases the cursor and statement in finally. The delete and update statements find their row by
 * woNo alone, so woNo is the column that names a row throughout these statements.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.PictureNotesEntity;

@SuppressWarnings("unchecked")
public final class PictureNotesDaoImpl implements PictureNotesDao {
  private final androidx.room.j __db;

  private final androidx.room.c_2<PictureNotesEntity> __insertionAdapterOfPictureNotesEntity;

  private final b_2<PictureNotesEntity> __deletionAdapterOfPictureNotesEntity;

  private final b_2<PictureNotesEntity> __updateAdapterOfPictureNotesEntity;

  private final p __preparedStmtOfDeleteAll;

  private final p __preparedStmtOfDeleteByWoNo;

  public PictureNotesDaoImpl(androidx.room.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureNotesEntity = new androidx.room.c_2<PictureNotesEntity>(__db) {
      @Override
      public String a() {
        // No nullif here, so a null woNo is stored as NULL; if woNo is unique in the table, a
        // second insert for the same woNo overwrites both notes through OR REPLACE instead of
        // failing.
        return "INSERT OR REPLACE INTO `PictureNotes` (`mgmtNotes`,`crewNotes`,`woNo`) VALUES (?,?,?)";
      }

      @Override
      public final void a(f stmt, PictureNotesEntity value) {
        if (value.mgmtNotes == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.mgmtNotes);
        }
        if (value.crewNotes == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.crewNotes);
        }
        if (value.woNo == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.woNo);
        }
      }
    };
    this.__deletionAdapterOfPictureNotesEntity = new b_2<PictureNotesEntity>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `PictureNotes` WHERE `woNo` = ?";
      }

      @Override
      public final void a(f stmt, PictureNotesEntity value) {
        if (value.woNo == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.woNo);
        }
      }
    };
    this.__updateAdapterOfPictureNotesEntity = new b_2<PictureNotesEntity>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `PictureNotes` SET `mgmtNotes` = ?,`crewNotes` = ?,`woNo` = ? WHERE `woNo` = ?";
      }

      @Override
      public final void a(f stmt, PictureNotesEntity value) {
        if (value.mgmtNotes == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.mgmtNotes);
        }
        if (value.crewNotes == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.crewNotes);
        }
        if (value.woNo == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.woNo);
        }
        // woNo is bound twice, to SET in slot 3 and to WHERE in slot 4, so the matched row keeps
        // its woNo; a null woNo matches no row because = NULL is never true.
        if (value.woNo == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.woNo);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PictureNotes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PictureNotes WHERE woNo = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(PictureNotesEntity pictureNotesEntity) {
    __db.e();
    __db.f();
    try {
      __insertionAdapterOfPictureNotesEntity.a(pictureNotesEntity);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByWoNo(String woNo) {
    __db.e();
    // The statement comes from the shared holder and goes back to it in finally after __db.g(), so
    // a failing delete still returns it; a null woNo deletes nothing.
    final f _stmt = __preparedStmtOfDeleteByWoNo.b();
    int _argIndex = 1;
    if (woNo == null) {
      _stmt.a(_argIndex);
    } else {
      _stmt.a(_argIndex, woNo);
    }
    __db.f();
    try {
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByWoNo.a(_stmt);
    }
  }

  @Override
  public PictureNotesEntity getNotes(String woNo) {
    // Matching uses =, so a null woNo finds no row and the method returns null.
    final String _sql = "SELECT * FROM PictureNotes Where woNo=(?)";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    if (woNo == null) {
      // binds NULL for this argument
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfMgmtNotes = androidx.room.b.b_2.a(_cursor, "mgmtNotes");
      final int _cursorIndexOfCrewNotes = androidx.room.b.b_2.a(_cursor, "crewNotes");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final PictureNotesEntity _result;
      // Only the first row is read: if several rows share the woNo the rest are ignored, and when
      // no row matches the result is null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        final String _tmpMgmtNotes;
        _tmpMgmtNotes = _cursor.getString(_cursorIndexOfMgmtNotes);
        final String _tmpCrewNotes;
        _tmpCrewNotes = _cursor.getString(_cursorIndexOfCrewNotes);
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        _result = new PictureNotesEntity(_tmpMgmtNotes,_tmpCrewNotes,_tmpWoNo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}

/*
 * Stores and reads per-crew clock-in records for work orders in the CrewClockIn table. Checkpoint
 * objects are written through an insertion adapter and an update adapter, which bind fields by
 * position. Rows are read back as Checkpoint lists, ClockInListItems lists or single Integer
 * results. Every method first calls __db.e(). The write methods then wrap their adapter or
 * statement call in the same f, h, g sequence on the shared __db. The readers bind the work order
 * number, and usually the crew id, into an m query, then copy cursor columns into new objects. The
 * insert and update bindings and the three Checkpoint readers share one field-to-column mapping,
 * so a change to one must be mirrored in the others.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.model.workorderlist.ClockInListItems;

import java.util.ArrayList;
import java.util.List;

public final class CrewClockInDao implements ClockInDao
{
    private final androidx.room.j __db;
    private final c_2<Checkpoint> __insertionAdapterOfCheckpoint;
    private final b_2<Checkpoint> __deleteAdapterOfCheckpoint;
    private final b_2<Checkpoint> __updateAdapterOfCheckpoint;
    private final p __preparedStmtOfDeleteAll;
    /**
     * Used by deleteByWoNo: its SQL removes every row whose woNo equals the bound value, not a
     * single row picked by idIncrement.
     */
    private final p __preparedStmtOfDeleteById;

    public CrewClockInDao(androidx.room.j __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfCheckpoint = new c_2<Checkpoint>(__db) {

            @Override
            public String a() {
                // With INSERT OR REPLACE, a row whose key clashes with an existing row replaces
                // that row instead of failing. nullif(?, 0) writes an id of 0 as NULL, while any
                // other id, such as 7, is written unchanged.
                return "INSERT OR REPLACE INTO `CrewClockIn` (`woNo`,`idIncrement`,`clockInTime`,`reason`,`clockInTypeId`,`crewId`) VALUES (?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void a(f stmt, Checkpoint checkpoint) {
                // A null name takes the one-argument a(1) branch instead of being passed to the
                // string binder; url at position 4 is handled the same way.
                if (checkpoint.name != null) {
                    stmt.a(1, checkpoint.name);
                } else {
                    stmt.a(1);
                }
                stmt.a(2, checkpoint.id);
                stmt.a(3, checkpoint.getTimestamp());
                if (checkpoint.url != null) {
                    stmt.a(4, checkpoint.url);
                } else {
                    stmt.a(4);
                }
                stmt.a(5, checkpoint.revision);
                stmt.a(6, checkpoint.sortOrder);
            }
        };
        this.__deleteAdapterOfCheckpoint = new b_2<Checkpoint>(__db) {

            @Override
            public String a() {
                // Matches on idIncrement alone, so the other fields of the Checkpoint passed in
                // play no part in a delete.
                return "DELETE FROM `CrewClockIn` WHERE `idIncrement` = ?";
            }

            @Override
            public void a(f stmt, Checkpoint checkpoint) {
                stmt.a(1, checkpoint.id);
            }
        };
        this.__updateAdapterOfCheckpoint = new b_2<Checkpoint>(__db) {

            @Override
            public String a() {
                // Under UPDATE OR ABORT, a constraint clash aborts this statement instead of
                // replacing rows.
                return "UPDATE OR ABORT `CrewClockIn` SET `woNo` = ?,`idIncrement` = ?,`clockInTime` = ?,`reason` = ?,`clockInTypeId` = ?,`crewId` = ? WHERE `idIncrement` = ?";
            }

            @Override
            public void a(f stmt, Checkpoint checkpoint) {
                if (checkpoint.name != null) {
                    stmt.a(1, checkpoint.name);
                } else {
                    stmt.a(1);
                }

                stmt.a(2, checkpoint.id);
                stmt.a(3, checkpoint.getTimestamp());
                if (checkpoint.url != null) {
                    stmt.a(4, checkpoint.url);
                } else {
                    stmt.a(4);
                }

                stmt.a(5, checkpoint.revision);
                stmt.a(6, checkpoint.sortOrder);
                // The WHERE key is bound from the same id as position 2, so an update never moves
                // a row to a different idIncrement.
                stmt.a(7, checkpoint.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new p(__db) {

            @Override
            public String a() {
                // Clears every CrewClockIn row, across all work orders and crews.
                return "DELETE FROM CrewClockIn";
            }
        };
        this.__preparedStmtOfDeleteById = new p(__db) {

            @Override
            public String a() {
                return "DELETE FROM CrewClockIn WHERE woNo = (?) ";
            }
        };
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public void deleteByWoNo(String wonum) {
        // The statement is taken and bound before f() is called. It is handed back with a(stmt) in
        // the finally block, after g(), so it returns to the holder even when execution throws.
        this.__db.e();
        f stmt = this.__preparedStmtOfDeleteById.b();
        // In SQL, woNo = NULL is never true, so a null wonum binds NULL and deletes no rows.
        if (wonum == null) {
            stmt.a(1);
        } else {
            stmt.a(1, wonum);
        }

        this.__db.f();
        try {
            stmt.a();
            // h() is reached only when stmt.a() returns normally; g() in finally runs on both
            // paths.
            this.__db.h();
        }
        finally {
            this.__db.g();
            this.__preparedStmtOfDeleteById.a(stmt);
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public List<ClockInListItems> getClockInListItems(String wonum, int crewId) {
        // DISTINCT compares whole rows, idIncrement included, but only three columns are copied
        // out. Two rows with equal copied values and different ids therefore still give two items.
        // Rows with equal clockInTime come back in no guaranteed order.
        m query = m.a("SELECT DISTINCT * FROM CrewClockIn Where woNo=(?) AND crewId=(?) ORDER BY clockInTime ASC", 2);
        // Because woNo = NULL never matches, a null wonum returns an empty list.
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            int clockInTimeIndex = androidx.room.b.b_2.a(cursor, "clockInTime");
            int reasonIndex = androidx.room.b.b_2.a(cursor, "reason");
            int clockInTypeIdIndex = androidx.room.b.b_2.a(cursor, "clockInTypeId");
            ArrayList list = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                ClockInListItems item = new ClockInListItems();
                item.setClockInTime(cursor.getLong(clockInTimeIndex));
                item.setReason(cursor.getString(reasonIndex));
                item.setClockInTypeId(cursor.getInt(clockInTypeIdIndex));
                list.add(item);
            }

            return list;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public Integer countEndJobs(String wonum, int crewId) {
        // COUNT(clockInTypeId) skips rows whose clockInTypeId is NULL. An aggregate without GROUP
        // BY yields exactly one row, so a query with no matches reads 0 rather than leaving result
        // null.
        m query = m.a("SELECT COUNT(clockInTypeId) FROM CrewClockIn Where woNo=(?) AND crewId=(?) AND clockInTypeId==8", 2);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            Integer result = null;
            if(cursor.moveToFirst()) {
                if(cursor.isNull(0)) {
                    return result;
                }

                result = cursor.getInt(0);
            }

            return result;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public Integer countBeginningShifts(String wonum) {
        // Unlike the other counters, this query has no crewId filter, so rows from every crew on
        // the work order are counted.
        m query = m.a("SELECT COUNT(clockInTypeId) FROM CrewClockIn Where woNo=(?) AND clockInTypeId==5", 1);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            Integer result = null;
            if(cursor.moveToFirst()) {
                if(cursor.isNull(0)) {
                    return result;
                }

                result = cursor.getInt(0);
            }

            return result;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public Integer countBreaks(String wonum, int crewId) {
        // The <=4 test counts every type id of 4 or below: rows of types 1, 3 and 4 give 3, while
        // rows of type 5 or 8 are left out.
        m query = m.a("SELECT COUNT(clockInTypeId) FROM CrewClockIn Where woNo=(?) AND crewId=(?) AND clockInTypeId<=4", 2);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            Integer result = null;
            if(cursor.moveToFirst()) {
                if(cursor.isNull(0)) {
                    return result;
                }

                result = cursor.getInt(0);
            }

            return result;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public List<Checkpoint> findByWoNoAndCrewId(String wonum, int crewId) {
        // Rows are ordered by clockInTime ascending, without DISTINCT, so every matching row
        // becomes one Checkpoint.
        m query = m.a("SELECT * FROM CrewClockIn Where woNo=(?) AND crewId=(?) ORDER BY clockInTime ASC", 2);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            int woNoIndex = androidx.room.b.b_2.a(cursor, "woNo");
            int idIncrementIndex = androidx.room.b.b_2.a(cursor, "idIncrement");
            int clockInTimeIndex = androidx.room.b.b_2.a(cursor, "clockInTime");
            int reasonIndex = androidx.room.b.b_2.a(cursor, "reason");
            int clockInTypeIdIndex = androidx.room.b.b_2.a(cursor, "clockInTypeId");
            int crewIdIndex = androidx.room.b.b_2.a(cursor, "crewId");
            ArrayList list = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // The constructor takes woNo, crewId, clockInTime, clockInTypeId and reason, which
                // is not the column order. id is not a constructor argument, so it is set
                // afterwards from idIncrement.
                Checkpoint checkpoint = new Checkpoint(cursor.getString(woNoIndex), cursor.getInt(crewIdIndex), cursor.getLong(clockInTimeIndex), cursor.getInt(clockInTypeIdIndex), cursor.getString(reasonIndex));
                checkpoint.id = cursor.getInt(idIncrementIndex);
                list.add(checkpoint);
            }

            return list;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public List<Checkpoint> findByWoNoAndCrewIdInInsertOrder(String wonum, int crewId) {
        // Ordering by idIncrement instead of clockInTime keeps rows in id order: a row with id 9
        // and clock-in time 100 comes after a row with id 4 and time 200.
        m query = m.a("SELECT * FROM CrewClockIn Where woNo=(?) AND crewId=(?) ORDER BY idIncrement ASC", 2);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            int woNoIndex = androidx.room.b.b_2.a(cursor, "woNo");
            int idIncrementIndex = androidx.room.b.b_2.a(cursor, "idIncrement");
            int clockInTimeIndex = androidx.room.b.b_2.a(cursor, "clockInTime");
            int reasonIndex = androidx.room.b.b_2.a(cursor, "reason");
            int clockInTypeIdIndex = androidx.room.b.b_2.a(cursor, "clockInTypeId");
            int crewIdIndex = androidx.room.b.b_2.a(cursor, "crewId");
            ArrayList list = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                Checkpoint checkpoint = new Checkpoint(cursor.getString(woNoIndex), cursor.getInt(crewIdIndex), cursor.getLong(clockInTimeIndex), cursor.getInt(clockInTypeIdIndex), cursor.getString(reasonIndex));
                checkpoint.id = cursor.getInt(idIncrementIndex);
                list.add(checkpoint);
            }

            return list;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public Integer getMaxClockInType(String wonum) {
        // MAX over zero matching rows gives NULL, so a work order with no rows reaches the isNull
        // branch and returns null. Rows of types 2, 5 and 8 return 8. No crewId filter is applied.
        m query = m.a("SELECT MAX(clockInTypeId) FROM CrewClockIn Where woNo=(?)", 1);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            Integer result = null;
            if(cursor.moveToFirst()) {
                if(cursor.isNull(0)) {
                    return result;
                }

                result = cursor.getInt(0);
            }

            return result;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public List<Checkpoint> findByWoNoAndCrewIdNewestFirst(String wonum, int crewId) {
        // Newest first, the reverse of findByWoNoAndCrewId.
        m query = m.a("SELECT DISTINCT * FROM CrewClockIn Where woNo=(?) AND crewId=(?) ORDER BY clockInTime DESC", 2);
        if (wonum == null) {
            // binds NULL to the first argument
            query.e[1] = 1;
        } else {
            query.a(1, wonum);
        }

        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            // This reader uses DISTINCT, like getClockInListItems, but maps every column into a
            // Checkpoint, including idIncrement.
            int woNoIndex = androidx.room.b.b_2.a(cursor, "woNo");
            int idIncrementIndex = androidx.room.b.b_2.a(cursor, "idIncrement");
            int clockInTimeIndex = androidx.room.b.b_2.a(cursor, "clockInTime");
            int reasonIndex = androidx.room.b.b_2.a(cursor, "reason");
            int clockInTypeIdIndex = androidx.room.b.b_2.a(cursor, "clockInTypeId");
            int crewIdIndex = androidx.room.b.b_2.a(cursor, "crewId");
            ArrayList list = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                Checkpoint checkpoint = new Checkpoint(cursor.getString(woNoIndex), cursor.getInt(crewIdIndex), cursor.getLong(clockInTimeIndex), cursor.getInt(clockInTypeIdIndex), cursor.getString(reasonIndex));
                checkpoint.id = cursor.getInt(idIncrementIndex);
                list.add(checkpoint);
            }

            return list;
        }
        finally {
            cursor.close();
            query.a();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public void insert(Checkpoint checkpoint) {
        // The adapter call sits between f() and h(), so h() runs only if the insert returns
        // normally; g() in finally runs either way.
        this.__db.e();
        this.__db.f();
        try {
            this.__insertionAdapterOfCheckpoint.a(checkpoint);
            this.__db.h();
        }
        finally {
            this.__db.g();
        }
    }

    @Override  // com.dalmeto.hssapp.db.dao.ClockInDao
    public void update(Checkpoint checkpoint) {
        // Follows the same e, f, h, g sequence as insert. A Checkpoint whose id matches no
        // idIncrement updates no row.
        this.__db.e();
        this.__db.f();
        try {
            this.__updateAdapterOfCheckpoint.a(checkpoint);
            this.__db.h();
        }
        finally {
            this.__db.g();
        }
    }

    @Override
    public Integer countForWorkOrder(String woNo, int crewId) {
        // COUNT(*) counts rows even when clockInTypeId is NULL, unlike the COUNT(clockInTypeId)
        // queries above.
        m query = m.a("SELECT COUNT(*) FROM CrewClockIn WHERE woNo = ? AND crewId = ?", 2);
        query.a(1, woNo);
        query.a(2, crewId);
        this.__db.e();
        Cursor cursor = this.__db.a(query);
        try {
            // Falls back to 0 when no row is read, so the Integer returned is never null. The
            // other counters start their result as null instead.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.a();
        }
    }
}

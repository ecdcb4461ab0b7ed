/*
 * Stores work orders in the WorkOrderList SQLite table and reads them back, using Room statement
 * and query helpers that the constructor builds once around fixed SQL strings. Writers bind a
 * WorkOrderRecord's fields to placeholders by position, so field names and column names differ:
 * for example, the unit field lands in woNo and the jobType field in clockInStatus. Single-column
 * updates and deletes are keyed by a woNo string, and each reader filters on woNo, clockInStatus
 * or the isWorkOrderSynced flag. The two full-row readers reverse the insert mapping column by
 * column and rebuild the embedded Contact and both dates. Every query method closes its cursor in
 * a finally block.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b.b_2;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.database.DateConverter;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.model.workorderlist.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Every statement field below is created once in the constructor against the same database handle,
 * and the methods reuse those objects on each call instead of rebuilding the SQL.
 */
public final class WorkOrderListDao implements ContactInfoDao {
    /**
     * Database handle passed to the constructor. Every method calls its e() first, and each writer
     * runs its statement between f() and g() on it.
     */
    private final androidx.room.j db;
    /**
     * Binds all 35 insert placeholders from one WorkOrderRecord. insert() is its only caller in
     * this class.
     */
    private final androidx.room.c_2<WorkOrderRecord> insertStatement;
    /**
     * Binds a single placeholder, the record's unit field, which is the value the insert writes
     * into woNo, so a stored record addresses its own row.
     */
    private final androidx.room.b_2<WorkOrderRecord> deleteAdapter;
    /**
     * Rewrites all 35 columns of the row whose woNo equals the record's unit field. It uses the
     * insert's placeholder order plus a 36th placeholder for the WHERE clause.
     */
    private final androidx.room.b_2<WorkOrderRecord> updateAdapter;
    /**
     * Statements with fixed SQL and no record binder. Where one is used, it is obtained with b(),
     * bound by position, executed, and passed back through a(statement) in a finally block.
     */
    private final p deleteAllStatement;
    private final p deleteByWoNoStatement;
    private final p updateClockInStatusStatement;
    private final p updateIsWorkOrderSyncedStatement;
    private final p updateNotesOnPayrollStatement;
    private final p updateIsWorkCompletedStatement;
    private final p updateIsWorkCompletedRadioEnabledStatement;

    /**
     * The SQL text each anonymous class returns from a() is constant, and the binding code beside
     * it must match that text's placeholder order exactly, or values end up in the wrong columns.
     */
    public WorkOrderListDao(androidx.room.j database) {
        this.db = database;
        this.insertStatement = new androidx.room.c_2<WorkOrderRecord>(database) {
            @Override
            public final void a(f statement, WorkOrderRecord workOrder) {
                // Placeholders are numbered from 1 in the order of the column list in the SQL
                // below. Each nullable field takes the single-argument call when null and the
                // two-argument call otherwise, so moving a field means changing both its number
                // here and its column position there.
                if (workOrder.orderId == null) {
                    statement.a(1);
                } else {
                    statement.a(1, workOrder.orderId);
                }

                if (workOrder.orderNumber == null) {
                    statement.a(2);
                } else {
                    statement.a(2, workOrder.orderNumber);
                }

                if (workOrder.status == null) {
                    statement.a(3);
                } else {
                    statement.a(3, workOrder.status);
                }

                if (workOrder.description == null) {
                    statement.a(4);
                } else {
                    statement.a(4, workOrder.description);
                }

                // Primitive fields such as revision, priority and quantity have no null branch and
                // are bound directly.
                statement.a(5, workOrder.revision);
                if (workOrder.code == null) {
                    statement.a(6);
                } else {
                    statement.a(6, workOrder.code);
                }

                statement.a(7, workOrder.priority);
                statement.a(8, workOrder.quantity);
                if (workOrder.unit == null) {
                    statement.a(9);
                } else {
                    statement.a(9, workOrder.unit);
                }

                if (workOrder.department == null) {
                    statement.a(10);
                } else {
                    statement.a(10, workOrder.department);
                }

                statement.a(11, workOrder.durationHours);
                statement.a(12, workOrder.rank);
                if (workOrder.jobType == null) {
                    statement.a(13);
                } else {
                    statement.a(13, workOrder.jobType);
                }

                if (workOrder.notes == null) {
                    statement.a(14);
                } else {
                    statement.a(14, workOrder.notes);
                }

                if (workOrder.region == null) {
                    statement.a(15);
                } else {
                    statement.a(15, workOrder.region);
                }

                if (workOrder.city == null) {
                    statement.a(16);
                } else {
                    statement.a(16, workOrder.city);
                }

                if (workOrder.zipCode == null) {
                    statement.a(17);
                } else {
                    statement.a(17, workOrder.zipCode);
                }

                if (workOrder.location == null) {
                    statement.a(18);
                } else {
                    statement.a(18, workOrder.location);
                }

                // isSynced is bound as 1 or 0 into slot 19, the policeSignReqd column, and the
                // readers hand that column to the WorkOrderRecord constructor.
                statement.a(19, (long) (workOrder.isSynced ? 1 : 0));
                if (workOrder.title == null) {
                    statement.a(20);
                } else {
                    statement.a(20, workOrder.title);
                }

                if (workOrder.category == null) {
                    statement.a(21);
                } else {
                    statement.a(21, workOrder.category);
                }

                if (workOrder.phone == null) {
                    statement.a(22);
                } else {
                    statement.a(22, workOrder.phone);
                }

                if (workOrder.email == null) {
                    statement.a(23);
                } else {
                    statement.a(23, workOrder.email);
                }

                if (workOrder.reference == null) {
                    statement.a(24);
                } else {
                    statement.a(24, workOrder.reference);
                }

                if (workOrder.customerName == null) {
                    statement.a(25);
                } else {
                    statement.a(25, workOrder.customerName);
                }

                if (workOrder.laborRate == null) {
                    statement.a(26);
                } else {
                    statement.a(26, workOrder.laborRate);
                }

                if (workOrder.assignee == null) {
                    statement.a(27);
                } else {
                    statement.a(27, workOrder.assignee);
                }

                // isUrgent, isClosed and isFlagged land in isWorkCompleted,
                // isWorkCompletedRadioEnabled and isWorkOrderSynced. The single-column updates and
                // the unsynced queries therefore act on these fields' stored values.
                statement.a(28, (long) (workOrder.isUrgent ? 1 : 0));
                statement.a(29, (long) (workOrder.isClosed ? 1 : 0));
                statement.a(30, (long) (workOrder.isFlagged ? 1 : 0));
                // A null start date is stored as SQL NULL. The stored text is compared with
                // Date(?) in getUnsyncedByDate, so it has to be in the same date-only form for that
                // query to match.
                String formattedDate = DateConverter.formatDate(workOrder.startDate);
                if (formattedDate == null) {
                    statement.a(31);
                } else {
                    statement.a(31, formattedDate);
                }

                // endDate fills woDateTimeFormatted, the column that getUnsyncedByDate compares
                // with Date(?). That query matches only when the text stored here equals SQLite's
                // YYYY-MM-DD form of its argument.
                formattedDate = DateConverter.formatDate(workOrder.endDate);
                if (formattedDate == null) {
                    statement.a(32);
                } else {
                    statement.a(32, formattedDate);
                }

                // The Contact's phone, person and id go to slots 33 to 35. A null contact takes
                // the single-argument call for all three slots, and the readers build a Contact
                // only when at least one of those columns reads back non-NULL.
                Contact contact = workOrder.contact;
                if (contact != null) {
                    if (contact.getPhone() == null) {
                        statement.a(33);
                    } else {
                        statement.a(33, contact.getPhone());
                    }

                    if (contact.getPerson() == null) {
                        statement.a(34);
                    } else {
                        statement.a(34, contact.getPerson());
                    }

                    // getId() is bound with no null branch, so a present Contact always writes a
                    // value into slot 35.
                    statement.a(35, contact.getId());
                } else {
                    statement.a(33);
                    statement.a(34);
                    statement.a(35);
                }

            }

            @Override
            public final String a() {
                // INSERT OR REPLACE deletes any existing row that clashes with the new one on a
                // unique or primary key before inserting. An insert that hits an existing key
                // therefore overwrites that row rather than failing.
                return "INSERT OR REPLACE INTO `WorkOrderList` (`jobName`,`jobType`,`crewType`,`foremanName`,`foremanId`,`crewtypeText`,`crewTypeId`,`jobTypeId`,`woNo`,`woStatus`,`woId`,`roleId`,`clockInStatus`,`jobLocation`,`location`,`directionNotes`,`notes`,`notesFrmPrvCrew`,`policeSignReqd`,`scheduleDateTime`,`woDateTime`,`customerName`,`crewShopTime`,`notesOnPayroll`,`rate`,`laborRate`,`fringe`,`isWorkCompleted`,`isWorkCompletedRadioEnabled`,`isWorkOrderSynced`,`scheduleDateTimeFormatted`,`woDateTimeFormatted`,`phone`,`person`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new androidx.room.b_2<WorkOrderRecord>(database) {
            @Override
            public final void a(f statement, WorkOrderRecord workOrder) {
                // unit is the field the insert binds to slot 9, the woNo column, so it serves as
                // the key here. A null unit takes the single-argument call and returns early.
                if (workOrder.unit == null) {
                    statement.a(1);
                    return;
                }
                statement.a(1, workOrder.unit);
            }

            @Override
            public final String a() {
                return "DELETE FROM `WorkOrderList` WHERE `woNo` = ?";
            }
        };
        this.updateAdapter = new androidx.room.b_2<WorkOrderRecord>(database) {
            @Override
            public final void a(f statement, WorkOrderRecord workOrder) {
                // Slots 1 to 35 mirror the insert binder field for field. Keep the two binders in
                // step whenever a column changes.
                if (workOrder.orderId == null) {
                    statement.a(1);
                } else {
                    statement.a(1, workOrder.orderId);
                }

                if (workOrder.orderNumber == null) {
                    statement.a(2);
                } else {
                    statement.a(2, workOrder.orderNumber);
                }

                if (workOrder.status == null) {
                    statement.a(3);
                } else {
                    statement.a(3, workOrder.status);
                }

                if (workOrder.description == null) {
                    statement.a(4);
                } else {
                    statement.a(4, workOrder.description);
                }

                statement.a(5, workOrder.revision);
                if (workOrder.code == null) {
                    statement.a(6);
                } else {
                    statement.a(6, workOrder.code);
                }

                statement.a(7, workOrder.priority);
                statement.a(8, workOrder.quantity);
                if (workOrder.unit == null) {
                    statement.a(9);
                } else {
                    statement.a(9, workOrder.unit);
                }

                if (workOrder.department == null) {
                    statement.a(10);
                } else {
                    statement.a(10, workOrder.department);
                }

                statement.a(11, workOrder.durationHours);
                statement.a(12, workOrder.rank);
                if (workOrder.jobType == null) {
                    statement.a(13);
                } else {
                    statement.a(13, workOrder.jobType);
                }

                if (workOrder.notes == null) {
                    statement.a(14);
                } else {
                    statement.a(14, workOrder.notes);
                }

                if (workOrder.region == null) {
                    statement.a(15);
                } else {
                    statement.a(15, workOrder.region);
                }

                if (workOrder.city == null) {
                    statement.a(16);
                } else {
                    statement.a(16, workOrder.city);
                }

                if (workOrder.zipCode == null) {
                    statement.a(17);
                } else {
                    statement.a(17, workOrder.zipCode);
                }

                if (workOrder.location == null) {
                    statement.a(18);
                } else {
                    statement.a(18, workOrder.location);
                }

                statement.a(19, (long) (workOrder.isSynced ? 1 : 0));
                if (workOrder.title == null) {
                    statement.a(20);
                } else {
                    statement.a(20, workOrder.title);
                }

                if (workOrder.category == null) {
                    statement.a(21);
                } else {
                    statement.a(21, workOrder.category);
                }

                if (workOrder.phone == null) {
                    statement.a(22);
                } else {
                    statement.a(22, workOrder.phone);
                }

                if (workOrder.email == null) {
                    statement.a(23);
                } else {
                    statement.a(23, workOrder.email);
                }

                if (workOrder.reference == null) {
                    statement.a(24);
                } else {
                    statement.a(24, workOrder.reference);
                }

                if (workOrder.customerName == null) {
                    statement.a(25);
                } else {
                    statement.a(25, workOrder.customerName);
                }

                if (workOrder.laborRate == null) {
                    statement.a(26);
                } else {
                    statement.a(26, workOrder.laborRate);
                }

                if (workOrder.assignee == null) {
                    statement.a(27);
                } else {
                    statement.a(27, workOrder.assignee);
                }

                statement.a(28, (long) (workOrder.isUrgent ? 1 : 0));
                statement.a(29, (long) (workOrder.isClosed ? 1 : 0));
                statement.a(30, (long) (workOrder.isFlagged ? 1 : 0));
                String formattedDate = DateConverter.formatDate(workOrder.startDate);
                if (formattedDate == null) {
                    statement.a(31);
                } else {
                    statement.a(31, formattedDate);
                }

                formattedDate = DateConverter.formatDate(workOrder.endDate);
                if (formattedDate == null) {
                    statement.a(32);
                } else {
                    statement.a(32, formattedDate);
                }

                Contact contact = workOrder.contact;
                if (contact != null) {
                    if (contact.getPhone() == null) {
                        statement.a(33);
                    } else {
                        statement.a(33, contact.getPhone());
                    }

                    if (contact.getPerson() == null) {
                        statement.a(34);
                    } else {
                        statement.a(34, contact.getPerson());
                    }

                    statement.a(35, contact.getId());
                } else {
                    statement.a(33);
                    statement.a(34);
                    statement.a(35);
                }

                // Slot 36 is the WHERE key and reuses unit, the same value written to woNo in slot
                // 9. The update therefore matches the row whose woNo already equals the record's
                // unit.
                if (workOrder.unit == null) {
                    statement.a(36);
                    return;
                }
                statement.a(36, workOrder.unit);
            }

            @Override
            public final String a() {
                // UPDATE OR ABORT stops this statement and backs out its own changes if a
                // constraint fails, leaving earlier changes in the same transaction in place.
                return "UPDATE OR ABORT `WorkOrderList` SET `jobName` = ?,`jobType` = ?,`crewType` = ?,`foremanName` = ?,`foremanId` = ?,`crewtypeText` = ?,`crewTypeId` = ?,`jobTypeId` = ?,`woNo` = ?,`woStatus` = ?,`woId` = ?,`roleId` = ?,`clockInStatus` = ?,`jobLocation` = ?,`location` = ?,`directionNotes` = ?,`notes` = ?,`notesFrmPrvCrew` = ?,`policeSignReqd` = ?,`scheduleDateTime` = ?,`woDateTime` = ?,`customerName` = ?,`crewShopTime` = ?,`notesOnPayroll` = ?,`rate` = ?,`laborRate` = ?,`fringe` = ?,`isWorkCompleted` = ?,`isWorkCompletedRadioEnabled` = ?,`isWorkOrderSynced` = ?,`scheduleDateTimeFormatted` = ?,`woDateTimeFormatted` = ?,`phone` = ?,`person` = ?,`id` = ? WHERE `woNo` = ?";
            }
        };
        this.deleteAllStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // There is no WHERE clause, so every row of the table is removed.
                return "DELETE FROM WorkOrderList";
            }
        };
        this.deleteByWoNoStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // Deletes the rows whose woNo equals the single bound key. remove() is its caller.
                return "DELETE FROM WorkOrderList WHERE woNo = (?)";
            }
        };
        this.updateClockInStatusStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // The new value is placeholder 1 and the woNo key is placeholder 2. This is why
                // updateClockInStatus binds value first even though key is its first parameter.
                return "UPDATE WorkOrderList SET clockInStatus = (?) WHERE woNo = (?);";
            }
        };
        this.updateIsWorkOrderSyncedStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // The flag is placeholder 1 and the woNo is placeholder 2.
                return "UPDATE WorkOrderList SET isWorkOrderSynced = (?) WHERE woNo = (?);";
            }
        };
        this.updateNotesOnPayrollStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // Uses the same value-then-key placeholder order as the clockInStatus statement.
                return "UPDATE WorkOrderList SET notesOnPayroll = (?) WHERE woNo = (?);";
            }
        };
        this.updateIsWorkCompletedStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // Takes the flag as placeholder 1, which updateIsWorkCompleted binds as 1 or 0.
                return "UPDATE WorkOrderList SET isWorkCompleted = (?) WHERE woNo = (?);";
            }
        };
        this.updateIsWorkCompletedRadioEnabledStatement = new androidx.room.p(database) {
            @Override
            public final String a() {
                // The value is the literal 1, so this statement can only turn the flag on. Its one
                // placeholder is the woNo.
                return "UPDATE WorkOrderList SET isWorkCompletedRadioEnabled = 1 WHERE woNo = (?);";
            }
        };
    }

    /**
     * Runs the insert binder for one record between db.f() and db.g(). db.h() is reached only when
     * the insert returns without throwing, and g() sits in finally, so it runs on both paths.
     */
    @Override
    public final void insert(final WorkOrderRecord workOrderRecord) {
        this.db.e();
        this.db.f();

        try {
            this.insertStatement.a(workOrderRecord);
            this.db.h();
        } finally {
            this.db.g();
        }
    }

    /**
     * Deletes the row whose woNo equals key. A key that matches no row changes nothing and raises
     * no error.
     */
    @Override
    public final void remove(final String key) {
        this.db.e();
        // The statement is obtained from b() and bound before f() is called. The same object is
        // passed back through a(statement) in finally once it has run.
        f statement = this.deleteByWoNoStatement.b();
        if (key == null) {
            statement.a(1);
        } else {
            statement.a(1, key);
        }

        this.db.f();

        try {
            statement.a();
            this.db.h();
        } finally {
            this.db.g();
            // Hands the statement back after g(), on success and on failure alike.
            this.deleteByWoNoStatement.a(statement);
        }

    }

    /**
     * Sets clockInStatus for one woNo. The parameters arrive as (key, value) but bind in SQL
     * order, value to slot 1 and key to slot 2; swapping them would write the woNo into
     * clockInStatus and match rows by status.
     */
    @Override
    public final void updateClockInStatus(final String key, final String value) {
        this.db.e();
        f statement = this.updateClockInStatusStatement.b();
        if (value == null) {
            statement.a(1);
        } else {
            statement.a(1, value);
        }

        if (key == null) {
            statement.a(2);
        } else {
            statement.a(2, key);
        }

        this.db.f();

        try {
            statement.a();
            this.db.h();
        } finally {
            this.db.g();
            this.updateClockInStatusStatement.a(statement);
        }

    }

    /**
     * Has the same shape as updateClockInStatus but writes notesOnPayroll: value binds to
     * placeholder 1 and the woNo key to placeholder 2.
     */
    @Override
    public final void updateNotesOnPayroll(final String key, final String value) {
        this.db.e();
        f statement = this.updateNotesOnPayrollStatement.b();
        if (value == null) {
            statement.a(1);
        } else {
            statement.a(1, value);
        }

        if (key == null) {
            statement.a(2);
        } else {
            statement.a(2, key);
        }

        this.db.f();

        try {
            statement.a();
            this.db.h();
        } finally {
            this.db.g();
            this.updateNotesOnPayrollStatement.a(statement);
        }

    }

    /**
     * Writes isWorkCompleted as 1 for true and 0 for false on the row with the given woNo. A woNo
     * with no row leaves the table unchanged.
     */
    @Override
    public final void updateIsWorkCompleted(final String key, final boolean isChecked) {
        this.db.e();
        f statement = this.updateIsWorkCompletedStatement.b();
        // A primitive boolean has no null case, so only the key needs the null branch.
        statement.a(1, (long) (isChecked ? 1 : 0));
        if (key == null) {
            statement.a(2);
        } else {
            statement.a(2, key);
        }

        this.db.f();

        try {
            statement.a();
            this.db.h();
        } finally {
            this.db.g();
            this.updateIsWorkCompletedStatement.a(statement);
        }

    }

    /**
     * Sets isWorkCompletedRadioEnabled to 1 for one woNo. In this class, only an insert or the
     * full-row update, which both write the record's isClosed value into that column, can store 0
     * again.
     */
    @Override
    public final void setWorkCompletedRadioEnabled(final String key) {
        this.db.e();
        f statement = this.updateIsWorkCompletedRadioEnabledStatement.b();
        if (key == null) {
            statement.a(1);
        } else {
            statement.a(1, key);
        }

        this.db.f();

        try {
            statement.a();
            this.db.h();
        } finally {
            this.db.g();
            this.updateIsWorkCompletedRadioEnabledStatement.a(statement);
        }

    }

    /**
     * Returns every unsynced row whose woDateTimeFormatted equals SQLite's date() of queryDate,
     * sorted by woNo, as full WorkOrderRecords. The list is empty when no row matches.
     */
    @Override
    public final List<WorkOrderRecord> getUnsyncedByDate(final String queryDate) {

        // date() reduces a time string such as 'YYYY-MM-DD HH:MM:SS' to 'YYYY-MM-DD' and returns
        // NULL for text it cannot parse. In that case the equality is never true and the list
        // comes back empty.
        final m query = m.a("SELECT * FROM WorkOrderList Where woDateTimeFormatted=Date(?) AND isWorkOrderSynced=0 ORDER BY woNo ASC", 1);
        if (queryDate == null) {
            // marks argument 1 as NULL
            query.e[1] = 1;
        } else {
            query.a(1, queryDate);
        }

        this.db.e();
        // The cursor is opened before the try and everything that reads it is inside, so the
        // finally always closes it once it exists.
        Cursor cursor = this.db.a(query);

        final List records;
        try {
            // Column positions are looked up by name once per query rather than once per row, and
            // the getters in the loop below use them.
            int jobNameIndex = b_2.a(cursor, "jobName");
            int jobTypeIndex = b_2.a(cursor, "jobType");
            int crewTypeIndex = b_2.a(cursor, "crewType");
            int foremanNameIndex = b_2.a(cursor, "foremanName");
            int foremanIdIndex = b_2.a(cursor, "foremanId");
            int crewtypeTextIndex = b_2.a(cursor, "crewtypeText");
            int crewTypeIdIndex = b_2.a(cursor, "crewTypeId");
            int jobTypeIdIndex = b_2.a(cursor, "jobTypeId");
            int woNoIndex = b_2.a(cursor, "woNo");
            int woStatusIndex = b_2.a(cursor, "woStatus");
            int woIdIndex = b_2.a(cursor, "woId");
            int roleIdIndex = b_2.a(cursor, "roleId");
            int clockInStatusIndex = b_2.a(cursor, "clockInStatus");
            int jobLocationIndex = b_2.a(cursor, "jobLocation");
            int locationIndex = b_2.a(cursor, "location");
            int directionNotesIndex = b_2.a(cursor, "directionNotes");
            int notesIndex = b_2.a(cursor, "notes");
            int notesFrmPrvCrewIndex = b_2.a(cursor, "notesFrmPrvCrew");
            int policeSignReqdIndex = b_2.a(cursor, "policeSignReqd");
            int scheduleDateTimeIndex = b_2.a(cursor, "scheduleDateTime");
            int woDateTimeIndex = b_2.a(cursor, "woDateTime");
            int customerNameIndex = b_2.a(cursor, "customerName");
            int crewShopTimeIndex = b_2.a(cursor, "crewShopTime");
            int notesOnPayrollIndex = b_2.a(cursor, "notesOnPayroll");
            int rateIndex = b_2.a(cursor, "rate");
            int laborRateIndex = b_2.a(cursor, "laborRate");
            int fringeIndex = b_2.a(cursor, "fringe");
            int isWorkCompletedIndex = b_2.a(cursor, "isWorkCompleted");
            int isWorkCompletedRadioEnabledIndex = b_2.a(cursor, "isWorkCompletedRadioEnabled");
            int isWorkOrderSyncedIndex = b_2.a(cursor, "isWorkOrderSynced");
            int scheduleDateTimeFormattedIndex = b_2.a(cursor, "scheduleDateTimeFormatted");
            int woDateTimeFormattedIndex = b_2.a(cursor, "woDateTimeFormatted");
            int phoneIndex = b_2.a(cursor, "phone");
            int personIndex = b_2.a(cursor, "person");
            int idIndex = b_2.a(cursor, "id");
            // The list is sized to the row count up front so it does not regrow while being
            // filled.
            records = new ArrayList(cursor.getCount());

            // The outer loop runs once: the inner loop reads every row and the break follows it.
            while (true) {
                while (cursor.moveToNext()) {
                    Contact contact;
                    String jobName = cursor.getString(jobNameIndex);
                    String jobType = cursor.getString(jobTypeIndex);
                    String crewType = cursor.getString(crewTypeIndex);
                    String foremanName = cursor.getString(foremanNameIndex);
                    int foremanId = cursor.getInt(foremanIdIndex);
                    String crewtypeText = cursor.getString(crewtypeTextIndex);
                    int crewTypeId = cursor.getInt(crewTypeIdIndex);
                    int jobTypeId = cursor.getInt(jobTypeIdIndex);
                    String woNo = cursor.getString(woNoIndex);
                    String woStatus = cursor.getString(woStatusIndex);
                    int woId = cursor.getInt(woIdIndex);
                    int roleId = cursor.getInt(roleIdIndex);
                    String jobLocation = cursor.getString(jobLocationIndex);
                    String location = cursor.getString(locationIndex);
                    String directionNotes = cursor.getString(directionNotesIndex);
                    String notes = cursor.getString(notesIndex);
                    String notesFrmPrvCrew = cursor.getString(notesFrmPrvCrewIndex);
                    boolean policeSignReqd;
                    if (cursor.getInt(policeSignReqdIndex) != 0) {
                        policeSignReqd = true;
                    } else {
                        policeSignReqd = false;
                    }

                    String scheduleDateTime = cursor.getString(scheduleDateTimeIndex);
                    String woDateTime = cursor.getString(woDateTimeIndex);
                    String customerName = cursor.getString(customerNameIndex);
                    String crewShopTime = cursor.getString(crewShopTimeIndex);
                    String notesOnPayroll = cursor.getString(notesOnPayrollIndex);
                    boolean isWorkOrderSynced;
                    if (cursor.getInt(isWorkOrderSyncedIndex) != 0) {
                        isWorkOrderSynced = true;
                    } else {
                        isWorkOrderSynced = false;
                    }

                    // A Contact is rebuilt when at least one of phone, person or id is non-NULL.
                    // If all three are NULL, the record gets a null contact.
                    if (!cursor.isNull(phoneIndex) || !cursor.isNull(personIndex) || !cursor.isNull(idIndex)) {
                        contact = new Contact();
                        contact.setPhone(cursor.getString(phoneIndex));
                        contact.setPerson(cursor.getString(personIndex));
                        contact.setId(cursor.getInt(idIndex));
                    } else {
                        contact = null;
                    }


                    // The constructor takes the raw column values in its own order, not column
                    // order, and the fields it does not take are assigned just below.
                    WorkOrderRecord record = new WorkOrderRecord(jobName,
                            jobType, crewTypeId, jobTypeId,
                            crewType, woNo, woId,
                            jobLocation, scheduleDateTime, woDateTime,
                            contact, location, directionNotes,
                            policeSignReqd, isWorkOrderSynced, woStatus,
                            customerName, crewShopTime, notes,
                            notesOnPayroll, foremanName, crewtypeText,
                            notesFrmPrvCrew, roleId, foremanId);

                    // These assignments reverse the insert mapping: clockInStatus holds jobType
                    // (slot 13), rate holds customerName (25), laborRate holds laborRate (26),
                    // fringe holds assignee (27), isWorkCompleted holds isUrgent (28) and
                    // isWorkCompletedRadioEnabled holds isClosed (29).
                    record.jobType = cursor.getString(clockInStatusIndex);
                    record.customerName = cursor.getString(rateIndex);
                    record.laborRate = cursor.getString(laborRateIndex);
                    record.assignee = cursor.getString(fringeIndex);
                    // Any non-zero stored value reads as true. For example, a stored 2 gives true
                    // and only 0 gives false.
                    boolean columnFlag;
                    if (cursor.getInt(isWorkCompletedIndex) != 0) {
                        columnFlag = true;
                    } else {
                        columnFlag = false;
                    }

                    record.isUrgent = columnFlag;
                    if (cursor.getInt(isWorkCompletedRadioEnabledIndex) != 0) {
                        columnFlag = true;
                    } else {
                        columnFlag = false;
                    }

                    record.isClosed = columnFlag;

                    // The two formatted date columns go back through DateConverter.parseDate into
                    // startDate and endDate, the fields the insert formatted into slots 31 and 32.
                    record.startDate = DateConverter.parseDate(cursor.getString(scheduleDateTimeFormattedIndex));
                    record.endDate = DateConverter.parseDate(cursor.getString(woDateTimeFormattedIndex));
                    // Called after every field above has been assigned and before the record is
                    // added to the list.
                    record.fillAliases();
                    records.add(record);
                }
                break;
            }
        } finally {
            // Closed in finally so that an exception from any getter still releases the cursor.
            // query.a() follows it on the same path.
            cursor.close();
            query.a();
        }
        return records;
    }

    /**
     * Returns only the woNo values of unsynced rows whose clockInStatus matches the argument,
     * ignoring ASCII letter case, sorted by woNo. For example, 'scheduled' also finds rows stored
     * as 'SCHEDULED'.
     */
    @Override
    public final List<String> getUnsyncedWoNosByClockInStatus(final String clockInStatus) {
        // In SQLite, == means the same as =. COLLATE NOCASE on the right operand makes the
        // comparison fold ASCII case.
        m query = m.a("SELECT woNo FROM WorkOrderList Where clockInStatus == (?) COLLATE NOCASE AND isWorkOrderSynced=0 ORDER BY woNo ASC", 1);
        if (clockInStatus == null) {
            // marks argument 1 as NULL
            query.e[1] = 1;
        } else {
            query.a(1, clockInStatus);
        }

        this.db.e();
        Cursor cursor = this.db.a(query);

        List keys;
        try {
            keys = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // The query selects a single column, so index 0 is woNo.
                keys.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.a();
        }
        return keys;
    }

    /**
     * Looks up one row by woNo and rebuilds it with the same column lookups and field mapping as
     * getUnsyncedByDate.
     */
    @Override
    public final WorkOrderRecord getByWoNo(final String woNo) {

        final m query = m.a("SELECT * FROM WorkOrderList Where woNo = (?)", 1);
        if (woNo == null) {
            // marks argument 1 as NULL
            query.e[1] = 1;
        } else {
            query.a(1, woNo);
        }

        this.db.e();
        Cursor cursor = this.db.a(query);

        final WorkOrderRecord record;
        try {
            int jobNameIndex = b_2.a(cursor, "jobName");
            int jobTypeIndex = b_2.a(cursor, "jobType");
            int crewTypeIndex = b_2.a(cursor, "crewType");
            int foremanNameIndex = b_2.a(cursor, "foremanName");
            int foremanIdIndex = b_2.a(cursor, "foremanId");
            int crewtypeTextIndex = b_2.a(cursor, "crewtypeText");
            int crewTypeIdIndex = b_2.a(cursor, "crewTypeId");
            int jobTypeIdIndex = b_2.a(cursor, "jobTypeId");
            int woNoIndex = b_2.a(cursor, "woNo");
            int woStatusIndex = b_2.a(cursor, "woStatus");
            int woIdIndex = b_2.a(cursor, "woId");
            int roleIdIndex = b_2.a(cursor, "roleId");
            int clockInStatusIndex = b_2.a(cursor, "clockInStatus");
            int jobLocationIndex = b_2.a(cursor, "jobLocation");
            int locationIndex = b_2.a(cursor, "location");
            int directionNotesIndex = b_2.a(cursor, "directionNotes");
            int notesIndex = b_2.a(cursor, "notes");
            int notesFrmPrvCrewIndex = b_2.a(cursor, "notesFrmPrvCrew");
            int policeSignReqdIndex = b_2.a(cursor, "policeSignReqd");
            int scheduleDateTimeIndex = b_2.a(cursor, "scheduleDateTime");
            int woDateTimeIndex = b_2.a(cursor, "woDateTime");
            int customerNameIndex = b_2.a(cursor, "customerName");
            int crewShopTimeIndex = b_2.a(cursor, "crewShopTime");
            int notesOnPayrollIndex = b_2.a(cursor, "notesOnPayroll");
            int rateIndex = b_2.a(cursor, "rate");
            int laborRateIndex = b_2.a(cursor, "laborRate");
            int fringeIndex = b_2.a(cursor, "fringe");
            int isWorkCompletedIndex = b_2.a(cursor, "isWorkCompleted");
            int isWorkCompletedRadioEnabledIndex = b_2.a(cursor, "isWorkCompletedRadioEnabled");
            int isWorkOrderSyncedIndex = b_2.a(cursor, "isWorkOrderSynced");
            int scheduleDateTimeFormattedIndex = b_2.a(cursor, "scheduleDateTimeFormatted");
            int woDateTimeFormattedIndex = b_2.a(cursor, "woDateTimeFormatted");
            int phoneIndex = b_2.a(cursor, "phone");
            int personIndex = b_2.a(cursor, "person");
            int idIndex = b_2.a(cursor, "id");
            // Only the first row is read. If several rows share the woNo, the rest are ignored.
            if (cursor.moveToFirst()) {
                Contact contact;
                String jobName = cursor.getString(jobNameIndex);
                String jobType = cursor.getString(jobTypeIndex);
                String crewType = cursor.getString(crewTypeIndex);
                String foremanName = cursor.getString(foremanNameIndex);
                int foremanId = cursor.getInt(foremanIdIndex);
                String crewtypeText = cursor.getString(crewtypeTextIndex);
                int crewTypeId = cursor.getInt(crewTypeIdIndex);
                int jobTypeId = cursor.getInt(jobTypeIdIndex);
                String workOrderNumber = cursor.getString(woNoIndex);
                String woStatus = cursor.getString(woStatusIndex);
                int woId = cursor.getInt(woIdIndex);
                int roleId = cursor.getInt(roleIdIndex);
                String jobLocation = cursor.getString(jobLocationIndex);
                String location = cursor.getString(locationIndex);
                String directionNotes = cursor.getString(directionNotesIndex);
                String notes = cursor.getString(notesIndex);
                String notesFrmPrvCrew = cursor.getString(notesFrmPrvCrewIndex);
                boolean policeSignReqd;
                if (cursor.getInt(policeSignReqdIndex) != 0) {
                    policeSignReqd = true;
                } else {
                    policeSignReqd = false;
                }

                String scheduleDateTime = cursor.getString(scheduleDateTimeIndex);
                String woDateTime = cursor.getString(woDateTimeIndex);
                String customerName = cursor.getString(customerNameIndex);
                String crewShopTime = cursor.getString(crewShopTimeIndex);
                String notesOnPayroll = cursor.getString(notesOnPayrollIndex);
                boolean isWorkOrderSynced;
                if (cursor.getInt(isWorkOrderSyncedIndex) != 0) {
                    isWorkOrderSynced = true;
                } else {
                    isWorkOrderSynced = false;
                }

                if (!cursor.isNull(phoneIndex) || !cursor.isNull(personIndex) || !cursor.isNull(idIndex)) {
                    contact = new Contact();
                    contact.setPhone(cursor.getString(phoneIndex));
                    contact.setPerson(cursor.getString(personIndex));
                    contact.setId(cursor.getInt(idIndex));
                } else {
                    contact = null;
                }

                record = new WorkOrderRecord(jobName,
                        jobType, crewTypeId, jobTypeId,
                        crewType, workOrderNumber, woId,
                        jobLocation, scheduleDateTime, woDateTime,
                        contact, location, directionNotes,
                        policeSignReqd, isWorkOrderSynced, woStatus,
                        customerName, crewShopTime, notes,
                        notesOnPayroll, foremanName, crewtypeText,
                        notesFrmPrvCrew, roleId, foremanId);

                record.jobType = cursor.getString(clockInStatusIndex);
                record.customerName = cursor.getString(rateIndex);
                record.laborRate = cursor.getString(laborRateIndex);
                record.assignee = cursor.getString(fringeIndex);
                // Any stored value other than 0 sets isUrgent.
                record.isUrgent = cursor.getInt(isWorkCompletedIndex) != 0;
                // Same field mapping as in getUnsyncedByDate. Any change to the insert binding must
                // be made in both readers.
                record.isClosed = cursor.getInt(isWorkCompletedRadioEnabledIndex) != 0;

                record.startDate = DateConverter.parseDate(cursor.getString(scheduleDateTimeFormattedIndex));
                record.endDate = DateConverter.parseDate(cursor.getString(woDateTimeFormattedIndex));
                record.fillAliases();
            } else {
                // When no row matches, the method returns null rather than an empty record, so
                // callers must check for it.
                record = null;
            }
        } finally {
            cursor.close();
            query.a();
        }
        return record;
    }

    /**
     * Lists the woNo of unsynced rows whose clockInStatus is none of SCHEDULED, SUBMITTEDOFFLINE,
     * Cancelled or Submitted. Each comparison ignores ASCII case, so 'cancelled' or 'SUBMITTED' is
     * excluded too.
     */
    @Override
    public final List<String> getUnsyncedInProgressWoNos() {
        // A row whose clockInStatus is NULL is also left out, because NULL != 'text' evaluates to
        // NULL rather than true. The second argument is 0 here, while the single-placeholder
        // queries above pass 1.
        m query = m.a("SELECT woNo FROM WorkOrderList Where clockInStatus != 'SCHEDULED' COLLATE NOCASE AND clockInStatus != 'SUBMITTEDOFFLINE' COLLATE NOCASE AND clockInStatus != 'Cancelled' COLLATE NOCASE AND clockInStatus != 'Submitted' COLLATE NOCASE AND isWorkOrderSynced=0 ORDER BY woNo ASC", 0);
        this.db.e();
        Cursor cursor = this.db.a(query);

        List ids;
        try {
            ids = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.a();
        }
        return ids;
    }

    /**
     * Returns the woNo of every row whose isWorkOrderSynced equals 0, in ascending woNo order.
     * Rows holding 1, any other value, or NULL are left out.
     */
    @Override
    public final List<String> getUnsyncedWoNos() {
        // No clockInStatus filter applies here, so this list contains every woNo returned by
        // getUnsyncedInProgressWoNos and by getUnsyncedWoNosByClockInStatus.
        m query = m.a("SELECT woNo FROM WorkOrderList Where isWorkOrderSynced=0 ORDER BY woNo ASC", 0);
        this.db.e();
        Cursor cursor = this.db.a(query);

        List keys;
        try {
            keys = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.a();
        }
        return keys;
    }
}

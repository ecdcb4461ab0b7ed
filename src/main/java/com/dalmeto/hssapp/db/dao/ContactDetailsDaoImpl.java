/*
 * Maps rows of the ContactDetails table to and from ContactDetailsRecord, keyed by the work order
 * number woNo. The constructor builds one object per statement, each pairing SQL text returned
 * from its a() with a binder that writes the record's fields to numbered parameters. Every write
 * calls database.e() and database.f(), runs its statement, calls database.h() only if that did not
 * throw, and always calls database.g() in finally. Both reads run the same select by woNo, read
 * only the first row, and return null when nothing matches; one builds the full record, the other
 * a ContactDetails without woNo.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.ContactDetailsRecord;
import com.dalmeto.hssapp.model.workorderlist.ContactDetails;

public final class ContactDetailsDaoImpl
implements ContactDetailsDao {
    /**
     * Shared by every method; the adapters and statements below are built on the same roomDatabase
     * passed to the constructor.
     */
    private final j database;
    /**
     * Used by insert; binds 16 parameters in the column order of its INSERT OR REPLACE text.
     */
    private final c_2<ContactDetailsRecord> insertAdapter;
    private final androidx.room.b_2<ContactDetailsRecord> deleteAdapter;
    /**
     * Used by update; binds 17 parameters, the last one feeding the WHERE clause.
     */
    private final androidx.room.b_2<ContactDetailsRecord> updateAdapter;
    private final p deleteAllStatement;
    /**
     * Used by deleteByWoNo; carries the single order-number parameter.
     */
    private final p deleteByIdStatement;

    public ContactDetailsDaoImpl(j roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new c_2<ContactDetailsRecord>(roomDatabase){

            @Override
            public final void a(f statement, ContactDetailsRecord contactDetailsRecord) {
                // Each nullable text field takes the one-argument a call instead of the value
                // overload. The parameter numbers must track the column list in a() exactly: a
                // swap would, for example, store jobContPh1No's value under jobContPh1Type with no
                // error raised.
                if (contactDetailsRecord.woNo == null) {
                    statement.a(1);
                } else {
                    statement.a(1, contactDetailsRecord.woNo);
                }
                if (contactDetailsRecord.jobContName == null) {
                    statement.a(2);
                } else {
                    statement.a(2, contactDetailsRecord.jobContName);
                }
                if (contactDetailsRecord.jobContPh1Type == null) {
                    statement.a(3);
                } else {
                    statement.a(3, contactDetailsRecord.jobContPh1Type);
                }
                if (contactDetailsRecord.jobContPh3Type == null) {
                    statement.a(4);
                } else {
                    statement.a(4, contactDetailsRecord.jobContPh3Type);
                }
                if (contactDetailsRecord.policePh == null) {
                    statement.a(5);
                } else {
                    statement.a(5, contactDetailsRecord.policePh);
                }
                if (contactDetailsRecord.fldContName == null) {
                    statement.a(6);
                } else {
                    statement.a(6, contactDetailsRecord.fldContName);
                }
                if (contactDetailsRecord.fldContPh1Type == null) {
                    statement.a(7);
                } else {
                    statement.a(7, contactDetailsRecord.fldContPh1Type);
                }
                if (contactDetailsRecord.jobContPh2Type == null) {
                    statement.a(8);
                } else {
                    statement.a(8, contactDetailsRecord.jobContPh2Type);
                }
                if (contactDetailsRecord.jobContPh3No == null) {
                    statement.a(9);
                } else {
                    statement.a(9, contactDetailsRecord.jobContPh3No);
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0 at position
                // 10, matching the cursor.getInt(...) != 0 read in both query methods.
                long policeShowedUp = contactDetailsRecord.didPoliceShowUp ? 1L : 0L;
                statement.a(10, policeShowedUp);
                if (contactDetailsRecord.jobContPh2No == null) {
                    statement.a(11);
                } else {
                    statement.a(11, contactDetailsRecord.jobContPh2No);
                }
                if (contactDetailsRecord.fldContPh2Type == null) {
                    statement.a(12);
                } else {
                    statement.a(12, contactDetailsRecord.fldContPh2Type);
                }
                if (contactDetailsRecord.jobContPh1No == null) {
                    statement.a(13);
                } else {
                    statement.a(13, contactDetailsRecord.jobContPh1No);
                }
                if (contactDetailsRecord.fldContPh2No == null) {
                    statement.a(14);
                } else {
                    statement.a(14, contactDetailsRecord.fldContPh2No);
                }
                if (contactDetailsRecord.fldContPh1No == null) {
                    statement.a(15);
                } else {
                    statement.a(15, contactDetailsRecord.fldContPh1No);
                }
                // noOfDetails is bound directly with no null branch, unlike the text fields above.
                statement.a(16, contactDetailsRecord.noOfDetails);
            }

            @Override
            public final String a() {
                // INSERT OR REPLACE means that a record colliding with an existing row on a unique
                // or primary key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `ContactDetails` (`woNo`,`jobContName`,`jobContPh1Type`,`jobContPh3Type`,`policePh`,`fldContName`,`fldContPh1Type`,`jobContPh2Type`,`jobContPh3No`,`didPoliceShowUp`,`jobContPh2No`,`fldContPh2Type`,`jobContPh1No`,`fldContPh2No`,`fldContPh1No`,`noOfDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new androidx.room.b_2<ContactDetailsRecord>(roomDatabase){

            @Override
            public final void a(f statement, ContactDetailsRecord contactDetailsRecord) {
                if (contactDetailsRecord.woNo == null) {
                    statement.a(1);
                    return;
                }
                statement.a(1, contactDetailsRecord.woNo);
            }

            @Override
            public final String a() {
                return "DELETE FROM `ContactDetails` WHERE `woNo` = ?";
            }
        };
        this.updateAdapter = new androidx.room.b_2<ContactDetailsRecord>(roomDatabase){

            // Positions 1 to 16 repeat the insert binding. Position 17 binds woNo again for the
            // WHERE clause, so the row changed is the one whose woNo equals the record's woNo, and
            // woNo itself is rewritten to the same value.
            @Override
            public final void a(f statement, ContactDetailsRecord contactDetailsRecord) {
                if (contactDetailsRecord.woNo == null) {
                    statement.a(1);
                } else {
                    statement.a(1, contactDetailsRecord.woNo);
                }
                if (contactDetailsRecord.jobContName == null) {
                    statement.a(2);
                } else {
                    statement.a(2, contactDetailsRecord.jobContName);
                }
                if (contactDetailsRecord.jobContPh1Type == null) {
                    statement.a(3);
                } else {
                    statement.a(3, contactDetailsRecord.jobContPh1Type);
                }
                if (contactDetailsRecord.jobContPh3Type == null) {
                    statement.a(4);
                } else {
                    statement.a(4, contactDetailsRecord.jobContPh3Type);
                }
                if (contactDetailsRecord.policePh == null) {
                    statement.a(5);
                } else {
                    statement.a(5, contactDetailsRecord.policePh);
                }
                if (contactDetailsRecord.fldContName == null) {
                    statement.a(6);
                } else {
                    statement.a(6, contactDetailsRecord.fldContName);
                }
                if (contactDetailsRecord.fldContPh1Type == null) {
                    statement.a(7);
                } else {
                    statement.a(7, contactDetailsRecord.fldContPh1Type);
                }
                if (contactDetailsRecord.jobContPh2Type == null) {
                    statement.a(8);
                } else {
                    statement.a(8, contactDetailsRecord.jobContPh2Type);
                }
                if (contactDetailsRecord.jobContPh3No == null) {
                    statement.a(9);
                } else {
                    statement.a(9, contactDetailsRecord.jobContPh3No);
                }
                long policeShowedUp = contactDetailsRecord.didPoliceShowUp ? 1L : 0L;
                statement.a(10, policeShowedUp);
                if (contactDetailsRecord.jobContPh2No == null) {
                    statement.a(11);
                } else {
                    statement.a(11, contactDetailsRecord.jobContPh2No);
                }
                if (contactDetailsRecord.fldContPh2Type == null) {
                    statement.a(12);
                } else {
                    statement.a(12, contactDetailsRecord.fldContPh2Type);
                }
                if (contactDetailsRecord.jobContPh1No == null) {
                    statement.a(13);
                } else {
                    statement.a(13, contactDetailsRecord.jobContPh1No);
                }
                if (contactDetailsRecord.fldContPh2No == null) {
                    statement.a(14);
                } else {
                    statement.a(14, contactDetailsRecord.fldContPh2No);
                }
                if (contactDetailsRecord.fldContPh1No == null) {
                    statement.a(15);
                } else {
                    statement.a(15, contactDetailsRecord.fldContPh1No);
                }
                statement.a(16, contactDetailsRecord.noOfDetails);
                // With a null woNo the WHERE clause compares woNo = NULL, which is never true in
                // SQL, so no row is updated.
                if (contactDetailsRecord.woNo == null) {
                    statement.a(17);
                    return;
                }
                statement.a(17, contactDetailsRecord.woNo);
            }

            @Override
            public final String a() {
                // UPDATE OR ABORT makes a constraint violation fail this statement and undo its
                // changes. In update, that failure skips database.h() and goes to database.g() in
                // finally.
                return "UPDATE OR ABORT `ContactDetails` SET `woNo` = ?,`jobContName` = ?,`jobContPh1Type` = ?,`jobContPh3Type` = ?,`policePh` = ?,`fldContName` = ?,`fldContPh1Type` = ?,`jobContPh2Type` = ?,`jobContPh3No` = ?,`didPoliceShowUp` = ?,`jobContPh2No` = ?,`fldContPh2Type` = ?,`jobContPh1No` = ?,`fldContPh2No` = ?,`fldContPh1No` = ?,`noOfDetails` = ? WHERE `woNo` = ?";
            }
        };
        this.deleteAllStatement = new p(roomDatabase){

            @Override
            public final String a() {
                return "DELETE FROM ContactDetails";
            }
        };
        this.deleteByIdStatement = new p(roomDatabase){

            @Override
            public final String a() {
                return "DELETE FROM ContactDetails WHERE woNo = (?)";
            }
        };
    }

    @Override
    public final void insert(ContactDetailsRecord contactDetailsRecord) {
        // database.h() runs only after the adapter returns normally. If the adapter throws, only
        // database.g() runs in finally, and the exception still reaches the caller.
        this.database.e();
        this.database.f();
        try {
            this.insertAdapter.a(contactDetailsRecord);
            this.database.h();
        }
        finally {
            this.database.g();
        }
    }

    @Override
    public final void update(ContactDetailsRecord contactDetailsRecord) {
        this.database.e();
        this.database.f();
        try {
            this.updateAdapter.a(contactDetailsRecord);
            this.database.h();
        }
        finally {
            this.database.g();
        }
    }

    @Override
    public final void deleteByWoNo(String woNo) {
        this.database.e();
        // The statement is taken from deleteByIdStatement.b() and bound before database.f(). Once
        // the try is entered, it is handed back through deleteByIdStatement.a(statement) in
        // finally, whether the delete succeeds or throws.
        f statement = this.deleteByIdStatement.b();
        // A null woNo binds through the one-argument call. As with update, woNo = NULL matches no
        // row, so nothing is deleted.
        if (woNo == null) {
            statement.a(1);
        } else {
            statement.a(1, woNo);
        }
        this.database.f();
        try {
            statement.a();
            this.database.h();
            return;
        }
        finally {
            this.database.g();
            this.deleteByIdStatement.a(statement);
        }
    }

    @Override
    public final ContactDetailsRecord getRecordByWoNo(String woNo) {
        m query = m.a("SELECT * FROM ContactDetails Where woNo=(?)", 1);
        if (woNo == null) {
            // binding type NULL for the first argument
            query.e[1] = 1;
        } else {
            query.a(1, woNo);
        }
        this.database.e();
        Cursor cursor = this.database.a(query);
        try {
            // Each index is taken once, from b_2.a with the column name, before any row is read.
            // The constructor call below passes the values in this same order, which must match
            // ContactDetailsRecord's parameter list.
            int woNoIndex = b_2.a(cursor, "woNo");
            int jobContNameIndex = b_2.a(cursor, "jobContName");
            int jobContPh1TypeIndex = b_2.a(cursor, "jobContPh1Type");
            int jobContPh3TypeIndex = b_2.a(cursor, "jobContPh3Type");
            int policePhIndex = b_2.a(cursor, "policePh");
            int fldContNameIndex = b_2.a(cursor, "fldContName");
            int fldContPh1TypeIndex = b_2.a(cursor, "fldContPh1Type");
            int jobContPh2TypeIndex = b_2.a(cursor, "jobContPh2Type");
            int jobContPh3NoIndex = b_2.a(cursor, "jobContPh3No");
            int didPoliceShowUpIndex = b_2.a(cursor, "didPoliceShowUp");
            int jobContPh2NoIndex = b_2.a(cursor, "jobContPh2No");
            int fldContPh2TypeIndex = b_2.a(cursor, "fldContPh2Type");
            int jobContPh1NoIndex = b_2.a(cursor, "jobContPh1No");
            int fldContPh2NoIndex = b_2.a(cursor, "fldContPh2No");
            int fldContPh1NoIndex = b_2.a(cursor, "fldContPh1No");
            int noOfDetailsIndex = b_2.a(cursor, "noOfDetails");
            ContactDetailsRecord contactDetailsRecord = null;
            // Only the first row is read, even if several rows share the woNo. With no row the
            // method returns null rather than throwing.
            if (cursor.moveToFirst()) {
                // didPoliceShowUp becomes true for any nonzero stored integer; for example, 1
                // gives true and 0 gives false.
                contactDetailsRecord = new ContactDetailsRecord(cursor.getString(woNoIndex), cursor.getString(jobContNameIndex), cursor.getString(jobContPh1TypeIndex), cursor.getString(jobContPh3TypeIndex), cursor.getString(policePhIndex), cursor.getString(fldContNameIndex), cursor.getString(fldContPh1TypeIndex), cursor.getString(jobContPh2TypeIndex), cursor.getString(jobContPh3NoIndex), cursor.getInt(didPoliceShowUpIndex) != 0, cursor.getString(jobContPh2NoIndex), cursor.getString(fldContPh2TypeIndex), cursor.getString(jobContPh1NoIndex), cursor.getString(fldContPh2NoIndex), cursor.getString(fldContPh1NoIndex), cursor.getInt(noOfDetailsIndex));
            }
            return contactDetailsRecord;
        }
        finally {
            // Runs on both the return path and the exception path, closing the cursor and then
            // calling query.a().
            cursor.close();
            query.a();
        }
    }

    @Override
    public final ContactDetails getContactDetails(String woNo) {
        m query = m.a("SELECT * FROM ContactDetails Where woNo=(?)", 1);
        if (woNo == null) {
            // binding type NULL for the first argument
            query.e[1] = 1;
        } else {
            query.a(1, woNo);
        }
        this.database.e();
        Cursor cursor = this.database.a(query);
        try {
            // woNo's index is not fetched because ContactDetails is given no woNo; the caller
            // already holds it as the argument.
            int jobContNameIndex = b_2.a(cursor, "jobContName");
            int jobContPh1TypeIndex = b_2.a(cursor, "jobContPh1Type");
            int jobContPh3TypeIndex = b_2.a(cursor, "jobContPh3Type");
            int policePhIndex = b_2.a(cursor, "policePh");
            int fldContNameIndex = b_2.a(cursor, "fldContName");
            int fldContPh1TypeIndex = b_2.a(cursor, "fldContPh1Type");
            int jobContPh2TypeIndex = b_2.a(cursor, "jobContPh2Type");
            int jobContPh3NoIndex = b_2.a(cursor, "jobContPh3No");
            int didPoliceShowUpIndex = b_2.a(cursor, "didPoliceShowUp");
            int jobContPh2NoIndex = b_2.a(cursor, "jobContPh2No");
            int fldContPh2TypeIndex = b_2.a(cursor, "fldContPh2Type");
            int jobContPh1NoIndex = b_2.a(cursor, "jobContPh1No");
            int fldContPh2NoIndex = b_2.a(cursor, "fldContPh2No");
            int fldContPh1NoIndex = b_2.a(cursor, "fldContPh1No");
            int noOfDetailsIndex = b_2.a(cursor, "noOfDetails");
            ContactDetails contactDetails = null;
            // The setters run only when a row exists; otherwise null is returned, the same as in
            // getRecordByWoNo.
            if (cursor.moveToFirst()) {
                contactDetails = new ContactDetails();
                contactDetails.setJobContName(cursor.getString(jobContNameIndex));
                contactDetails.setJobContPh1Type(cursor.getString(jobContPh1TypeIndex));
                contactDetails.setJobContPh3Type(cursor.getString(jobContPh3TypeIndex));
                contactDetails.setPolicePh(cursor.getString(policePhIndex));
                contactDetails.setFldContName(cursor.getString(fldContNameIndex));
                contactDetails.setFldContPh1Type(cursor.getString(fldContPh1TypeIndex));
                contactDetails.setJobContPh2Type(cursor.getString(jobContPh2TypeIndex));
                contactDetails.setJobContPh3No(cursor.getString(jobContPh3NoIndex));
                // The same integer-to-boolean rule as in getRecordByWoNo: nonzero reads as true.
                contactDetails.setDidPoliceShowUp(cursor.getInt(didPoliceShowUpIndex) != 0);
                contactDetails.setJobContPh2No(cursor.getString(jobContPh2NoIndex));
                contactDetails.setFldContPh2Type(cursor.getString(fldContPh2TypeIndex));
                contactDetails.setJobContPh1No(cursor.getString(jobContPh1NoIndex));
                contactDetails.setFldContPh2No(cursor.getString(fldContPh2NoIndex));
                contactDetails.setFldContPh1No(cursor.getString(fldContPh1NoIndex));
                contactDetails.setNoOfDetails(cursor.getInt(noOfDetailsIndex));
            }
            return contactDetails;
        }
        finally {
            // The cursor is closed and query.a() is called on every exit from the try, including
            // when a getter throws.
            cursor.close();
            query.a();
        }
    }

}

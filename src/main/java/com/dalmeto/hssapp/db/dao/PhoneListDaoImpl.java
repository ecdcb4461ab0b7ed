/*
 * Stores PhoneContact rows in the PhoneList table through Room, with empId as the key for deletes
 * and updates. The constructor builds the insert, delete and update adapters once, and each write
 * method runs its adapter inside its own transaction. getAll reads the whole table sorted by
 * empName into new PhoneContact objects, then closes the cursor and releases the pooled query in a
 * finally block.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.PhoneContact;

import java.util.ArrayList;
import java.util.List;

public final class PhoneListDaoImpl implements PhoneListDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PhoneContact> __insertionAdapterOfPhoneContact;

    private final EntityDeletionOrUpdateAdapter<PhoneContact> __deletionAdapterOfPhoneContact;

    private final EntityDeletionOrUpdateAdapter<PhoneContact> __updateAdapterOfPhoneContact;

    public PhoneListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhoneContact = new EntityInsertionAdapter<PhoneContact>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a contact that conflicts with a stored row replaces that row
                // instead of failing, so insertAll can refresh the list without deleting it first.
                return "INSERT OR REPLACE INTO `PhoneList` (`empId`,`licenseType`,`empName`,`phoneNo`,`title`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PhoneContact value) {
                // empId is bound as a number. The four text fields go through bindNull when they
                // are null, so missing values are stored as SQL NULL.
                stmt.bindLong(1, value.empId);
                if (value.licenseType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.licenseType);
                }
                if (value.empName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.empName);
                }
                if (value.phoneNo == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.phoneNo);
                }
                if (value.title == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.title);
                }
            }
        };
        this.__deletionAdapterOfPhoneContact = new EntityDeletionOrUpdateAdapter<PhoneContact>(__db) {
            @Override
            public String createQuery() {
                // Only empId is used to find the row; the other fields of the contact passed in
                // are ignored.
                return "DELETE FROM `PhoneList` WHERE `empId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PhoneContact value) {
                stmt.bindLong(1, value.empId);
            }
        };
        this.__updateAdapterOfPhoneContact = new EntityDeletionOrUpdateAdapter<PhoneContact>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw instead of overwriting another
                // contact's row.
                return "UPDATE OR ABORT `PhoneList` SET `empId` = ?,`licenseType` = ?,`empName` = ?,`phoneNo` = ?,`title` = ? WHERE `empId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PhoneContact value) {
                stmt.bindLong(1, value.empId);
                if (value.licenseType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.licenseType);
                }
                if (value.empName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.empName);
                }
                if (value.phoneNo == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.phoneNo);
                }
                if (value.title == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.title);
                }
                // empId is bound twice, as the new value and as the WHERE key, so an update never
                // changes a contact's key.
                stmt.bindLong(6, value.empId);
            }
        };
    }

    @Override
    public void insert(final PhoneContact obj) {
        // Each write first checks that no suspending transaction is active. It commits only when
        // setTransactionSuccessful runs before endTransaction; an exception skips that call and
        // rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPhoneContact.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<PhoneContact> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All contacts go into one transaction, so one failure rolls back the whole list.
            __insertionAdapterOfPhoneContact.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PhoneContact obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A contact with no stored row deletes nothing and raises no error.
            __deletionAdapterOfPhoneContact.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PhoneContact obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPhoneContact.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PhoneContact> getAll() {
        // The query has no placeholders, so zero arguments are reserved. Rows come back ordered by
        // empName under the column's collation, and an empty table gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PhoneList ORDER BY empName ASC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once. getColumnIndexOrThrow throws if the
            // table lacks any of the five columns.
            final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
            final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
            final int _cursorIndexOfEmpName = CursorUtil.getColumnIndexOrThrow(_cursor, "empName");
            final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final List<PhoneContact> _result = new ArrayList<PhoneContact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PhoneContact _item;
                final int _tmpEmpId;
                _tmpEmpId = _cursor.getInt(_cursorIndexOfEmpId);
                final String _tmpLicenseType;
                _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
                final String _tmpEmpName;
                _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
                final String _tmpPhoneNo;
                _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                // Each contact is built through its constructor, with arguments in the order
                // empId, licenseType, empName, phoneNo, title.
                _item = new PhoneContact(_tmpEmpId, _tmpLicenseType, _tmpEmpName, _tmpPhoneNo, _tmpTitle);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

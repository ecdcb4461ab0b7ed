/*
 * Stores and loads customer sign records in the CustomerSign table, matched by work order number
 * (woNo), except in setFileId, which matches rows by imageName. The constructor prepares each
 * statement once against the shared RoomDatabase. insert, setFileId and deleteByWoNo each run one
 * write inside their own transaction and release any shared statement in a finally block.
 * getByWoNo and getSign run the same SELECT but map the first row differently. getByWoNo fills a
 * full CustomerSignEntity, while getSign fills a CustomerSign that holds only the file, rating and
 * completion fields.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.CustomerSignEntity;
import com.dalmeto.hssapp.model.workorderlist.CustomerSign;

// database.e() guards each access; f(), h() and g() begin, mark successful and end a transaction.
// a() executes a statement or releases a query; e[index] = 1 binds NULL; CursorUtil.a() finds a column index.
public final class CustomerSignDao_Impl implements CustomerSignDao{
	private final RoomDatabase database;

	private final EntityInsertionAdapter<CustomerSignEntity> insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<CustomerSignEntity> updateAdapter;

	private final EntityDeletionOrUpdateAdapter<CustomerSignEntity> deletionAdapter;

	private final SharedSQLiteStatement deleteAllStatement;

	/**
	 * Reused UPDATE that writes a fileId onto rows selected by imageName; setFileId binds both
	 * parameters.
	 */
	private final SharedSQLiteStatement setFileIdStatement;

	private final SharedSQLiteStatement deleteByWoNoStatement;

	public CustomerSignDao_Impl(RoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<CustomerSignEntity>(database) {
			@Override
			public String a() {
				// With OR REPLACE, a row that clashes on a unique or primary key is replaced by
				// this one instead of the insert failing.
				return "INSERT OR REPLACE INTO `CustomerSign` (`woNo`,`fileId`,`jobCompleted`,`resiEnggConfirm`,`jobRating`,`ratingDate`,`imageName`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CustomerSignEntity value) {
				if (value.woNo == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.woNo);
				}
				// fileId, jobRating and ratingDate are read as primitives and always bound as
				// integers, so only woNo and imageName can be written as NULL.
				statement.bindLong(2, value.fileId);
				final long _tmp;
				// Both flags become 1 or 0 because SQLite stores booleans as integers. getByWoNo
				// and getSign treat any non-zero value as true.
				_tmp = value.jobCompleted ? 1L : 0L;
				statement.bindLong(3, _tmp);
				final long _tmp_1;
				_tmp_1 = value.resiEnggConfirm ? 1L : 0L;
				statement.bindLong(4, _tmp_1);
				statement.bindLong(5, value.jobRating);
				statement.bindLong(6, value.ratingDate);
				if (value.imageName == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, value.imageName);
				}
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomerSignEntity>(database) {
			@Override
			public String a() {
				return "UPDATE OR ABORT `CustomerSign` SET `woNo` = ?,`fileId` = ?,`jobCompleted` = ?,`resiEnggConfirm` = ?,`jobRating` = ?,`ratingDate` = ?,`imageName` = ? WHERE `woNo` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CustomerSignEntity value) {
				if (value.woNo == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.woNo);
				}
				statement.bindLong(2, value.fileId);
				final long _tmp;
				_tmp = value.jobCompleted ? 1L : 0L;
				statement.bindLong(3, _tmp);
				final long _tmp_1;
				_tmp_1 = value.resiEnggConfirm ? 1L : 0L;
				statement.bindLong(4, _tmp_1);
				statement.bindLong(5, value.jobRating);
				statement.bindLong(6, value.ratingDate);
				if (value.imageName == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, value.imageName);
				}
				if (value.woNo == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.woNo);
				}
			}
		};
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomerSignEntity>(database) {
			@Override
			public String a() {
				return "DELETE FROM `CustomerSign` WHERE `woNo` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CustomerSignEntity value) {
				if (value.woNo == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.woNo);
				}
			}
		};
		this.setFileIdStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				// Every row whose imageName matches gets the new fileId, not just the first one.
				final String _query = "UPDATE CustomerSign SET fileId = (?) WHERE imageName = (?);";
				return _query;
			}
		};

		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "DELETE FROM CustomerSign";
				return _query;
			}
		};

		this.deleteByWoNoStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "DELETE FROM CustomerSign WHERE woNo = (?)";
				return _query;
			}
		};
	}

	@Override
	public void insert(final CustomerSignEntity customerSignEntity) {
		database.e();
		database.f();
		try {
			// A throw inside the adapter skips h(), so the finally ends the transaction unmarked
			// and the row is not kept.
			insertionAdapter.a(customerSignEntity);
			database.h();
		} finally {
			database.g();
		}
	}

	@Override
	public void setFileId(String imageName, int fileId) {
		database.e();
		final SupportSQLiteStatement _stmt = setFileIdStatement.b();
		// Parameters are bound in SQL order, fileId at 1 and then imageName at 2, which is the
		// reverse of the method's arguments. For example, setFileId("a.png", 42) sets fileId = 42
		// where imageName = 'a.png'.
		_stmt.bindLong(1, fileId);
		// A null imageName binds NULL, and "imageName = NULL" matches no row, so nothing is
		// updated.
		if (imageName == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindString(2, imageName);
		}
		database.f();
		try {
			_stmt.a();
			database.h();
		} finally {
			database.g();
			// Released after the transaction ends, whether it succeeded or failed, so the shared
			// statement can be taken again.
			setFileIdStatement.release(_stmt);
		}
	}

	@Override
	public void deleteByWoNo(String woNo) {
		database.e();
		final SupportSQLiteStatement _stmt = deleteByWoNoStatement.b();
		// A null woNo compares as NULL in the WHERE clause, so no row is deleted. Otherwise every
		// row with that woNo goes in one statement.
		if (woNo == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, woNo);
		}
		database.f();
		try {
			_stmt.a();
			database.h();
		} finally {
			database.g();
			deleteByWoNoStatement.release(_stmt);
		}
	}

	@Override
	public CustomerSignEntity getByWoNo(String woNo) {
		final String _sql = "SELECT * FROM CustomerSign Where woNo=(?)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			// Columns are found by name, so the mapping does not rely on the table's column order.
			final int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
			final int _cursorIndexOfFileId = CursorUtil.a(_cursor, "fileId");
			final int _cursorIndexOfJobCompleted = CursorUtil.a(_cursor, "jobCompleted");
			final int _cursorIndexOfResiEnggConfirm = CursorUtil.a(_cursor, "resiEnggConfirm");
			final int _cursorIndexOfJobRating = CursorUtil.a(_cursor, "jobRating");
			final int _cursorIndexOfRatingDate = CursorUtil.a(_cursor, "ratingDate");
			final int _cursorIndexOfImageName = CursorUtil.a(_cursor, "imageName");
			final CustomerSignEntity _result;
			// Only the first matching row is mapped. No match, or a null woNo, yields null.
			if(_cursor.moveToFirst()) {
				final String _tmpWoNo;
				_tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
				final int _tmpFileId;
				_tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
				final boolean _tmpJobCompleted;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfJobCompleted);
				_tmpJobCompleted = _tmp != 0;
				final boolean _tmpResiEnggConfirm;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfResiEnggConfirm);
				_tmpResiEnggConfirm = _tmp_1 != 0;
				final int _tmpJobRating;
				_tmpJobRating = _cursor.getInt(_cursorIndexOfJobRating);
				final long _tmpRatingDate;
				_tmpRatingDate = _cursor.getLong(_cursorIndexOfRatingDate);
				final String _tmpImageName;
				_tmpImageName = _cursor.getString(_cursorIndexOfImageName);
				// The arguments follow the CustomerSignEntity constructor, which takes imageName
				// before ratingDate. That is not the table's column order, so keep this call in
				// step with the constructor when either changes.
				_result = new CustomerSignEntity(_tmpWoNo,_tmpFileId,_tmpJobCompleted,_tmpResiEnggConfirm,_tmpJobRating,_tmpImageName,_tmpRatingDate);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.a();
		}
	}

	@Override
	public CustomerSign getSign(String woNo) {
		// Same SELECT as getByWoNo, but woNo and imageName are never read. The returned
		// CustomerSign therefore carries only fileId, the two flags, jobRating and ratingDate.
		final String _sql = "SELECT * FROM CustomerSign Where woNo=(?)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfFileId = CursorUtil.a(_cursor, "fileId");
			final int _cursorIndexOfJobCompleted = CursorUtil.a(_cursor, "jobCompleted");
			final int _cursorIndexOfResiEnggConfirm = CursorUtil.a(_cursor, "resiEnggConfirm");
			final int _cursorIndexOfJobRating = CursorUtil.a(_cursor, "jobRating");
			final int _cursorIndexOfRatingDate = CursorUtil.a(_cursor, "ratingDate");
			final CustomerSign _result;
			if(_cursor.moveToFirst()) {
				// The object is created only when a row exists, and then filled field by field
				// through setters.
				_result = new CustomerSign();
				final int _tmpFileId;
				_tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
				_result.setFileId(_tmpFileId);
				final boolean _tmpJobCompleted;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfJobCompleted);
				// Non-zero means true, for example the 1 that insert writes for jobCompleted =
				// true.
				_tmpJobCompleted = _tmp != 0;
				_result.setJobCompleted(_tmpJobCompleted);
				final boolean _tmpResiEnggConfirm;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfResiEnggConfirm);
				_tmpResiEnggConfirm = _tmp_1 != 0;
				_result.setResiEnggConfirm(_tmpResiEnggConfirm);
				final int _tmpJobRating;
				_tmpJobRating = _cursor.getInt(_cursorIndexOfJobRating);
				_result.setJobRating(_tmpJobRating);
				final long _tmpRatingDate;
				_tmpRatingDate = _cursor.getLong(_cursorIndexOfRatingDate);
				_result.setRatingDate(_tmpRatingDate);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Cursor and query are released even when mapping throws.
			_cursor.close();
			_statement.a();
		}
	}
}

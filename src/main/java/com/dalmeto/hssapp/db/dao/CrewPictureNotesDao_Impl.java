/*
 * Maps CrewNote objects to and from rows of the CrewPictureNotes table, looked up by work order
 * number (woNo). The constructor builds each SQL statement object once against the shared
 * RoomDatabase. insert, setSubmitted and deleteByWoNo each run one write inside their own
 * transaction. getByWoNo runs a one-off query and builds a CrewNote from the first row. Shared
 * statements and queries are handed back in finally blocks, so they are released even when the SQL
 * throws.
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

import com.dalmeto.hssapp.db.entity.CrewNote;

// database.e() guards each access; f(), h() and g() begin, mark successful and end a transaction.
// a() executes a statement or releases a query; e[index] = 1 binds NULL; CursorUtil.a() finds a column index.
public final class CrewPictureNotesDao_Impl implements CrewNoteDao{
	/**
	 * Shared RoomDatabase that every adapter and statement below is created against, and that each
	 * public method runs through.
	 */
	private final RoomDatabase database;

	private final EntityInsertionAdapter<CrewNote> insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<CrewNote> updateAdapter;

	private final EntityDeletionOrUpdateAdapter<CrewNote> deletionAdapter;

	private final SharedSQLiteStatement deleteAllStatement;

	private final SharedSQLiteStatement setSubmittedStatement;

	private final SharedSQLiteStatement deleteByWoNoStatement;

	public CrewPictureNotesDao_Impl(RoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<CrewNote>(database) {
			@Override
			public String a() {
				// With OR REPLACE, a row that collides on a unique or primary key is deleted and
				// this one written in its place, so the insert does not fail.
				return "INSERT OR REPLACE INTO `CrewPictureNotes` (`mgmtNotes`,`crewNotes`,`woNo`,`isSubmitted`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CrewNote value) {
				// Each nullable String is bound as SQL NULL instead of going to bindString. The
				// parameter indexes 1 to 4 follow the column list in a(), so the two must change
				// together.
				if (value.mgmtNotes == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.mgmtNotes);
				}
				if (value.crewNotes == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.crewNotes);
				}
				if (value.woNo == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.woNo);
				}
				final long _tmp;
				// SQLite has no boolean type, so isSubmitted is stored as 1 or 0. getByWoNo reads
				// any non-zero value back as true.
				_tmp = value.isSubmitted ? 1L : 0L;
				statement.bindLong(4, _tmp);
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<CrewNote>(database) {
			@Override
			public String a() {
				return "UPDATE OR ABORT `CrewPictureNotes` SET `mgmtNotes` = ?,`crewNotes` = ?,`woNo` = ?,`isSubmitted` = ? WHERE `woNo` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CrewNote value) {
				if (value.mgmtNotes == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.mgmtNotes);
				}
				if (value.crewNotes == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.crewNotes);
				}
				if (value.woNo == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.woNo);
				}
				final long _tmp;
				_tmp = value.isSubmitted ? 1L : 0L;
				statement.bindLong(4, _tmp);
				if (value.woNo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.woNo);
				}
			}
		};
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CrewNote>(database) {
			@Override
			public String a() {
				return "DELETE FROM `CrewPictureNotes` WHERE `woNo` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CrewNote value) {
				if (value.woNo == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.woNo);
				}
			}
		};
		this.setSubmittedStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "UPDATE CrewPictureNotes Set isSubmitted=1 WHERE woNo = (?)";
				return _query;
			}
		};

		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "DELETE FROM CrewPictureNotes";
				return _query;
			}
		};

		this.deleteByWoNoStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "DELETE FROM CrewPictureNotes WHERE woNo = (?)";
				return _query;
			}
		};
	}

	@Override
	public void insert(final CrewNote crewNote) {
		database.e();
		database.f();
		try {
			// If this call throws, h() is never reached, so the finally ends the transaction
			// without the success mark and nothing is kept.
			insertionAdapter.a(crewNote);
			database.h();
		} finally {
			database.g();
		}
	}

	@Override
	public void setSubmitted(String woNo) {
		database.e();
		final SupportSQLiteStatement _stmt = setSubmittedStatement.b();
		// For null, the WHERE test evaluates to NULL rather than true, so no row gets isSubmitted
		// set to 1.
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
			// The statement is released only after the transaction has ended, on failure as well
			// as success, so it can be taken again by the next call.
			setSubmittedStatement.release(_stmt);
		}
	}

	@Override
	public void deleteByWoNo(String woNo) {
		database.e();
		final SupportSQLiteStatement _stmt = deleteByWoNoStatement.b();
		// The same NULL rule applies here: a null woNo deletes nothing.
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
	public CrewNote getByWoNo(String woNo) {
		final String _sql = "SELECT * FROM CrewPictureNotes Where woNo=(?)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			// Column positions are looked up by name, so the mapping does not depend on the order
			// in which SELECT * returns the columns.
			final int _cursorIndexOfMgmtNotes = CursorUtil.a(_cursor, "mgmtNotes");
			final int _cursorIndexOfCrewNotes = CursorUtil.a(_cursor, "crewNotes");
			final int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
			final int _cursorIndexOfIsSubmitted = CursorUtil.a(_cursor, "isSubmitted");
			final CrewNote _result;
			// Only the first row is read and any further rows are ignored. No row, or a null woNo,
			// makes the method return null.
			if(_cursor.moveToFirst()) {
				final String _tmpMgmtNotes;
				_tmpMgmtNotes = _cursor.getString(_cursorIndexOfMgmtNotes);
				final String _tmpCrewNotes;
				_tmpCrewNotes = _cursor.getString(_cursorIndexOfCrewNotes);
				final String _tmpWoNo;
				_tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
				final boolean _tmpIsSubmitted;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
				// Any non-zero integer becomes true, for example the 1 written by setSubmitted.
				_tmpIsSubmitted = _tmp != 0;
				_result = new CrewNote(_tmpMgmtNotes,_tmpCrewNotes,_tmpWoNo,_tmpIsSubmitted);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Both run even when mapping throws, and the query object must not be used after this.
			_cursor.close();
			_statement.a();
		}
	}
}

/*
 * Persists delivery line items in the DeliveryItems table, where many rows can share one work
 * order number (woNo). update and delete find their row by idIncrement. Writes go through the
 * insertion, update and deletion adapters or a shared delete-by-woNo statement, each inside its
 * own transaction. Reads run one-off queries that either map every matching row into a
 * DeliveryItem list or return a single COUNT. Items read back get idIncrement assigned after
 * construction, and update and delete then match on that value.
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

import com.dalmeto.hssapp.db.entity.DeliveryItem;

import java.util.ArrayList;
import java.util.List;

// database.e() guards each access; f(), h() and g() begin, mark successful and end a transaction.
// a() executes a statement or releases a query; e[index] = 1 binds NULL; CursorUtil.a() finds a column index.
public final class DeliveryItemsDao_Impl implements DeliveryItemsDao{
	private final RoomDatabase database;

	private final EntityInsertionAdapter<DeliveryItem> insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<DeliveryItem> deletionAdapter;

	private final EntityDeletionOrUpdateAdapter<DeliveryItem> updateAdapter;

	private final SharedSQLiteStatement deleteAllStatement;

	private final SharedSQLiteStatement deleteByWoNoStatement;

	public DeliveryItemsDao_Impl(RoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<DeliveryItem>(database) {
			@Override
			public String a() {
				// nullif(?, 0) writes NULL in place of an idIncrement of 0, so such an item is not
				// stored with 0 as its id. Any other value, for example 7, is written as is and
				// replaces a row it clashes with.
				return "INSERT OR REPLACE INTO `DeliveryItems` (`idIncrement`,`unitsID`,`id`,`itemId`,`actualQty`,`woNo`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, DeliveryItem value) {
				// Every column except woNo is a primitive and is bound directly: actualQty as a
				// double and selected as 1 or 0.
				statement.bindLong(1, value.idIncrement);
				statement.bindLong(2, value.unitsID);
				statement.bindLong(3, value.id);
				statement.bindLong(4, value.itemId);
				statement.bindDouble(5, value.actualQty);
				if (value.woNo == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.woNo);
				}
				final long _tmp;
				_tmp = value.selected ? 1L : 0L;
				statement.bindLong(7, _tmp);
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeliveryItem>(database) {
			@Override
			public String a() {
				// idIncrement is bound twice: index 1 rewrites the column and index 8 picks the
				// row. The entity must therefore still carry the id it was read with.
				return "UPDATE OR ABORT `DeliveryItems` SET `idIncrement` = ?,`unitsID` = ?,`id` = ?,`itemId` = ?,`actualQty` = ?,`woNo` = ?,`selected` = ? WHERE `idIncrement` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, DeliveryItem value) {
				statement.bindLong(1, value.idIncrement);
				statement.bindLong(2, value.unitsID);
				statement.bindLong(3, value.id);
				statement.bindLong(4, value.itemId);
				statement.bindDouble(5, value.actualQty);
				if (value.woNo == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.woNo);
				}
				final long _tmp;
				_tmp = value.selected ? 1L : 0L;
				statement.bindLong(7, _tmp);
				statement.bindLong(8, value.idIncrement);
			}
		};
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DeliveryItem>(database) {
			@Override
			public String a() {
				// Rows are matched on idIncrement alone, and the entity's other fields play no
				// part.
				return "DELETE FROM `DeliveryItems` WHERE `idIncrement` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, DeliveryItem value) {
				statement.bindLong(1, value.idIncrement);
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "DELETE FROM DeliveryItems";
				return _query;
			}
		};

		this.deleteByWoNoStatement = new SharedSQLiteStatement(database) {
			@Override
			public String a() {
				final String _query = "DELETE FROM DeliveryItems WHERE woNo = (?)";
				return _query;
			}
		};
	}

	@Override
	public void insert(final DeliveryItem entity) {
		database.e();
		database.f();
		try {
			insertionAdapter.a(entity);
			database.h();
		} finally {
			database.g();
		}
	}

	@Override
	public void insertAll(final List<DeliveryItem> deliveryItems) {
		database.e();
		database.f();
		try {
			// All items share one transaction. If any single insert throws, h() is skipped and
			// none of the list is kept.
			insertionAdapter.a(deliveryItems);
			database.h();
		} finally {
			database.g();
		}
	}

	@Override
	public void delete(final DeliveryItem entity) {
		database.e();
		database.f();
		try {
			// Only entity.idIncrement reaches the SQL, so the entity should come from a read that
			// set it.
			deletionAdapter.handle(entity);
			database.h();
		} finally {
			database.g();
		}
	}

	@Override
	public void update(final DeliveryItem entity) {
		database.e();
		database.f();
		try {
			// Every column is overwritten from the entity in the row matched by its idIncrement.
			// An id that no row holds changes nothing.
			updateAdapter.handle(entity);
			database.h();
		} finally {
			database.g();
		}
	}

	@Override
	public void deleteByWoNo(String woNo) {
		database.e();
		final SupportSQLiteStatement _stmt = deleteByWoNoStatement.b();
		// A null woNo never equals a stored value, so nothing is deleted. Otherwise all items of
		// that work order go in one statement.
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
	public List<DeliveryItem> getByWoNo(String woNo) {
		// The expression selected=1 is 1 for selected rows and 0 otherwise, so DESC lists selected
		// items first, and each group is sorted by ascending itemId. For example, itemIds 5
		// (unselected), 9 and 3 (both selected) come back as 3, 9, 5.
		final String _sql = "SELECT * FROM DeliveryItems Where woNo=(?) ORDER BY  selected=1 desc,itemId ASC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfIdIncrement = CursorUtil.a(_cursor, "idIncrement");
			final int _cursorIndexOfUnitsID = CursorUtil.a(_cursor, "unitsID");
			final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
			final int _cursorIndexOfItemId = CursorUtil.a(_cursor, "itemId");
			final int _cursorIndexOfActualQty = CursorUtil.a(_cursor, "actualQty");
			final int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
			final int _cursorIndexOfSelected = CursorUtil.a(_cursor, "selected");
			// getCount() only sizes the list up front; rows are still added one at a time in
			// cursor order.
			final List<DeliveryItem> _result = new ArrayList<DeliveryItem>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final DeliveryItem _item;
				final int _tmpUnitsID;
				_tmpUnitsID = _cursor.getInt(_cursorIndexOfUnitsID);
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final int _tmpItemId;
				_tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
				final double _tmpActualQty;
				_tmpActualQty = _cursor.getDouble(_cursorIndexOfActualQty);
				final String _tmpWoNo;
				_tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
				final boolean _tmpSelected;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSelected);
				_tmpSelected = _tmp != 0;
				// The constructor takes no idIncrement, so it is copied in afterwards. Without
				// this step the item would not carry the id that update and delete match on.
				_item = new DeliveryItem(_tmpUnitsID,_tmpItemId,_tmpActualQty,_tmpWoNo,_tmpId,_tmpSelected);
				final int _tmpIdIncrement;
				_tmpIdIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
				_item.idIncrement = _tmpIdIncrement;
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.a();
		}
	}

	@Override
	public Integer countByWoNoAndItemId(String woNo, int itemId) {
		// COUNT(*) always yields one row, so an unknown or null woNo gives 0 rather than null.
		final String _sql = "SELECT COUNT(*) FROM DeliveryItems WHERE woNo=(?) AND itemId=(?)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		_statement.bindLong(2, itemId);
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			final Integer _result;
			if (_cursor.moveToFirst()) {
				if (_cursor.isNull(0)) {
					_result = null;
				} else {
					_result = _cursor.getInt(0);
				}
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
	public List<DeliveryItem> getSelectedByWoNo(String woNo) {
		// Same row mapping as getByWoNo, but only for selected rows and with no ORDER BY, so the
		// row order is left to SQLite.
		final String _sql = "SELECT * FROM DeliveryItems Where woNo=(?) And selected==1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfIdIncrement = CursorUtil.a(_cursor, "idIncrement");
			final int _cursorIndexOfUnitsID = CursorUtil.a(_cursor, "unitsID");
			final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
			final int _cursorIndexOfItemId = CursorUtil.a(_cursor, "itemId");
			final int _cursorIndexOfActualQty = CursorUtil.a(_cursor, "actualQty");
			final int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
			final int _cursorIndexOfSelected = CursorUtil.a(_cursor, "selected");
			final List<DeliveryItem> _result = new ArrayList<DeliveryItem>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final DeliveryItem _item;
				final int _tmpUnitsID;
				_tmpUnitsID = _cursor.getInt(_cursorIndexOfUnitsID);
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final int _tmpItemId;
				_tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
				final double _tmpActualQty;
				_tmpActualQty = _cursor.getDouble(_cursorIndexOfActualQty);
				final String _tmpWoNo;
				_tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
				final boolean _tmpSelected;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSelected);
				_tmpSelected = _tmp != 0;
				_item = new DeliveryItem(_tmpUnitsID,_tmpItemId,_tmpActualQty,_tmpWoNo,_tmpId,_tmpSelected);
				final int _tmpIdIncrement;
				_tmpIdIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
				_item.idIncrement = _tmpIdIncrement;
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.a();
		}
	}

	@Override
	public Integer countSelectedByWoNo(String woNo) {
		// Counts only selected items. A woNo with none, or a null woNo, gives 0.
		final String _sql = "SELECT COUNT() FROM DeliveryItems WHERE woNo=(?) And selected==1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			final Integer _result;
			if (_cursor.moveToFirst()) {
				if (_cursor.isNull(0)) {
					_result = null;
				} else {
					_result = _cursor.getInt(0);
				}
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
	public Integer countSelectedUnfilledByWoNo(String woNo) {
		// actualQty is compared exactly against 0, so 0.0 is counted but 0.001 is not, and
		// unselected rows are never counted.
		final String _sql = "SELECT COUNT() FROM DeliveryItems WHERE woNo=(?) And selected==1 And actualQty==0";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (woNo == null) {
			_statement.e[1] = 1;
		} else {
			_statement.bindString(1, woNo);
		}
		database.e();
		final Cursor _cursor = database.query(_statement);
		try {
			final Integer _result;
			if (_cursor.moveToFirst()) {
				if (_cursor.isNull(0)) {
					_result = null;
				} else {
					_result = _cursor.getInt(0);
				}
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

/*
 * Implements VendorsListDao over the VendorsList table, storing each TagGroup with its name as
 * vendorCode and its tagIds as the text IntegerListConverter.toJson produces. Inserts, deletes and
 * updates go through adapters built in the constructor and run between database f and h, with g in
 * a finally block. getVendorsByCrewTypes joins VendorsList with MaterialsList rows filtered by
 * four LIKE patterns and parses each matching list back with IntegerListConverter.fromJson into a
 * SelectionGroup.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;

import com.dalmeto.hssapp.adapter.model.SelectionGroup;
import com.dalmeto.hssapp.db.database.IntegerListConverter;
import com.dalmeto.hssapp.db.entity.TagGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VendorsListDaoImpl implements VendorsListDao {
  private final j database;

  private final c_2<TagGroup> insertionAdapter;

  private final b_2<TagGroup> deletionAdapter;

  private final b_2<TagGroup> updateAdapter;

  public VendorsListDaoImpl(j database) {
    this.database = database;
    this.insertionAdapter = new c_2<TagGroup>(database) {
      @Override
      public String a() {
        // materialIdList is one text column, so SQL can search the ids only with string patterns,
        // as the LIKE clauses in getVendorsByCrewTypes do.
        return "INSERT OR REPLACE INTO `VendorsList` (`vendorCode`,`materialIdList`) VALUES (?,?)";
      }

      @Override
      public void a(f stmt, TagGroup value) {
        // A null name is bound through the one-argument form rather than the string form.
        if (value.name == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.name);
        }
        final String _tmp;
        // A null result from toJson is bound the same way as a null name.
        _tmp = IntegerListConverter.toJson(value.tagIds);
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }
      }
    };
    this.deletionAdapter = new b_2<TagGroup>(database) {
      @Override
      public String a() {
        // The row is chosen by vendorCode alone; the tagIds of the passed TagGroup are not bound.
        return "DELETE FROM `VendorsList` WHERE `vendorCode` = ?";
      }

      @Override
      public void a(f stmt, TagGroup value) {
        if (value.name == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.name);
        }
      }
    };
    this.updateAdapter = new b_2<TagGroup>(database) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `VendorsList` SET `vendorCode` = ?,`materialIdList` = ? WHERE `vendorCode` = ?";
      }

      @Override
      public void a(f stmt, TagGroup value) {
        if (value.name == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.name);
        }
        final String _tmp;
        _tmp = IntegerListConverter.toJson(value.tagIds);
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }
        // Position 3 repeats name for the WHERE clause, so the row keeps its vendorCode and only
        // materialIdList changes.
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<TagGroup> tagGroups) {
    this.database.e();
    this.database.f();
    try {
      this.insertionAdapter.a(tagGroups);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void delete(final TagGroup vendorsList) {
    this.database.e();
    this.database.f();
    try {
      this.deletionAdapter.a(vendorsList);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void update(final TagGroup vendorsList) {
    this.database.e();
    this.database.f();
    try {
      this.updateAdapter.a(vendorsList);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public List<SelectionGroup> getVendorsByCrewTypes(final String crewType1, final String crewType2,
      final String crewType3, final String crewType4) {
    // Each ? is compared with crewTypeIdList by LIKE with no wildcards added around it, so an
    // argument without % or _ matches only equal text. The WHERE clause then seeks the material id
    // inside the list text as middle, last, first or only element. For a stored [3,12,7], id 12
    // matches '%,12,%' and id 2 matches none of the four, so a digit inside a longer number does
    // not count; [12] matches only the fourth form. DISTINCT drops repeated rows when one vendor
    // matches several materials.
    final String _sql = "  SELECT DISTINCT vendorCode,materialIdList FROM VendorsList AS VL INNER JOIN( \n" +
        "SELECT *  FROM MaterialsList WHERE (crewTypeIdList LIKE ?) OR (crewTypeIdList LIKE ?) \n" +
        " OR (crewTypeIdList LIKE ?) OR (crewTypeIdList LIKE ?) ) AS TBL_ALIAS ON VL.vendorCode != TBL_ALIAS.materialUm\n" +
        " WHERE \n" +
        " VL.materialIdList LIKE '%,' || TBL_ALIAS.materialId || ',%' OR \n" +
        " VL.materialIdList LIKE '%,' || TBL_ALIAS.materialId || ']%' OR\n" +
        " VL.materialIdList LIKE '[' || TBL_ALIAS.materialId || ',%' OR  \n" +
        " VL.materialIdList LIKE '[' || TBL_ALIAS.materialId || ']'\n" +
        " \n ";
    // The count of 4 matches the four placeholders, which are bound at indexes 1 to 4 below.
    final m _statement = m.a(_sql, 4);
    int _argIndex = 1;
    // binding type 1 marks the argument as NULL
    if (crewType1 == null) {
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, crewType1);
    }
    _argIndex = 2;
    if (crewType2 == null) {
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, crewType2);
    }
    _argIndex = 3;
    if (crewType3 == null) {
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, crewType3);
    }
    _argIndex = 4;
    if (crewType4 == null) {
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, crewType4);
    }
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfVendorCode = androidx.room.b.b_2.a(_cursor, "vendorCode");
      final int _cursorIndexOfMaterialIdList = androidx.room.b.b_2.a(_cursor, "materialIdList");
      final List<SelectionGroup> _result = new ArrayList<SelectionGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectionGroup _item;
        final String _tmpVendorCode;
        _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
        final ArrayList<Integer> _tmpMaterialIds;
        final String _tmp;
        // fromJson is the counterpart of the toJson call used when writing this column.
        _tmp = _cursor.getString(_cursorIndexOfMaterialIdList);
        _tmpMaterialIds = IntegerListConverter.fromJson(_tmp);
        _item = new SelectionGroup(_tmpVendorCode,_tmpMaterialIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally, so the cursor is released even if a column read or fromJson throws.
      _cursor.close();
      _statement.a();
    }
  }
}

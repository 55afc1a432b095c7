/*
 * Stores and reads BtcChildAddress rows in the btcChildAddress table of a Room database, as the
 * implementation of BtcChildAddressDao. The constructor builds an insert-or-replace adapter that
 * binds seven columns and a delete adapter keyed on id, both on the shared RoomDatabase. insert
 * and delete wrap one adapter call each in a transaction. getAll and getByParentAddress query
 * through pooled RoomSQLiteQuery objects and map every cursor row back into a BtcChildAddress by
 * column name, differing only in filter and sort order.
 */
package com.o3.o3wallet.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class BtcChildAddressDao2 implements BtcChildAddressDao {
  // Database used by both adapters and by both query methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BtcChildAddress> __insertionAdapterOfBtcChildAddress;

  private final EntityDeletionOrUpdateAdapter<BtcChildAddress> __deletionAdapterOfBtcChildAddress;

  public BtcChildAddressDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBtcChildAddress = new EntityInsertionAdapter<BtcChildAddress>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders are filled by bind in this column order. If SQLite finds a
        // unique-constraint conflict, the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `btcChildAddress` (`address`,`register_status`,`child_number`,`private_key`,`private_key_iv`,`parent_address`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BtcChildAddress value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // register_status and child_number are primitives, so they are bound with no null check.
        stmt.bindLong(2, value.getRegisterStatus());
        stmt.bindLong(3, value.getChildNumber());
        if (value.getPrivateKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrivateKey());
        }
        if (value.getPrivateKeyIv() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrivateKeyIv());
        }
        if (value.getParentAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentAddress());
        }
        // A null id is bound as NULL instead of calling bindLong on a missing value.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__deletionAdapterOfBtcChildAddress = new EntityDeletionOrUpdateAdapter<BtcChildAddress>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. A null id gives `id = NULL`, which deletes nothing.
        return "DELETE FROM `btcChildAddress` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BtcChildAddress value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  // Writes one child address in its own transaction. If the adapter throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insert(BtcChildAddress btcChildAddress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBtcChildAddress.insert(btcChildAddress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's id inside a transaction, which is committed only if
  // handle returns normally.
  @Override
  public void delete(BtcChildAddress btcChildAddress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBtcChildAddress.handle(btcChildAddress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every child address across all parents, sorted by child_number ascending. For example,
  // numbers 2, 0, 1 come back as 0, 1, 2. Rows from different parents that share a number end up
  // next to each other, in no fixed order.
  @Override
  public List<BtcChildAddress> getAll() {
    final String _sql = "SELECT * FROM btcChildAddress ORDER BY child_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      // A missing column throws at lookup, before the loop reads any row.
      final int _cursorIndexOfChildNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "child_number");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfParentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_address");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<BtcChildAddress> _result = new ArrayList<BtcChildAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final int _tmpChildNumber;
        // getInt gives 0 for a NULL child_number, so such a row sorts and reads as child 0.
        _tmpChildNumber = _cursor.getInt(_cursorIndexOfChildNumber);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpParentAddress;
        _tmpParentAddress = _cursor.getString(_cursorIndexOfParentAddress);
        final Long _tmpId;
        // isNull keeps a NULL id as null instead of letting getLong turn it into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(new BtcChildAddress(_tmpAddress,_tmpRegisterStatus,_tmpChildNumber,_tmpPrivateKey,_tmpPrivateKeyIv,_tmpParentAddress,_tmpId));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen in finally, so both run even
      // when row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the children of one parent address, highest child_number first. For example, children
  // 0, 1 and 2 come back as 2, 1, 0, so the first element holds the largest number. A null address
  // binds NULL, which matches nothing, giving an empty list.
  @Override
  public List<BtcChildAddress> getByParentAddress(String address) {
    final String _sql = "SELECT * FROM btcChildAddress WHERE parent_address = (?) ORDER BY child_number DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      final int _cursorIndexOfChildNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "child_number");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfParentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_address");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty result gives an empty list, never null.
      final List<BtcChildAddress> _result = new ArrayList<BtcChildAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final int _tmpChildNumber;
        _tmpChildNumber = _cursor.getInt(_cursorIndexOfChildNumber);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpParentAddress;
        _tmpParentAddress = _cursor.getString(_cursorIndexOfParentAddress);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(new BtcChildAddress(_tmpAddress,_tmpRegisterStatus,_tmpChildNumber,_tmpPrivateKey,_tmpPrivateKeyIv,_tmpParentAddress,_tmpId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

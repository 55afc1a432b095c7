/*
 * Stores and reads BscWallet rows in the bscWallet table of a Room database, as the implementation
 * of BscWalletDao. The constructor builds two statement adapters on the shared RoomDatabase: one
 * binds all eleven columns for an insert-or-replace, and the other binds only id for a delete.
 * insert and delete each run one adapter call inside its own transaction. getAll, getByAddress and
 * get run SELECT queries through pooled RoomSQLiteQuery objects and rebuild each cursor row into a
 * BscWallet by looking columns up by name.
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
public final class BscWalletDao2 implements BscWalletDao {
  // Database shared by both adapters and every query. Each method asserts on it, opens
  // transactions on it, or queries through it.
  private final RoomDatabase __db;

  // Writes one BscWallet through a prepared INSERT OR REPLACE statement. Its bind indexes must
  // follow the column order in its query text.
  private final EntityInsertionAdapter<BscWallet> __insertionAdapterOfBscWallet;

  // Deletes one BscWallet by matching its id. No other field of the entity affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<BscWallet> __deletionAdapterOfBscWallet;

  // Both adapters are created once, here, and reused by every insert and delete on this DAO.
  public BscWalletDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBscWallet = new EntityInsertionAdapter<BscWallet>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders are filled by bind in the order listed. If SQLite finds a
        // unique-constraint conflict, it drops the existing row and writes this one in its place.
        return "INSERT OR REPLACE INTO `bscWallet` (`address`,`name`,`update_at`,`register_status`,`private_key`,`mnemonic`,`keystore`,`mnemonic_iv`,`private_key_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BscWallet value) {
        // Nullable string fields are bound as SQL NULL. Without this check, bindString would be
        // handed null.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // update_at and register_status are primitives, so they are bound straight away with no
        // null check.
        stmt.bindLong(3, value.getUpdateAt());
        stmt.bindLong(4, value.getRegisterStatus());
        if (value.getPrivateKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrivateKey());
        }
        if (value.getMnemonic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMnemonic());
        }
        if (value.getKeystore() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKeystore());
        }
        if (value.getMnemonicIv() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMnemonicIv());
        }
        if (value.getPrivateKeyIv() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivateKeyIv());
        }
        if (value.getTag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTag());
        }
        // id is a nullable Long, so a missing id goes into the statement as NULL rather than a
        // number.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__deletionAdapterOfBscWallet = new EntityDeletionOrUpdateAdapter<BscWallet>(__db) {
      @Override
      public String createQuery() {
        // Only the id column decides which row is removed, so two wallets with the same address
        // but different ids are deleted separately.
        return "DELETE FROM `bscWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BscWallet value) {
        // If id is null, the statement becomes `id = NULL`, which is never true in SQL, so no row
        // is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  // Saves one wallet in a single transaction. An exception thrown by the adapter skips
  // setTransactionSuccessful, so endTransaction rolls the write back.
  @Override
  public void insert(BscWallet wallet) {
    // Checks that this blocking call is not being made from inside a Room coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBscWallet.insert(wallet);
      // Marks the work to be kept. endTransaction commits only if this line was reached.
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed on success and on failure alike.
      __db.endTransaction();
    }
  }

  // Removes the row whose id matches the wallet's id, inside one transaction that is rolled back
  // if handle throws.
  @Override
  public void delete(BscWallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBscWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every wallet, newest first by update_at. For example, rows with update_at 100, 300 and
  // 200 come back in the order 300, 200, 100. An empty table gives an empty list, not null.
  @Override
  public List<BscWallet> getAll() {
    final String _sql = "SELECT * FROM bscWallet ORDER BY update_at DESC";
    // Takes a statement from Room's pool with no arguments. It must go back through release once
    // the cursor is done with.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * still works if the table's column order changes. A
      // missing column throws here, before any row is read.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfKeystore = CursorUtil.getColumnIndexOrThrow(_cursor, "keystore");
      final int _cursorIndexOfMnemonicIv = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic_iv");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized to the cursor's row count, so adding rows never needs to grow it.
      final List<BscWallet> _result = new ArrayList<BscWallet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdateAt;
        // getLong and getInt give 0 for a NULL cell, so update_at and register_status never come
        // back null.
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpMnemonic;
        _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        final String _tmpKeystore;
        _tmpKeystore = _cursor.getString(_cursorIndexOfKeystore);
        final String _tmpMnemonicIv;
        _tmpMnemonicIv = _cursor.getString(_cursorIndexOfMnemonicIv);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final Long _tmpId;
        // id is checked with isNull first because getLong would turn NULL into 0. This keeps an
        // absent id distinct from id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(new BscWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpPrivateKey,_tmpMnemonic,_tmpKeystore,_tmpMnemonicIv,_tmpPrivateKeyIv,_tmpTag,_tmpId));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first wallet whose address equals the argument, or null if none matches. A null
  // address binds NULL, which matches no row, so the result is null.
  @Override
  public BscWallet getByAddress(String address) {
    final String _sql = "SELECT * FROM bscWallet WHERE address = (?)";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfKeystore = CursorUtil.getColumnIndexOrThrow(_cursor, "keystore");
      final int _cursorIndexOfMnemonicIv = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic_iv");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BscWallet _result;
      // Only the first row is read. If several rows share the address, the rest are ignored, and
      // which one comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpMnemonic;
        _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        final String _tmpKeystore;
        _tmpKeystore = _cursor.getString(_cursorIndexOfKeystore);
        final String _tmpMnemonicIv;
        _tmpMnemonicIv = _cursor.getString(_cursorIndexOfMnemonicIv);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result = new BscWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpPrivateKey,_tmpMnemonic,_tmpKeystore,_tmpMnemonicIv,_tmpPrivateKeyIv,_tmpTag,_tmpId);
      } else {
        // An empty result set gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query and mapping as getByAddress, so both give the same wallet, or null, for
  // the same address.
  @Override
  public BscWallet get(String address) {
    final String _sql = "SELECT * FROM bscWallet WHERE address = (?)";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfKeystore = CursorUtil.getColumnIndexOrThrow(_cursor, "keystore");
      final int _cursorIndexOfMnemonicIv = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic_iv");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BscWallet _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpMnemonic;
        _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        final String _tmpKeystore;
        _tmpKeystore = _cursor.getString(_cursorIndexOfKeystore);
        final String _tmpMnemonicIv;
        _tmpMnemonicIv = _cursor.getString(_cursorIndexOfMnemonicIv);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result = new BscWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpPrivateKey,_tmpMnemonic,_tmpKeystore,_tmpMnemonicIv,_tmpPrivateKeyIv,_tmpTag,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

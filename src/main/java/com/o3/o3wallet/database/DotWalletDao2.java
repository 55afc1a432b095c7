/*
 * Stores, deletes and reads wallet rows of the dotWallet SQLite table for the DotWallet entity
 * through the Room database given to the constructor. Writes go through two adapters built once in
 * the constructor: an insertion adapter that binds all fifteen fields and a deletion adapter that
 * binds only id, each run inside its own transaction. Reads bind an optional address, walk a
 * cursor, and rebuild DotWallet objects field by field in the same column order the insert uses.
 * Every read closes its cursor and releases its pooled statement in a finally block, so nothing
 * leaks when a lookup throws.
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

/**
 * The column order in the INSERT string, the bind positions, the cursor reads and the DotWallet
 * constructor arguments all follow one sequence; adding or moving a column means changing all four
 * together, or values land in the wrong fields.
 */
public final class DotWalletDao2 implements DotWalletDao {
  /**
   * Shared by every method for transactions and queries; the adapters below are also tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so the SQL text and the bind logic are not recreated
   * on each call.
   */
  private final EntityInsertionAdapter<DotWallet> __insertionAdapterOfDotWallet;

  /**
   * Despite the adapter type, only a DELETE statement is set up here; no update path exists in
   * this class.
   */
  private final EntityDeletionOrUpdateAdapter<DotWallet> __deletionAdapterOfDotWallet;

  /**
   * Both adapters are created eagerly here, so the DAO is ready to use right after construction
   * and holds no lazily set state.
   */
  public DotWalletDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDotWallet = new EntityInsertionAdapter<DotWallet>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique or primary key is removed and
        // the new one written, so saving an existing wallet again overwrites it rather than
        // failing.
        return "INSERT OR REPLACE INTO `dotWallet` (`address`,`name`,`update_at`,`register_status`,`keypair_nonce`,`private_key`,`seed`,`mnemonic`,`password`,`private_key_iv`,`seed_iv`,`mnemonic_iv`,`password_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fifteen placeholders in exactly the order of the column list above; a nullable
      // String field is bound as SQL NULL when it is null, because bindString does not take a null
      // value.
      @Override
      public void bind(SupportSQLiteStatement stmt, DotWallet value) {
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
        // updateAt and registerStatus are bound with bindLong and no null check, so they come from
        // primitive values; registerStatus is an int that is widened to long.
        stmt.bindLong(3, value.getUpdateAt());
        stmt.bindLong(4, value.getRegisterStatus());
        if (value.getKeypairNonce() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKeypairNonce());
        }
        if (value.getPrivateKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrivateKey());
        }
        if (value.getSeed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeed());
        }
        if (value.getMnemonic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMnemonic());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassword());
        }
        if (value.getPrivateKeyIv() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrivateKeyIv());
        }
        if (value.getSeedIv() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSeedIv());
        }
        if (value.getMnemonicIv() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMnemonicIv());
        }
        if (value.getPasswordIv() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPasswordIv());
        }
        if (value.getTag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTag());
        }
        // id is a nullable Long, so a wallet that has no id yet is written with NULL in the id
        // column instead of a number.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    this.__deletionAdapterOfDotWallet = new EntityDeletionOrUpdateAdapter<DotWallet>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the address and the other fields of the passed wallet play
        // no part in which row is deleted.
        return "DELETE FROM `dotWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DotWallet value) {
        // With a null id the statement becomes id = NULL, which SQL never evaluates as true, so
        // the delete removes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final DotWallet accounts) {
    // Room checks here that the call is not made from inside a suspending transaction, where a
    // blocking call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back.
      __insertionAdapterOfDotWallet.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, so the transaction is closed whether the insert succeeded or failed.
      __db.endTransaction();
    }
  }
  
  @Override
  public void delete(final DotWallet accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but that count is ignored, so a caller cannot
      // tell from this method whether the wallet existed.
      __deletionAdapterOfDotWallet.handle(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DotWallet get(final String address) {
    // Looks up a single wallet by address; getWalletByAddress below runs the same query and builds
    // its result the same way.
    final String _sql = "SELECT * FROM dotWallet WHERE address = (?)";
    // acquire takes a statement from Room's pool sized for one argument; it must be released
    // afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound as NULL, and address = NULL matches no row, so the method then
    // returns null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory, and null means no
    // cancellation signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before reading; if a column is missing from the
      // result, getColumnIndexOrThrow throws, and that exception leaves the method after the
      // cleanup in finally.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      final int _cursorIndexOfKeypairNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "keypair_nonce");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfSeedIv = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_iv");
      final int _cursorIndexOfMnemonicIv = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic_iv");
      final int _cursorIndexOfPasswordIv = CursorUtil.getColumnIndexOrThrow(_cursor, "password_iv");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final DotWallet _result;
      // Only the first matching row is read; if several rows share the address, the others are
      // ignored, and with no ORDER BY which one comes first is left to SQLite.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final String _tmpKeypairNonce;
        _tmpKeypairNonce = _cursor.getString(_cursorIndexOfKeypairNonce);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpSeed;
        _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
        final String _tmpMnemonic;
        _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpSeedIv;
        _tmpSeedIv = _cursor.getString(_cursorIndexOfSeedIv);
        final String _tmpMnemonicIv;
        _tmpMnemonicIv = _cursor.getString(_cursorIndexOfMnemonicIv);
        final String _tmpPasswordIv;
        _tmpPasswordIv = _cursor.getString(_cursorIndexOfPasswordIv);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final Long _tmpId;
        // id is tested with isNull before reading, so a NULL in the database becomes a null Long
        // instead of a numeric value from getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Arguments follow the same fifteen-field order as the INSERT column list, ending with id.
        _result = new DotWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpKeypairNonce,_tmpPrivateKey,_tmpSeed,_tmpMnemonic,_tmpPassword,_tmpPrivateKeyIv,_tmpSeedIv,_tmpMnemonicIv,_tmpPasswordIv,_tmpTag,_tmpId);
      } else {
        // No matching row gives null, not an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen on success, on an
      // empty result and on any exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DotWallet> getAllWallets() {
    // Returns every wallet, largest update_at first; for example rows with update_at 100, 300 and
    // 200 come back in the order 300, 200, 100.
    final String _sql = "SELECT * FROM dotWallet ORDER BY update_at DESC";
    // Zero arguments are needed, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
      final int _cursorIndexOfKeypairNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "keypair_nonce");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfSeedIv = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_iv");
      final int _cursorIndexOfMnemonicIv = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic_iv");
      final int _cursorIndexOfPasswordIv = CursorUtil.getColumnIndexOrThrow(_cursor, "password_iv");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the row count up front; an empty table gives an empty list, never
      // null.
      final List<DotWallet> _result = new ArrayList<DotWallet>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads exactly one row and the loop
      // ends after the last one.
      while(_cursor.moveToNext()) {
        final DotWallet _item;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final String _tmpKeypairNonce;
        _tmpKeypairNonce = _cursor.getString(_cursorIndexOfKeypairNonce);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpSeed;
        _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
        final String _tmpMnemonic;
        _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpSeedIv;
        _tmpSeedIv = _cursor.getString(_cursorIndexOfSeedIv);
        final String _tmpMnemonicIv;
        _tmpMnemonicIv = _cursor.getString(_cursorIndexOfMnemonicIv);
        final String _tmpPasswordIv;
        _tmpPasswordIv = _cursor.getString(_cursorIndexOfPasswordIv);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Each row becomes a new DotWallet built in the same field order as in get, and rows are
        // added in cursor order, which keeps the update_at sorting.
        _item = new DotWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpKeypairNonce,_tmpPrivateKey,_tmpSeed,_tmpMnemonic,_tmpPassword,_tmpPrivateKeyIv,_tmpSeedIv,_tmpMnemonicIv,_tmpPasswordIv,_tmpTag,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DotWallet getWalletByAddress(final String address) {
    // Same query, same binding and same null handling as get: a null address or an address with no
    // row gives null.
    final String _sql = "SELECT * FROM dotWallet WHERE address = (?)";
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
      final int _cursorIndexOfKeypairNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "keypair_nonce");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
      final int _cursorIndexOfSeedIv = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_iv");
      final int _cursorIndexOfMnemonicIv = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic_iv");
      final int _cursorIndexOfPasswordIv = CursorUtil.getColumnIndexOrThrow(_cursor, "password_iv");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final DotWallet _result;
      // As in get, only the first matching row is used, and id is again checked for NULL before it
      // is read.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final int _tmpRegisterStatus;
        _tmpRegisterStatus = _cursor.getInt(_cursorIndexOfRegisterStatus);
        final String _tmpKeypairNonce;
        _tmpKeypairNonce = _cursor.getString(_cursorIndexOfKeypairNonce);
        final String _tmpPrivateKey;
        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        final String _tmpSeed;
        _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
        final String _tmpMnemonic;
        _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivateKeyIv;
        _tmpPrivateKeyIv = _cursor.getString(_cursorIndexOfPrivateKeyIv);
        final String _tmpSeedIv;
        _tmpSeedIv = _cursor.getString(_cursorIndexOfSeedIv);
        final String _tmpMnemonicIv;
        _tmpMnemonicIv = _cursor.getString(_cursorIndexOfMnemonicIv);
        final String _tmpPasswordIv;
        _tmpPasswordIv = _cursor.getString(_cursorIndexOfPasswordIv);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result = new DotWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpKeypairNonce,_tmpPrivateKey,_tmpSeed,_tmpMnemonic,_tmpPassword,_tmpPrivateKeyIv,_tmpSeedIv,_tmpMnemonicIv,_tmpPasswordIv,_tmpTag,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup mirrors get: the cursor is closed and the pooled statement released on every exit
      // path, including exceptions from the column lookups.
      _cursor.close();
      _statement.release();
    }
  }
}

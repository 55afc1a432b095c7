/*
 * Persists DotWallet objects in the dotWallet table of a Room database and reads them back. The
 * constructor builds two reusable statement adapters, one for INSERT OR REPLACE over all fifteen
 * columns and one for DELETE by id, and insert and delete each wrap their adapter call in a
 * transaction of their own. The three read methods acquire a pooled query, bind any address
 * argument, run it against the shared database handle and map cursor rows into DotWallet objects
 * by column name. They then close the cursor and release the query in a finally block. The
 * database handle passed to the constructor is the only state the methods share.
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

public final class DotWalletDao_Impl implements DotWalletDao {
  /**
   * Shared by every method: the adapters compile their statements against it, and the reads run
   * their queries through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert, so its SQL text and binding order are
   * defined in one place.
   */
  private final EntityInsertionAdapter<DotWallet> __insertionAdapterOfDotWallet;

  /**
   * Used only by delete; despite the adapter type, this instance is set up for deletion and never
   * for updates.
   */
  private final EntityDeletionOrUpdateAdapter<DotWallet> __deletionAdapterOfDotWallet;

  public DotWalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions follow the column list in createQuery: address is 1, name is 2, and so on
    // through id at 15. Adding or reordering a column means changing both the SQL and every index
    // below together.
    this.__insertionAdapterOfDotWallet = new EntityInsertionAdapter<DotWallet>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing row on a unique or primary key
        // constraint has the old row removed and the new one written, so insert never fails on
        // such a conflict.
        return "INSERT OR REPLACE INTO `dotWallet` (`address`,`name`,`update_at`,`register_status`,`keypair_nonce`,`private_key`,`seed`,`mnemonic`,`password`,`private_key_iv`,`seed_iv`,`mnemonic_iv`,`password_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DotWallet value) {
        // Each nullable String field goes through the same pattern, because bindString cannot take
        // a null value; a null getter result is written as SQL NULL instead.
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
        // updateAt and registerStatus are bound directly with no null check, so their getters must
        // return values that unbox or widen to a long.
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
        // The id is a boxed Long and may be null, for example on a wallet that has not been stored
        // yet; a null id is bound as SQL NULL rather than as a number.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    // Only the id decides which row is removed; every other field of the passed wallet is ignored.
    this.__deletionAdapterOfDotWallet = new EntityDeletionOrUpdateAdapter<DotWallet>(__db) {
      @Override
      public String createQuery() {
        // If the wallet's id is null, the comparison id = NULL is never true in SQL, so the
        // statement matches no row and nothing is deleted.
        return "DELETE FROM `dotWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DotWallet value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final DotWallet wallet) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // call is not allowed; the same check runs before every query in this class.
    __db.assertNotSuspendingTransaction();
    // The try/finally pairing makes endTransaction run on every path. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDotWallet.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DotWallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected; delete discards it, so a caller cannot tell
      // from this method whether any row matched.
      __deletionAdapterOfDotWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DotWallet> getAllWallets() {
    // The newest update_at comes first: stored values 100, 300 and 200 are returned in the order
    // 300, 200, 100. Rows with equal update_at have no defined order between them.
    final String _sql = "SELECT * FROM dotWallet ORDER BY update_at DESC";
    // The second argument is the number of bind parameters; this query takes none, while get and
    // getCurrentWallet acquire with 1 for the address.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately and synchronously on the calling thread, and the returned cursor
    // must be closed, which the finally block below does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name instead of being assumed, so the order of columns
      // produced by SELECT * does not matter. If any of these fifteen columns is missing, an
      // exception is thrown before any row is read.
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
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<DotWallet> _result = new ArrayList<DotWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        // The id is the only column read with an explicit isNull check, so a NULL id becomes a
        // null Long instead of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The DotWallet constructor is positional, and its arguments follow the same column order
        // as the INSERT. Swapping two String arguments would still compile but would load data
        // into the wrong fields.
        _item = new DotWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpKeypairNonce,_tmpPrivateKey,_tmpSeed,_tmpMnemonic,_tmpPassword,_tmpPrivateKeyIv,_tmpSeedIv,_tmpMnemonicIv,_tmpPasswordIv,_tmpTag,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on the success path and on exceptions
      // alike.
      _cursor.close();
      // release hands the RoomSQLiteQuery back to Room's shared pool so a later acquire can reuse
      // it; the query must not be touched after this call.
      _statement.release();
    }
  }

  @Override
  public DotWallet get(final String address) {
    // address is compared with =, so a null address binds SQL NULL, matches no row, and the method
    // returns null.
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
      // Only the first matching row is mapped. If several rows share the address, the rest are
      // ignored, and which row comes first is not fixed because the query has no ORDER BY.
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
        // No matching row gives a null result rather than an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DotWallet getCurrentWallet(final String address) {
    // This runs the same SQL, binding and row mapping as get, so both methods return the same
    // wallet for the same address; changing one without the other would make them disagree.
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
      // As in get, only the first matching row is used, and the method returns null when no row
      // has this address.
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
      _cursor.close();
      _statement.release();
    }
  }
}

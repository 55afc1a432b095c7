/*
 * Persists, removes and reads HecoWallet rows in the hecoWallet table through Room. Two adapters
 * built in the constructor do the writing: a full-row INSERT OR REPLACE and a delete matched on
 * id. insert and delete call them inside a transaction on the common RoomDatabase. getAll, get and
 * getCurrentWallet each take a pooled query, convert rows with the shared private converter, and
 * close and release in a finally block. Adding a column means touching the insert SQL, the bind
 * indices and the converter together.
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
 * Room implementation of HecoWalletDao over the hecoWallet table, in the form of the generated DAOs beside it.
 * Each write runs in its own transaction; each read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HecoWalletDaoImpl implements HecoWalletDao {
  // One database handle used by both adapters and all queries.
  private final RoomDatabase __db;

  // INSERT OR REPLACE makes insert an upsert: a clash on a key replaces the existing row.
  private final EntityInsertionAdapter<HecoWallet> __insertionAdapterOfHecoWallet;

  // Only the wallet's id takes part in the delete.
  private final EntityDeletionOrUpdateAdapter<HecoWallet> __deletionAdapterOfHecoWallet;

  public HecoWalletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHecoWallet = new EntityInsertionAdapter<HecoWallet>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hecoWallet` (`address`,`name`,`update_at`,`register_status`,`private_key`,`mnemonic`,`keystore`,`mnemonic_iv`,`private_key_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 11 values, 1-based, in the same order as the insert column list. Nullable strings
      // and id are bound as NULL when absent, and the two integer fields are bound without a null
      // test.
      @Override
      public void bind(SupportSQLiteStatement stmt, HecoWallet value) {
        if (value.getAddress() == null) stmt.bindNull(1); else stmt.bindString(1, value.getAddress());
        if (value.getName() == null) stmt.bindNull(2); else stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getUpdateAt());
        stmt.bindLong(4, value.getRegisterStatus());
        if (value.getPrivateKey() == null) stmt.bindNull(5); else stmt.bindString(5, value.getPrivateKey());
        if (value.getMnemonic() == null) stmt.bindNull(6); else stmt.bindString(6, value.getMnemonic());
        if (value.getKeystore() == null) stmt.bindNull(7); else stmt.bindString(7, value.getKeystore());
        if (value.getMnemonicIv() == null) stmt.bindNull(8); else stmt.bindString(8, value.getMnemonicIv());
        if (value.getPrivateKeyIv() == null) stmt.bindNull(9); else stmt.bindString(9, value.getPrivateKeyIv());
        if (value.getTag() == null) stmt.bindNull(10); else stmt.bindString(10, value.getTag());
        if (value.getId() == null) stmt.bindNull(11); else stmt.bindLong(11, value.getId());
      }
    };
    this.__deletionAdapterOfHecoWallet = new EntityDeletionOrUpdateAdapter<HecoWallet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hecoWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HecoWallet value) {
        // A null id turns the condition into `id = NULL`, which is never true, so the call removes
        // nothing.
        if (value.getId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getId());
      }
    };
  }

  // Runs the upsert in a transaction; if the adapter throws, the transaction is never marked
  // successful, so endTransaction undoes it.
  @Override
  public void insert(final HecoWallet wallet) {
    // Room's check that this synchronous call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHecoWallet.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction steps as insert; the row count that handle returns is not passed on.
  @Override
  public void delete(final HecoWallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHecoWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns all rows ordered by update_at from highest to lowest; for example, 10, 70 and 30 come
  // back as 70, 30, 10. An empty table yields an empty list.
  @Override
  public List<HecoWallet> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hecoWallet ORDER BY update_at DESC", 0);
    __db.assertNotSuspendingTransaction();
    // false means no in-memory copy of the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<HecoWallet> _result = new ArrayList<HecoWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // Closing comes before releasing; the release returns the pooled query object to Room.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first exact address match, or null. With duplicates and no ORDER BY, SQLite picks
  // which row is first. A null address binds NULL and never matches.
  @Override
  public HecoWallet get(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hecoWallet WHERE address = (?)", 1);
    if (address == null) _statement.bindNull(1); else _statement.bindString(1, address);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL as get, and therefore the same wallet for the same address; edit both together.
  @Override
  public HecoWallet getCurrentWallet(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hecoWallet WHERE address = (?)", 1);
    if (address == null) _statement.bindNull(1); else _statement.bindString(1, address);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Converts the current row by looking columns up by name, so any SELECT column order works; a
  // missing column throws IllegalArgumentException. isNull guards id because getLong cannot return
  // null.
  private HecoWallet __entityCursorConverter(Cursor cursor) {
    return new HecoWallet(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "update_at")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "register_status")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "private_key")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "keystore")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic_iv")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "private_key_iv")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tag")),
        cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
  }
}

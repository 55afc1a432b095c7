/*
 * Saves, deletes and fetches EthWallet rows in the ethWallet table with Room. Its constructor
 * prepares an INSERT OR REPLACE adapter covering all eleven columns and a delete adapter matching
 * on id, both over the shared RoomDatabase. Writes wrap an adapter call in a transaction. Reads
 * acquire a pooled RoomSQLiteQuery, map rows through one private converter, then close the cursor
 * and release the query. The insert column list, the bind indices and the converter's argument
 * order to the EthWallet constructor must stay in agreement.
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
 * Room implementation of EthWalletDao over the ethWallet table, in the form of the generated DAOs beside it.
 * Each write runs in its own transaction; each read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EthWalletDaoImpl implements EthWalletDao {
  // Shared database handle for both adapters and every query below.
  private final RoomDatabase __db;

  // Upsert adapter: a row that clashes on a key replaces the stored one instead of failing.
  private final EntityInsertionAdapter<EthWallet> __insertionAdapterOfEthWallet;

  // Matches rows on id only; the rest of the wallet is ignored.
  private final EntityDeletionOrUpdateAdapter<EthWallet> __deletionAdapterOfEthWallet;

  public EthWalletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEthWallet = new EntityInsertionAdapter<EthWallet>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ethWallet` (`address`,`name`,`update_at`,`register_status`,`private_key`,`mnemonic`,`keystore`,`mnemonic_iv`,`private_key_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 11 placeholders, 1-based, in the column list's order. Strings and id turn into NULL
      // when null, while update_at and register_status go in as integers unchecked.
      @Override
      public void bind(SupportSQLiteStatement stmt, EthWallet value) {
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
    this.__deletionAdapterOfEthWallet = new EntityDeletionOrUpdateAdapter<EthWallet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ethWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EthWallet value) {
        // When id is null the clause becomes `id = NULL`, which SQL never treats as true, so
        // nothing is deleted.
        if (value.getId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getId());
      }
    };
  }

  // Wraps the upsert in a transaction. A throw skips setTransactionSuccessful, and the finally's
  // endTransaction then rolls the change back.
  @Override
  public void insert(final EthWallet wallet) {
    // Room check that this blocking call is not being made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEthWallet.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same transaction steps as insert. The number of rows handle removes is ignored, so
  // no match and one match look the same to the caller.
  @Override
  public void delete(final EthWallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEthWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lists all wallets with the largest update_at first; for example, 50, 900 and 400 are returned
  // as 900, 400, 50. No rows gives an empty list rather than null.
  @Override
  public List<EthWallet> getAllWallets() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ethWallet ORDER BY update_at DESC", 0);
    __db.assertNotSuspendingTransaction();
    // Cursor is not copied into memory (false) and has no cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EthWallet> _result = new ArrayList<EthWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released; the release puts the query object back
      // in Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with an exactly equal address, or null when none exists. Because there
  // is no ORDER BY, the choice among duplicate addresses is SQLite's. A null address never
  // matches.
  @Override
  public EthWallet getCurrentWallet(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ethWallet WHERE address = (?)", 1);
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

  // Issues the same SQL as getCurrentWallet and returns the same wallet for the same address; keep
  // the two queries in step.
  @Override
  public EthWallet get(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ethWallet WHERE address = (?)", 1);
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

  // Maps the current row into an EthWallet, finding each column by name so the SELECT's column
  // order is irrelevant; a missing column throws IllegalArgumentException. The id column is
  // checked with isNull because getLong cannot express a null id.
  private EthWallet __entityCursorConverter(Cursor cursor) {
    return new EthWallet(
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

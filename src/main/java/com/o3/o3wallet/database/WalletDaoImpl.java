/*
 * Keeps NeoWallet rows in the neoWallet table through Room, including rows told apart by their tag
 * column. The constructor prepares an INSERT OR REPLACE adapter and a delete-by-id adapter over
 * the shared RoomDatabase, and insert and delete run them in a transaction. The read methods
 * filter by tag, by address, or by both; some return whole wallets through the private converter
 * and others return only the wif column. The scrypt and accounts fields pass through
 * JsonTypeConverters in both directions, so a change to their stored form has to be made in that
 * converter pair.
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
 * Room implementation of NeoWalletDao over the neoWallet table, in the form of the generated DAOs beside it.
 * Each write runs in its own transaction; each read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDaoImpl implements NeoWalletDao {
  // Database used by the adapters and by every query in this DAO.
  private final RoomDatabase __db;

  // Upsert adapter: a row that clashes on a key replaces the stored one.
  private final EntityInsertionAdapter<NeoWallet> __insertionAdapterOfNeoWallet;

  // Deletes by id only; other fields of the wallet are not read.
  private final EntityDeletionOrUpdateAdapter<NeoWallet> __deletionAdapterOfNeoWallet;

  public WalletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNeoWallet = new EntityInsertionAdapter<NeoWallet>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `neoWallet` (`address`,`name`,`wif`,`update_at`,`register_status`,`scrypt`,`accounts`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds the nine placeholders 1-based, in the order of the insert column list. Strings and
      // id are written as NULL when null, and update_at and register_status are written as
      // integers without a check.
      @Override
      public void bind(SupportSQLiteStatement stmt, NeoWallet value) {
        if (value.getAddress() == null) stmt.bindNull(1); else stmt.bindString(1, value.getAddress());
        if (value.getName() == null) stmt.bindNull(2); else stmt.bindString(2, value.getName());
        if (value.getWif() == null) stmt.bindNull(3); else stmt.bindString(3, value.getWif());
        stmt.bindLong(4, value.getUpdateAt());
        stmt.bindLong(5, value.getRegisterStatus());
        // The scrypt value is stored as text produced by JsonTypeConverters. A null result from
        // the converter is stored as NULL.
        final String _tmpScrypt = JsonTypeConverters.toScryptJson(value.getScrypt());
        if (_tmpScrypt == null) stmt.bindNull(6); else stmt.bindString(6, _tmpScrypt);
        // The accounts value is stored as a JSON string in the same way; the converter reverses it
        // with fromAccountsJson when reading.
        final String _tmpAccounts = JsonTypeConverters.toAccountsJson(value.getAccounts());
        if (_tmpAccounts == null) stmt.bindNull(7); else stmt.bindString(7, _tmpAccounts);
        if (value.getTag() == null) stmt.bindNull(8); else stmt.bindString(8, value.getTag());
        if (value.getId() == null) stmt.bindNull(9); else stmt.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfNeoWallet = new EntityDeletionOrUpdateAdapter<NeoWallet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `neoWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NeoWallet value) {
        // A null id makes the condition `id = NULL`, which SQL never satisfies, so nothing is
        // deleted.
        if (value.getId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getId());
      }
    };
  }

  // Upserts inside a transaction. If the adapter throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the write back.
  @Override
  public void insert(final NeoWallet wallet) {
    // Room guard against running this blocking method inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNeoWallet.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insert; the count of deleted rows is discarded.
  @Override
  public void delete(final NeoWallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNeoWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the other list queries, this one sorts by tag, ascending. In SQLite's ascending order,
  // NULL tags come first, and rows sharing a tag have no set order among themselves. An empty
  // table gives an empty list.
  @Override
  public List<NeoWallet> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoWallet ORDER BY tag ASC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NeoWallet> _result = new ArrayList<NeoWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NeoWallet> getOntWallets() {
    // Returns only rows whose tag equals 'ONT' exactly, newest update_at first. Under SQLite's
    // default comparison, a tag in another letter case is left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoWallet WHERE tag = 'ONT' ORDER BY update_at DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NeoWallet> _result = new ArrayList<NeoWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NeoWallet> getNeoWallets() {
    // Same as getOntWallets but with the tag 'NEO': an exact match, newest update_at first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoWallet WHERE tag = 'NEO' ORDER BY update_at DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NeoWallet> _result = new ArrayList<NeoWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects the wif column alone, so the value is read from index 0. The result is null both when
  // no row matches and when the matching row's wif is NULL; a caller cannot tell these apart. If
  // several rows share the address, only the first is read.
  @Override
  public String getWifByAddress(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT wif FROM neoWallet WHERE address = (?)", 1);
    if (address == null) _statement.bindNull(1); else _statement.bindString(1, address);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Requires both address and tag to match. A null for either argument binds NULL, which matches
  // nothing, so the result is null.
  @Override
  public String getWifByAddressAndTag(final String address, final String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT wif FROM neoWallet WHERE address = (?) AND tag=(?)", 2);
    if (address == null) _statement.bindNull(1); else _statement.bindString(1, address);
    if (tag == null) _statement.bindNull(2); else _statement.bindString(2, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first wallet matching both address and tag, or null. A null argument never
  // matches.
  @Override
  public NeoWallet findWalletByAddressAndTag(final String address, final String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoWallet WHERE address = (?) AND tag=(?)", 2);
    if (address == null) _statement.bindNull(1); else _statement.bindString(1, address);
    if (tag == null) _statement.bindNull(2); else _statement.bindString(2, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query as findWalletByAddressAndTag, apart from whitespace, and returns the same
  // wallet; keep the two in step.
  @Override
  public NeoWallet getWalletByAddressAndTag(final String address, final String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoWallet WHERE address = (?) AND tag= (?)", 2);
    if (address == null) _statement.bindNull(1); else _statement.bindString(1, address);
    if (tag == null) _statement.bindNull(2); else _statement.bindString(2, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current row by column name, so the SELECT's column order does not matter, and a
  // missing column throws IllegalArgumentException. scrypt and accounts are rebuilt from their
  // JSON text by JsonTypeConverters. id is tested with isNull because getLong cannot return null.
  private NeoWallet __entityCursorConverter(Cursor cursor) {
    return new NeoWallet(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wif")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "update_at")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "register_status")),
        JsonTypeConverters.fromScryptJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "scrypt"))),
        JsonTypeConverters.fromAccountsJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "accounts"))),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tag")),
        cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
  }
}

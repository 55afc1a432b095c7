/*
 * Stores, removes and looks up BtcWallet rows in the btcWallet table through Room. The constructor
 * builds two statement adapters once: an upsert that writes every column and a delete keyed on id.
 * insert and delete run these adapters inside a transaction on the shared RoomDatabase, while
 * getAll, getByAddress and get run pooled queries and turn each cursor row into a BtcWallet
 * through one private converter. The bind indices must follow the insert column list, and the
 * converter must pass values in BtcWallet's constructor order, so a new column has to be added in
 * all three places.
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
 * Room implementation of BtcWalletDao over the btcWallet table, in the form of the generated DAOs beside it.
 * Each write runs in its own transaction; each read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BtcWalletDaoImpl implements BtcWalletDao {
  // Database that every statement and transaction in this DAO runs against; both adapters are
  // built over it as well.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row that clashes with an existing key is deleted and rewritten
  // rather than rejected, so insert doubles as update.
  private final EntityInsertionAdapter<BtcWallet> __insertionAdapterOfBtcWallet;

  // Deletes by id alone; no other field of the passed wallet is read.
  private final EntityDeletionOrUpdateAdapter<BtcWallet> __deletionAdapterOfBtcWallet;

  public BtcWalletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBtcWallet = new EntityInsertionAdapter<BtcWallet>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `btcWallet` (`address`,`name`,`update_at`,`register_status`,`path`,`private_key`,`mnemonic`,`password`,`mnemonic_iv`,`private_key_iv`,`password_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 13 placeholders 1-based, in the order of the column list above. Nullable strings
      // and the id become SQL NULL when null, while update_at and register_status are bound as
      // integers with no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, BtcWallet value) {
        if (value.getAddress() == null) stmt.bindNull(1); else stmt.bindString(1, value.getAddress());
        if (value.getName() == null) stmt.bindNull(2); else stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getUpdateAt());
        stmt.bindLong(4, value.getRegisterStatus());
        if (value.getPath() == null) stmt.bindNull(5); else stmt.bindString(5, value.getPath());
        if (value.getPrivateKey() == null) stmt.bindNull(6); else stmt.bindString(6, value.getPrivateKey());
        if (value.getMnemonic() == null) stmt.bindNull(7); else stmt.bindString(7, value.getMnemonic());
        if (value.getPassword() == null) stmt.bindNull(8); else stmt.bindString(8, value.getPassword());
        if (value.getMnemonicIv() == null) stmt.bindNull(9); else stmt.bindString(9, value.getMnemonicIv());
        if (value.getPrivateKeyIv() == null) stmt.bindNull(10); else stmt.bindString(10, value.getPrivateKeyIv());
        if (value.getPasswordIv() == null) stmt.bindNull(11); else stmt.bindString(11, value.getPasswordIv());
        if (value.getTag() == null) stmt.bindNull(12); else stmt.bindString(12, value.getTag());
        if (value.getId() == null) stmt.bindNull(13); else stmt.bindLong(13, value.getId());
      }
    };
    this.__deletionAdapterOfBtcWallet = new EntityDeletionOrUpdateAdapter<BtcWallet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `btcWallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BtcWallet value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so a wallet without an id
        // deletes nothing.
        if (value.getId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getId());
      }
    };
  }

  // Runs the upsert in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction in the finally rolls the write back.
  @Override
  public void insert(final BtcWallet wallet) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBtcWallet.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as insert. The count of removed rows that handle returns is
  // dropped, so a caller cannot tell whether any row matched.
  @Override
  public void delete(final BtcWallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBtcWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row with the newest update_at first; for example, rows with update_at 300 and
  // 120 come back as [300, 120]. An empty table gives an empty list, never null.
  @Override
  public List<BtcWallet> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM btcWallet ORDER BY update_at DESC", 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizes the list to the cursor's row count, so adding rows never grows it.
      final List<BtcWallet> _result = new ArrayList<BtcWallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Releasing hands the query object back
      // to Room's pool; without it the object never returns there.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose address matches exactly, or null when none does. With no ORDER BY,
  // SQLite decides which of several matching rows comes first. A null address binds NULL, matches
  // no row and so yields null.
  @Override
  public BtcWallet getByAddress(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM btcWallet WHERE address = (?)", 1);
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

  // Runs the same SQL as getByAddress and returns the same wallet for the same address, so a
  // change to one query should be mirrored in the other.
  @Override
  public BtcWallet get(final String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM btcWallet WHERE address = (?)", 1);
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

  // Reads the cursor's current row and looks each column up by name, so the SELECT's column order
  // does not matter; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
  // id is tested with isNull first because getLong cannot yield null, and the entity's id can be
  // null.
  private BtcWallet __entityCursorConverter(Cursor cursor) {
    return new BtcWallet(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "update_at")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "register_status")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "path")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "private_key")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "password")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic_iv")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "private_key_iv")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "password_iv")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tag")),
        cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
  }
}

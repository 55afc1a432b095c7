/*
 * Stores address book entries in the neoAddressBook table through Room. insert writes a row,
 * replacing any row it conflicts with. delete removes the row whose id matches the entry's id. The
 * two reads return rows with the newest update_at first, one of them filtered by tag. Both write
 * adapters are built once in the constructor and reused, and every read row is built by
 * __entityCursorConverter.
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
 * Room implementation of NeoAddressBookDao over the neoAddressBook table, in the form of the generated DAOs beside it.
 * Each write runs in its own transaction; each read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressBookDaoImpl implements NeoAddressBookDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NeoAddressBook> __insertionAdapterOfNeoAddressBook;

  private final EntityDeletionOrUpdateAdapter<NeoAddressBook> __deletionAdapterOfNeoAddressBook;

  public AddressBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNeoAddressBook = new EntityInsertionAdapter<NeoAddressBook>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `neoAddressBook` (`address`,`name`,`update_at`,`tag`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NeoAddressBook value) {
        // Placeholders 1 to 5 follow the column order in createQuery (address, name, update_at,
        // tag, id), and null fields bind SQL NULL.
        if (value.getAddress() == null) stmt.bindNull(1); else stmt.bindString(1, value.getAddress());
        if (value.getName() == null) stmt.bindNull(2); else stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getUpdateAt());
        if (value.getTag() == null) stmt.bindNull(4); else stmt.bindString(4, value.getTag());
        if (value.getId() == null) stmt.bindNull(5); else stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfNeoAddressBook = new EntityDeletionOrUpdateAdapter<NeoAddressBook>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `neoAddressBook` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NeoAddressBook value) {
        // A null id binds NULL, and `id` = NULL matches no row in SQL, so such an entry deletes
        // nothing.
        if (value.getId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final NeoAddressBook addressBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNeoAddressBook.insert(addressBook);
      // Marked successful only after insert returns. If insert throws, endTransaction rolls the
      // write back and the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NeoAddressBook addressBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNeoAddressBook.handle(addressBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NeoAddressBook> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoAddressBook ORDER BY update_at DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<NeoAddressBook> _result = new ArrayList<NeoAddressBook>(_cursor.getCount());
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
  public List<NeoAddressBook> getByTag(final String walletType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM neoAddressBook WHERE tag = (?) ORDER BY update_at DESC", 1);
    // A null walletType binds NULL, and tag = NULL is never true in SQL. The result is then empty
    // rather than the rows whose tag is null.
    if (walletType == null) _statement.bindNull(1); else _statement.bindString(1, walletType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NeoAddressBook> _result = new ArrayList<NeoAddressBook>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name, so the SELECT * column order does not matter, and a missing column
  // throws. A NULL id becomes a null Long instead of 0.
  private NeoAddressBook __entityCursorConverter(Cursor cursor) {
    return new NeoAddressBook(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "update_at")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tag")),
        cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
  }
}

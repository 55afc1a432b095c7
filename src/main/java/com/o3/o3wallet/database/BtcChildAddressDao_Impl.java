/*
 * Stores, removes and reads BtcChildAddress rows in the btcChildAddress table through Room's
 * RoomDatabase API. insert and delete run through adapters built once in the constructor, each
 * inside a transaction that rolls back if the adapter throws. getAll lists every row by ascending
 * child_number, while getByParentAddress lists only the rows of one parent_address by descending
 * child_number. Both queries copy each cursor row into a new BtcChildAddress, then close the
 * cursor and release the pooled query in finally. Every method first checks that the shared db is
 * not in a suspending transaction.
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

@SuppressWarnings("unchecked")
public final class BtcChildAddressDao_Impl implements BtcChildAddressDao {
    /**
     * Shared by both adapters and both queries; each public method asserts on it first.
     */
    private final RoomDatabase db;

    /**
     * Builds and binds the INSERT OR REPLACE statement for btcChildAddress; reused for every
     * insert call.
     */
    private final EntityInsertionAdapter<BtcChildAddress> __insertionAdapterOfBtcChildAddress;

    /**
     * Binds an id into the DELETE by id; used only by delete.
     */
    private final EntityDeletionOrUpdateAdapter<BtcChildAddress> __deletionAdapterOfBtcChildAddress;

    public BtcChildAddressDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfBtcChildAddress = new EntityInsertionAdapter<BtcChildAddress>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that clashes on a primary or unique key instead of
                // failing. Seven placeholders in column list order, which bind fills 1 to 7.
                return "INSERT OR REPLACE INTO `btcChildAddress` (`address`,`register_status`,`child_number`,`private_key`,`private_key_iv`,`parent_address`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BtcChildAddress value) {
                if (value.getAddress() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAddress());
                }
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
                // A null id is written as SQL NULL rather than as a number.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getId());
                }
            }
        };
        this.__deletionAdapterOfBtcChildAddress = new EntityDeletionOrUpdateAdapter<BtcChildAddress>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `btcChildAddress` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BtcChildAddress value) {
                // A null id binds NULL, which `id = NULL` never matches, so nothing is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
    }

    /**
     * Inserts or replaces one row; commits only when the adapter returns normally, otherwise
     * endTransaction in finally rolls back and the exception propagates.
     */
    @Override
    public void insert(final BtcChildAddress wallet) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfBtcChildAddress.insert(wallet);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes the row with the same id inside a transaction handled as in insert; a null id or no
     * matching row leaves the table unchanged.
     */
    @Override
    public void delete(final BtcChildAddress wallet) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfBtcChildAddress.handle(wallet);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns every child address in ascending child_number order; rows numbered 2, 0 and 1 come
     * back as 0, 1, 2. An empty table gives an empty list, never null.
     */
    @Override
    public List<BtcChildAddress> getAll() {
        final String _sql = "SELECT * FROM btcChildAddress ORDER BY child_number";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Columns are resolved by name once before the loop; a missing column throws before
            // any row is read.
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
            final int _cursorIndexOfChildNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "child_number");
            final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
            final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
            final int _cursorIndexOfParentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_address");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Pre-sized from the cursor's row count so appending never grows the list.
            final List<BtcChildAddress> _result = new ArrayList<BtcChildAddress>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BtcChildAddress _item;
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
                // isNull guards the id because getLong cannot return null; a NULL id stays null in
                // the mapped object.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                // Arguments follow the BtcChildAddress constructor order, which matches the insert
                // column list.
                _item = new BtcChildAddress(_tmpAddress,_tmpRegisterStatus,_tmpChildNumber,_tmpPrivateKey,_tmpPrivateKeyIv,_tmpParentAddress,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Always runs, so the cursor is closed and the pooled query released even if mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one parent's child addresses, highest child_number first: numbers 0, 2 and 1 under
     * the same parent come back as 2, 1, 0. A null parentAddress binds NULL, which `parent_address
     * = NULL` never matches, so the list is empty. Rows of other parents are never included.
     */
    @Override
    public List<BtcChildAddress> getByParentAddress(final String parentAddress) {
        final String _sql = "SELECT * FROM btcChildAddress WHERE parent_address = (?) ORDER BY child_number DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentAddress == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentAddress);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "register_status");
            final int _cursorIndexOfChildNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "child_number");
            final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key");
            final int _cursorIndexOfPrivateKeyIv = CursorUtil.getColumnIndexOrThrow(_cursor, "private_key_iv");
            final int _cursorIndexOfParentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_address");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized from the filtered row count, so only this parent's rows are counted.
            final List<BtcChildAddress> _result = new ArrayList<BtcChildAddress>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BtcChildAddress _item;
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
                // Same null guard as getAll: the id is read only when the column is not NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item = new BtcChildAddress(_tmpAddress,_tmpRegisterStatus,_tmpChildNumber,_tmpPrivateKey,_tmpPrivateKeyIv,_tmpParentAddress,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Releases cursor and query on every exit path, including exceptions during mapping.
            _cursor.close();
            _statement.release();
        }
    }
}

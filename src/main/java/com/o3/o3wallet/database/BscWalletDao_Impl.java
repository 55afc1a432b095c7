/*
 * Stores, removes and reads BscWallet rows in the bscWallet table through Room's RoomDatabase API.
 * Writes go through two adapters built once in the constructor: insert runs the insertion adapter
 * and delete runs the deletion adapter, each inside its own transaction that is rolled back if the
 * adapter throws. Reads acquire a pooled RoomSQLiteQuery, run it with DBUtil.query and copy each
 * cursor row into a new BscWallet whose constructor arguments follow the column list order. The
 * cursor is closed and the query released in finally. Every method first checks that the shared db
 * is not in a suspending transaction before touching it.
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
public final class BscWalletDao_Impl implements BscWalletDao {
    /**
     * Database that both adapters and every query run against; each public method asserts on it
     * before reading or writing.
     */
    private final RoomDatabase db;

    /**
     * Builds and binds the INSERT OR REPLACE statement; created once in the constructor and reused
     * for every insert call.
     */
    private final EntityInsertionAdapter<BscWallet> __insertionAdapterOfBscWallet;

    /**
     * Binds a wallet's id into a DELETE by id; used only by delete.
     */
    private final EntityDeletionOrUpdateAdapter<BscWallet> __deletionAdapterOfBscWallet;

    /**
     * Both adapters are attached to the same database, so their statements run inside the
     * transactions that insert and delete open on it.
     */
    public BscWalletDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfBscWallet = new EntityInsertionAdapter<BscWallet>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a primary or unique
                // key replaces it instead of failing, so saving a wallet again under the same key
                // overwrites the stored one. The eleven placeholders follow the column list order,
                // which bind must match.
                return "INSERT OR REPLACE INTO `bscWallet` (`address`,`name`,`update_at`,`register_status`,`private_key`,`mnemonic`,`keystore`,`mnemonic_iv`,`private_key_iv`,`tag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BscWallet value) {
                // Null strings are bound as SQL NULL with bindNull rather than passed to
                // bindString; the same pattern repeats for every string column below.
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
                // update_at and register_status are bound with no null check, so a value is always
                // written for both.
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
                // id is nullable: a null id is written as SQL NULL, otherwise its long value goes
                // into placeholder 11.
                if (value.getId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getId());
                }
            }
        };
        this.__deletionAdapterOfBscWallet = new EntityDeletionOrUpdateAdapter<BscWallet>(db) {
            @Override
            public String createQuery() {
                // Matches by id alone, so the other fields of the passed wallet do not affect
                // which row is removed.
                return "DELETE FROM `bscWallet` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BscWallet value) {
                // A wallet whose id is null binds NULL, and since `id = NULL` is never true in
                // SQL, no row is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
    }

    /**
     * Inserts or replaces one wallet inside a transaction: setTransactionSuccessful is reached
     * only if the adapter returns normally, and endTransaction in finally then commits; if the
     * insert throws, endTransaction rolls back and the exception propagates to the caller.
     */
    @Override
    public void insert(final BscWallet wallet) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfBscWallet.insert(wallet);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id matches the wallet's id, in a transaction handled like insert:
     * commit when handle returns, rollback and rethrow when it throws. A wallet with no matching
     * row leaves the table unchanged and raises nothing.
     */
    @Override
    public void delete(final BscWallet wallet) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfBscWallet.handle(wallet);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns every wallet, newest update_at first; for rows with update_at 100, 300 and 200 the
     * list is 300, 200, 100. An empty table yields an empty list, never null.
     */
    @Override
    public List<BscWallet> getAll() {
        final String _sql = "SELECT * FROM bscWallet ORDER BY update_at DESC";
        // Zero arguments, since the query has no placeholders; the acquired statement goes back to
        // Room's pool in finally and must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so a missing column
            // throws here rather than partway through the rows.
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
            // Sized from the row count so the list does not need to grow while rows are appended.
            final List<BscWallet> _result = new ArrayList<BscWallet>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is mapped exactly once.
            while(_cursor.moveToNext()) {
                final BscWallet _item;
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
                // id is checked with isNull because getLong cannot return null; a NULL id
                // therefore stays null in the wallet instead of becoming a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                // Arguments follow the BscWallet constructor order, which is the same order as the
                // column list in the insert statement.
                _item = new BscWallet(_tmpAddress,_tmpName,_tmpUpdateAt,_tmpRegisterStatus,_tmpPrivateKey,_tmpMnemonic,_tmpKeystore,_tmpMnemonicIv,_tmpPrivateKeyIv,_tmpTag,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception, closing the cursor before the statement is
            // released back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose address equals the argument, or null when there is none. A null
     * address binds NULL, and `address = NULL` matches no row, so the result is null. With no
     * ORDER BY, if several rows share an address, which one comes first is left to SQLite.
     */
    @Override
    public BscWallet get(final String address) {
        final String _sql = "SELECT * FROM bscWallet WHERE address = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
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
            // moveToFirst returns false on an empty result, which selects the null branch; any
            // rows after the first are ignored.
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
            // Closes the cursor and releases the pooled query even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same SQL, null binding and row mapping as get, so it gives the same null result for
     * a null or unknown address and maps the first matching row the same way.
     */
    @Override
    public BscWallet getByAddress(final String address) {
        final String _sql = "SELECT * FROM bscWallet WHERE address = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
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
            // Only the first row is mapped; an empty cursor gives null.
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

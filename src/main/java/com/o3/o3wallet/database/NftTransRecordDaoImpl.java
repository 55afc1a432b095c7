/*
 * Stores and reads NFT transfer records in the `ethNftTransRecord` table through Room, turning
 * each record into one table row and each row back into an `EthNftTransRecord`. Inserts go through
 * an insertion adapter that replaces conflicting rows. Deletes go through two reusable precompiled
 * statements that are acquired, bound, run in a transaction and released. Reads use pooled queries
 * whose cursor rows are mapped column by column into records. Several filters keep only rows whose
 * status is neither 1 nor 0, and a row whose status is NULL fails those filters too.
 */
package com.o3.o3wallet.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `EthNftTransRecordDao` on one `RoomDatabase`. Every method runs synchronously on the
 * calling thread. Each one first calls `assertNotSuspendingTransaction`, which throws if the
 * caller is inside a coroutine-based Room transaction that this blocking code could not join.
 */
public final class NftTransRecordDaoImpl implements EthNftTransRecordDao {
  /**
   * This one database backs the adapter, both shared statements and every query, so all reads and
   * writes here see the same transactions.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused by every `insert` call. It binds all 19 columns of a record in the order
   * listed by its INSERT statement.
   */
  private final EntityInsertionAdapter<EthNftTransRecord> insertionAdapter;

  /**
   * A precompiled delete keyed by transaction hash and contract. It must be acquired before
   * binding and released afterwards so that later calls can reuse it.
   */
  private final SharedSQLiteStatement deleteByTxHashAndContractStatement;

  /**
   * A precompiled delete keyed by sender address and a nonce bound. It follows the same acquire
   * and release rule as the statement above.
   */
  private final SharedSQLiteStatement deleteByFromAddressAndNonceStatement;

  public NftTransRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EthNftTransRecord>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint of the table is deleted and
        // the new row is written, instead of the insert failing. The order of the column list
        // fixes the placeholder positions used in `bind`.
        return "INSERT OR REPLACE INTO `ethNftTransRecord` (`status`,`txHash`,`gasLimit`,`gasPrice`,`nonce`,`blockNumber`,`fromAddress`,`toAddress`,`contract`,`token_id`,`amount`,`time`,`name`,`symbol`,`desc`,`image_url`,`data`,`chainType`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EthNftTransRecord value) {
        if (value.getStatus() == null) {
          statement.bindNull(1);
        } else {
          // The Integer status is widened to long, because SQLite binding has only a long form for
          // integers.
          statement.bindLong(1, value.getStatus());
        }
        if (value.getTxHash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTxHash());
        }
        if (value.getGasLimit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getGasLimit());
        }
        if (value.getGasPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getGasPrice());
        }
        if (value.getNonce() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getNonce());
        }
        if (value.getBlockNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBlockNumber());
        }
        if (value.getFromAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFromAddress());
        }
        if (value.getToAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getToAddress());
        }
        if (value.getContract() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getContract());
        }
        if (value.getTokenId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTokenId());
        }
        if (value.getAmount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getAmount());
        }
        if (value.getTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getTime());
        }
        if (value.getName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getName());
        }
        if (value.getSymbol() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSymbol());
        }
        if (value.getDesc() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getDesc());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getImageUrl());
        }
        if (value.getData() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getData());
        }
        if (value.getChainType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getChainType());
        }
        // `id` is the last column in the list, so it takes position 19.
        if (value.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getId());
        }
      }
    };
    this.deleteByTxHashAndContractStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // In SQLite, `==` is plain equality. A NULL argument makes the comparison NULL, so passing
        // a null hash or contract deletes no rows.
        final String _query = "delete from ethNftTransRecord where txHash == ? and contract == ?";
        return _query;
      }
    };
    this.deleteByFromAddressAndNonceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes the sender's rows whose nonce is strictly below the argument and whose status is
        // neither 1 nor 0. Example: with nonce 5, rows with nonces 0 to 4 and status 2 are
        // deleted, while a row with nonce 5 or status 1 stays. Rows with a NULL status or NULL
        // nonce also stay, because their comparisons evaluate to NULL.
        final String _query = "delete from ethNftTransRecord where fromAddress == ? and nonce < ? and status != 1 and status != 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(EthNftTransRecord transRecord) {
    // Guards against running this blocking write inside a suspending transaction, before any
    // transaction is opened.
    database.assertNotSuspendingTransaction();
    // The adapter insert runs in its own transaction. `setTransactionSuccessful` is reached only
    // if the insert does not throw, so on a failure `endTransaction` rolls back. If the caller
    // already holds a transaction, this one nests inside it.
    database.beginTransaction();
    try {
      insertionAdapter.insert(transRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBeforeNonce(String fromAddress, Long nonce) {
    database.assertNotSuspendingTransaction();
    // The statement comes from the shared statement's cache, or is a fresh one if the cached
    // statement is busy. Both placeholders are rebound on every call, so no value from an earlier
    // call is left behind.
    final SupportSQLiteStatement _stmt = deleteByFromAddressAndNonceStatement.acquire();
    int _argIndex = 1;
    // A null address binds SQL NULL, which the `==` test never matches, so nothing is deleted.
    if (fromAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromAddress);
    }
    _argIndex = 2;
    if (nonce == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, nonce);
    }
    // The delete commits only if `executeUpdateDelete` returns without throwing. The count of rows
    // it returns is not used.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The release happens in the finally block, after the transaction ends. This returns the
      // statement to the shared statement for reuse even when the delete fails. Without it, each
      // later call would compile a new statement.
      deleteByFromAddressAndNonceStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByTxHash(String txHash, String contract) {
    database.assertNotSuspendingTransaction();
    // The steps are the same as in `deleteBeforeNonce`: acquire, bind both arguments, delete in a
    // transaction, then release in finally.
    final SupportSQLiteStatement _stmt = deleteByTxHashAndContractStatement.acquire();
    int _argIndex = 1;
    if (txHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, txHash);
    }
    _argIndex = 2;
    // A null contract binds NULL, so no row matches, even a row whose contract is NULL.
    if (contract == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contract);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTxHashAndContractStatement.release(_stmt);
    }
  }

  /**
   * Returns the sender's records for one token on one contract and chain whose status is neither 1
   * nor 0, with the highest id first. Note that the placeholder order (address, chain type,
   * contract, token id) differs from the parameter order, and the binding below follows the
   * placeholders.
   */
  @Override
  public List<EthNftTransRecord> findPendingByTokenId(String tokenId, String fromAddress,
      String contract, String chainType) {
    final String _sql = "SELECT * FROM ethNftTransRecord where fromAddress == ? and chainType == ? and contract == ? and token_id == ? and status != 1 and status != 0 ORDER BY id DESC";
    // Takes a query object from Room's pool with room for 4 arguments. It must be released in the
    // finally block, or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (fromAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromAddress);
    }
    _argIndex = 2;
    if (chainType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainType);
    }
    _argIndex = 3;
    if (contract == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contract);
    }
    _argIndex = 4;
    if (tokenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tokenId);
    }
    database.assertNotSuspendingTransaction();
    // `false` asks for the live cursor rather than a copied one, and `null` means no cancellation
    // signal. The cursor therefore has to be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once per query instead of once per row. A column
      // missing from the table makes this throw before any row is read.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
      final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gasLimit");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfBlockNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNumber");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "toAddress");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "chainType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is pre-sized to the row count, so adding rows never grows it. An empty match
      // returns an empty list, never null.
      final List<EthNftTransRecord> _result = new ArrayList<EthNftTransRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EthNftTransRecord _item;
        final Integer _tmpStatus;
        // Numeric columns check `isNull` first because `getInt` and `getLong` give 0 for NULL,
        // which would turn a missing status into status 0. String columns skip the check because
        // `getString` already returns null for NULL.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpTxHash;
        _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
        final String _tmpGasLimit;
        _tmpGasLimit = _cursor.getString(_cursorIndexOfGasLimit);
        final String _tmpGasPrice;
        _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        final Long _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
        }
        final String _tmpBlockNumber;
        _tmpBlockNumber = _cursor.getString(_cursorIndexOfBlockNumber);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpTokenId;
        _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpChainType;
        _tmpChainType = _cursor.getString(_cursorIndexOfChainType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Constructor arguments follow the same 19-column order as the INSERT, ending with id.
        _item = new EthNftTransRecord(_tmpStatus,_tmpTxHash,_tmpGasLimit,_tmpGasPrice,_tmpNonce,_tmpBlockNumber,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpTokenId,_tmpAmount,_tmpTime,_tmpName,_tmpSymbol,_tmpDesc,_tmpImageUrl,_tmpData,_tmpChainType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run
      // even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EthNftTransRecord findByTxHashAndContract(String txHash, String contract) {
    // Looks up one record by transaction hash and contract. Null arguments bind NULL and so match
    // nothing.
    final String _sql = "select * from ethNftTransRecord where txHash == ? and contract == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (txHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, txHash);
    }
    _argIndex = 2;
    if (contract == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contract);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
      final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gasLimit");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfBlockNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNumber");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "toAddress");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "chainType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final EthNftTransRecord _result;
      // Only the first matching row is mapped. If several rows share the hash and contract, the
      // rest are ignored, and which row comes first is not fixed because the query has no ORDER
      // BY.
      if(_cursor.moveToFirst()) {
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpTxHash;
        _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
        final String _tmpGasLimit;
        _tmpGasLimit = _cursor.getString(_cursorIndexOfGasLimit);
        final String _tmpGasPrice;
        _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        final Long _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
        }
        final String _tmpBlockNumber;
        _tmpBlockNumber = _cursor.getString(_cursorIndexOfBlockNumber);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpTokenId;
        _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpChainType;
        _tmpChainType = _cursor.getString(_cursorIndexOfChainType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result = new EthNftTransRecord(_tmpStatus,_tmpTxHash,_tmpGasLimit,_tmpGasPrice,_tmpNonce,_tmpBlockNumber,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpTokenId,_tmpAmount,_tmpTime,_tmpName,_tmpSymbol,_tmpDesc,_tmpImageUrl,_tmpData,_tmpChainType,_tmpId);
      } else {
        // No matching row gives null, not an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EthNftTransRecord> getTokenRecords(String address, String contract, String chainType) {
    // Picks records where the address is either the sender or the receiver, on one chain and
    // contract, skipping rows without a token id, with newest id first. Unlike the other queries,
    // status is not filtered, so records in every status are returned.
    final String _sql = "SELECT * FROM ethNftTransRecord where (fromAddress == ? or toAddress == ?) and chainType == ? and contract == ? and token_id is not null ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    // The same address fills the second placeholder for the `toAddress` test. A null address binds
    // NULL to both, so the list comes back empty.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 3;
    if (chainType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainType);
    }
    _argIndex = 4;
    if (contract == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contract);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
      final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gasLimit");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfBlockNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNumber");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "toAddress");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "chainType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The capacity comes from the cursor's row count. Each row below is mapped with the same
      // null rules as in `findPendingByTokenId`.
      final List<EthNftTransRecord> _result = new ArrayList<EthNftTransRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EthNftTransRecord _item;
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpTxHash;
        _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
        final String _tmpGasLimit;
        _tmpGasLimit = _cursor.getString(_cursorIndexOfGasLimit);
        final String _tmpGasPrice;
        _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        final Long _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
        }
        final String _tmpBlockNumber;
        _tmpBlockNumber = _cursor.getString(_cursorIndexOfBlockNumber);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpTokenId;
        _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpChainType;
        _tmpChainType = _cursor.getString(_cursorIndexOfChainType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item = new EthNftTransRecord(_tmpStatus,_tmpTxHash,_tmpGasLimit,_tmpGasPrice,_tmpNonce,_tmpBlockNumber,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpTokenId,_tmpAmount,_tmpTime,_tmpName,_tmpSymbol,_tmpDesc,_tmpImageUrl,_tmpData,_tmpChainType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EthNftTransRecord> getAllSpeedUpList(String address) {
    // Returns every record sent from the address whose status is neither 1 nor 0, across all
    // contracts and chains, newest id first. Example: rows with status 0, 1, 2 and NULL give only
    // the status 2 row.
    final String _sql = "SELECT * FROM ethNftTransRecord where fromAddress == ? and (status != 1 and status != 0) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, which never equals `fromAddress`, so the result is an empty list.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
      final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gasLimit");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfBlockNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNumber");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "toAddress");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "chainType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized to the cursor's row count before the rows are mapped.
      final List<EthNftTransRecord> _result = new ArrayList<EthNftTransRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EthNftTransRecord _item;
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpTxHash;
        _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
        final String _tmpGasLimit;
        _tmpGasLimit = _cursor.getString(_cursorIndexOfGasLimit);
        final String _tmpGasPrice;
        _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        final Long _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
        }
        final String _tmpBlockNumber;
        _tmpBlockNumber = _cursor.getString(_cursorIndexOfBlockNumber);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        final String _tmpContract;
        _tmpContract = _cursor.getString(_cursorIndexOfContract);
        final String _tmpTokenId;
        _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpChainType;
        _tmpChainType = _cursor.getString(_cursorIndexOfChainType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Each mapped record is appended in cursor order, so the descending id order of the query
        // is kept in the list.
        _item = new EthNftTransRecord(_tmpStatus,_tmpTxHash,_tmpGasLimit,_tmpGasPrice,_tmpNonce,_tmpBlockNumber,_tmpFromAddress,_tmpToAddress,_tmpContract,_tmpTokenId,_tmpAmount,_tmpTime,_tmpName,_tmpSymbol,_tmpDesc,_tmpImageUrl,_tmpData,_tmpChainType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes and the pooled query is released whether the mapping loop finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}

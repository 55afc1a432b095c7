/*
 * Implements the abstract database over ten SQLite tables: per-chain wallet records, an address
 * book, child addresses and NFT transfer records. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops, opens and validates those tables at schema version 10.
 * createInvalidationTracker registers the same ten table names so observers hear about writes.
 * clearAllTables empties every table in one transaction and then compacts the file. The DAO
 * getters build each DAO lazily, once per database instance, using double-checked locking over
 * volatile fields, and each DAO receives this database as its owner. Table names must stay
 * identical across the create, drop, delete, tracker and validation code.
 */
package com.o3.o3wallet.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Supplies the schema, the open callbacks and the DAO instances for O3Database. Suppressing
 * unchecked and deprecation warnings has no effect at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class O3Database_Impl extends O3Database {
  // Cached DAO for neoWallet, null until getTransactionDao first runs. It is volatile so a thread
  // that reads it outside the lock sees a fully constructed instance, which the double-checked
  // locking in the getter depends on.
  private volatile NeoWalletDao _neoWalletDao;

  // Set once by getTokenDao, which builds AddressBookDaoImpl. The same volatile publication rule
  // applies as for the other DAO fields.
  private volatile NeoAddressBookDao _neoAddressBookDao;

  // Filled by getEthWalletDao on its first call and reused afterwards.
  private volatile EthWalletDao _ethWalletDao;

  // Filled by getBtcWalletDao; it stays null if that getter is never called.
  private volatile BtcWalletDao _btcWalletDao;

  // Filled by getChildAddressDao, which serves btcChildAddress rows.
  private volatile BtcChildAddressDao _btcChildAddressDao;

  // Filled by getDotWalletDao on first use.
  private volatile DotWalletDao _dotWalletDao;

  // Filled by getAccountDao, whose declared return type is HecoWalletDao.
  private volatile HecoWalletDao _hecoWalletDao;

  // Filled by getWalletDao, whose declared return type is BscWalletDao.
  private volatile BscWalletDao _bscWalletDao;

  // Filled by getNftTransRecordDao with an NftTransRecordDaoImpl.
  private volatile EthNftTransRecordDao _ethNftTransRecordDao;

  // Deletes every row from all ten tables without dropping them, so the schema and the
  // room_master_table identity row survive. It must not run on the main thread;
  // assertNotMainThread throws there unless the builder allowed main-thread queries. The tables
  // use AUTOINCREMENT, so SQLite keeps their counters in sqlite_sequence, and rows inserted after
  // clearing continue from the old highest id instead of restarting at 1.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable handle is fetched before the transaction so the same handle can run the
    // checkpoint and VACUUM after the transaction closes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All DELETE statements share one transaction. Either every table is emptied, or, if any
      // statement throws, none is, because endTransaction without setTransactionSuccessful rolls
      // back.
      super.beginTransaction();
      // No table declares foreign keys, so the order of these DELETE statements has no effect on
      // constraint checks.
      _db.execSQL("DELETE FROM `neoWallet`");
      _db.execSQL("DELETE FROM `neoAddressBook`");
      _db.execSQL("DELETE FROM `ethWallet`");
      _db.execSQL("DELETE FROM `btcWallet`");
      _db.execSQL("DELETE FROM `btcChildAddress`");
      _db.execSQL("DELETE FROM `dotWallet`");
      _db.execSQL("DELETE FROM `hecoWallet`");
      _db.execSQL("DELETE FROM `bscWallet`");
      _db.execSQL("DELETE FROM `ethNftTransRecord`");
      // arbitrumWallet is cleared as well; it is one of the ten tables created, tracked and
      // validated below.
      _db.execSQL("DELETE FROM `arbitrumWallet`");
      // Success is marked only after the last DELETE. An exception before this point skips it, and
      // the finally block then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in both outcomes, committing or rolling back depending on whether
      // success was marked.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is therefore skipped when a caller's outer
      // transaction is still open after endTransaction; in that case the rows are gone but the
      // file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Registers the ten table names with the tracker so observers are told when any of them changes.
  // A table added to the schema must also join this name list, or writes to it will not reach
  // observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Left empty because no table here is an FTS table with a content shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views exist, so no view-to-table mapping is needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "neoWallet","neoAddressBook","ethWallet","btcWallet","btcChildAddress","dotWallet","hecoWallet","bscWallet","ethNftTransRecord","arbitrumWallet");
  }

  // Builds the SupportSQLiteOpenHelper that opens the configured database. Create, upgrade and
  // open events are routed through RoomOpenHelper to the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 10 is the schema version. On an older file, RoomOpenHelper runs the configured
    // migrations or, if allowed, the destructive path through dropAllTables and createAllTables.
    // The two hash strings after the delegate are compared with the hash stored in
    // room_master_table, which detects a file whose schema differs at the same version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and never
        // reuses one. onValidateSchema expects exactly these column names, types and NOT NULL
        // flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `neoWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `wif` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `scrypt` TEXT, `accounts` TEXT, `tag` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `neoAddressBook` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `tag` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The tag column defaults to 'ETH'. The validation entry for tag carries the same quoted
        // default, and changing one without the other makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ethWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `private_key` TEXT NOT NULL, `mnemonic` TEXT, `keystore` TEXT NOT NULL, `mnemonic_iv` TEXT, `private_key_iv` TEXT, `tag` TEXT NOT NULL DEFAULT 'ETH', `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Compared with ethWallet, btcWallet adds path, password and password_iv and has no
        // keystore column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `btcWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `path` TEXT, `private_key` TEXT NOT NULL, `mnemonic` TEXT, `password` TEXT NOT NULL, `mnemonic_iv` TEXT, `private_key_iv` TEXT, `password_iv` TEXT, `tag` TEXT NOT NULL DEFAULT 'BTC', `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Child rows link to a parent only through the parent_address text. There is no foreign
        // key, so deleting a parent wallet row leaves its child rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `btcChildAddress` (`address` TEXT NOT NULL, `register_status` INTEGER NOT NULL, `child_number` INTEGER NOT NULL, `private_key` TEXT NOT NULL, `private_key_iv` TEXT, `parent_address` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // dotWallet has fifteen columns, the most of the wallet tables, including keypair_nonce
        // and the nullable seed and seed_iv.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dotWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `keypair_nonce` TEXT NOT NULL, `private_key` TEXT NOT NULL, `seed` TEXT, `mnemonic` TEXT, `password` TEXT NOT NULL, `private_key_iv` TEXT, `seed_iv` TEXT, `mnemonic_iv` TEXT, `password_iv` TEXT, `tag` TEXT NOT NULL DEFAULT 'DOT', `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hecoWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `private_key` TEXT NOT NULL, `mnemonic` TEXT, `keystore` TEXT NOT NULL, `mnemonic_iv` TEXT, `private_key_iv` TEXT, `tag` TEXT NOT NULL DEFAULT 'HECO', `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bscWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `private_key` TEXT NOT NULL, `mnemonic` TEXT, `keystore` TEXT NOT NULL, `mnemonic_iv` TEXT, `private_key_iv` TEXT, `tag` TEXT NOT NULL DEFAULT 'BSC', `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Only data and id are non-nullable in this table. status, nonce and time are INTEGER,
        // while gas values, amount and blockNumber are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ethNftTransRecord` (`status` INTEGER, `txHash` TEXT, `gasLimit` TEXT, `gasPrice` TEXT, `nonce` INTEGER, `blockNumber` TEXT, `fromAddress` TEXT, `toAddress` TEXT, `contract` TEXT, `token_id` TEXT, `amount` TEXT, `time` INTEGER, `name` TEXT, `symbol` TEXT, `desc` TEXT, `image_url` TEXT, `data` TEXT NOT NULL, `chainType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // arbitrumWallet uses the same column layout as ethWallet, hecoWallet and bscWallet and
        // differs only in its tag default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `arbitrumWallet` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `register_status` INTEGER NOT NULL, `private_key` TEXT NOT NULL, `mnemonic` TEXT, `keystore` TEXT NOT NULL, `mnemonic_iv` TEXT, `private_key_iv` TEXT, `tag` TEXT NOT NULL DEFAULT 'ARBITRUM', `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // room_master_table holds a single row with id 42 whose identity_hash must equal the hash
        // given to RoomOpenHelper. INSERT OR REPLACE overwrites any earlier row with that id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81370cb3e3595c3d09db5df89fb2752d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `neoWallet`");
        _db.execSQL("DROP TABLE IF EXISTS `neoAddressBook`");
        _db.execSQL("DROP TABLE IF EXISTS `ethWallet`");
        _db.execSQL("DROP TABLE IF EXISTS `btcWallet`");
        _db.execSQL("DROP TABLE IF EXISTS `btcChildAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `dotWallet`");
        _db.execSQL("DROP TABLE IF EXISTS `hecoWallet`");
        _db.execSQL("DROP TABLE IF EXISTS `bscWallet`");
        _db.execSQL("DROP TABLE IF EXISTS `ethNftTransRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `arbitrumWallet`");
        // mCallbacks is null when no callback was added through the builder, which is why each
        // loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection; without it, observers of the ten
        // tables would never be notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 equals the neoWallet column count. Each Column gives the name, the declared
        // type, the NOT NULL flag, the primary key position (0 for none) and the default value as
        // SQL text.
        final HashMap<String, TableInfo.Column> _columnsNeoWallet = new HashMap<String, TableInfo.Column>(9);
        _columnsNeoWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("wif", new TableInfo.Column("wif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("scrypt", new TableInfo.Column("scrypt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("accounts", new TableInfo.Column("accounts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has notNull false and primary key position 1, matching `id INTEGER PRIMARY KEY
        // AUTOINCREMENT`, which carries no NOT NULL in the CREATE statement.
        _columnsNeoWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets require the table to have no foreign keys and no indices; a migration
        // that adds either makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNeoWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNeoWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNeoWallet = new TableInfo("neoWallet", _columnsNeoWallet, _foreignKeysNeoWallet, _indicesNeoWallet);
        // Reads the live structure of the table from SQLite's metadata on this connection.
        final TableInfo _existingNeoWallet = TableInfo.read(_db, "neoWallet");
        // The message names the table and its entity class, then prints both structures so the
        // differing column can be spotted.
        if (!_infoNeoWallet.equals(_existingNeoWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "neoWallet(com.o3.o3wallet.database.NeoWallet).\n"
                  + " Expected:\n" + _infoNeoWallet + "\n"
                  + " Found:\n" + _existingNeoWallet);
        }
        // Five columns. Unlike the wallet tables, neoAddressBook has no register_status or
        // private_key, and its tag has no default.
        final HashMap<String, TableInfo.Column> _columnsNeoAddressBook = new HashMap<String, TableInfo.Column>(5);
        _columnsNeoAddressBook.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoAddressBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoAddressBook.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoAddressBook.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeoAddressBook.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNeoAddressBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNeoAddressBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNeoAddressBook = new TableInfo("neoAddressBook", _columnsNeoAddressBook, _foreignKeysNeoAddressBook, _indicesNeoAddressBook);
        final TableInfo _existingNeoAddressBook = TableInfo.read(_db, "neoAddressBook");
        if (!_infoNeoAddressBook.equals(_existingNeoAddressBook)) {
          return new RoomOpenHelper.ValidationResult(false, "neoAddressBook(com.o3.o3wallet.database.NeoAddressBook).\n"
                  + " Expected:\n" + _infoNeoAddressBook + "\n"
                  + " Found:\n" + _existingNeoAddressBook);
        }
        // Eleven columns. The tag default is "'ETH'" with the quotes included, because the
        // comparison uses the default's SQL text.
        final HashMap<String, TableInfo.Column> _columnsEthWallet = new HashMap<String, TableInfo.Column>(11);
        _columnsEthWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("keystore", new TableInfo.Column("keystore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("mnemonic_iv", new TableInfo.Column("mnemonic_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, "'ETH'", TableInfo.CREATED_FROM_ENTITY));
        _columnsEthWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEthWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEthWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEthWallet = new TableInfo("ethWallet", _columnsEthWallet, _foreignKeysEthWallet, _indicesEthWallet);
        final TableInfo _existingEthWallet = TableInfo.read(_db, "ethWallet");
        if (!_infoEthWallet.equals(_existingEthWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "ethWallet(com.o3.o3wallet.database.EthWallet).\n"
                  + " Expected:\n" + _infoEthWallet + "\n"
                  + " Found:\n" + _existingEthWallet);
        }
        // Thirteen columns. The "'BTC'" default must match the CREATE statement's DEFAULT text
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsBtcWallet = new HashMap<String, TableInfo.Column>(13);
        _columnsBtcWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("mnemonic_iv", new TableInfo.Column("mnemonic_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("password_iv", new TableInfo.Column("password_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, "'BTC'", TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBtcWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBtcWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBtcWallet = new TableInfo("btcWallet", _columnsBtcWallet, _foreignKeysBtcWallet, _indicesBtcWallet);
        final TableInfo _existingBtcWallet = TableInfo.read(_db, "btcWallet");
        if (!_infoBtcWallet.equals(_existingBtcWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "btcWallet(com.o3.o3wallet.database.BtcWallet).\n"
                  + " Expected:\n" + _infoBtcWallet + "\n"
                  + " Found:\n" + _existingBtcWallet);
        }
        // Seven columns; this table has no name, update_at or tag.
        final HashMap<String, TableInfo.Column> _columnsBtcChildAddress = new HashMap<String, TableInfo.Column>(7);
        _columnsBtcChildAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcChildAddress.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcChildAddress.put("child_number", new TableInfo.Column("child_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcChildAddress.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcChildAddress.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcChildAddress.put("parent_address", new TableInfo.Column("parent_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBtcChildAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBtcChildAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBtcChildAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBtcChildAddress = new TableInfo("btcChildAddress", _columnsBtcChildAddress, _foreignKeysBtcChildAddress, _indicesBtcChildAddress);
        final TableInfo _existingBtcChildAddress = TableInfo.read(_db, "btcChildAddress");
        if (!_infoBtcChildAddress.equals(_existingBtcChildAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "btcChildAddress(com.o3.o3wallet.database.BtcChildAddress).\n"
                  + " Expected:\n" + _infoBtcChildAddress + "\n"
                  + " Found:\n" + _existingBtcChildAddress);
        }
        // Fifteen columns, with "'DOT'" as the tag default.
        final HashMap<String, TableInfo.Column> _columnsDotWallet = new HashMap<String, TableInfo.Column>(15);
        _columnsDotWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("keypair_nonce", new TableInfo.Column("keypair_nonce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("seed", new TableInfo.Column("seed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("seed_iv", new TableInfo.Column("seed_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("mnemonic_iv", new TableInfo.Column("mnemonic_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("password_iv", new TableInfo.Column("password_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, "'DOT'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDotWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDotWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDotWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDotWallet = new TableInfo("dotWallet", _columnsDotWallet, _foreignKeysDotWallet, _indicesDotWallet);
        final TableInfo _existingDotWallet = TableInfo.read(_db, "dotWallet");
        if (!_infoDotWallet.equals(_existingDotWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "dotWallet(com.o3.o3wallet.database.DotWallet).\n"
                  + " Expected:\n" + _infoDotWallet + "\n"
                  + " Found:\n" + _existingDotWallet);
        }
        // Same eleven-column layout as ethWallet, with "'HECO'" as the tag default.
        final HashMap<String, TableInfo.Column> _columnsHecoWallet = new HashMap<String, TableInfo.Column>(11);
        _columnsHecoWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("keystore", new TableInfo.Column("keystore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("mnemonic_iv", new TableInfo.Column("mnemonic_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, "'HECO'", TableInfo.CREATED_FROM_ENTITY));
        _columnsHecoWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHecoWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHecoWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHecoWallet = new TableInfo("hecoWallet", _columnsHecoWallet, _foreignKeysHecoWallet, _indicesHecoWallet);
        final TableInfo _existingHecoWallet = TableInfo.read(_db, "hecoWallet");
        if (!_infoHecoWallet.equals(_existingHecoWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "hecoWallet(com.o3.o3wallet.database.HecoWallet).\n"
                  + " Expected:\n" + _infoHecoWallet + "\n"
                  + " Found:\n" + _existingHecoWallet);
        }
        // Same eleven-column layout again, with "'BSC'" as the tag default.
        final HashMap<String, TableInfo.Column> _columnsBscWallet = new HashMap<String, TableInfo.Column>(11);
        _columnsBscWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("keystore", new TableInfo.Column("keystore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("mnemonic_iv", new TableInfo.Column("mnemonic_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, "'BSC'", TableInfo.CREATED_FROM_ENTITY));
        _columnsBscWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBscWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBscWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBscWallet = new TableInfo("bscWallet", _columnsBscWallet, _foreignKeysBscWallet, _indicesBscWallet);
        final TableInfo _existingBscWallet = TableInfo.read(_db, "bscWallet");
        if (!_infoBscWallet.equals(_existingBscWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "bscWallet(com.o3.o3wallet.database.BscWallet).\n"
                  + " Expected:\n" + _infoBscWallet + "\n"
                  + " Found:\n" + _existingBscWallet);
        }
        // Nineteen columns, and only data is flagged NOT NULL. A migration must keep data
        // non-nullable and every other non-id column nullable.
        final HashMap<String, TableInfo.Column> _columnsEthNftTransRecord = new HashMap<String, TableInfo.Column>(19);
        _columnsEthNftTransRecord.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("txHash", new TableInfo.Column("txHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("gasLimit", new TableInfo.Column("gasLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("gasPrice", new TableInfo.Column("gasPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("nonce", new TableInfo.Column("nonce", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("blockNumber", new TableInfo.Column("blockNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("fromAddress", new TableInfo.Column("fromAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("toAddress", new TableInfo.Column("toAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("contract", new TableInfo.Column("contract", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("token_id", new TableInfo.Column("token_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("chainType", new TableInfo.Column("chainType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEthNftTransRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEthNftTransRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEthNftTransRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEthNftTransRecord = new TableInfo("ethNftTransRecord", _columnsEthNftTransRecord, _foreignKeysEthNftTransRecord, _indicesEthNftTransRecord);
        final TableInfo _existingEthNftTransRecord = TableInfo.read(_db, "ethNftTransRecord");
        if (!_infoEthNftTransRecord.equals(_existingEthNftTransRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ethNftTransRecord(com.o3.o3wallet.database.EthNftTransRecord).\n"
                  + " Expected:\n" + _infoEthNftTransRecord + "\n"
                  + " Found:\n" + _existingEthNftTransRecord);
        }
        // Same eleven-column layout, with "'ARBITRUM'" as the tag default; this is the last table
        // checked.
        final HashMap<String, TableInfo.Column> _columnsArbitrumWallet = new HashMap<String, TableInfo.Column>(11);
        _columnsArbitrumWallet.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("register_status", new TableInfo.Column("register_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("private_key", new TableInfo.Column("private_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("keystore", new TableInfo.Column("keystore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("mnemonic_iv", new TableInfo.Column("mnemonic_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("private_key_iv", new TableInfo.Column("private_key_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, "'ARBITRUM'", TableInfo.CREATED_FROM_ENTITY));
        _columnsArbitrumWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArbitrumWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArbitrumWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArbitrumWallet = new TableInfo("arbitrumWallet", _columnsArbitrumWallet, _foreignKeysArbitrumWallet, _indicesArbitrumWallet);
        final TableInfo _existingArbitrumWallet = TableInfo.read(_db, "arbitrumWallet");
        if (!_infoArbitrumWallet.equals(_existingArbitrumWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "arbitrumWallet(com.o3.o3wallet.database.ArbitrumWallet).\n"
                  + " Expected:\n" + _infoArbitrumWallet + "\n"
                  + " Found:\n" + _existingArbitrumWallet);
        }
        // Reached only when all ten tables match; the null message means there is no error to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migration, and no FTS triggers need re-creating because the schema has
      // none.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "81370cb3e3595c3d09db5df89fb2752d", "0b942c43b049d8b9827981cc934d4fd9");
    // configuration.name becomes the database name; a null name makes SupportSQLiteOpenHelper use
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the returned
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns the bscWallet DAO. The first null check skips locking once the DAO exists. The second
  // check, made under the lock on this database, stops two threads that both saw null from each
  // creating an instance. For example, if threads A and B both see null, A enters and creates the
  // DAO, then B enters, finds the field set and returns A's instance.
  @Override
  public BscWalletDao getWalletDao() {
    if (_bscWalletDao != null) {
      return _bscWalletDao;
    } else {
      synchronized(this) {
        if(_bscWalletDao == null) {
          _bscWalletDao = new BscWalletDao_Impl(this);
        }
        // Returning from inside the synchronized block guarantees the caller gets the instance
        // created here or by the thread that held the lock before.
        return _bscWalletDao;
      }
    }
  }

  // Same double-checked pattern for the btcChildAddress DAO, built as BtcChildAddressDao_Impl with
  // this database.
  @Override
  public BtcChildAddressDao getChildAddressDao() {
    if (_btcChildAddressDao != null) {
      return _btcChildAddressDao;
    } else {
      synchronized(this) {
        if(_btcChildAddressDao == null) {
          _btcChildAddressDao = new BtcChildAddressDao_Impl(this);
        }
        return _btcChildAddressDao;
      }
    }
  }

  // Same pattern; BtcWalletDaoImpl is constructed with this database and reused for the life of
  // this instance.
  @Override
  public BtcWalletDao getBtcWalletDao() {
    if (_btcWalletDao != null) {
      return _btcWalletDao;
    } else {
      synchronized(this) {
        if(_btcWalletDao == null) {
          _btcWalletDao = new BtcWalletDaoImpl(this);
        }
        return _btcWalletDao;
      }
    }
  }

  // Same pattern for the dotWallet DAO, built as DotWalletDao_Impl.
  @Override
  public DotWalletDao getDotWalletDao() {
    if (_dotWalletDao != null) {
      return _dotWalletDao;
    } else {
      synchronized(this) {
        if(_dotWalletDao == null) {
          _dotWalletDao = new DotWalletDao_Impl(this);
        }
        return _dotWalletDao;
      }
    }
  }

  // Returns the DAO typed EthNftTransRecordDao, created as NftTransRecordDaoImpl on the first
  // call.
  @Override
  public EthNftTransRecordDao getNftTransRecordDao() {
    if (_ethNftTransRecordDao != null) {
      return _ethNftTransRecordDao;
    } else {
      synchronized(this) {
        if(_ethNftTransRecordDao == null) {
          _ethNftTransRecordDao = new NftTransRecordDaoImpl(this);
        }
        return _ethNftTransRecordDao;
      }
    }
  }

  // Same pattern for the ethWallet DAO, built as EthWalletDaoImpl.
  @Override
  public EthWalletDao getEthWalletDao() {
    if (_ethWalletDao != null) {
      return _ethWalletDao;
    } else {
      synchronized(this) {
        if(_ethWalletDao == null) {
          _ethWalletDao = new EthWalletDaoImpl(this);
        }
        return _ethWalletDao;
      }
    }
  }

  // Returns the DAO whose declared type is HecoWalletDao, created as HecoWalletDaoImpl on first
  // use.
  @Override
  public HecoWalletDao getAccountDao() {
    if (_hecoWalletDao != null) {
      return _hecoWalletDao;
    } else {
      synchronized(this) {
        if(_hecoWalletDao == null) {
          _hecoWalletDao = new HecoWalletDaoImpl(this);
        }
        return _hecoWalletDao;
      }
    }
  }

  // Returns the NeoAddressBookDao, built as AddressBookDaoImpl on the first call.
  @Override
  public NeoAddressBookDao getTokenDao() {
    if (_neoAddressBookDao != null) {
      return _neoAddressBookDao;
    } else {
      synchronized(this) {
        if(_neoAddressBookDao == null) {
          _neoAddressBookDao = new AddressBookDaoImpl(this);
        }
        return _neoAddressBookDao;
      }
    }
  }

  // Returns the NeoWalletDao, built as WalletDaoImpl. Like every getter here it locks on this, so
  // all DAO creations share one monitor and never run concurrently.
  @Override
  public NeoWalletDao getTransactionDao() {
    if (_neoWalletDao != null) {
      return _neoWalletDao;
    } else {
      synchronized(this) {
        if(_neoWalletDao == null) {
          _neoWalletDao = new WalletDaoImpl(this);
        }
        return _neoWalletDao;
      }
    }
  }
}

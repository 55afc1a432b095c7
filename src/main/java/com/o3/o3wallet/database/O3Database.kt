/*
 * Declares the app's Room database of ten wallet, address-book and NFT record tables at schema
 * version 10, with JSON columns handled by JsonTypeConverters. getInstance builds a single
 * instance lazily, using double-checked locking on the class. Nine migrations each lead one
 * version to the next, so a device at any version from 1 to 9 is upgraded step by step to 10 when
 * Room first opens the file. Most steps create one table; one creates two, one resets data and one
 * adds columns.
 */
package com.o3.o3wallet.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.utils.AppPreferences

@TypeConverters(JsonTypeConverters::class)
@Database(
    entities = [
        NeoWallet::class,
        NeoAddressBook::class,
        EthWallet::class,
        BtcWallet::class,
        BtcChildAddress::class,
        DotWallet::class,
        HecoWallet::class,
        BscWallet::class,
        EthNftTransRecord::class,
        ArbitrumWallet::class
    ],
    version = 10,
    exportSchema = false
)
/**
 * Room generates the subclass that implements these abstract DAO properties.
 */
abstract class O3Database : RoomDatabase() {
    abstract val transactionDao: NeoWalletDao
    abstract val tokenDao: NeoAddressBookDao
    abstract val childAddressDao: BtcChildAddressDao
    abstract val btcWalletDao: BtcWalletDao
    abstract val ethWalletDao: EthWalletDao
    abstract val dotWalletDao: DotWalletDao
    abstract val accountDao: HecoWalletDao
    abstract val walletDao: BscWalletDao
    abstract val nftTransRecordDao: EthNftTransRecordDao

    companion object {
        /**
         * Volatile makes a finished build visible to threads that read the field outside the lock.
         */
        @Volatile
        private var INSTANCE: O3Database? = null

        /**
         * Sets register_status to 0 on every neoWallet row. It also stores false under
         * walletAllRegister in AppPreferences, so that flag changes when the old database is first
         * opened after the upgrade.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE neoWallet SET register_status = 0")
                AppPreferences.putBoolean(
                    "walletAllRegister", false
                )
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each CREATE TABLE in these migrations must match the columns, types, nullability
                // and keys that Room derives from its entity. Otherwise Room's schema check fails
                // when the database opens.
                database.execSQL(
                    """
                    CREATE TABLE ethWallet (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        name TEXT NOT NULL, 
                        private_key TEXT NOT NULL,
                        mnemonic TEXT,
                        update_at INTEGER NOT NULL,
                        register_status INTEGER NOT NULL,
                        keystore TEXT NOT NULL,
                        mnemonic_iv TEXT,
                        private_key_iv TEXT,
                        tag TEXT NOT NULL DEFAULT 'ETH')
                """.trimIndent()
                )
            }
        }

        /**
         * Version 4 adds two tables in one step. btcChildAddress refers to its wallet only by the
         * parent_address text; no foreign key is declared.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE btcWallet (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        name TEXT NOT NULL, 
                        path TEXT,
                        private_key TEXT NOT NULL,
                        password TEXT NOT NULL,
                        mnemonic TEXT,
                        update_at INTEGER NOT NULL,
                        register_status INTEGER NOT NULL,
                        mnemonic_iv TEXT,
                        private_key_iv TEXT,
                        password_iv TEXT,
                        tag TEXT NOT NULL DEFAULT 'BTC')
                """.trimIndent()
                )
                database.execSQL(
                    """
                    CREATE TABLE btcChildAddress (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        private_key TEXT NOT NULL,
                        register_status INTEGER NOT NULL,
                        child_number INTEGER NOT NULL,
                        private_key_iv TEXT,
                        parent_address TEXT NOT NULL)
                """.trimIndent()
                )
            }
        }

        /**
         * Unlike the EVM-style wallet tables, dotWallet has no keystore column. It stores a
         * keypair_nonce and a password with its own IV column instead.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE dotWallet (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        name TEXT NOT NULL, 
                        keypair_nonce TEXT NOT NULL,
                        private_key TEXT NOT NULL,
                        password TEXT NOT NULL,
                        mnemonic TEXT,
                        update_at INTEGER NOT NULL,
                        register_status INTEGER NOT NULL,
                        mnemonic_iv TEXT,
                        password_iv TEXT,
                        private_key_iv TEXT,
                        tag TEXT NOT NULL DEFAULT 'DOT')
                """.trimIndent()
                )
            }
        }

        /**
         * Same column set as ethWallet, with 'HECO' as the tag default.
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE hecoWallet (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        name TEXT NOT NULL, 
                        private_key TEXT NOT NULL,
                        mnemonic TEXT,
                        update_at INTEGER NOT NULL,
                        register_status INTEGER NOT NULL,
                        keystore TEXT NOT NULL,
                        mnemonic_iv TEXT,
                        private_key_iv TEXT,
                        tag TEXT NOT NULL DEFAULT 'HECO')
                """.trimIndent()
                )
            }
        }

        /**
         * Adds nullable seed and seed_iv columns, so existing dotWallet rows get NULL for both.
         * One ALTER is needed per column because SQLite adds a single column per statement.
         */
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE dotWallet ADD COLUMN seed TEXT")
                database.execSQL("ALTER TABLE dotWallet ADD COLUMN seed_iv TEXT")
            }
        }

        /**
         * Same column set as ethWallet, with 'BSC' as the tag default.
         */
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE bscWallet (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        name TEXT NOT NULL, 
                        private_key TEXT NOT NULL,
                        mnemonic TEXT,
                        update_at INTEGER NOT NULL,
                        register_status INTEGER NOT NULL,
                        keystore TEXT NOT NULL,
                        mnemonic_iv TEXT,
                        private_key_iv TEXT,
                        tag TEXT NOT NULL DEFAULT 'BSC')
                """.trimIndent()
                )
            }
        }

        /**
         * Apart from the key, only data is NOT NULL here. Every other column accepts NULL.
         */
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE ethNftTransRecord (
                        id INTEGER PRIMARY KEY, 
                        status INTEGER, 
                        txHash TEXT, 
                        nonce INTEGER, 
                        gasPrice TEXT, 
                        gasLimit TEXT, 
                        blockNumber TEXT, 
                        fromAddress TEXT, 
                        toAddress TEXT, 
                        chainType TEXT,
                        contract TEXT,
                        token_id TEXT,
                        amount TEXT,
                        time INTEGER,
                        name TEXT,
                        symbol TEXT,
                        image_url TEXT,
                        data TEXT NOT NULL,
                        desc TEXT)
                """.trimIndent()
                )
            }
        }
        /**
         * Same column set as ethWallet, hecoWallet and bscWallet, with 'ARBITRUM' as the tag
         * default.
         */
        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE arbitrumWallet (
                        id INTEGER PRIMARY KEY, 
                        address TEXT NOT NULL, 
                        name TEXT NOT NULL, 
                        private_key TEXT NOT NULL,
                        mnemonic TEXT,
                        update_at INTEGER NOT NULL,
                        register_status INTEGER NOT NULL,
                        keystore TEXT NOT NULL,
                        mnemonic_iv TEXT,
                        private_key_iv TEXT,
                        tag TEXT NOT NULL DEFAULT 'ARBITRUM')
                """.trimIndent()
                )
            }
        }

        /**
         * Defaults to the application-wide context. Only applicationContext is passed to Room, so
         * a caller's Activity is not kept alive by the database.
         */
        fun getInstance(context: Context = BaseApplication.CONTEXT): O3Database {
            //构造单例模式，防止多线程同时访问
            if (INSTANCE == null) {
                synchronized(O3Database::class.java) {
                    // This second check inside the lock stops a thread that was waiting on it from
                    // building another instance after the first thread has finished.
                    if (INSTANCE == null) {
                        // build() does not open the file; the migrations run when the database is
                        // first used. For example, a device at stored version 7 runs 7_8, then
                        // 8_9, then 9_10. Repeated addMigrations calls accumulate, and a missing
                        // step in the chain would make Room refuse to open.
                        INSTANCE = Room
                            .databaseBuilder(
                                context.applicationContext,
                                O3Database::class.java,
                                "o3_wallet.db"
                            )
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7).addMigrations(MIGRATION_7_8)
                            .addMigrations(MIGRATION_8_9).addMigrations(MIGRATION_9_10)
                            .build()
                    }
                }
            }
            // Non-null here, since the block above assigns it whenever it was null.
            return INSTANCE!!
        }
    }
}

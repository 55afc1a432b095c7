/*
 * Two checks of the Room database behind O3Database. A wallet row written through its DAO survives
 * an app restart and makes the app open on MainActivity. A database file built by hand at version
 * 1 is migrated on first open and keeps its rows. The io helper runs each DAO call on
 * Dispatchers.IO and blocks until the result comes back.
 */
package com.o3.o3wallet.database

import org.robolectric.RuntimeEnvironment
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class O3DatabaseTest {
    private val address = "0x8ba1f109551bd432803012645ac136ddd64dba72"

    /** Room refuses the main thread, as the app's own callers know. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun walletRowWrittenThroughItsDaoOpensTheAppAfterARestart() {
        val host = AppHost()
        host.launch()
        // The row is written, then the preferences' chosen address and wallet type are pointed at
        // it, so the restart below lands on MainActivity.
        io { O3Database.getInstance().ethWalletDao.insert(EthWallet(address, "mine", 1L, 0, "key", null, "{}", null, null, "ETH", null)) }
        AppPreferences.chosenAddress = address
        AppPreferences.walletType = ChainEnum.ETH.name
        host.restart()
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals("mine", io { O3Database.getInstance().ethWalletDao.get(address)?.name })
    }

    @Test
    fun aVersion1FileMigratesToTheCurrentSchemaKeepingItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // The file is built with raw SQL before Room opens it, so getInstance(context) finds a
        // version-1 file and has to migrate it. The version is set last inside use, so it is
        // written before the file closes.
        context.openOrCreateDatabase("o3_wallet.db", 0, null).use {
            it.execSQL("CREATE TABLE neoWallet (address TEXT NOT NULL, name TEXT NOT NULL, wif TEXT NOT NULL, update_at INTEGER NOT NULL, register_status INTEGER NOT NULL, scrypt TEXT, accounts TEXT, tag TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT)")
            it.execSQL("CREATE TABLE neoAddressBook (address TEXT NOT NULL, name TEXT NOT NULL, update_at INTEGER NOT NULL, tag TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT)")
            it.execSQL("INSERT INTO neoWallet (address, name, wif, update_at, register_status, tag) VALUES ('AStZHy8E6StCqYQbzMqi4poH7YNDHQKxvt', 'old', '', 1, 1, 'NEO')")
            it.version = 1
        }
        // The flag is set to true first; the final assertion expects that opening the migrated
        // database leaves it false.
        AppPreferences.putBoolean("walletAllRegister", true)
        val db = O3Database.getInstance(context)
        // single() fails on zero rows or on several, so exactly one migrated row must come back.
        // Its name is kept and its registerStatus reads 0, though it was inserted as 1.
        val wallet = io { db.transactionDao.getAll() }.single()
        assertEquals("old" to 0, wallet.name to wallet.registerStatus)
        assertFalse(AppPreferences.getBoolean("walletAllRegister"))
    }
}

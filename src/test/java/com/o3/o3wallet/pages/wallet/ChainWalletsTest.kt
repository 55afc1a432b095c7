/*
 * Drives the app under Robolectric from launch, as a user would, to check that ETH, BTC and DOT
 * wallets are created and imported. Each test opens the WalletGuard chain list through choose and
 * fills the form fields through form. For created wallets, create reads the twelve backup words in
 * grid order, and pick taps them back on the confirmation grid. Stored rows are read from
 * O3Database on the IO dispatcher through io. StandIns.stop runs after every test, including tests
 * that never started it.
 */
package com.o3.o3wallet.pages.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.R
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Creating and importing ETH, BTC and DOT wallets, run from the launcher as a new user would. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class ChainWalletsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own AppHost and no
     * screen state carries over.
     */
    private val host = AppHost()

    /**
     * Runs after each test whether it passed or failed, and whether or not the test called
     * StandIns.start.
     */
    @After fun stop() = StandIns.stop()

    /**
     * Blocks the test thread until block finishes on Dispatchers.IO, which keeps DAO calls off the
     * main looper that Robolectric drives.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }


    /** Opens the chain list of the WalletGuard screen (1 create, 2 import) and picks a chain. */
    private fun choose(item: String, chain: String) {
        // Launching first means every flow starts at the launcher screen, so the item ids and the
        // chain text are looked up there.
        host.launch()
        host.tap(item)
        host.tapText(chain)
    }

    /**
     * Types each (view id, text) pair in the order given, so a confirmation field is filled after
     * the field it repeats.
     */
    private fun form(vararg fields: Pair<String, String>) = fields.forEach { (id, value) -> host.type(id, value) }

    /** The nth of the word views (item_text) that sits in the given grid at that adapter position or with that word. */
    private fun word(grid: String, match: (View, Int) -> Boolean): Int = (1..30).firstOrNull { n ->
        val v = host.find("item_text", n) ?: return@firstOrNull false
        // Walks up from the word view until the next parent is a RecyclerView, so item ends as the
        // grid's direct child, the view that getChildAdapterPosition understands.
        var item = v
        while ((item.parent as? View)?.let { it !is RecyclerView } == true) item = item.parent as View
        // Every item_text must have a RecyclerView ancestor, or this cast throws.
        val list = item.parent as RecyclerView
        // The grid is told apart by its resource entry name, because item_text views exist in both
        // grids and share one numbering. firstOrNull returns the first n from 1 to 30 that
        // matches, and failing that, error reports a dump of the screen.
        list.resources.getResourceEntryName(list.id) == grid && match(v, list.getChildAdapterPosition(item))
    } ?: error(host.screen())

    private fun create(chain: String): List<String> {
        // item1Bottom is the create entry, while item2Bottom, used by the import tests, is the
        // import entry.
        choose("item1Bottom", chain)
        // The wallet name comes first, then the same password in both of the other fields.
        form("firstEditText" to "mine", "thirdEditText" to "Passw0rd!", "secondEditText" to "Passw0rd!")
        host.tap("actionButton")
        host.tap("revealButton")
        host.tap("tvActionConfirm")
        // Waits until the backup grid has a view at adapter position 11, the twelfth word. word
        // numbers from 1, so any hit is greater than 0.
        host.until { word("backupMnemonicContentRV") { _, at -> at == 11 } > 0 }
        // For n from 1 to 12, this finds the view at adapter position n - 1 and reads its text, so
        // the list follows the grid's order rather than the order of the views.
        val words = (1..12).map { n -> (host.find("item_text", word("backupMnemonicContentRV") { _, at -> at == n - 1 }) as TextView).text.toString() }
        // Leaves the backup screen for the confirmation screen, where pick is used next.
        host.tap("firstTextView")
        return words
    }

    /**
     * Matches by text in secondRecyclerView. If a word appears twice, the lowest view number wins.
     */
    private fun pick(word: String) = host.tap("item_text", word("secondRecyclerView") { v, _ -> (v as TextView).text == word })

    @Test
    fun anEthWalletIsCreatedOnlyWhenItsWordsAreConfirmedInOrder() {
        val words = create("ETH")
        (words.take(10) + words[11] + words[10]).forEach { pick(it) }
        host.tap("firstTextView")
        // A wrong order leaves the user on the create screen and stores no wallet.
        assertEquals(EthWalletCreateActivity::class.java, host.top?.javaClass)
        // Taps the picked word at adapter position 10 of firstRecyclerView, which holds words[11]
        // after the swap, before words[11] is picked again and the order is submitted again.
        host.tap("item_text", word("firstRecyclerView") { _, at -> at == 10 })
        pick(words[11])
        host.tap("firstTextView")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity } // the key's derivation and encryption take a while
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        // single() also asserts that exactly one ETH wallet row was stored.
        val stored = io { O3Database.getInstance().ethWalletDao.getAllWallets() }.single()
        assertTrue(stored.address.startsWith("0x"))
        assertEquals(stored.address, host.text("copyText"))
    }

    @Test
    fun anEthMnemonicImportShowsItsPublishedFirstAddress() {
        // Per the comment below, the balance and price shown come from what StandIns serves from
        // this file.
        StandIns.start("src/test/resources/standins.json")
        choose("item2Bottom", "ETH")
        form("mnemonicInput" to "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about",
            "mnemonicNameInput" to "mine", "mnemonicPasswordInput" to "Passw0rd!", "mnemonicConfirmInput" to "Passw0rd!")
        host.tap("privateKeyTip")
        host.until(AppHost.KEY_WORK_SECONDS) { host.text("amountText") == "$ 5000.00" } // the key's derivation, then the balance from the stand-in
        // Both sides are lowercased, so only the hex digits are compared and the letter case of
        // the address is ignored.
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94".lowercase(), host.text("copyText").lowercase())
        // its 2.5 ETH on the EVM stand-in, at 2000 USD
        assertEquals("2.5" to "$ 5000.00", host.text("text_asset_desc") to host.text("amountText"))
    }

    @Test
    fun aBadEthPrivateKeyIsRefusedWithTheAppsMessage() {
        choose("item2Bottom", "ETH")
        // The tab is found by its string resource, so the test follows whatever text the app
        // shows.
        host.tapText(host.top!!.getString(R.string.login_import_wallet_private_private_key))
        // "0xnot-a-key" has no valid hex after the prefix.
        form("privateKeyInput" to "0xnot-a-key", "privateKeyNameInput" to "mine", "privateKeyPasswordInput" to "Passw0rd!", "privateKeyConfirmInput" to "Passw0rd!")
        host.tap("privateKeyTip")
        // A refused key keeps the import screen on top with no navigation.
        assertEquals(EthWalletImportActivity::class.java, host.top?.javaClass)
        assertTrue(host.screen(), host.findText(host.top!!.getString(R.string.login_import_wallet_wrong_input)) != null)
    }

    @Test
    fun aBtcWifImportShowsItsAddress() {
        choose("item2Bottom", "BTC")
        // Switches to the WIF form. The field ids below are used as they stand: hashConfirmInput
        // takes the name, and the wif fields take the password.
        host.tapText(host.top!!.getString(R.string.wallet_import_private_key))
        // the Bitcoin wiki's WIF example, as a legacy (P2PKH) address
        form("privateKeyInput" to "KwnSJtJeulXnusagc4VWT9GvgaBwYdbHoJ8JEUU3HzWbCfC23573", "hashConfirmInput" to "mine", "wifInput" to "Passw0rd!", "wifConfirmInput" to "Passw0rd!")
        host.tap("privateKeyLabel")
        // tipLayout opens the address-type chooser, where the general type is picked before
        // hashTipText submits.
        host.tap("tipLayout")
        host.tapText(host.top!!.getString(R.string.general))
        host.tap("hashTipText")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity } // the key's derivation and encryption take a while
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        // The compressed WIF imported as the general type shows this legacy address in firstText.
        assertEquals("1LoVGDgRs9hTfTNJNuXKSpywcbdvwRXpmK", host.text("firstText"))
        // the wallet detail's address type: SegWit gives its "3..." address, and SegWit picked again keeps it
        val segwit = (1..2).map {
            host.tap("thirdText")
            host.tap("footerLayout")
            host.tapText(host.top!!.getString(R.string.segwit))
            host.until { host.top is MainActivity }
            io { O3Database.getInstance().btcWalletDao.getCurrentWallet() }!!.address
        }
        assertTrue(segwit[0], segwit[0].startsWith("3"))
        // Picking SegWit a second time must leave the address unchanged.
        assertEquals(segwit[0], segwit[1])
        // The home's firstText can lag behind the database, so the test waits for it before
        // asserting.
        host.until { host.text("firstText") == segwit[1] }
        assertEquals(segwit[1], host.text("firstText"))
        // the same key in the wiki's uncompressed WIF has its own legacy address
        assertEquals("1GQjbf3ThLGJqPKxJDoNl3HolwPsSmlJ4F", io { BtcUtils.importWalletFromPrivateKey("again", "Passw0rd!", "5HqlKDQ3eQqjKJhwTyI0CJuo9PuYohUmb3qU2rmiKQumzUDbxHY", false) }.address)
    }

    @Test
    fun aBtcMnemonicImportOfTheGeneralTypeShowsItsLegacyAddress() {
        choose("item2Bottom", "BTC")
        form("wordsInput" to "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about",
            "nameInput" to "mine", "passwordInput" to "Passw0rd!", "confirmInput" to "Passw0rd!")
        host.tap("wordsLabel")
        host.tap("wordsLayout")
        // SegWit is picked first only to check the derivation path it sets, and then the general
        // type is picked back.
        host.tapText(host.top!!.getString(R.string.segwit))
        assertEquals("m/49'/0'/0'/0/0", host.text("addressInput")) // BIP49
        host.tap("wordsLayout")
        host.tapText(host.top!!.getString(R.string.general))
        // hashTipText submits the import, as in the WIF test.
        host.tap("hashTipText")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity } // the key's derivation and encryption take a while
        // BIP44's m/44'/0'/0'/0/0 of these words, as a legacy (P2PKH) address
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", host.text("firstText"))
    }

    @Test
    fun aDotWalletCreatedComesBackFromItsWordsAndItsKeystore() {
        val words = create("DOT")
        // Picks all twelve words in their backup order, so the wallet is created on the first
        // submit.
        words.forEach { pick(it) }
        host.tap("firstTextView")
        // Polls until exactly one DOT row exists and its address appears on the screen. The DAO is
        // queried again on each poll.
        host.until(AppHost.KEY_WORK_SECONDS) { io { O3Database.getInstance().dotWalletDao.getAllWallets() }.singleOrNull()?.let { host.screen().contains(it.address) } == true }
        val wallet = io { O3Database.getInstance().dotWalletDao.getAllWallets() }.single()
        assertTrue(wallet.address, wallet.address.startsWith("1") && DotUtils.isValid(wallet.address, "address"))
        assertTrue(host.screen().contains(wallet.address))
        // Mode 0 imports from the words, as in DotCodecTest, and must give back the same address.
        assertEquals(wallet.address, DotUtils.importWallet("again", "Passw0rd!", words.joinToString(" "), 0).first?.address)
        val keystore = DotUtils.exportKeystore(wallet)
        // Mode 2 imports from the exported keystore. The right password restores the same address,
        // while the wrong one returns its message in the pair's second value.
        assertEquals(wallet.address, DotUtils.importWallet("again", "Passw0rd!", keystore, 2).first?.address)
        assertEquals("Invalid password provided", DotUtils.importWallet("again", "Wr0ngPass!", keystore, 2).second)
    }
}

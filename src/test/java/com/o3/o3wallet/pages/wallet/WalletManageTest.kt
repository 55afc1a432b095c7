/*
 * Tests wallet management through the UI. Each test first creates a NEO wallet with
 * NeoWalletTest.createNeo, then either imports an ETH wallet by private key (twoWallets) or
 * creates a second wallet from the wallet list. The tests check which wallet becomes the home,
 * that new-block broadcasts keep the home, and the detail screens' rename, key reveal, delete and
 * password change. key opens a password dialog and returns the revealed key, or null when the
 * password is refused.
 */
package com.o3.o3wallet.pages.wallet

import android.widget.TextView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Managing wallets and their details, with a NEO wallet created and an ETH or ONT wallet added from the wallet list, as a new user would. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class WalletManageTest {
    private val host = AppHost()
    /**
     * Held without the 0x prefix. twoWallets types it with the prefix, and the details screen is
     * expected to show it without one.
     */
    private val ethKey = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"


    private fun manage() {
        host.tap("settings")
        // Opens the settings menu entry that item_title_menu numbers 3, which leads to the wallet
        // list.
        host.tap("item_menu_title", 3)
        host.pump()
    }

    /** Creates NEO "mine", then opens the wallet list's [entry] (Import wallet, Create wallet); returns the NEO address. */
    private fun neoThenFromTheList(entry: String): String {
        host.launch()
        // Passw0rd!x is the NEO password that the password change later uses as the current one.
        NeoWalletTest.createNeo(host, "mine", "Passw0rd!x")
        // The NEO home's balanceText holds the address, and the tests compare it as the NEO
        // wallet's identity.
        val neo = host.text("balanceText")
        manage()
        // On the wallet list, settings opens the menu that holds the Import wallet and Create
        // wallet entries.
        host.tap("settings")
        host.tapText(entry)
        return neo
    }

    /** Creates NEO "mine", then imports ETH "eth1" by its key through the wallet list; returns the NEO address. */
    private fun twoWallets(): String {
        val neo = neoThenFromTheList("Import wallet")
        host.pump()
        host.tapText("ETH")
        host.tapText("Private Key")
        listOf("privateKeyInput" to "0x$ethKey", "privateKeyNameInput" to "eth1", "privateKeyPasswordInput" to "Passw0rd!e",
            "privateKeyConfirmInput" to "Passw0rd!e").forEach { host.type(it.first, it.second) }
        host.tap("privateKeyTip")
        // Waits for the ETH home, which is recognised by its copyText address view. Key derivation
        // can take up to KEY_WORK_SECONDS.
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity && host.find("copyText") != null }
        return neo
    }

    /** Enters the password in the dialog the key button opens; returns the key shown, or null. */
    private fun key(button: String, id: String, password: String, seconds: Int = AppHost.KEY_WORK_SECONDS): String? {
        host.tap(button)
        host.type("etInput", password)
        host.tap("tvConfirm")
        // With a wrong password, the view never gets text, so the wait runs its full seconds and
        // the method returns null. This is why the wrong-password calls pass 10.
        host.until(seconds) { (host.find(id) as? TextView)?.text?.isNotEmpty() == true } // a wrong password shows none
        // Goes back only when a key was shown, closing the key screen.
        return (host.find(id) as? TextView)?.text?.toString()?.also { host.back() }
    }

    @Test
    fun theWalletPickedInTheListBecomesTheHome() {
        val neo = twoWallets()
        // The ETH address derived from ethKey.
        assertEquals("0x2c7536e3605d9c16a7a3d7b1898e529396a65c23", host.text("copyText"))
        manage()
        // Picks the NEO wallet, named "mine", on the wallet list.
        host.tapText("mine")
        host.pump(2000)
        host.tap("wallet")
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals(neo, host.text("balanceText"))
    }

    @Test
    fun anOntWalletCreatedFromTheListIsTheOneHomeThroughNewBlocks() {
        val neo = neoThenFromTheList("Create wallet")
        // Picks the wallet type numbered 2 on the create screen, then fills in its name and
        // password.
        host.tap("tvWalletTypeTitle", 2)
        listOf("nameInput" to "ont1", "passwordInput" to "Passw0rd!o", "confirmInput" to "Passw0rd!o").forEach { host.type(it.first, it.second) }
        listOf("createButton", "secondTextView", "tvActionConfirm").forEach { host.tap(it) }
        host.until { host.top is MainActivity }
        // Broadcasts blocks 100, 101 and 102, pumping after each so that receivers run before the
        // next one.
        repeat(3) { BlockBroadCast.broadcastNewBlock(host.top!!, 100L + it); host.pump() }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        // The home must show an address that starts with "A" and is not the NEO address.
        assertTrue(host.text("balanceText").let { it.startsWith("A") && it != neo })
    }

    @Test
    fun detailsRenameChangePasswordShowTheKeyAndDeleteBothWallets() {
        twoWallets()
        host.tap("collapsing_toolbar_layout") // the ETH home's balance opens its details
        host.pump()
        // A wrong password reveals nothing; the short 10-second wait keeps this case fast.
        assertNull(key("fifthLabel", "address_text", "Wr0ngPass!", 10))
        // The right password shows the key that was imported.
        assertEquals(ethKey, key("fifthLabel", "address_text", "Passw0rd!e"))
        // Renames the wallet through the buttonLayout dialog; the home's addressText then shows
        // the new name.
        host.tap("buttonLayout")
        host.type("etInput", "eth2")
        host.tap("tvConfirm")
        host.pump()
        host.back()
        host.pump()
        assertEquals("eth2", host.text("addressText"))

        host.tap("collapsing_toolbar_layout")
        host.pump()
        // Deletes the ETH wallet, which leaves the NEO wallet as the home.
        host.tap("secondValue")
        host.tap("tvDeleteConfirm")
        host.until { host.top is MainActivity }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        host.tap("labelText")
        host.tap("headerText")
        listOf("changePassCurrentET" to "Passw0rd!x", "changePassNewET" to "Passw0rd!n", "changePassNewConfirmET" to "Passw0rd!n")
            .also { host.tap("editFooterText") }.forEach { host.type(it.first, it.second) }
        host.tap("changePassConfirmTV")
        // Re-encrypting the key can take up to KEY_WORK_SECONDS, and the success toast marks the
        // end.
        host.until(AppHost.KEY_WORK_SECONDS) { host.toast() == "Success" }
        host.back()
        host.back()
        host.tap("labelText")
        // After the change, the old password no longer reveals the key.
        assertNull(key("actionText", "secondLabel", "Passw0rd!x", 10))
        // The new password reveals the NEO key, which is checked only for its 52-character length.
        assertEquals(52, (key("actionText", "secondLabel", "Passw0rd!n") ?: error(host.screen())).length)
        host.tap("labelText") // the key screen's back returns to the home
        host.tap("footerText")
        // Deleting the last wallet sends the app back to WalletGuardActivity.
        host.tap("tvDeleteConfirm")
        host.until { host.top is WalletGuardActivity }
        assertEquals(WalletGuardActivity::class.java, host.top?.javaClass)
    }
}

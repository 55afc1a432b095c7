package com.o3.o3wallet

import com.o3.o3wallet.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A NEO wallet as a new user makes it: create with a password, export its keys, import them on a cleared app. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-mdpi") // a phone's screen, as the start's: the create form's button is below the fold of the default one
class NeoWalletTest {
    private val host = AppHost()
    private val password = "Passw0rd!x"

    /** The key the wallet detail shows behind the password: the encrypted key (NEP-2) or the private key (WIF). */
    private fun exportedKey(button: String): String {
        host.tap("labelText")
        host.tap(button)
        host.type("etInput", password)
        host.tap("tvConfirm")
        host.until(AppHost.KEY_WORK_SECONDS) { host.text("secondLabel").isNotEmpty() }
        return host.text("secondLabel").also { host.back() }
    }

    @Test
    fun createdWalletExportsKeysThatImportBackToItsAddress() {
        host.launch()
        createNeo(host, "mine", password)
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        val address = host.text("balanceText")
        val nep2 = exportedKey("sectionTitleText")
        val wif = exportedKey("actionText")
        assertTrue(nep2, nep2.startsWith("6P") && nep2.length == 58)
        assertTrue(wif, wif.length == 52)

        host.clearData()

        host.tap("item2Bottom")
        host.pump()
        host.tap("tvWalletTypeTitle", 1)
        host.tapText("Encrypted key")
        host.type("nep2Input", nep2)
        host.type("mnemonicInput", "again")
        host.type("wifInput", "Wr0ngPassword")
        host.tap("keystoreLabel")
        assertEquals("Wrong password", host.waitToast(AppHost.KEY_WORK_SECONDS))
        host.type("wifInput", password)
        host.tap("keystoreLabel")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals(address, host.text("balanceText"))
    }

    /** Key file tab: another JSON file, then a NEP-6 file (src/test/resources/nep6.json, NEP-2's test vector) with a wrong and the right password. */
    @Test
    fun nep6FilePickedOnTheKeyFileTabImportsItsAccount() {
        host.launch()
        host.tap("item2Bottom")
        host.pump()
        host.tap("tvWalletTypeTitle", 1)
        host.tapText("Key file")
        host.tap("privateKeyLabel")
        host.file("src/test/resources/neohome.json")
        assertEquals("File format error", host.toast())
        host.tap("privateKeyLabel")
        assertTrue(host.file("src/test/resources/nep6.json"))
        host.type("keystoreInput", "Wr0ngPassword")
        host.tap("keystoreLabel")
        assertEquals("Wrong password", host.waitToast(AppHost.KEY_WORK_SECONDS))
        host.type("keystoreInput", "TestingOneTwoThree")
        host.tap("keystoreLabel")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        assertEquals("AStZHy8E6StCqYQbzMqi4poH7YNDHQKxvt", host.text("balanceText"))
    }

    companion object {
        /** Onboarding's create: a NEO wallet with a name and password, backed up, then the home. */
        fun createNeo(host: AppHost, name: String, password: String) {
            host.tap("item1Bottom")
            host.pump()
            host.tap("tvWalletTypeTitle", 1)
            listOf("nameInput" to name, "passwordInput" to password, "confirmInput" to password).forEach { host.type(it.first, it.second) }
            host.tap("createButton")
            host.tap("secondTextView")
            host.tap("tvActionConfirm")
            host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity && host.find("balanceText") != null }
        }

        /** Onboarding's import, Private Key tab; [type] 1 is NEO, 2 is ONT in DialogWalletType. */
        fun importWif(host: AppHost, wif: String, password: String, type: Int = 1) {
            host.launch()
            host.tap("item2Bottom")
            host.pump()
            host.tap("tvWalletTypeTitle", type)
            listOf("privateKeyInput" to wif, "addressInput" to "mine", "passwordInput" to password, "confirmInput" to password).forEach { host.type(it.first, it.second) }
            host.tap("keystoreLabel")
            host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity && host.find("balanceText") != null }
        }

        /** The import screen's Private Key tab for an EVM [chain], picked in its chain list, until the home shows. */
        fun importKey(host: AppHost, chain: String, key: String, name: String = "mine") {
            host.tapText(chain)
            host.tapText("Private Key")
            listOf("privateKeyInput" to key, "privateKeyNameInput" to name, "privateKeyPasswordInput" to "Passw0rd!", "privateKeyConfirmInput" to "Passw0rd!")
                .forEach { (id, text) -> host.type(id, text) }
            host.tap("privateKeyTip")
            host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity } // the key's import takes a while
            host.pump(3000)
        }
    }
}

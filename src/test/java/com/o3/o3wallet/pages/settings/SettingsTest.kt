/*
 * Robolectric UI tests cover the settings tab: a currency change recomputing the header total, a
 * language choice that outlasts a restart, an ETH address-book entry that is validated, listed and
 * offered by the transfer screen, and help and about entries that open a browser. fresh clears app
 * data and waits for the first screen. neoWallet builds on fresh through the private-key form.
 * settings opens a tab entry by its 1-based position.
 */
package com.o3.o3wallet.pages.settings

import android.widget.TextView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

/** Settings (currency, language), the address book, the about page's links (src/test/resources/settings.json). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class SettingsTest {
    private val host = AppHost()

    @Before fun servers() = StandIns.start("src/test/resources/settings.json")
    @After fun stop() = StandIns.stop()

    /** A new user (an earlier test's data cleared) on the first screen. */
    private fun fresh() {
        host.clearData()
        // item2Bottom shows on the first screen, so its presence marks the cleared state.
        host.until { host.find("item2Bottom") != null }
    }

    private fun neoWallet() {
        fresh()
        host.tap("item2Bottom")
        host.tap("tvWalletTypeTitle", 1)
        // Each field id is paired with its text and typed in order before keystoreLabel submits
        // the form.
        listOf("privateKeyInput" to "L190KvAkxtotcTDcaMXi9tHWTu43nzV8v3dsowRJHWr4RHDbQMn5", "addressInput" to "mine",
            "passwordInput" to "Passw0rd!x", "confirmInput" to "Passw0rd!x").forEach { (id, text) -> host.type(id, text) }
        host.tap("keystoreLabel")
        // The wait uses the KEY_WORK_SECONDS limit rather than the default one. It ends once the
        // main screen is on top and shows its settings tab.
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity && host.find("settings") != null }
    }

    /** Settings tab, then its [nth] entry (1 Settings, 2 Address book, 4 Help, 5 User agreement, 6 About). */
    private fun settings(nth: Int) {
        host.tap("settings")
        host.tap("item_menu_title", nth)
    }

    /**
     * The top activity's first configured locale; the !! throws if no activity is on top.
     */
    private fun locale() = host.top!!.resources.configuration.locales[0]

    @Test
    fun currencyShowsTheRateAndJapaneseStaysAfterARestart() {
        neoWallet()
        settings(1)
        // Row 2 of the settings page is the currency list, where JPY appears.
        host.tap("item_menu_title", 2)
        host.until { host.findText("JPY") != null }
        host.tapText("JPY")
        host.until { host.text("titleText") == "¥ 64200.00" }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals("¥ 64200.00", host.text("titleText")) // 428 USD at 150 JPY

        settings(1)
        host.tap("item_menu_title", 1)
        host.tapText("Japanese")
        // firstText saves the chosen language, which brings the main screen back.
        host.tap("firstText")
        host.until { host.top is MainActivity }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals(Locale.JAPANESE, locale())

        // A restart must keep the locale, the translated row label and its JA code.
        host.restart()
        host.until { host.find("settings") != null }
        assertEquals(Locale.JAPANESE, locale())
        settings(1)
        assertEquals("言語", host.text("item_menu_title", 1))
        assertEquals("JA", host.text("item_menu_desc", 1))
        host.tap("item_menu_title", 1)
        // compoundDrawables[2] is the right-hand drawable, which must be set on the selected
        // language's row.
        assertNotNull((host.findText("日本語") as TextView).compoundDrawables[2])

        host.back() // the currency sheet, after the language sheet with its save button, still takes a tap
        host.tap("item_menu_title", 2)
        host.until { host.findText("USD") != null }
        host.tapText("USD")
        // Back on USD, the header returns to the 428 base value.
        host.until { host.text("titleText") == "$ 428.00" }
        assertEquals("$ 428.00", host.text("titleText"))
    }

    @Test
    fun ethContactShowsInTheListAndTheTransferDialogAndABadAddressIsRefused() {
        val friend = "0xFFcf8FDEE72ac11b5c542428B35EEF5769C409f0"
        fresh()
        host.tap("item2Bottom")
        NeoWalletTest.importKey(host, "ETH", "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
        settings(2)
        host.tap("secondText") // the title bar's add: the chain, then the form
        host.tapText("ETH")
        // One hex digit short, so the add fails with a toast and creates no entry.
        host.type("addressInput", "0xFFcf8FDEE72ac11b5c542428B35EEF5769C409f")
        host.type("nameInput", "friend")
        host.tap("helperText")
        assertEquals("Operation failed", host.toast())
        host.type("addressInput", friend)
        host.tap("helperText")
        host.until { host.find("nameText") != null }
        assertEquals("Address added", host.toast())
        // The list is filtered by chain, so ETH must be picked before the new entry shows.
        host.tap("dividerView") // the list's chain
        host.tapText("ETH")
        assertEquals("friend $friend", host.text("nameText") + " " + host.text("addressText"))

        host.back()
        host.tap("wallet")
        host.tap("transfer_view")
        host.until { host.find("scanIcon") != null }
        // The scan icon's list offers the saved contact, and tapping it fills the recipient field.
        host.tap("scanIcon")
        host.until { host.find("nameText") != null }
        host.tap("nameText")
        assertEquals(friend, host.text("transferToET"))
    }

    @Test
    fun aboutAndHomeLinksOpenTheBrowser() {
        neoWallet()
        host.swipe("appBar") // the header collapses and shows its actions
        host.tap("ivIcon1")
        settings(4)
        settings(5)
        settings(6)
        host.tap("item_menu_title", 1)
        host.tap("item_menu_title", 3)
        // Row 4 of the about page shows the version.
        assertEquals("v 3.2.4", host.text("item_menu_desc", 4))
        // host.left holds the intents that left the app, compared by data URL in tap order: the
        // header action, help, user agreement, then about rows 1 and 3.
        assertEquals(
            listOf(
                "https://buy.moonpay.io/?apiKey=YOUR_MOONPAY_API_KEY&colorCode=%2300AF92&language=en",
                "https://docs.wallet.example", "https://wallet.example/privacy",
                "https://community.wallet.example", "https://wallet.example"
            ),
            host.left.map { it.dataString }
        )
    }
}

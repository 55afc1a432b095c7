/*
 * Drives the add-asset screens against the data file that StandIns serves, once for a NEO wallet
 * and once for an ETH wallet. Each test imports a wallet and then repeats toggle: open the add
 * screen, search, tap the first result's toggle, go back twice. After each toggle, shows checks
 * that the home names the watched tokens in order. texts reads the home rows by taking the nth
 * view of an id, counting from 1, until none is found.
 */
package com.o3.o3wallet.pages.asset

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

/** Tokens of the data file (src/test/resources/addassets.json) searched, watched on the home one after another, unwatched. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-mdpi") // tall enough for the home to show four rows
class AddAssetsTest {
    private val host = AppHost()

    @Before fun servers() = StandIns.start("src/test/resources/addassets.json")
    @After fun stop() = StandIns.stop()

    /**
     * The list stops at the first index whose view is missing or is not a TextView. With no rows
     * it is empty.
     */
    private fun texts(id: String) = generateSequence(1) { it + 1 }.map { host.find(id, it) as? TextView }.takeWhile { it != null }.map { it!!.text.toString() }.toList()

    /** The home's rows of [id] come to show [names], in order. */
    private fun shows(id: String, vararg names: String) {
        // until waits for a match. If the wait ended without one, the assertEquals after it fails
        // with both lists printed.
        host.until { texts(id) == names.toList() }
        assertEquals(names.toList(), texts(id))
    }

    /** From the home's add-asset entry: search [key], tap the row's add/remove toggle, back to the home. */
    private fun toggle(entry: String, input: String, key: String, toggle: String) {
        host.tap(entry)
        host.type(input, key)
        host.enter(input)
        // The result comes from a server search, so the toggle may not exist yet right after
        // enter.
        host.waitFor(toggle)
        host.tap(toggle)
        // Both backs are needed to get from the search result back to the home, where shows reads
        // the rows.
        host.back()
        host.back()
    }

    @Test
    fun aNeoTokenSearchedAndAddedShowsOnTheHomeUntilRemoved() {
        NeoWalletTest.importWif(host, "L190KvAkxtotcTDcaMXi9tHWTu43nzV8v3dsowRJHWr4RHDbQMn5", "Passw0rd!x")
        shows("name", "NEO", "GAS")
        toggle("ivAvatar", "addressInput", "swt", "check")
        shows("name", "NEO", "GAS", "SWTH")
        toggle("ivAvatar", "addressInput", "lrx", "check")
        shows("name", "NEO", "GAS", "SWTH", "LRX")
        // Searching the already watched SWTH and tapping its toggle again removes it, so the same
        // helper both adds and removes.
        toggle("ivAvatar", "addressInput", "SWTH", "check")
        shows("name", "NEO", "GAS", "LRX")
        // Edit shows the watched ones' remove control; Done applies the removal
        host.tap("ivAvatar")
        host.tap("headerTitle")
        host.tap("check")
        host.tap("headerTitle")
        host.back()
        // Only LRX was left beyond NEO and GAS, so one removal in edit mode brings the home back
        // to those two.
        shows("name", "NEO", "GAS")
        host.tap("ivAvatar")
        host.type("addressInput", "nothing")
        host.enter("addressInput")
        // The empty result is looked up by its text. host.screen() is the failure message, so a
        // failure prints the whole screen.
        host.waitFor("- No results -", true)
        assertNotNull(host.screen(), host.findText("- No results -"))
    }

    @Test
    fun anEthTokenSearchedAndAddedShowsOnTheHomeUntilRemoved() {
        host.launch()
        host.tap("item2Bottom")
        host.tapText("ETH")
        listOf("mnemonicInput" to "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about",
            "mnemonicNameInput" to "mine", "mnemonicPasswordInput" to "Passw0rd!", "mnemonicConfirmInput" to "Passw0rd!").forEach { (id, v) -> host.type(id, v) }
        host.tap("privateKeyTip")
        // Deriving the key from the mnemonic is slow, so this wait uses KEY_WORK_SECONDS. It needs
        // both MainActivity on top and the first asset row drawn.
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity && host.find("text_asset_name") != null }
        // The ETH home reaches the add screen through tabLayout, and its search uses searchInput
        // and btn_add instead of the NEO ids.
        toggle("tabLayout", "searchInput", "dai", "btn_add")
        shows("text_asset_name", "Eth", "DAI")
        toggle("tabLayout", "searchInput", "usdt", "btn_add")
        shows("text_asset_name", "Eth", "DAI", "USDT")
        toggle("tabLayout", "searchInput", "DAI", "btn_add")
        shows("text_asset_name", "Eth", "USDT")
    }
}

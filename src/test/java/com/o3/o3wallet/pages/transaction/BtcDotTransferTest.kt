/*
 * Robolectric UI tests import a BTC wallet from a private key and a DOT wallet from a mnemonic,
 * then drive each transfer screen through send. send checks three refusals first: an amount above
 * the balance, a typed bad address and a scanned one. It then sends 0.1 with the password and
 * waits for the main screen. Results are read back from the API server's JSON, not from the
 * screen.
 */
package com.o3.o3wallet.pages.transaction

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.main.MainActivity
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** BTC and DOT sent from their transfer screens, over src/test/resources/btcdot.json. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class BtcDotTransferTest {
    private val host = AppHost()

    @Before fun servers() = StandIns.start("src/test/resources/btcdot.json")
    @After fun stop() = StandIns.stop()

    /** The API stand-in's data for a path. */
    private fun api(path: String): JsonArray =
        JsonParser.parseString(URL(System.getProperty("O3_SERVER").substringBefore(',') + path).readText()).asJsonObject["data"].asJsonArray

    /** An amount above the balance, a typed and a scanned bad address are refused; then [amount] goes to [to]. */
    private fun send(address: String, amount: String, send: String, to: String, over: String) {
        // address, amount and send are view ids, so one helper serves both screens; to and over
        // are the texts typed into them.
        host.type(address, to)
        host.type(amount, over)
        host.tap(send)
        // A valid address paired with the over amount must be refused by a toast.
        assertEquals("Insufficient balance", host.toast())
        // 0.1 stays in the amount field for the rest of the helper and is what is finally sent.
        host.type(amount, "0.1")
        host.type(address, "not-an-address")
        host.tap(send)
        // A typed bad address gives no confirmation dialog, and no toast is checked here.
        assertNull(host.find("dialogTransferConfirmConfirmTV"))
        host.tap("secondText")
        // secondText opens the scanner, and a scanned bad text is refused by a toast instead of
        // filling the field.
        host.scan("not-an-address")
        assertEquals("Please enter a valid address", host.toast())
        host.type(address, to)
        host.tap(send)
        host.waitFor("dialogTransferConfirmConfirmTV")
        host.tap("dialogTransferConfirmConfirmTV")
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity } // the loader's animation, then the screen closes
        assertEquals(MainActivity::class.java, host.top?.javaClass)
    }

    @Test
    fun aSegwitPaymentSpendsTheUtxoSignedAndPaysTheChangeBack() {
        host.launch()
        host.tap("item2Bottom")
        host.tapText("BTC")
        host.tapText("Private Key")
        listOf("privateKeyInput" to "KwnSJtJeulXnusagc4VWT9GvgaBwYdbHoJ8JEUU3HzWbCfC23573", "hashConfirmInput" to "mine",
            "wifInput" to "Passw0rd!", "wifConfirmInput" to "Passw0rd!").forEach { (id, text) -> host.type(id, text) }
        host.tap("privateKeyLabel")
        host.tap("hashTipText")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        // eleventhText opens the BTC transfer screen.
        host.tap("eleventhText")
        host.waitFor("secondInput")
        send("secondInput", "amountInput", "labelThird", "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2", "0.3")
        assertEquals("Transaction sent", host.toast())
        // the node checked the witness signature; 0.1 BTC out, 0.25 - 0.1 - 225 byte * 20 sat/b back, the data file's UTXO gone
        assertEquals(listOf("10000000"), api("/v1/btc/address/utxo?address=1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2").map { it.asJsonObject["value"].asString })
        // The wallet's own address, where the change comes back.
        val left = api("/v1/btc/address/utxo?address=3D9iyFHi1Zs9KoyynUfrL82rGhJfYTfSG4").map { it.asJsonObject }
        // 25,000,000 sat less 10,000,000 sent less a 225 × 20 = 4,500 fee leaves 14,995,500.
        assertEquals(listOf("14995500"), left.map { it["value"].asString })
    }

    @Test
    fun aDotTransferReachesTheNodeWithTheTypedDestinationAndAmount() {
        host.launch()
        host.tap("item2Bottom")
        host.tapText("DOT")
        listOf("mnemonicInput" to "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about",
            "nameInput" to "mine", "mnemonicExtraInput" to "Passw0rd!", "confirmInput" to "Passw0rd!").forEach { (id, text) -> host.type(id, text) }
        host.tap("amountLabel")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        host.tap("amountText")
        host.waitFor("etTransferTo")
        val to = "15oF4uVJwmo4TdGW7VfQxNLavjCXviqxT9S1MgbjMNHr6Sp5"
        send("etTransferTo", "etAmount", "btnSend", to, "9")
        assertEquals("Transfer sent", host.toast())
        // single() requires exactly one recorded transaction for the sender's address.
        val sent = api("/v1/dot/address/transactions?address=13KVd4f2a4S5pLp4gTTFezyXdPWx27vQ9vS6xBXJ9yWVd7xo").single().asJsonObject
        assertEquals(to to "0.1", sent["destination"].asString to sent["value"].asString)
    }
}

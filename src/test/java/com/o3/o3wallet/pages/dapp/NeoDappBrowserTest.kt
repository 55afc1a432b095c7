/*
 * Drives a page's NEO dAPI calls through DappBrowserActivity against the servers started on
 * neodapp.json. call passes a request to the page's _o3dapi messageHandler, lets any dialog
 * appear, and runs then to answer it. It then polls the WebView's last evaluated script for a
 * reply with the same messageId; each id is used once, so an earlier answer cannot match. The test
 * connects after a first refusal, reads a balance, sends GAS with the network fee ticked and
 * invokes a token transfer. At the end it checks both balances the receiver holds.
 */
package com.o3.o3wallet.pages.dapp

import android.webkit.WebView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.utils.CommonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A page's NEO dAPI calls in DappBrowserActivity, over the stand-ins' data (src/test/resources/neodapp.json). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class NeoDappBrowserTest {
    private val host = AppHost()
    private val password = "Passw0rd!x"
    private val sender = "AKkgPLNZ3biuSpBV7LtHRSL458mnfsRWjq"
    private val receiver = "AXDS6b6ixVSMGuvNSrbTNkcRHGpYmUXuPY"
    private val token = "1d5e4b6e0e0e8d6a0c3f2b1a9f8e7d6c5b4a3f21"

    @Before fun servers() = StandIns.start("src/test/resources/neodapp.json")
    @After fun stop() = StandIns.stop()

    /** The page posts a dAPI request; the app's answer to the page, once it came. */
    private fun call(id: String, command: String, data: String = "{}", then: () -> Unit = {}): String {
        // The result of js is ignored; if the request never arrives, the error below fires when
        // the polling runs out.
        host.js("_o3dapi", "messageHandler", """{"platform":"o3-dapi","blockchain":"NEO","version":"1","messageId":"$id","command":"$command","network":"MainNet","data":$data}""")
        host.pump(1000)
        then()
        // Up to 40 polls 500 ms apart, about 20 seconds after the first second. After that it
        // fails with the current screen as the message.
        repeat(40) {
            // Only the last evaluated script is seen, so an answer that came earlier and was
            // overwritten cannot be found.
            val js = shadowOf(host.find("webView") as WebView).lastEvaluatedJavascript ?: ""
            if (js.contains("\"messageId\":\"$id\"")) return js
            host.pump(500)
        }
        error(host.screen())
    }

    private fun password() {
        // Two seconds for the password dialog to open before typing into it.
        host.pump(2000)
        host.type("transferPassET", password)
        host.tap("transferPassEnterTV")
    }

    @Test
    fun pageConnectsReadsBalanceSendsGasAndInvokesAContract() {
        NeoWalletTest.importWif(host, "L190KvAkxtotcTDcaMXi9tHWTu43nzV8v3dsowRJHWr4RHDbQMn5", password)
        val api = System.getProperty("O3_SERVER")!!.split(',').first { it.contains("127.0.0.1") }.substringAfter('=').trimEnd('/')
        CommonUtils.openLink(RuntimeEnvironment.getApplication(), "$api/dapp", chain = "NEO")
        host.pump()
        assertEquals("DappBrowserActivity", host.top?.javaClass?.simpleName)
        assertTrue(call("1", "getProvider").contains("\"name\":\"O3\""))
        // After the connection is refused, getAccount answers CONNECTION_DENIED, and so does a
        // send made without connecting.
        assertTrue(call("2", "getAccount") { host.tap("dialogDappConnectCancelTV") }.contains("CONNECTION_DENIED"))
        assertTrue(call("3", "send", """{"toAddress":"$receiver","asset":"GAS","amount":"1"}""").contains("CONNECTION_DENIED"))
        assertTrue(call("4", "getAccount") { host.tap("dialogDappConnectConfirmTV") }.contains("\"address\":\"$sender\""))
        assertTrue(call("5", "getBalance", """{"address":"$sender"}""").contains("\"balance\":\"3.5\""))

        val sent = call("6", "send", """{"toAddress":"$receiver","asset":"GAS","amount":"1"}""") {
            host.tap("sendFeeCheckbox")
            host.tap("dialogDappSendConfirmTV")
            password()
        }
        assertTrue(sent, sent.contains("txid"))
        // the ticked network fee is paid on top of the amount
        assertTrue(call("61", "getBalance", """{"address":"$sender"}""").contains("\"balance\":\"2.4989\""))
        val invoked = call("7", "invoke", """{"scriptHash":"$token","operation":"transfer","args":[{"type":"Address","value":"$sender"},""" +
            """{"type":"Address","value":"$receiver"},{"type":"Integer","value":"250000000"}]}""") {
            host.tap("dialogDappContractConfirmTV")
            password()
        }
        assertTrue(invoked, invoked.contains("txid"))
        val received = call("8", "getBalance", """{"address":"$receiver"}""")
        // [^}]* cannot cross into the next object, so each regex ties a balance to its own symbol.
        assertTrue(received, Regex("\"symbol\":\"GAS\"[^}]*\"balance\":\"1\"").containsMatchIn(received))
        assertTrue(received, Regex("\"symbol\":\"DAPP\"[^}]*\"balance\":\"2.5\"").containsMatchIn(received))
    }
}

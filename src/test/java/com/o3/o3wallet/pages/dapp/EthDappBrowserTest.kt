package com.o3.o3wallet.pages.dapp

import android.webkit.WebView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.main.DiscoverTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName.LATEST
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import java.math.BigInteger

/** A page in the EVM dapp browser connects, sends 0.1 ETH and has a message signed; a refusal answers an error. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class EthDappBrowserTest {
    private val host = AppHost()
    private val me = "0x90F8bf6A479f320ead074411a4B0e7944Ea8c9C1"
    private val to = "0x22d491Bde2303f2f43325b2108D26f1eAbA1e32b"

    @Before fun servers() = StandIns.start("src/test/resources/dapp.json")
    @After fun stop() = StandIns.stop()

    /** The page's request, as its script would pass it to the o3Dapi bridge. */
    private fun ask(id: String, method: String, params: String) =
        assertTrue(host.js("o3Dapi", "myRequest", """{"method":"$method","params":$params,"ID":"$id"}"""))

    /** The app's last answer to the page. */
    private fun answer(): JSONObject =
        JSONObject(shadowOf(host.find("webView") as WebView).lastEvaluatedJavascript.removePrefix("o3WindowCallback(").removeSuffix(")"))

    /** The address that made the signature the app answered for [message]. */
    private fun signer(message: ByteArray): String {
        val sig = Numeric.hexStringToByteArray(answer().getString("data"))
        return "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(message, Sign.SignatureData(sig[64], sig.copyOfRange(0, 32), sig.copyOfRange(32, 64))))
    }

    /** The password, then the app's answer to request [id]. */
    private fun password(id: String) {
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
        host.until(AppHost.KEY_WORK_SECONDS) { answer().getString("ID") == id }
    }

    @Test
    fun aPageConnectsSendsATenthOfAnEthAndGetsASignatureOfTheWallet() {
        DiscoverTest.openDiscover(host)
        host.tap("apps_title")
        assertEquals(EthDappBrowserActivity::class.java, host.top?.javaClass)

        ask("1", "eth_requestAccounts", "[]")
        host.tap("dialogEthDappConnectConfirmTV")
        assertEquals(me.lowercase(), answer().getJSONArray("data").getString(0).lowercase())

        ask("2", "eth_sendTransaction", """[{"from":"$me","to":"$to","value":"0x16345785d8a0000"}]""")
        host.until(60) { host.text("dialogEthDappPaymentFeeTipTV").isNotEmpty() } // confirm answers once the gas is known
        host.tap("dialogEthDappPaymentConfirmTV")
        host.waitFor("transferPassET")
        password("2")
        val hash = answer().also { assertEquals("2", it.getString("ID")) }.getString("data")
        val node = Web3j.build(HttpService(System.getProperty("O3_SERVER").split(',').first { it.startsWith("eth-mainnet.rpc-node.example=") }.substringAfter('=')))
        assertEquals(BigInteger("100000000000000000"), node.ethGetBalance(to, LATEST).send().balance)
        assertEquals(me.lowercase(), node.ethGetTransactionByHash(hash).send().transaction.get().from.lowercase())

        ask("3", "personal_sign", """["0x48656c6c6f","$me"]""")
        host.tap("dialogEthSignConfirmTV")
        password("3")
        assertEquals(me.lowercase(), signer("Hello".toByteArray()))

        ask("4", "personal_sign", """["0x48656c6c6f","$me"]""")
        host.tap("dialogEthSignCancelTV")
        assertEquals(4001, answer().getJSONObject("error").getInt("code"))
        assertEquals("4", answer().getString("ID"))

        // a hex message that is not UTF-8 text (a hash) is signed as its bytes
        ask("5", "personal_sign", """["0xff80c0de","$me"]""")
        host.tap("dialogEthSignConfirmTV")
        password("5")
        assertEquals(me.lowercase(), signer(Numeric.hexStringToByteArray("0xff80c0de")))

        // the node's null result (no receipt for an unknown hash) reaches the page as null, not an error
        ask("6", "eth_getTransactionReceipt", """["0x${"ab".repeat(32)}"]""")
        host.until { answer().getString("ID") == "6" }
        val receipt = answer()
        assertFalse(receipt.toString(), receipt.has("error"))
        assertEquals(JSONObject.NULL, receipt.get("data"))
    }
}

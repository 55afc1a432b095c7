/*
 * Runs a whole WalletConnect session between a WcPeer dapp and the app's own bridge: approval, an
 * ETH send, a personal_sign and a disconnect started from the app. servers starts StandIns from
 * ethsend.json before the test, and stop stops it after. The test imports an ETH key, makes sure
 * the app's bridge holds its port, connects the peer, then scans its URI. answer polls the peer's
 * queue while pumping the app, because the wallet only replies once the app's work has run.
 */
package com.o3.o3wallet.pages.walletConnect

import android.view.View
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.walletconnect.example.server.BridgeServer
import com.o3.o3wallet.pages.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.java_websocket.server.WebSocketServer
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import java.math.BigDecimal
import java.net.Socket
import java.nio.channels.ServerSocketChannel

/** A dapp (WcPeer) opens a WalletConnect session over the app's bridge, sends ETH, has a message signed, and is disconnected. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class WalletConnectTest {
    private val host = AppHost()
    /**
     * The address of the imported key. Approval and signature recovery must both return it.
     */
    private val me = "0x90F8bf6A479f320ead074411a4B0e7944Ea8c9C1"
    private val to = "0x22d491Bde2303f2f43325b2108D26f1eAbA1e32b"

    @Before fun servers() = StandIns.start("src/test/resources/ethsend.json")
    @After fun stop() = StandIns.stop()

    /** The wallet's next message to the peer, while the app runs; an answer after the password waits on the key's decryption. */
    private fun WcPeer.answer(): Map<String, Any?> {
        // Makes four polls per second for KEY_WORK_SECONDS seconds in total. Each empty poll pumps
        // 250 ms so the app can make progress.
        repeat(AppHost.KEY_WORK_SECONDS * 4) { received.poll()?.let { return it }; host.pump(250) }
        error("no answer\n" + host.screen())
    }

    /** Other app processes on this machine (other test runs) may hold the bridge's port: the app's bridge takes it once free. */
    private fun ownBridge() {
        // Reflection reads WebSocketServer's private server channel, which shows whether the app's
        // bridge is bound.
        val server = WebSocketServer::class.java.getDeclaredField("server").apply { isAccessible = true }
        repeat(300) {
            if ((server.get(BaseApplication.bridge) as? ServerSocketChannel)?.socket()?.isBound == true) return
            // If nothing accepts a connection on PORT, the port is free, so a new BridgeServer is
            // started and stored as the app's bridge. If something accepts, another process holds
            // the port, and the loop waits.
            if (runCatching { Socket("127.0.0.1", BridgeServer.PORT).close() }.isFailure) BaseApplication.bridge = BridgeServer(BaseApplication.moshi).apply { start() }
            // Up to 300 one-second tries. After that it returns without owning the port.
            Thread.sleep(1000)
        }
    }

    private fun password() {
        // The same password that NeoWalletTest.importKey is given for the ETH wallet.
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
    }

    @Test
    fun aDappsSessionIsApprovedSendsEthHasAMessageSignedAndIsDisconnected() {
        host.launch()
        host.tap("item2Bottom")
        NeoWalletTest.importKey(host, "ETH", "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
        ownBridge()
        // The session request is published before the scan. Per connect's doc, the bridge holds it
        // until the wallet subscribes.
        val peer = WcPeer().connect()

        host.tap("qr_code_layout")
        // A wc: URI with no usable topic or key is refused with a toast, and the home stays on
        // top.
        host.scan("wc:no-topic?bridge=x")
        assertEquals("Please enter a valid address", host.toast())
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        host.tap("qr_code_layout")
        host.scan(peer.uri)
        host.until { host.text("text5") == "Disconnect from Peer Dapp?" }
        assertEquals("Disconnect from Peer Dapp?", host.text("text5"))
        // text2 approves the session.
        host.tap("text2")
        val approval = peer.answer()["result"] as Map<*, *>
        assertEquals(listOf(me), approval["accounts"])
        // Gson reads untyped JSON numbers as Double, so chain id 1 arrives as 1.0.
        assertEquals(1.0, approval["chainId"])
        host.until { host.text("text5") == "Connected to Peer Dapp" }
        assertEquals("Connected to Peer Dapp", host.text("text5"))

        val send = peer.sendEth(to, "0.1")
        // The fee tip only fills in once the gas is known, which can take up to 60 seconds.
        host.until(60) { host.text("dialogEthDappPaymentFeeTipTV").isNotEmpty() } // confirm answers once the gas is known
        host.tap("dialogEthDappPaymentConfirmTV")
        host.waitFor("transferPassET")
        password()
        val sent = peer.answer()
        // Like chainId, the reply id comes back as a Double.
        assertEquals(send.toDouble(), sent["id"])
        // O3_SERVER holds comma-separated name=url pairs; the URL of the ETH mainnet entry is used
        // to read the sent transaction back.
        val node = Web3j.build(HttpService(System.getProperty("O3_SERVER").split(',').first { it.startsWith("eth-mainnet.rpc-node.example=") }.substringAfter('=')))
        val tx = node.ethGetTransactionByHash(sent["result"] as String).send().transaction.get()
        assertEquals(me.lowercase(), tx.from)
        // 0.1 ETH is 100000000000000000 wei.
        assertEquals(BigDecimal("0.1").movePointRight(18).toBigInteger(), tx.value)

        peer.sign("hello dapp")
        host.waitFor("dialogEthSignConfirmTV")
        host.tap("dialogEthSignConfirmTV")
        host.waitFor("transferPassET")
        password()
        // Recovers the signing address from the signature and compares it with the wallet's
        // address.
        assertEquals(me, WcPeer.signer("hello dapp", peer.answer()["result"] as String))

        // text3 disconnects. The wallet then sends wc_sessionUpdate with approved false as its
        // next message.
        host.tap("text3")
        assertEquals(false, ((peer.answer()["params"] as List<*>)[0] as Map<*, *>)["approved"])
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertNull(host.find("walletConnectButton"))
        // The button view still exists but is GONE, so host.find returns null for it above.
        assertEquals(View.GONE, (host.top as MainActivity).findViewById<View>(com.o3.o3wallet.R.id.walletConnectButton).visibility)
        peer.close()
    }
}

package com.o3.o3wallet.pages.swap

import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName.LATEST
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import java.math.BigInteger

/** USDT for TST on the ETH router of src/test/resources/swap.json: quote, approval, a refused amount, the swap; USDT for BSC BUSD over the bridge. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class SwapTest {
    private val host = AppHost()
    private val usdt = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
    private val tst = "0x5FbDB2315678afecb367f032d93F642f64180aa3"
    private val me = "0x90F8bf6A479f320ead074411a4B0e7944Ea8c9C1"

    @Before fun servers() = StandIns.start("src/test/resources/swap.json")
    @After fun stop() = StandIns.stop()

    /** The password for an approval, which then has [settle] millis to be mined before the next tap, or for the swap. */
    private fun password(settle: Long = 0) {
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
        host.pump(settle)
    }

    private val ethKey = "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d"
    private val node by lazy { Web3j.build(HttpService(System.getProperty("O3_SERVER").split(',').first { it.startsWith("eth-mainnet.rpc.example=") }.substringAfter('='))) }
    private fun balance(token: String, owner: String = me): BigInteger {
        val data = "0x70a08231" + owner.substring(2).padStart(64, '0')
        return BigInteger(node.ethCall(Transaction.createEthCallTransaction(me, token, data), LATEST).send().value.substring(2), 16)
    }

    private fun import(chain: String, key: String) = NeoWalletTest.importKey(host, chain, key, chain)

    private fun inquire(amount: String) {
        host.type("amountInput", amount)
        host.tap("hintText")
        host.pump(6000)
    }

    @Test
    fun approvedSwapMovesTheQuotedAmountsAndMoreThanTheBalanceIsRefused() {
        host.launch()
        repeat(20) { if (host.find("item2Bottom") == null) host.pump(500) } // the splash passes to the guard
        host.tap("item2Bottom")
        import("ETH", ethKey)
        host.tap("store")
        host.pump(3000)
        host.tap("divider2")
        host.tap("tvToken") // TST
        inquire("1000")
        host.tap("valueFrom") // approve the router first
        host.tap("dialogApproveConfirmConfirmTV")
        password(12000)
        host.tap("labelTo") // above the balance the router's gas estimate fails: the swap stays off, no password is asked
        assertEquals(null, host.find("transferPassET"))
        assertEquals(0.4f, (host.find("labelTo") ?: error(host.screen())).alpha)
        host.back()
        inquire("10")
        host.until { host.text("labelCounterAmount") == "4.48645527 TST" }
        // 10 USDT into the pool's reserves (1e12 USDT, 5e23 TST) at 0.3%; the screen shows 90% of it
        val x = BigInteger("10000000") * BigInteger.valueOf(997000)
        val out = x * BigInteger("500000000000000000000000") / (BigInteger("1000000000000") * BigInteger.valueOf(1000000) + x)
        assertEquals("4.48645527 TST", host.text("labelCounterAmount"))
        host.tap("labelTo")
        password()
        host.until(AppHost.KEY_WORK_SECONDS) { balance(tst) == out && host.top is MainActivity } // the success animation closes the inquiry
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals(BigInteger("90000000"), balance(usdt))
        assertEquals(out, balance(tst))
    }

    @Test
    fun crossChainSwapGoesToTheLockProxyAndLeavesThePendingListOnceTheBridgeIsDone() {
        host.launch()
        repeat(20) { if (host.find("item2Bottom") == null) host.pump(500) }
        host.tap("item2Bottom")
        import("BSC", "0x6cbed15c793ce57650b9877cf6fa156fbef513c4e6134f022a85b1ffdd59b2a1")
        host.tap("settings")
        host.tap("item_menu_title", 3) // manage wallets
        host.tap("settings")
        host.tapText("Import wallet")
        import("ETH", ethKey) // the ETH wallet is the chosen one
        host.tap("store")
        host.pump(3000)
        host.tap("divider2")
        host.tap("dialogSwapChooseCurrencyBscIV")
        host.tap("tvToken") // BUSD on BSC
        host.tap("wallet_name") // received by the BSC wallet
        inquire("5")
        host.tap("valueFrom")
        host.tap("dialogApproveConfirmConfirmTV")
        password(12000)
        host.tap("labelTo")
        password()
        host.until(AppHost.KEY_WORK_SECONDS) { host.text("amountText") == "Confirming" }
        assertEquals("Confirming", host.text("amountText"))
        // USDT and the bridge fee of swap.json (0.01 ETH) went to its ETH lock proxy
        val proxy = "0xaf83ce8d461e8834de03a3803c968615013c6b3d"
        assertEquals(BigInteger("5000000"), balance(usdt, proxy))
        assertEquals(BigInteger("10000000000000000"), node.ethGetBalance(proxy, LATEST).send().balance)
        repeat(30) { if (host.text("amountText") != "Completed") { host.tap("wallet"); host.pump(1000); host.tap("store"); host.pump(2000) } }
        assertEquals("Completed", host.text("amountText")) // bridge.seconds (20) after its block
        host.tap("contentLayout")
        assertEquals(null, host.find("contentLayout"))
    }
}

package com.o3.o3wallet.pages.swap

import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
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

/** Job 20: USDT for TST on the ETH router of src/test/resources/swap.json: quote, approval, a refused amount, the swap. */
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

    private fun password() {
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
        host.pump(12000)
    }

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
        host.tapText("ETH")
        host.tapText("Private Key")
        host.type("privateKeyInput", "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
        listOf("privateKeyNameInput" to "mine", "privateKeyPasswordInput" to "Passw0rd!", "privateKeyConfirmInput" to "Passw0rd!")
            .forEach { (id, text) -> host.type(id, text) }
        host.tap("privateKeyTip")
        repeat(30) { if (host.top !is MainActivity) host.pump(1000) } // the key's import takes a while
        host.pump(3000)
        host.tap("store")
        host.pump(3000)
        host.tap("divider2")
        host.tap("tvToken") // TST
        inquire("1000")
        host.tap("valueFrom") // approve the router first
        host.tap("dialogApproveConfirmConfirmTV")
        password()
        host.tap("labelTo") // above the balance the router's gas estimate fails: the swap stays off, no password is asked
        assertEquals(null, host.find("transferPassET"))
        assertEquals(0.4f, (host.find("labelTo") ?: error(host.screen())).alpha)
        host.back()
        inquire("10")
        // 10 USDT into the pool's reserves (1e12 USDT, 5e23 TST) at 0.3%; the screen shows 90% of it
        val x = BigInteger("10000000") * BigInteger.valueOf(997000)
        val out = x * BigInteger("500000000000000000000000") / (BigInteger("1000000000000") * BigInteger.valueOf(1000000) + x)
        assertEquals("4.48645527 TST", host.text("labelCounterAmount"))
        host.tap("labelTo")
        password()
        assertEquals(MainActivity::class.java, host.top?.javaClass)

        val node = Web3j.build(HttpService(System.getProperty("O3_SERVER").split(',').first { it.startsWith("eth-mainnet.rpc.example=") }.substringAfter('=')))
        val balance = { token: String ->
            val data = "0x70a08231" + me.substring(2).padStart(64, '0')
            BigInteger(node.ethCall(Transaction.createEthCallTransaction(me, token, data), LATEST).send().value.substring(2), 16)
        }
        assertEquals(BigInteger("90000000"), balance(usdt))
        assertEquals(out, balance(tst))
    }
}

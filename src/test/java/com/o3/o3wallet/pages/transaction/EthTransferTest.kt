/*
 * One Robolectric UI test imports a BSC key, checks that a rotation dismisses the fee sheet, edits
 * the amount through an input connection, fails once on a wrong password, then sends 0.5. The send
 * is verified on the node named bsc-mainnet.rpc-node.example in O3_SERVER. The latest block must
 * hold one transaction for chain 56, and both balances must reflect the amount and the fee.
 */
package com.o3.o3wallet.pages.transaction

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName.LATEST
import org.web3j.protocol.core.methods.response.EthBlock
import org.web3j.protocol.http.HttpService
import java.math.BigDecimal

/** A BSC coin sent from the transfer screen, over src/test/resources/ethsend.json. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class EthTransferTest {
    private val host = AppHost()
    private val to = "0x22d491Bde2303f2f43325b2108D26f1eAbA1e32b"

    @Before fun servers() = StandIns.start("src/test/resources/ethsend.json")
    @After fun stop() = StandIns.stop()

    /**
     * gasLabel starts the send, followed by the confirm dialog and the password sheet; the wrong
     * and right passwords go through the same steps.
     */
    private fun send(password: String) {
        host.tap("gasLabel")
        host.waitFor("dialogTransferConfirmConfirmTV")
        host.tap("dialogTransferConfirmConfirmTV")
        host.type("transferPassET", password)
        host.tap("transferPassEnterTV")
    }

    @Test
    fun halfABnbReachesTheNodeSignedForChain56AndAWrongPasswordSendsNothing() {
        host.launch()
        host.tap("item2Bottom")
        NeoWalletTest.importKey(host, "BSC", "0x6cbed15c793ce57650b9877cf6fa156fbef513c4e6134f022a85b1ffdd59b2a1")
        host.tap("transfer_view")
        host.waitFor("transferToET")
        // a turn closes the fee sheet, which then opens again
        host.tap("gasPriceDivider")
        host.waitFor("feeConfirmTV")
        host.rotate()
        host.pump()
        // The screen dump is the failure message; the sheet must be gone once the rotation has
        // been processed.
        assertNull(host.screen(), host.find("feeConfirmTV"))
        host.tap("gasPriceDivider")
        host.waitFor("feeConfirmTV")
        assertNotNull(host.screen(), host.find("feeConfirmTV"))
        host.back()
        host.type("transferToET", to)
        host.type("transferAmountET", "1.500000000000000000")
        // all 18 decimals given, the keyboard then replaces the selected integer part 1 with 0
        (host.find("transferAmountET") as EditText).onCreateInputConnection(EditorInfo())!!.run { setSelection(0, 1); commitText("0", 1) }
        assertEquals("0.500000000000000000", host.text("transferAmountET"))
        send("WrongPass1")
        assertEquals("Incorrect password", host.waitToast(AppHost.KEY_WORK_SECONDS))
        send("Passw0rd!")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        assertEquals(MainActivity::class.java, host.top?.javaClass)

        val node = Web3j.build(HttpService(System.getProperty("O3_SERVER").split(',').first { it.startsWith("bsc-mainnet.rpc-node.example=") }.substringAfter('=')))
        val txs = node.ethGetBlockByNumber(LATEST, true).send().block.transactions.map { (it as EthBlock.TransactionObject).get() }
        // single() fails unless the latest block holds exactly one transaction, so the
        // wrong-password attempt must have sent nothing.
        val tx = txs.single()
        assertEquals(56L, tx.chainId)
        // The fee in wei is gas used times gas price.
        val fee = node.ethGetTransactionReceipt(tx.hash).send().transactionReceipt.get().gasUsed * tx.gasPrice
        val wei = { a: String -> node.ethGetBalance(a, LATEST).send().balance }
        // 0.5 moved 18 places right is 500000000000000000 wei.
        assertEquals(BigDecimal("0.5").movePointRight(18).toBigInteger(), wei(to))
        // The sender must end at 3.5 coins less the fee.
        assertEquals(BigDecimal("3.5").movePointRight(18).toBigInteger() - fee, wei(tx.from))
    }
}

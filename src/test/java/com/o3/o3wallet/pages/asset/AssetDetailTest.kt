/*
 * One scenario over an ETH wallet and the node that ApiClient.server maps to: paging the history,
 * speeding up a pending transfer, cancelling it, and opening a transaction detail. transfer signs
 * a raw ether transfer with the wallet's own key and sends it through EthRepository. It can also
 * record the transfer as pending in TransactionState, the way the transfer screen does. node calls
 * a parameterless RPC method such as miner_stop to hold or resume mining. password enters the
 * wallet password and then polls the single pending record until a condition holds, so each
 * speed-up and cancel is checked against what TransactionState stores.
 */
package com.o3.o3wallet.pages.asset

import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.adapters.EthTransactionAdapter
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.pages.transaction.EthTransactionDetailActivity
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.Request
import org.web3j.protocol.core.methods.response.VoidResponse
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import java.math.BigInteger

/** An ETH asset's history, its load-more and a detail; a pending transfer sped up, then cancelled. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class AssetDetailTest {
    private val host = AppHost()
    private val me = "0x9858effd232b4033e47d90003d41ec34ecaeda94"
    private val other = "0x1111111111111111111111111111111111111111"
    private val rpc by lazy { HttpService(ApiClient.server("https://eth-mainnet.rpc-node.example")) }
    /**
     * One gwei in wei, 10^9; the test's transfers are priced at 2 gwei.
     */
    private val gwei = BigInteger.TEN.pow(9)

    @Before fun servers() = StandIns.start("src/test/resources/assets.json")
    @After fun stop() = StandIns.stop()

    /**
     * VoidResponse is used because the result is never read; only the call's effect on the node
     * matters.
     */
    private fun node(method: String) = Request(method, emptyList<Any>(), rpc, VoidResponse::class.java).send()

    /** A transfer signed with the wallet's key and sent through the app's client; recorded pending as the transfer screen does. */
    private fun transfer(nonce: Long, pending: Boolean) = runBlocking(Dispatchers.IO) {
        // Gas price 2 gwei and gas limit 21000 give a fee of 2e9 × 21000 = 4.2e13 wei, which is
        // the 0.000042 in the pending record below. The value 10^17 wei is the 0.1 ETH recorded
        // there as -0.1.
        val tx = RawTransaction.createEtherTransaction(BigInteger.valueOf(nonce), gwei * 2.toBigInteger(), 21000.toBigInteger(), other, BigInteger.TEN.pow(17))
        val signed = Numeric.toHexString(TransactionEncoder.signMessage(tx, Credentials.create(WalletsUtils.getPrivateKey())))
        // The cast to Success makes a failed send throw here instead of passing unnoticed.
        val (time, txid) = (EthRepository().sendRawTransaction(signed, "ETH") as O3Result.Success).data
        // Only the transfer sent with pending set is recorded. Its Confirming status and its nonce
        // are what the speed-up and the cancel start from.
        if (pending) TransactionState.saveEthConfirmTx("", EthTxListItem(txid, arrayListOf(me), arrayListOf(other), "-0.1", 0, time, 0,
            "0.000042", EthTxTokenTransfer(), TxStatus.Confirming.status, 21000, 0, "2", nonce), "ETH")
    }

    /** The password, then until the pending transaction kept for the asset is [done]. */
    private fun password(done: (EthTxListItem) -> Boolean) {
        host.waitFor("transferPassET")
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
        // single() runs on every poll, so the wait also fails if a second pending record appears;
        // a speed-up or a cancel must replace the record, not add one.
        host.until(AppHost.KEY_WORK_SECONDS) { done(TransactionState.loadEthConfirmTxs("", "ETH").single()) }
    }

    @Test
    fun aPendingTransferIsSpedUpThenCancelledAndTheHistoryLoadsMore() {
        host.launch()
        host.tap("item2Bottom")
        host.tapText("ETH")
        host.type("mnemonicInput", "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about")
        listOf("mnemonicNameInput" to "mine", "mnemonicPasswordInput" to "Passw0rd!", "mnemonicConfirmInput" to "Passw0rd!").forEach { host.type(it.first, it.second) }
        host.tap("privateKeyTip")
        // Checks once a second, for at most 15 seconds, for the asset home's more button. The loop
        // itself never fails when the button stays missing.
        for (i in 1..15) if (host.find("button_asset_more") == null) host.pump(1000)
        // Nonce 0 goes out while the node still mines, so it is mined. Mining then stops, so nonce
        // 1 stays pending for the speed-up and the cancel.
        transfer(0, false)
        node("miner_stop")
        transfer(1, true)
        host.tap("button_asset_more")
        host.until { (host.find("recyclerView") as RecyclerView).adapter!!.itemCount == 16 }
        val list = host.find("recyclerView") as RecyclerView
        // the pending one, then the first 15 the server lists: the mined one and the data file's
        assertEquals(16, list.adapter!!.itemCount)

        host.tap("actionSpeed")
        host.until(60) { host.text("speedUpAfterET").isNotEmpty() } // confirm checks the price the network gives
        host.tap("speedUpConfirmTV")
        password { it.status == TxStatus.Accelerating.status }
        val web3 = Web3j.build(rpc)
        val sped = TransactionState.loadEthConfirmTxs("", "ETH").single()
        val speedTx = web3.ethGetTransactionByHash(sped.txid).send().transaction.get()
        // The speed-up keeps nonce 1 and pays more than the original 2 gwei, which lets it replace
        // the pending transfer.
        assertEquals(1L to TxStatus.Accelerating.status, speedTx.nonce.toLong() to sped.status)
        assertTrue(speedTx.gasPrice > gwei * 2.toBigInteger())
        assertEquals(1L, speedTx.chainId) // signed for ETH's chain only (EIP-155)

        host.tap("actionCancel")
        host.until(60) { host.text("transactionCancelAfterET").isNotEmpty() } // confirm checks the price the network gives
        host.tap("transactionCancelConfirmTV")
        // The cancel is recognised by its new txid, since its status is not what this check looks
        // at.
        password { it.txid != sped.txid }
        val cancel = TransactionState.loadEthConfirmTxs("", "ETH").single()
        // Mining resumes only after the cancel is sent, so nonce 1 is mined as the cancel: a
        // zero-value transfer to the wallet itself, priced above the speed-up.
        node("miner_start")
        host.until { web3.ethGetTransactionByHash(cancel.txid).send().transaction.get().blockNumberRaw != null }
        val mined = web3.ethGetTransactionByHash(cancel.txid).send().transaction.get()
        assertEquals(listOf(1L, me, me, BigInteger.ZERO), listOf(mined.nonce.toLong(), mined.from, mined.to, mined.value))
        assertTrue(mined.blockNumberRaw != null && mined.gasPrice > speedTx.gasPrice)

        // the rest of the data file's history on load-more, and a detail of it
        val last = { (list.adapter as EthTransactionAdapter).data.any { it.txid.endsWith("e1011") } }
        assertTrue(!last())
        // Swipes until the list cannot scroll down, at most 60 times, then swipes once more at the
        // bottom to ask for the next page.
        for (i in 1..60) if (list.canScrollVertically(1)) host.swipe("recyclerView") else break
        host.swipe("recyclerView")
        host.until { last() }
        assertTrue(host.screen(), last())
        host.tap("actionCopy")
        host.tap("actionDetail")
        host.until { host.text("txidText").startsWith("0x00000000") }
        assertEquals(EthTransactionDetailActivity::class.java, host.top?.javaClass)
        // 0.00042 Ether equals 21000 gas at 20 gwei (4.2e14 wei). On this screen statusText holds
        // the gas price, with the two spaces the app puts in.
        assertEquals(listOf("0.00042 Ether", "20  Gwei"), listOf(host.text("valueText"), host.text("statusText")))
        assertTrue(host.text("txidText").startsWith("0x00000000"))
    }
}

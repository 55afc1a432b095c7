package com.o3.o3wallet.api

import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

@RunWith(AppTestRunner::class)
class StandInsTest {
    @Before fun start() = StandIns.start("src/test/resources/standins.json")
    @After fun stop() = StandIns.stop()

    private fun <T : Any> ok(result: O3Result<T>?): T = (result as O3Result.Success<T>).data

    @Test
    fun eachClientGetsWhatTheDataFileSays() = runBlocking(Dispatchers.IO) {
        AppPreferences.chosenAddress = "0x90F8bf6A479f320ead074411a4B0e7944Ea8c9C1"
        assertEquals("2.5", ok(EthAssetRepository().getBalances(true, "ETH")).balance)
        assertEquals(4321L, ok(NEORepository().getBLockHeight()).first)

        val eth = SwapAsset("Ether", "ETH", "0x0000000000000000000000000000000000000000", "0", 18, "ETH")
        val usdt = SwapAsset("Tether USD", "USDT", "0xdAC17F958D2ee523a2206206994597C13D831ec7", "0", 6, "ETH")
        // 1 ETH into 1000 ETH / 2,000,000 USDT at a 0.3% fee
        assertEquals("1992013962", ok(SwapRepository().aggregatorQuote(eth, usdt, "1")).single().amounts.last())

        // BSC: a signed transfer through the app's client moves the balance and the nonce
        val bsc = EthRepository()
        val from = Credentials.create("0x6cbed15c793ce57650b9877cf6fa156fbef513c4e6134f022a85b1ffdd59b2a1")
        assertEquals(BigInteger.ZERO, ok(bsc.ethGetTransactionLatestCount(from.address, "BSC")))
        val tx = RawTransaction.createEtherTransaction(BigInteger.ZERO, ok(bsc.ethGasPrice("BSC")), BigInteger.valueOf(21000),
            "0x000000000000000000000000000000000000dEaD", BigInteger.TEN.pow(18))
        ok(bsc.sendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(tx, 56L, from)), "BSC"))
        assertEquals(BigInteger.ONE, ok(bsc.ethGetTransactionLatestCount(from.address, "BSC")))
        val left = BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(3)) - tx.gasPrice.multiply(tx.gasLimit)
        assertEquals(Numeric.toHexStringWithPrefix(left), ok(bsc.postRPC(EthDappMessage(method = "eth_getBalance", params = listOf(from.address, "latest"), ID = ""), "BSC")))
        AppPreferences.chosenAddress = from.address
        assertEquals(BigDecimal(left).movePointLeft(18).stripTrailingZeros().toPlainString(), ok(EthAssetRepository().getBalances(true, "BSC")).balance)
    }
}

/*
 * Checks the rules beneath the send, import and asset screens without any UI:
 * WalletsUtils.isValidAddress for each chain, CommonUtils' amount and money formatting, and
 * AssetState's asset list for an empty wallet.
 */
package com.o3.o3wallet.utils

import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.models.AllAssets
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.states.AssetState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules that the send, import and asset screens rest on: address checks per chain, amounts. */
@RunWith(AppTestRunner::class)
class WalletRulesTest {
    @Test
    fun eachChainChecksItsOwnAddressFormat() {
        val addresses = mapOf(
            ChainEnum.ETH to "0x8ba1f109551bd432803012645ac136ddd64dba72",
            ChainEnum.BTC to "1BoatSLRHtKNngkdXEeobR76b53LETtpyT",
            ChainEnum.NEO to "AStZHy8E6StCqYQbzMqi4poH7YNDHQKxvt",
            ChainEnum.DOT to "15oF4uVJwmo4TdGW7VfQxNLavjCXviqxT9S1MgbjMNHr6Sp5"
        )
        // Each address must pass under its own chain and fail once its last character is dropped.
        addresses.forEach { (chain, address) ->
            assertTrue(chain.name, WalletsUtils.isValidAddress(address, "address", chain.name))
            assertFalse(chain.name, WalletsUtils.isValidAddress(address.dropLast(1), "address", chain.name))
        }
        // A NEO address must fail the ETH check, and a chain name the method does not handle,
        // "SOL", refuses even a valid ETH address.
        assertFalse(WalletsUtils.isValidAddress(addresses.getValue(ChainEnum.NEO), "address", ChainEnum.ETH.name))
        assertFalse(WalletsUtils.isValidAddress(addresses.getValue(ChainEnum.ETH), "address", "SOL"))
    }

    @Test
    fun amountsAreCutAndMoneyIsRounded() {
        // Digits are cut, not rounded: rounding would have given 1.2346.
        assertEquals("1.2345", CommonUtils.formatAmount("1.23456789", 4))
        // isStyle adds the thousands separator, and the trailing zero is dropped.
        assertEquals("1,234.5", CommonUtils.formatAmount("1234.50", 8, isStyle = true))
        // Input that is not a number formats as "0".
        assertEquals("0", CommonUtils.formatAmount("abc"))
        // 1234.565 rounds up to 1,234.57 and gets the "≈ $ " prefix.
        assertEquals("≈ $ 1,234.57", CommonUtils.formatMoney("1234.565"))
    }

    @Test
    fun aNewNeoWalletListsNeoThenGasAtZero() {
        // Even with both asset lists empty, NEO then GAS are listed, each at a balance of 0.
        val items = AssetState.getAssetItems(AllAssets(arrayListOf(), arrayListOf()))
        assertEquals(listOf("NEO 0", "GAS 0"), items.map { "${it.symbol} ${it.balance}" })
    }
}

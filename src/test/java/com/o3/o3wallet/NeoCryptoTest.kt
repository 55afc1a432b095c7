/*
 * Checks NeoUtils.importWallet against one fixed WIF, its address and its NEP-2 key under a
 * password. Importing either key gives that address. A wrong password, or a WIF with its last
 * character changed, is refused.
 */
package com.o3.o3wallet

import com.o3.o3wallet.utils.neo.NeoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** NEO key import through the app's NeoUtils, pinned to the NEP-2 specification's published test vector. */
@RunWith(AppTestRunner::class)
class NeoCryptoTest {
    private val wif = "L44B5gGEpqEDRS9vVPz7QT35jcBG2r3CZwSwQ4fCewXAhAhqGVpP"
    private val address = "AStZHy8E6StCqYQbzMqi4poH7YNDHQKxvt"
    private val nep2 = "6PYVPVe1fQznphjbUxXP9KZJqPMVnVwCx5s5pr5axRJ8uHkMtZg97eT5kL"
    private val password = "TestingOneTwoThree"

    @Test
    fun wifGivesItsAddressAndNep2Key() {
        // The pair is the wallet (null on refusal) and a second value: the WIF on success, a
        // message on refusal.
        val (wallet, exportedWif) = NeoUtils.importWallet("w", wif, password)
        val account = wallet!!.accounts[0]
        assertEquals(address, account.address)
        assertEquals(nep2, account.key)
        assertEquals(wif, exportedWif)
    }

    @Test
    fun nep2KeyOpensWithItsPasswordOnly() {
        assertEquals(address, NeoUtils.importWallet("w", nep2, password).first!!.accounts[0].address)
        val (refused, message) = NeoUtils.importWallet("w", nep2, "wrong password")
        assertNull(refused)
        assertEquals("password not valid", message)
    }

    @Test
    fun badWifIsRefused() {
        // Changing the last character breaks the Base58Check checksum, so no wallet comes back.
        assertNull(NeoUtils.importWallet("w", wif.dropLast(1) + "Q", password).first)
    }
}

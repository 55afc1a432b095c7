/*
 * Predicate that is true for items whose nonce does not exceed the stored nonce.
 */
package com.o3.o3wallet.states

import com.o3.o3wallet.models.EthTxListItem

private class RemoveHecoConfirmTxByNonce(private val nonce: Long) : (EthTxListItem) -> Boolean {
    override fun invoke(it: EthTxListItem) = it.nonce <= nonce
}

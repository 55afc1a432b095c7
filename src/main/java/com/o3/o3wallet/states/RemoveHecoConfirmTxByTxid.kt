/*
 * Predicate that is true for items whose txid equals the stored txid, null included.
 */
package com.o3.o3wallet.states

import com.o3.o3wallet.models.EthTxListItem

private class RemoveHecoConfirmTxByTxid(private val txid: String?) : (EthTxListItem) -> Boolean {
    override fun invoke(it: EthTxListItem) = it.txid == txid
}

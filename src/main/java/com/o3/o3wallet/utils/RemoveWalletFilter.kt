/*
 * Predicate object that matches a WalletItem only when both its address and its tag equal the
 * constructor values.
 */
package com.o3.o3wallet.utils

import com.o3.o3wallet.models.WalletItem

class RemoveWalletFilter(private val address: String, private val currentTag: String) :  (WalletItem) -> Boolean{
    override fun invoke(it: WalletItem): Boolean{
        return it.address == address && it.tag == currentTag
    }
}

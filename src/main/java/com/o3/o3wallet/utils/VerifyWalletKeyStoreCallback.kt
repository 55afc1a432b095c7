/*
 * Adapts a String callback to accept a KeyStore, passing on only its wif.
 */
package com.o3.o3wallet.utils

import com.o3.o3wallet.neo.neo2wallet.KeyStore

class VerifyWalletKeyStoreCallback(private val ok:(String)->Unit): (KeyStore) -> Unit{
    override fun invoke(it: KeyStore) {
        ok.invoke(it.wif)
    }
}

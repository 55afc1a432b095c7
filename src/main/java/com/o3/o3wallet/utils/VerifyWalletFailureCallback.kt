/*
 * Adapts an (Int) -> Unit lambda into a class, forwarding each error code unchanged.
 */
package com.o3.o3wallet.utils

class VerifyWalletFailureCallback(private val no:(Int) -> Unit): (Int) -> Unit{
    override fun invoke(err: Int) {
        no.invoke(err)
    }
}

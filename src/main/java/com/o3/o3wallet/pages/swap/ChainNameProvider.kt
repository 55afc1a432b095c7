/*
 * Function object that rereads the stored wallet type on every invoke.
 */
package com.o3.o3wallet.pages.swap

import com.o3.o3wallet.utils.AppPreferences

object ChainNameProvider : () -> String {
    override fun invoke(): String {
        return AppPreferences.walletType
    }
}

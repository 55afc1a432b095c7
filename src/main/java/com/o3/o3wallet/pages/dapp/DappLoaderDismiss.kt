/*
 * Closes the loading dialog it was built with whenever invoked, whatever coroutine scope is passed
 * in.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogLoader

import kotlinx.coroutines.CoroutineScope

internal class DappLoaderDismiss(private val loader: DialogLoader) {
    operator fun invoke(scope: CoroutineScope) {
        loader.dismiss()
    }
}

package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.utils.WalletsUtils
import kotlin.jvm.internal.Ref

/**
 * Loads the current wallet into [currentWallet].
 */
private suspend fun resolveSendWallet(currentWallet: Ref.ObjectRef<Any?>) {
    // Written through the shared ref so the caller can read it afterwards.
    currentWallet.element = WalletsUtils.getCurrentWallet()
}

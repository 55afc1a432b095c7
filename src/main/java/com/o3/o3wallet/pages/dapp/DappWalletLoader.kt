/*
 * Checks the entered password against the wallet for the activity's current chain type. It
 * suspends while checking and returns whatever WalletsUtils.verifyPassword yields.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.utils.WalletsUtils

internal class DappWalletLoader(
    private val activity: EthDappBrowserActivity,
    private val password: String) {
    suspend operator fun invoke() =
        WalletsUtils.verifyPassword(
            context = activity,
            pwd = password,
            chainType = activity.chainType)
}

/*
 * Gives swap code the current wallet through a suspending call to WalletsUtils.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.utils.WalletsUtils

suspend fun getEthDataWallet() = WalletsUtils.getCurrentWallet()

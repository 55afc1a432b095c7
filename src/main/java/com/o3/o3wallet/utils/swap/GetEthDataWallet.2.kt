package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.utils.WalletsUtils

/**
 * Reads whichever wallet is current at call time; nothing is cached here.
 */
internal suspend fun getEthDataWallet() = WalletsUtils.getCurrentWallet()

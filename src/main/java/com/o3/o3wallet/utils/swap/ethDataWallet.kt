/*
 * Hands swap code the current wallet from WalletsUtils as an untyped, nullable value.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.utils.WalletsUtils

internal suspend fun ethDataWallet(): Any? {
	return WalletsUtils.getCurrentWallet()
}

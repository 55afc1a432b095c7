/*
 * Suspending wrapper that returns WalletsUtils.getPrivateKey() unchanged.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.utils.WalletsUtils

suspend fun getEthDataPrivateKey(): String{
    return WalletsUtils.getPrivateKey()
}

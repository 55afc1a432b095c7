/*
 * Returns the wallet that WalletsUtils reports as current, untyped and nullable.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.utils.WalletsUtils

suspend fun PolyUtils.o3WrapperWallet(

): Any? {

    return WalletsUtils.getCurrentWallet()
}

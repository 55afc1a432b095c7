/*
 * Holds a swap route as parallel lists of asset names and amounts.
 */
package com.o3.o3wallet.models

data class SwapPathResult(val swapPath: ArrayList<String> = ArrayList(),
                          val amount: ArrayList<String> = ArrayList())

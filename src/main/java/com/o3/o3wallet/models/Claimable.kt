/*
 * Groups claim entries with their address and an unclaimed total held as a Double.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class Claimable(
    val claimable: ArrayList<ClaimItemRes> = ArrayList(),
    val address:String = "",
    val unclaimed: Double = 0.0
)

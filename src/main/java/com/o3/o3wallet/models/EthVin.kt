/*
 * Holds addresses, an is_address flag defaulting true, and n defaulting to zero.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class EthVin(
    val addresses: ArrayList<String> = arrayListOf(),
    val is_address: Boolean = true,
    val n: Int = 0
)

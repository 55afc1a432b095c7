/*
 * Has the same fields as EthVin plus a value string that defaults to empty.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class EthVout(
    val addresses: ArrayList<String> = arrayListOf(),
    val is_address: Boolean = true,
    val n: Int = 0,
    val value: String = ""
)

/*
 * Groups a transaction's ONTTransfer list with its ontid and description.
 */
package com.o3.o3wallet.models

data class ONTTransactionDetailTransfer (
    val transfers: ArrayList<ONTTransfer> = arrayListOf(),
    val ontid: String = "",
    val description: String = ""
)

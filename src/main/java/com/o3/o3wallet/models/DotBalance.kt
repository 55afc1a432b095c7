/*
 * Models an account balance record; every counter and amount is a string defaulting to "0".
 */
package com.o3.o3wallet.models

data class DotBalance(
    val nonce: String = "0",
    val ref_count: String = "0",
    val data: Data = Data()
) {
    data class Data(
        val free: String = "0",
        val reserved: String = "0",
        val misc_frozen: String = "0",
        val free_frozen: String = "0"
    )
}

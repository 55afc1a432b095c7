package com.o3.o3wallet.models

import com.google.gson.r.c_2

/**
 * The JSON key "class" is a Kotlin keyword, so c_2 maps it here.
 */
data class DotPaymentQueryInfo(
    @c_2("class")
    var paymentClass: String = "",
    val partialFee: String = "0",
    val weight: Long = 0
)

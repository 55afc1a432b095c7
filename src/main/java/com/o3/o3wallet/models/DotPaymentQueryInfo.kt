package com.o3.o3wallet.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "class" is a Kotlin keyword, so SerializedName maps it here.
 */
data class DotPaymentQueryInfo(
    @SerializedName("class")
    var paymentClass: String = "",
    val partialFee: String = "0",
    val weight: Long = 0
)

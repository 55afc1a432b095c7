package com.o3.o3wallet.models

/** One asset balance of a NEO account state. */
data class Balance(val asset: String = "", val value: String = "0")

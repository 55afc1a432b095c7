/*
 * Keys a rate by name and symbol, both reassignable and empty by default.
 */
package com.o3.o3wallet.models

data class RateKey(var name: String = "", var symbol: String = "")

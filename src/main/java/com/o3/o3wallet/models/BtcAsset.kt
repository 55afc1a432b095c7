/*
 * A required balance string, with a symbol that defaults to BTC.
 */
package com.o3.o3wallet.models

data class BtcAsset(val balance: String, val symbol: String = "BTC")

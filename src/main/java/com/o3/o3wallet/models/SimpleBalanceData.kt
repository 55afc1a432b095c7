/*
 * Holds hash, balance and chain as strings, each defaulting to empty.
 */
package com.o3.o3wallet.models

data class SimpleBalanceData (
  val hash: String = "",
  val balance: String = "",
  val chain: String = ""
)

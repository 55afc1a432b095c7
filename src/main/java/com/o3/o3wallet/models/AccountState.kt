/*
 * Holds an account state: version, script hash, frozen flag, votes and per-asset balances.
 */
package com.o3.o3wallet.models

data class AccountState (
		val version: Int,
		val script_hash: String,
		val frozen: Boolean,
		val votes: Array<Int>,
		val balances: Array<Balance>
)

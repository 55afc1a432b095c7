/*
 * Groups a wallet's name, wif, update time, register status, scrypt settings, accounts and tag;
 * with no defaults, every field must be supplied.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class ONTWalletAgentModel(
    val name: String,
    val wif: String,
    val update_at: Long,
    val registerStatus: Int,
    val scrypt: ScryptModel,
    val accounts: ArrayList<AccountModel>,
    val tag: String
)

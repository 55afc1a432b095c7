/*
 * Wallet container whose name and account list can be reassigned after construction.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class WalletModel(
    var name: String = "o3",
    val version: String = "1.0",
    val scrypt: ScryptModel = ScryptModel(),
    var accounts: ArrayList<AccountModel>,
    val extra:Any? = null
    
)

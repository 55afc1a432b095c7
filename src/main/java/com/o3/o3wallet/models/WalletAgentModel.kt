/*
 * Immutable record of stored wallet fields; only register_status has a default, zero.
 */
package com.o3.o3wallet.models

data class WalletAgentModel (
    val _ID:Long , val label:String, val file:String, val snapshot:String, val address:String, val wif:String, val updateAt:Long,val register_status:Long=0
)

/*
 * Describes one account entry built from an address, a key and a contract model. label is typed
 * Any and is the only field that can change.
 */
package com.o3.o3wallet.models

data class AccountModel(
    val address: String,
    var label: Any = "",
    val isDefault: Boolean = false,
    val lock: Boolean = false,
    val key: String,
    val contract: ContractModel,
    val extra: Any? = null
)

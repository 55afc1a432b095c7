/*
 * Immutable record of a contract: its hash, script, parameter and return types, authorship details
 * and properties.
 */
package com.o3.o3wallet.models

data class ContractState(
    val version: Int,
    val hash: String,
    val script: String,
    val parameters: List<String>,
    val returntype: String,
    val name: String,
    val code_version: String,
    val author: String,
    val email: String,
    val description: String,
    val properties: ContractProperties
)

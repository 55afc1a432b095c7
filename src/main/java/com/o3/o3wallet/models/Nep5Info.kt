/*
 * Metadata strings (author, name, version and others), each defaulting to empty.
 */
package com.o3.o3wallet.models

data class Nep5Info(
        val author: String = "",
        val description: String = "",
        val email: String = "",
        val name: String = "",
        val version: String = ""
)

/*
 * Holds the same required invocation and verification string pair as Script.
 */
package com.o3.o3wallet.models

data class ScriptModel (
        val invocation : String,
        val verification : String
)

/*
 * Wraps an array of NEP5Token values in a single read-only property.
 */
package com.o3.o3wallet.models

data class NEP5Tokens(val nep5tokens: Array<NEP5Token>)

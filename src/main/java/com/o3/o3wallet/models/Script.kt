/*
 * Pairs an invocation string with a verification string; both are required.
 */
package com.o3.o3wallet.models

data class Script (
  val invocation: String,
  val verification: String
)

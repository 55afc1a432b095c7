/*
 * Holds a last-updated string and a Gson JsonObject of rates, both empty by default.
 */
package com.o3.o3wallet.models

import com.google.gson.JsonObject

data class FiatRate(
  val last_updated: String = "",
  val rates: JsonObject = JsonObject()
)

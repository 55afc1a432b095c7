/*
 * Gson type token SwapUtils uses to parse asset JSON into a JsonObject tree.
 */
package com.o3.o3wallet.utils.swap

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonTreeType : TypeToken<JsonObject>()

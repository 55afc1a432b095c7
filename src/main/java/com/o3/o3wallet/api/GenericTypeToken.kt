/*
 * Supplies a Gson TypeToken for Any, used when serializing cache values.
 */
package com.o3.o3wallet.api

import com.google.gson.reflect.TypeToken

class GenericTypeToken : TypeToken<Any>()

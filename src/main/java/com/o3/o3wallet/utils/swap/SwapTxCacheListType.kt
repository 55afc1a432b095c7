/*
 * Gson type token for reading the cached swap transaction list per address.
 */
package com.o3.o3wallet.utils.swap

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.SwapTxCache

import java.util.ArrayList

class SwapTxCacheListType : TypeToken<ArrayList<SwapTxCache>>()

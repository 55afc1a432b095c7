/*
 * Gives Gson the full EthBalances type for parsing cached balance JSON.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.EthBalances

class BalancesTypeToken : TypeToken<EthBalances>()

/*
 * Gives Gson the generic ArrayList<EthToken> type for cached popular-asset lists.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.EthToken

import java.util.ArrayList

class PopularAssetsTypeToken : TypeToken<ArrayList<EthToken>>()

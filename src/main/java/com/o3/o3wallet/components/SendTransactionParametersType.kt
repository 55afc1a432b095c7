/*
 * Gson type token that lets a JSON array parse into ArrayList<EthCallParameters>.
 */
package com.o3.o3wallet.components

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.EthCallParameters

class SendTransactionParametersType : TypeToken<ArrayList<EthCallParameters>>()

/*
 * Captures the ArrayList<Msg> generic type as a Gson TypeToken.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.Msg

class MessageListTokenCopy : TypeToken<ArrayList<Msg>>()

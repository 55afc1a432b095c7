/*
 * Lets Gson deserialize into ArrayList<Msg> despite generic type erasure.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.Msg

class MessageListToken : TypeToken<ArrayList<Msg>>()

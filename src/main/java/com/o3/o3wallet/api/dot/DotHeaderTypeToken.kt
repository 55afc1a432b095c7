/*
 * Gives Gson the DotHeader type so DotRepository can parse header results.
 */
package com.o3.o3wallet.api.dot

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.DotHeader

class DotHeaderTypeToken : TypeToken<DotHeader>()

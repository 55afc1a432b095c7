/*
 * Gives Gson the DotBlock type so DotRepository can parse block results.
 */
package com.o3.o3wallet.api.dot

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.DotBlock

class DotBlockTypeToken : TypeToken<DotBlock>()

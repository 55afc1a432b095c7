/*
 * Gives Gson the DotRuntimeVersion type so DotRepository can parse version results.
 */
package com.o3.o3wallet.api.dot

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.DotRuntimeVersion

class DotRuntimeVersionTypeToken : TypeToken<DotRuntimeVersion>()

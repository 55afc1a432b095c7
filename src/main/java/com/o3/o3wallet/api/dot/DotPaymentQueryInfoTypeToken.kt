/*
 * Gives Gson the DotPaymentQueryInfo type so DotRepository can parse fee results.
 */
package com.o3.o3wallet.api.dot

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.DotPaymentQueryInfo

class DotPaymentQueryInfoTypeToken : TypeToken<DotPaymentQueryInfo>()

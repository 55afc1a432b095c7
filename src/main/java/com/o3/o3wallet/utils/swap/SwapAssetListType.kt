/*
 * Gson type token for parsing the stored swap asset list into SwapAsset objects.
 */
package com.o3.o3wallet.utils.swap

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.SwapAsset

import java.util.ArrayList

class SwapAssetListType : TypeToken<ArrayList<SwapAsset>>()

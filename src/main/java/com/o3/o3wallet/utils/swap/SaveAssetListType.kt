/*
 * Gson type token for each asset group array read inside updateSwapAssets.
 */
package com.o3.o3wallet.utils.swap

import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.SwapAsset

import java.util.ArrayList

class SaveAssetListType : TypeToken<ArrayList<SwapAsset>>()

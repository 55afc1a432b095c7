/*
 * Lets Room store account lists and scrypt settings as JSON text columns. The converter methods
 * write Gson JSON and the revert methods parse it back. A null value is written as the text null
 * and read back as null.
 */
package com.o3.o3wallet.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.AccountModel
import com.o3.o3wallet.models.ScryptModel

import org.json.JSONException

object AccountsConverter {

    @TypeConverter
    @JvmStatic
    fun revert(accountsStr: String?): ArrayList<AccountModel>? {
        var accounts: ArrayList<AccountModel>? = null
        try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the ArrayList<AccountModel> element type,
            // which a plain class literal would lose to erasure.
            val type = object : TypeToken<ArrayList<AccountModel>>() {
            }.type
            accounts = gson.fromJson(accountsStr, type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return accounts
    }

    @TypeConverter
    @JvmStatic
    fun converter(accounts: ArrayList<AccountModel>?): String {
        val gson = Gson()
        return gson.toJson(accounts)
    }

    @TypeConverter
    @JvmStatic
    fun revertScrypt(scryptStr: String?): ScryptModel? {
        var scrypt: ScryptModel? = null
        try {
            val gson = Gson()
            scrypt = gson.fromJson(scryptStr, ScryptModel::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return scrypt
    }

    @TypeConverter
    @JvmStatic
    fun converterScrypt(scrypt: ScryptModel?): String {
        val gson = Gson()
        // Handles null the same way as converter: a null ScryptModel becomes the text null.
        return gson.toJson(scrypt)
    }
}

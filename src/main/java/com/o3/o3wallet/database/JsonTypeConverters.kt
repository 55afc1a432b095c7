/*
 * Room type converters that store a list of AccountModel and a single ScryptModel as JSON text
 * through Gson, so an entity can keep each of these in one text column.
 */
package com.o3.o3wallet.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.AccountModel
import com.o3.o3wallet.models.ScryptModel
import org.json.JSONException

object JsonTypeConverters {

    @TypeConverter
    @JvmStatic
    fun fromAccountsJson(option: String?): ArrayList<AccountModel>? {
        return try {
            val json = option
            // The anonymous TypeToken keeps the generic element type, which a plain class literal
            // would lose to erasure.
            Gson().fromJson(
                json,
                object : TypeToken<ArrayList<AccountModel?>?>() {}.type
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toAccountsJson(accounts: ArrayList<AccountModel?>?): String {
        // A null list is written as Gson's JSON null text, not as an SQL NULL.
        return Gson().toJson(
            accounts
        )
    }

    @TypeConverter
    @JvmStatic
    fun fromScryptJson(option: String?): ScryptModel? {
        return try {
            Gson().fromJson(option, ScryptModel::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toScryptJson(scrypt: ScryptModel?): String {
        return Gson().toJson(scrypt)
    }

}

/*
 * Keeps app settings and wallet-scoped values in one private SharedPreferences file,
 * "com.o3.app.prefs", which each accessor reopens through BaseApplication.CONTEXT instead of
 * holding a handle. setLanguage saves the language as a small integer and getLocale decodes it; 0
 * or no value means following the device locale. Approve transaction ids are keyed by the current
 * walletType and chosenAddress, so the intended wallet must be current before one is saved, read
 * or removed. Most string, boolean and long readers return "", false or 0 for a missing key.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.content.SharedPreferences

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum

import java.util.Locale

object AppPreferences {
    /**
     * Matches on the language code alone, so country and script are ignored: zh_TW and zh_CN both
     * give SIMPLIFIED_CHINESE, ko_KR gives KOREA, any ja gives JAPANESE, and every other language,
     * such as fr_FR, falls to ENGLISH.
     */
    private fun mapToSupportedLocale(locale: Locale): Locale{
        return when{
            locale.language == Locale.CHINESE.language -> Locale.SIMPLIFIED_CHINESE
            locale.language == Locale.SIMPLIFIED_CHINESE.language -> Locale.SIMPLIFIED_CHINESE
            locale.language == Locale.TRADITIONAL_CHINESE.language -> Locale.SIMPLIFIED_CHINESE
            locale.language == Locale.CHINA.language -> Locale.SIMPLIFIED_CHINESE
            locale.language == Locale.KOREA.language -> Locale.KOREA
            locale.language == Locale.JAPAN.language -> Locale.JAPANESE
            locale.language == Locale.JAPANESE.language -> Locale.JAPANESE
            else -> Locale.ENGLISH
        }
    }
    fun setLanguage(locale: Locale) {
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)

        // Matches the whole locale string, so only the exact locales getLocale returns round-trip;
        // en_US or a bare ko store 0, which getLocale reads as following the device locale.
        val languageNum = when(locale.toString()) {
            "zh_CN" -> 1
            "en" -> 2
            "ko_KR" -> 3
            "ja" -> 4
            else -> 0
        }

        pref.edit().putInt("language", languageNum).apply()
    }

    fun setRate(rate: String) {
        (BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("rate", rate))
            .apply()
    }

    fun putString2(key: String, value: String) {
        val editor: SharedPreferences.Editor? =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.edit()
        editor?.putString(key, value)?.apply()
    }

    fun setSwapHomeAssetList(json: String) {
        BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
            .putString("swapHomeAssetList", json)
            .apply()
    }

    /**
     * An empty string means no wallet is chosen; clearChosenWallet removes this key, and reads
     * then return "" again.
     */
    var chosenAddress: String
        get() = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getString("chosen_address", "") ?: ""
        set(address) = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
            .putString("chosen_address", address)
            .apply()

    /**
     * Builds the key walletType_address_approve_contract_tokenHash. For example, NEO, Aabc, c1 and
     * t1 give NEO_Aabc_approve_c1_t1. saveApproveTxid and removeApproveTxid build the same string,
     * so all three must change together. A stored id can be reached only while that same wallet is
     * current.
     */
    fun getApproveTxid(contract: String, tokenHash: String): String {
        val wallet = chosenAddress
        val walletType = this.walletType

        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        return pref?.getString("${walletType}_${wallet}_approve_${contract}_${tokenHash}", "") ?: ""
    }

    fun getBoolean(key: String): Boolean {
        val boolTemp: Boolean? =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getBoolean(key, false)
        return boolTemp ?: false
    }

    /**
     * This is a separate key from chosenAddress, and clearChosenWallet leaves it in place.
     */
    var btcChosenChildAddress: String
        get() = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getString(
            "btc_chosen_child_address", "") ?: ""
        set(address) = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
            .putString("btc_chosen_child_address", address)
            .apply()

    fun isFingerprintSet(): Boolean {
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        val boolTemp: Boolean? = pref?.getBoolean("setFingerprint", false)
        return boolTemp ?: false
    }

    fun isBalanceHidden(): Boolean {
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        val boolTemp: Boolean? = pref?.getBoolean("hide_balance", false)
        return boolTemp ?: false
    }

    /**
     * Decodes the number that setLanguage writes. A missing value (-1) and 0 both derive the
     * locale from the device default through mapToSupportedLocale. An unknown number such as 7
     * gives ENGLISH.
     */
    fun getLocale(): Locale {

        val pref =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        val languageNum = pref.getInt("language", -1)
        return if (languageNum != -1) {
            when (languageNum) {
                0 -> {
                   mapToSupportedLocale(Locale.getDefault())
                }
                1 -> Locale.SIMPLIFIED_CHINESE
                2 -> Locale.ENGLISH
                3 -> Locale.KOREA
                4 -> Locale.JAPANESE
                else -> {
                    Locale.ENGLISH
                }
            }
        } else {
            mapToSupportedLocale(Locale.getDefault())
        }
    }

    fun getLong(key: String): Long {
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        val longTemp: Long? = pref?.getLong(key, 0)
        return longTemp ?: 0
    }

    fun getRate(): String {
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        // Defaults are "USD" and "$" until setRate and rateSymbol are set.
        return pref?.getString("rate", "USD") ?: "USD"
    }

    /**
     * Stored apart from the rate code, so changing the currency with setRate leaves the symbol
     * unchanged until this is set too.
     */
    var rateSymbol: String
        get() = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getString("rate_symbol", "$") ?: "$"
        set(rate) = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
            .putString("rate_symbol", rate)
            .apply()

    fun getString(key: String): String {
        return BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getString(key, "") ?: ""
    }

    /**
     * Uses a different key from swapHomeAssetList, so the two JSON strings are saved and read
     * independently; neither is parsed here.
     */
    var swapAssetList: String
        get() = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getString("swapAssetList", "") ?: ""
        set(json) = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
            .putString("swapAssetList", json)
            .apply()
    fun getSwapHomeAssetList(): String {
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        return (pref?.getString("swapHomeAssetList", ""))?: ""
    }

    // With no saved type this reads "", so approve-txid keys then begin with "_".
    var walletType: String
        get() = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.getString("wallet_type", "") ?: ChainEnum.NEO.name
        set(walletType) = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
            .putString("wallet_type", walletType)
            .apply()

    /**
     * The key must match the one saveApproveTxid used, so this has to run while the same
     * walletType and chosenAddress are current.
     */
    fun removeApproveTxid(contract: String, tokenHash: String) {
        val wallet = chosenAddress
        val walletType = this.walletType
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove("${walletType}_${wallet}_approve_${contract}_${tokenHash}")
        editor.apply()
    }

    /**
     * walletType and btcChosenChildAddress are kept, so only the chosen address is reset.
     */
    fun clearChosenWallet() {
        val editor = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE).edit()
        editor.remove("chosen_wallet")
        editor.remove("chosen_address")
        editor.apply()
    }

    /**
     * Overwrites any earlier id for the same wallet, contract and token.
     */
    fun saveApproveTxid(txid: String, contract: String, tokenHash: String) {
        val wallet = chosenAddress
        val walletType = this.walletType
        val pref = BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)
        pref.edit().putString("${walletType}_${wallet}_approve_${contract}_${tokenHash}", txid).apply()
    }

    /**
     * Writes under any key, so putBoolean("setFingerprint", …) sets the same flag that
     * toggleFingerprint flips.
     */
    fun putBoolean(key: String, value: Boolean) {
        val editor: SharedPreferences.Editor? =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.edit()
        editor?.putBoolean(key, value)?.apply()
    }

    fun toggleFingerprint() {
        val editor: SharedPreferences.Editor? =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.edit()
        // Reads the current flag first and stores its negation, so false or missing becomes true
        // and true becomes false.
        editor?.putBoolean("setFingerprint", !isFingerprintSet())?.apply()
    }

    fun toggleHideBalance() {
        val editor: SharedPreferences.Editor? =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.edit()
        // Flips hide_balance, the key isBalanceHidden reads, in the same way toggleFingerprint
        // flips its flag.
        editor?.putBoolean("hide_balance", !isBalanceHidden())?.apply()
    }

    fun putLong(key: String, value: Long) {
        val editor: SharedPreferences.Editor? =
            BaseApplication.CONTEXT.getSharedPreferences("com.o3.app.prefs", Context.MODE_PRIVATE)?.edit()
        editor?.putLong(key, value)?.apply()
    }
}

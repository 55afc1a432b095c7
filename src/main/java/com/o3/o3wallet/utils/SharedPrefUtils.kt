/*
 * Wraps one private SharedPreferences file as the app's settings store, opening it through the
 * application-wide context on every call. Typed getters and setters sit beside named accessors for
 * the network, chosen addresses, wallet type, display toggles, currency rate, language and swap
 * asset lists. Writes use apply(), so the disk write is queued while later reads already see the
 * new in-memory value. The approval-record methods build their keys from the current wallet type
 * and chosen address, so setWalletType and setAddress decide whose records those methods read,
 * write and remove.
 */
package com.o3.o3wallet.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum

import java.util.Locale

object SharedPrefUtils {

    /**
     * Every accessor below opens this same file, so all keys share one namespace and each key
     * string must stay unique across the methods.
     */
    private const val PREF_APP = "com.o3.app.prefs"

    /**
     * A missing key yields an empty string, so callers cannot tell an unset key from one stored as
     * empty.
     */
    fun getString(key: String): String =
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP,
            Context.MODE_PRIVATE
        )?.getString(key, "") ?: ""

    fun setString(key: String, value: String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP,
            Context.MODE_PRIVATE
        )?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Absent keys read as false.
     */
    fun getBoolean(key: String) =
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP,
            Context.MODE_PRIVATE
        )?.getBoolean(key, false) ?: false

    fun setBoolean(key: String, value: Boolean) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP,
            Context.MODE_PRIVATE
        )?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * Absent keys read as 0.
     */
    fun getLong(key: String): Long =
            BaseApplication.CONTEXT.getSharedPreferences(
                    PREF_APP,
                    Context.MODE_PRIVATE
            )?.getLong(key, 0L) ?: 0L

    fun setLong(key: String, value: Long) {
        BaseApplication.CONTEXT.getSharedPreferences(
                PREF_APP,
                Context.MODE_PRIVATE
        )?.edit()?.putLong(key, value)?.apply()
    }

    /**
     * Reads the "chain_net" key and returns "main" when nothing has been stored.
     */
    fun getNet(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP,
            Context.MODE_PRIVATE
        )?.getString("chain_net", "main") ?: "main"
    }

    /**
     * Any stored value other than exactly "main" maps to "testnet", so "test" and "" both give
     * "testnet".
     */
    fun getNetHeader(): String {
        return if (getNet() == "main") {
            "mainnet"
        } else {
            "testnet"
        }
    }

    fun getAddress(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("chosen_address", "") ?: ""
    }

    /**
     * getAddress reads this key, and so do all three approval methods, so changing it switches
     * which approval records they see.
     */
    fun setAddress(address: String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("chosen_address", address).apply()
    }

    fun getBtcChildAddress(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("btc_chosen_child_address", "") ?: ""
    }

    /**
     * Kept under its own key, apart from the main chosen address, so the two change independently.
     */
    fun setBtcChildAddress(address: String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("btc_chosen_child_address", address).apply()
    }

    /**
     * Reads the "wallet_type" key that setWalletType writes and that prefixes every approval key.
     */
    fun getWalletType(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("wallet_type", "") ?: ChainEnum.NEO.name
    }

    fun setWalletType(walletType: String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("wallet_type", walletType).apply()
    }

    fun getHideBalance(): Boolean {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getBoolean("hide_balance", false) ?: false
    }

    /**
     * Toggles rather than sets: it reads the current flag and writes its negation, so two calls
     * restore the original value.
     */
    fun setHideBalance() {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.edit()?.putBoolean("hide_balance", !getHideBalance())?.apply()
    }

    /**
     * Flips the "setFingerprint" flag the same way setHideBalance flips its flag; getFingerprint
     * reads false until the first toggle.
     */
    fun setFingerprint() {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.edit()?.putBoolean("setFingerprint", !getFingerprint())?.apply()
    }

    fun getFingerprint(): Boolean {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getBoolean("setFingerprint", false) ?: false
    }

    /**
     * Defaults pair with getRate, "$" with "USD", but the two are stored under separate keys and
     * nothing here keeps them in step.
     */
    fun getRateSymbol(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("rate_symbol", "$") ?: "$"
    }

    fun setRateSymbol(rate: String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("rate_symbol", rate).apply()
    }

    fun getRate(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("rate", "USD") ?: "USD"
    }

    fun setRate(rate: String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("rate", rate).apply()
    }

    // Stored language index: 0 follows the system, 1 zh_CN, 2 en, 3 ko_KR, 4 ja
    fun setLocale(locale: Locale) {
        val editor = BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit()
        // Matches on Locale.toString(), so only exact forms count: Locale.JAPAN gives "ja_JP" and
        // falls to 0, while the four constants the locale getter returns map back to 4, 1, 2 and
        // 3.
        val lang = when (locale.toString()) {
            "ja" -> 4
            "zh_CN" -> 1
            "en" -> 2
            "ko_KR" -> 3
            else -> 0
        }
        editor.putInt("language", lang).apply()
    }

    val locale: Locale
        get() {
            // -1 marks a language never chosen, and both -1 and 0 follow the device default.
            val i = BaseApplication.CONTEXT.getSharedPreferences(
                PREF_APP, Context.MODE_PRIVATE
            ).getInt("language", -1)
            // Kept for any stored index outside -1..4; for example, 7 yields English.
            var locale: Locale = Locale.ENGLISH
            when (i) {
                -1 -> locale = resolveLocale(Locale.getDefault())
                0 -> locale = resolveLocale(Locale.getDefault())
                1 -> locale = Locale.SIMPLIFIED_CHINESE
                2 -> locale = Locale.ENGLISH
                3 -> locale = Locale.KOREA
                4 -> locale = Locale.JAPANESE
            }

            return locale
        }

    // Maps a system locale onto one of the supported app languages
    @SuppressLint("DefaultLocale")
    private fun resolveLocale(locale: Locale): Locale {
        val language = locale.language
        // Only the language code is compared and the region is ignored: zh_TW has language "zh"
        // and becomes Simplified Chinese, ko_KR becomes Korean, and fr_FR falls to English.
        return when {
            (language == Locale.CHINESE.language
                    || (language == Locale.SIMPLIFIED_CHINESE.language
                    || (language == Locale.TRADITIONAL_CHINESE.language
                    || language == Locale.CHINA.language)))
            -> Locale.SIMPLIFIED_CHINESE
            language == Locale.KOREA.language -> Locale.KOREA
            (language == Locale.JAPAN.language
                    || language == Locale.JAPANESE.language) -> Locale.JAPANESE
            else -> Locale.ENGLISH
        }
    }

    /**
     * Stores the given JSON string as is; nothing here parses it.
     */
    fun setSwapAssetsList(json:String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("swapAssetList", json).apply()
    }

    /**
     * Returns an empty string before any list has been saved.
     */
    fun getSwapAssetsList(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("swapAssetList", "") ?: ""
    }

    fun setSwapHomeAssetsList(json:String) {
        BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        ).edit().putString("swapHomeAssetList", json).apply()
    }

    fun getSwapHomeAssetsList(): String {
        return BaseApplication.CONTEXT.getSharedPreferences(
            PREF_APP, Context.MODE_PRIVATE
        )?.getString("swapHomeAssetList", "") ?: ""
    }

    /**
     * The key joins wallet type, chosen address, contract and token hash with underscores, and the
     * txid is the value. For example, NEO, address A1, contract C1 and token T1 give
     * "NEO_A1_approve_C1_T1".
     */
    fun setAddressApprove(txid: String, contract: String, tokenHash: String) {
        val address = getAddress()
        val walletType = getWalletType()
        BaseApplication.CONTEXT.getSharedPreferences(
                PREF_APP, Context.MODE_PRIVATE
        ).edit()
        .putString("${walletType}_${address}_approve_${contract}_${tokenHash}", txid).apply()
    }

    /**
     * Returns "" when no approval is recorded for the current wallet, contract and token.
     */
    fun getAddressApprove(contract: String, tokenHash: String): String {
        val address = getAddress()
        val walletType = getWalletType()
        return BaseApplication.CONTEXT.getSharedPreferences(
                PREF_APP, Context.MODE_PRIVATE
        )?.getString("${walletType}_${address}_approve_${contract}_${tokenHash}", "") ?: ""
    }

    /**
     * Must run under the same wallet type and address as the matching setAddressApprove call, or
     * it removes a different key.
     */
    fun removeAddressApprove(contract: String, tokenHash: String) {
        val address = getAddress()
        val walletType = getWalletType()
        val editor = BaseApplication.CONTEXT.getSharedPreferences(
                PREF_APP, Context.MODE_PRIVATE
        ).edit()
        editor.remove("${walletType}_${address}_approve_${contract}_${tokenHash}")
        editor.apply()
    }

    /**
     * Clears both keys in one edit, after which getAddress returns an empty string. Approval
     * records keyed on the old address stay in place.
     */
    fun rmAddress() {
        val editor = BaseApplication.CONTEXT.getSharedPreferences(
                PREF_APP, Context.MODE_PRIVATE
        ).edit()
        editor.remove("chosen_wallet")
        editor.remove("chosen_address")
        editor.apply()
    }

}

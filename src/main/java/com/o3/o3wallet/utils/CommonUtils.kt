package com.o3.o3wallet.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.models.WalletType
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtils {
    private const val TAG = "O3Wallet"

    /** Logcat cuts a line at about 4000 characters, so long texts go out in pieces. */
    fun log(msg: String?) {
        msg.toString().chunked(4000).forEach { Log.d(TAG, it) }
    }

    fun logError(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    /** Callable from any thread: the toast is shown on the main thread. */
    fun showToast(msg: String?) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(BaseApplication.CONTEXT, msg ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("o3", text))
        showToast(context.getString(R.string.forum_copy_success))
    }

    /** Opens the page in the device's browser. */
    fun openUrl(context: Context, url: String) {
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.onFailure { logError(it.message) }
    }

    fun canOpenLink(link: String?): Boolean = link?.startsWith("http") == true

    /**
     * Opens a dapp in the in-app browser of its chain: NEO dapps in the dAPI browser, ETH/BSC/HECO in
     * the EVM browser, other links in the device's browser. type 1 shows the third-party notice first.
     */
    fun openLink(context: Context, url: String, type: Int = 0, name: String = "", icon: String = "", chain: String = "") {
        val chainType = ChainEnum.values().firstOrNull { it.name.equals(chain, true) || it.chainName.equals(chain, true) }
        val page = when (chainType) {
            ChainEnum.NEO -> "DappBrowserActivity"
            ChainEnum.ETH, ChainEnum.BSC, ChainEnum.HECO -> "EthDappBrowserActivity"
            else -> return openUrl(context, url)
        }
        context.startActivity(Intent().setClassName(context, "com.o3.o3wallet.pages.dapp.$page")
            .putExtra("url", url).putExtra("type", type).putExtra("name", name)
            .putExtra("icon", icon).putExtra("chainType", chainType.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun removeHexPrefix(hex: String): String = hex.trim().let { if (it.startsWith("0x", true)) it.substring(2) else it }

    fun addHexPrefix(hex: String): String = if (hex.startsWith("0x", true)) hex else "0x$hex"

    /** Compares two addresses, hashes or asset ids, ignoring case and a 0x prefix. */
    fun isSameAddress(a: String?, b: String?): Boolean =
        a != null && b != null && removeHexPrefix(a).equals(removeHexPrefix(b), true)

    /** "0x1234567890abcdef..." gives "0x123456...abcdef". */
    fun shortenHash(hash: String): String = if (hash.length > 16) "${hash.take(8)}...${hash.takeLast(6)}" else hash

    fun dpToPx(context: Context, dp: Number): Int =
        (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    fun screenWidth(): Int = BaseApplication.CONTEXT.resources.displayMetrics.widthPixels

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** A centred picture (when imageRes is not 0) above a grey line of text, for empty lists. */
    fun createEmptyView(context: Context, text: String, imageRes: Int = 0): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val padding = dpToPx(context, 40)
        layout.setPadding(padding, padding, padding, padding)
        if (imageRes != 0) {
            layout.addView(ImageView(context).apply { setImageResource(imageRes) })
        }
        layout.addView(TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            setPadding(0, dpToPx(context, 12), 0, 0)
        })
        return layout
    }

    /**
     * Styles each item's reg text inside text: all occurrences for type "all", else the first one.
     */
    fun buildSpannableString(text: String, items: List<SpannableSetItem>): SpannableString {
        val spannable = SpannableString(text)
        for (item in items) {
            if (item.reg.isEmpty()) continue
            var start = text.indexOf(item.reg)
            while (start >= 0) {
                val end = start + item.reg.length
                val color = Color.parseColor(item.color)
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (item.isBold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (item.textSize > 0) {
                    spannable.setSpan(AbsoluteSizeSpan(item.textSize.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                item.clickFn?.let { click ->
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = click()
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = item.isUnderlineText
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = if (item.type == "all") text.indexOf(item.reg, end) else -1
            }
        }
        return spannable
    }

    /** The chains a wallet or an address-book contact can belong to; name is the ChainEnum name. */
    fun getWalletTypes(): MutableList<WalletType> = mutableListOf(
        WalletType(ChainEnum.NEO.name, R.mipmap.ic_neo, "NEO Legacy"),
        WalletType(ChainEnum.ONT.name, R.mipmap.ic_ont, "Ontology"),
        WalletType(ChainEnum.ETH.name, R.mipmap.ic_eth, "Ethereum"),
        WalletType(ChainEnum.BSC.name, R.mipmap.ic_bsc, "Binance Smart Chain"),
        WalletType(ChainEnum.HECO.name, R.mipmap.ic_heco, "Huobi ECO Chain"),
        WalletType(ChainEnum.BTC.name, R.mipmap.ic_btc, "Bitcoin"),
        WalletType(ChainEnum.DOT.name, R.mipmap.ic_dot, "Polkadot")
    )

    fun formatTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

    /** Adds without binary rounding noise: 0.1 + 0.2 gives 0.3. */
    fun add(a: Double, b: Double): Double = BigDecimal(a.toString()).add(BigDecimal(b.toString())).toDouble()

    /**
     * An amount cut (not rounded) to at most decimals places, without trailing zeros: "1.23456789"
     * with 4 gives "1.2345". isStyle adds thousands separators ("1,234.5"). Text that is no number
     * gives "0".
     */
    fun formatAmount(amount: String?, decimals: Int = 8, isStyle: Boolean = false): String {
        val value = amount?.replace(",", "")?.trim()?.toBigDecimalOrNull() ?: return "0"
        val cut = value.setScale(decimals, RoundingMode.DOWN).stripTrailingZeros()
        if (!isStyle) return cut.toPlainString()
        val pattern = if (decimals > 0) "#,##0." + "#".repeat(decimals) else "#,##0"
        return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH)).format(cut)
    }

    /**
     * A fiat value with decimals places, rounded half up. isStyle adds thousands separators and the
     * currency symbol ("$ 1,234.50"), isEquals the "≈ " mark; without both it is plain ("1234.50").
     */
    fun formatMoney(value: Any, isStyle: Boolean = true, isEquals: Boolean = true, decimals: Int = 2): String {
        val number = value.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        val format = DecimalFormat((if (isStyle) "#,##0." else "0.") + "0".repeat(decimals), DecimalFormatSymbols(Locale.ENGLISH))
        format.roundingMode = RoundingMode.HALF_UP
        return (if (isEquals) "≈ " else "") + (if (isStyle) AppPreferences.rateSymbol + " " else "") + format.format(number)
    }

    /**
     * amount × the asset's USD price × the chosen currency's rate. rates maps lower-case asset ids
     * or symbols to USD prices (the /v1/coin/rates answer); fiatRate.rates maps currency codes to
     * their rate against USD. Missing rates or a missing price give 0.
     */
    fun calculateFiatValue(amount: String, rates: JsonObject?, fiatRate: FiatRate?, symbol: String = "", assetId: String = ""): Double {
        return runCatching {
            val price = (rates!!.get(assetId.lowercase()) ?: rates.get(symbol.lowercase())).asString.toBigDecimal()
            val rate = fiatRate!!.rates.get(AppPreferences.getRate()).asString.toBigDecimal()
            BigDecimal(amount.ifBlank { "0" }).multiply(price).multiply(rate).toDouble()
        }.getOrDefault(0.0)
    }

    /** calculateFiatValue as text: formatMoney with isStyle for both the styling and the "≈" mark; a styled value shows "****" while balances are hidden. */
    fun getFiatValue(amount: String, rates: JsonObject?, fiatRate: FiatRate?, symbol: String = "", assetId: String = "",
                     isStyle: Boolean = true, decimals: Int = 2): String =
        if (isStyle && AppPreferences.isBalanceHidden()) "****" else formatMoney(calculateFiatValue(amount, rates, fiatRate, symbol, assetId), isStyle, isStyle, decimals)

    /** The plain fiat total of a list of EthToken, AssetItem or ONTAssetItem. */
    fun getTotalValue(assets: List<*>, rates: JsonObject?, fiatRate: FiatRate?): String {
        val total = assets.sumOf {
            when (it) {
                is EthToken -> calculateFiatValue(it.balance, rates, fiatRate, it.symbol, it.contract)
                is AssetItem -> calculateFiatValue(it.balance, rates, fiatRate, it.symbol, it.asset_id)
                is ONTAssetItem -> calculateFiatValue(it.balance, rates, fiatRate, it.asset_name, it.contract_hash)
                else -> 0.0
            }
        }
        return formatMoney(total, false, false)
    }

    /** A folder for files that are used once, such as compressed images to upload. */
    fun onceDir(context: Context): File = File(context.cacheDir, "once").apply { mkdirs() }

    /** Keeps the last exported keystore JSON in the cache folder. */
    fun saveJson(json: String) {
        File(BaseApplication.CONTEXT.cacheDir, "keystore.json").writeText(json)
    }
}

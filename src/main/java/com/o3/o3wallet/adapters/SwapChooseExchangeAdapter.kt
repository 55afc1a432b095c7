/*
 * Shows aggregator swap quotes, each with the output amount in toAsset units, its fiat estimate,
 * and the route drawn as a row of token icons and symbols. selectedPosition picks the highlighted
 * quote. toAsset must be assigned before any bind, because reading the lateinit field earlier
 * throws. fiatRate and gson feed the fiat estimate.
 */
package com.o3.o3wallet.adapters

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal

class SwapChooseExchangeAdapter(var selectedPosition: Int = 0) : BaseQuickAdapter<SwapAggregatorQuote, BaseViewHolder>(R.layout.item_swap_quote) {
    lateinit var toAsset: SwapAsset
    var fiatRate = FiatRate()
    var gson = JsonObject()
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SwapAggregatorQuote) {
        val hashes = item.path
        val symbols = SwapUtils.getSymbolsForHashes(hashes, toAsset)

        val flexBoxLayout = holder.getView<FlexboxLayout>(R.id.flexboxLayout)
        val quoteContainer = holder.getView<ConstraintLayout>(R.id.quoteContainer)

        val toAsset = toAsset
        val rateSymbol = AppPreferences.rateSymbol
        // The final entry of amounts is the output in the smallest unit; dividing by 10 to the
        // power of decimals gives the shown value, e.g. 1500000 with 6 decimals becomes 1.5. An
        // empty amounts list throws. Dividing by a power of ten always terminates, so divide
        // without a scale does not throw here.
        val hashToValStr = BigDecimal(item.amounts.last().toString())
        val resultStr =
            hashToValStr.divide(BigDecimal(10).pow(toAsset.decimals))
                .stripTrailingZeros().toPlainString()


        // Reversed direction and wrap place the first added view at the far end; removeAllViews
        // clears token views left from the row's earlier binding.
        flexBoxLayout.setFlexDirection(FlexDirection.ROW_REVERSE)
        flexBoxLayout.setFlexWrap(FlexWrap.WRAP_REVERSE)
        flexBoxLayout.removeAllViews()

        val amountTitle = CommonUtils.formatAmount(resultStr, 6, true) + " " + symbols.last()
        val amountVal = "≈" + SwapUtils.formatAmountWithRate(toAsset, resultStr, rateSymbol, gson, fiatRate)
        holder.setText(R.id.tvAmountTitle, amountTitle)
        holder.setText(R.id.tvAmountVal, amountVal)

        // The path is walked from the destination back; the reversed row layout shows it from source to destination
        val reversedSymbols = symbols.reversed()
        // reversedHashes is read at each symbol index, so there must be at least as many hashes as
        // symbols.
        val reversedHashes = hashes.reversed()
        reversedSymbols.forEachIndexed { index, s ->
            val view = View.inflate(context, R.layout.layout_swap_token, null)
            val ivToken = view.findViewById<ImageView>(R.id.ivPathToken)
            val tvToken = view.findViewById<TextView>(R.id.tvPathToken)

            var iconUrl = ""
            // Index 0 is the destination token, looked up on toAsset's chain; the other hops are
            // looked up by hash alone.
            if(index == 0) {
                iconUrl = SwapUtils.findAsset(reversedHashes[index], toAsset.chain)?.logUrl() ?: ""
            } else {
                iconUrl = SwapUtils.findAsset(reversedHashes[index])?.logUrl() ?: ""
            }
            ImageLoader.loadImage(context, ivToken, iconUrl, placeholderRes = -1)
            // Every token but the destination gets a trailing >, so a path A, B, C reads A> B> C.
            tvToken.text = s + if (index == 0) {
                ""
            } else {
                ">"
            }

            if (selectedPosition == holder.adapterPosition) {
                tvToken.setTextColor(ContextCompat.getColor(context, R.color.color_green_4ade80))
            } else {
                tvToken.setTextColor(ContextCompat.getColor(context, R.color.color_4e4e6b))
            }

            flexBoxLayout.addView(view)
        }

        // Only the selected quote shows the check, the selected background and green amounts; the
        // others get the plain background.
        if (selectedPosition == holder.adapterPosition) {
            holder.setGone(R.id.ivQuoteCheck, false)
            quoteContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_swap_quote_selected)
            holder.setTextColor(R.id.tvAmountTitle, ContextCompat.getColor(context, R.color.color_green_4ade80))
            holder.setTextColor(R.id.tvAmountVal, ContextCompat.getColor(context, R.color.color_green_4ade80))
        } else {
            holder.setGone(R.id.ivQuoteCheck, true)
            quoteContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_swap_quote)
            holder.setTextColor(R.id.tvAmountTitle, ContextCompat.getColor(context, R.color.white))
            holder.setTextColor(R.id.tvAmountVal, ContextCompat.getColor(context, R.color.color_4e4e6b))
        }
    }

}

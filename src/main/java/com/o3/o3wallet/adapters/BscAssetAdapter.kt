/*
 * Binds the rows of the BSC wallet asset list (symbol, formatted balance, fiat value and icon) and
 * turns a swipe-open into an item click. The fiat text comes from CommonUtils.getFiatValue with
 * the gson price data and the fiatRate that the caller assigns. Each row's swipe listener is kept
 * both in the view's tag and in swipeListeners, indexed by adapter position, so a rebound view
 * drops its old listeners before the new one is added.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader

class BscAssetAdapter : BaseQuickAdapter<EthToken, BaseViewHolder>(R.layout.item_wallet_asset) {
    var onItemClick: ((EthToken) -> Unit)? = null
    private val swipeListeners: ArrayList<SimpleSwipeListener> = arrayListOf()
    var gson: JsonObject = JsonObject()
    var fiatRate: FiatRate = FiatRate()

    override fun convert(helper: BaseViewHolder, ethToken: EthToken) {
        val sl = helper.getView<SwipeLayout>(R.id.sl_container)
        val ivCoin = helper.getView<ImageView>(R.id.iv_coin)
        val amountString =
            CommonUtils.getFiatValue(
                ethToken.balance,
                gson,
                fiatRate,
                ethToken.symbol,
                ethToken.contract
            )
        helper.setText(R.id.tv_coin_type, ethToken.symbol)
        // tv_coin_price_in_fiat gets the balance rounded to 8 places, or "0" when the balance is
        // empty or the format call returns null.
        val usdPrice = if (ethToken.balance.isNotEmpty()) {
            CommonUtils.formatAmount(ethToken.balance, 8, true) ?: "0"
        } else {
            "0"
        }
        helper.setText(R.id.tv_coin_price_in_fiat, CommonUtils.formatAmount(usdPrice, isStyle = false))
        helper.setText(R.id.tv_coin_balance_amount, amountString)
        ImageLoader.loadImage(context, ivCoin, ethToken.image_url, placeholderRes = R.drawable.placeholder, errorRes = R.drawable.placeholder)
        val l = object : SimpleSwipeListener() {
            // Opening the swipe counts as a click on this row's token, and the layout closes at
            // once so it is ready for the next swipe.
            override fun onOpen(layout: SwipeLayout) {
                onItemClick?.invoke(ethToken)
                sl.close()
            }
        }
        // Removes every listener recorded by this adapter and the one tagged on this view, so a
        // recycled row never fires for the token it showed before.
        swipeListeners.forEach {
            sl.removeSwipeListener(it)
        }
        (sl.getTag(R.id.sl_container) as? SimpleSwipeListener)?.let { sl.removeSwipeListener(it) }
        sl.setTag(R.id.sl_container, l)
        sl.addSwipeListener(l)
        // Replaces the slot for this position when it exists and appends otherwise; an append
        // lands at the end of the list, not at the position.
        if (swipeListeners.size > helper.adapterPosition) {
            swipeListeners.removeAt(helper.adapterPosition)
            swipeListeners.add(helper.adapterPosition, l)
        } else {
            swipeListeners.add(l)
        }
    }
}

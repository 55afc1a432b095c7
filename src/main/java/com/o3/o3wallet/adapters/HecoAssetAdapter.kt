/*
 * Shows each token of a wallet on the Heco chain as a swipeable row with its symbol, balance, fiat
 * value and icon. When the user opens a row's swipe, the row's token goes to onItemClick and the
 * row snaps shut. Each bind removes any listener left on a recycled SwipeLayout before adding a
 * new one, so that one swipe fires one callback.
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

class HecoAssetAdapter : BaseQuickAdapter<EthToken, BaseViewHolder>(R.layout.neo_asset_item) {

    /**
     * Called with the row's token when its swipe layout opens, so a swipe works like a tap.
     */
    var onItemClick: ((EthToken) -> Unit)? = null
    /**
     * Price data passed with fiatRate to CommonUtils.getFiatValue, so the fiat column stays stale
     * until both are set.
     */
    var gson = JsonObject()
    var fiatRate = FiatRate()

    // One swipe listener per adapter position, so the old one can be detached when a view is rebound
    private val swipeListeners = ArrayList<SimpleSwipeListener>()

    override fun convert(holder: BaseViewHolder, item: EthToken) {
        val swipeLayout = holder.getView<SwipeLayout>(R.id.asset_swipe_layout)
        val assetImageView = holder.getView<ImageView>(R.id.asset_img)
        val fiatAmount = CommonUtils.getFiatValue(
                item.balance, gson, fiatRate, item.symbol, item.contract
        )
        holder.setText(R.id.asset_name_tv, item.symbol)

        // An empty balance shows as "0", and a null result from formatting also falls back to "0".
        // The formatted text is then formatted again without styling on the next line.
        var balanceDisplay = if (item.balance.isEmpty()) "0" else CommonUtils.formatAmount(item.balance, 8, true) ?: "0"

        holder.setText(R.id.value_tv, CommonUtils.formatAmount(balanceDisplay, isStyle = false))
        holder.setText(R.id.fiat_tv, fiatAmount)

        ImageLoader.loadImage(context, assetImageView, item.image_url, placeholderRes = R.drawable.ic_coin_placeholder,
                errorRes = R.drawable.ic_coin_placeholder)
        // Closing the layout right after the callback resets the row so the next swipe can open it
        // again.
        val neoSwipeListener = object : SimpleSwipeListener() {
            override fun onOpen(layout: SwipeLayout) {
                onItemClick?.invoke(item)
                swipeLayout.close()
            }
        }
        // Detaches every listener this adapter has stored, including those for other positions,
        // because a recycled view may still carry one from an earlier binding.
        swipeListeners.forEach {
            swipeLayout.removeSwipeListener(it)
        }
        (swipeLayout.getTag(R.id.asset_swipe_layout) as? SimpleSwipeListener)?.let {
            swipeLayout.removeSwipeListener(it)
        }
        swipeLayout.setTag(R.id.asset_swipe_layout, neoSwipeListener)
        swipeLayout.addSwipeListener(neoSwipeListener)
        // The list is indexed by adapter position. For example, with three entries a bind at
        // position 3 appends, and a bind at position 1 replaces entry 1.
        if (swipeListeners.size <= holder.adapterPosition) {
            swipeListeners.add(neoSwipeListener)
        } else {
            swipeListeners.removeAt(holder.adapterPosition)
            swipeListeners.add(holder.adapterPosition, neoSwipeListener)
        }
    }
}

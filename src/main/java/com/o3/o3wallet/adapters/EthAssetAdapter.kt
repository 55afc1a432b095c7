/*
 * Binds each token row of an asset list, showing symbol, formatted balance, fiat value from
 * CommonUtils.getFiatValue keyed by symbol and contract, and the token image. Opening the row's
 * SwipeLayout calls itemClickListener with the bound token and then closes the layout. Rows are
 * recycled, so each bind detaches every listener recorded in swipeListeners and the one stored in
 * the view's tag. It then attaches a new one and records it by adapter position.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.SimpleSwipeListener
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader

class EthAssetAdapter : BaseQuickAdapter<EthToken, BaseViewHolder>(R.layout.item_eth_asset) {

    var itemClickListener: ((EthToken) -> Unit)? = null
    var gson = JsonObject()
    var fiatRate: FiatRate = FiatRate()

    /**
     * One listener is recorded per binding position. All of them are removed from each layout
     * being bound, so no recycled view fires for a row it no longer shows.
     */
    private val swipeListeners = arrayListOf<SimpleSwipeListener>()

    override fun convert(helper: BaseViewHolder, item: EthToken) {
        val swipeLayout = helper.getView<SwipeLayout>(R.id.swipe_layout)
        val imageView = helper.getView<ImageView>(R.id.image_asset)

        val fiat = CommonUtils.getFiatValue(item.balance, gson, fiatRate, item.symbol, item.contract)

        helper.setText(R.id.text_asset_name, item.symbol)
        // An empty balance becomes "0" directly, and a null formatAmount result also becomes "0"
        // before the second, unstyled format.
        val balance = if (item.balance.isEmpty()) "0" else CommonUtils.formatAmount(item.balance, 8, true) ?: "0"
        helper.setText(R.id.text_asset_desc, CommonUtils.formatAmount(balance, isStyle = false))
        helper.setText(R.id.text_asset_amount, fiat)
        ImageLoader.loadImage(context, imageView, item.image_url, placeholderRes = R.drawable.neo_logo, errorRes = R.drawable.neo_logo)

        val swipeListener = object : SimpleSwipeListener() {
            override fun onOpen(layout: SwipeLayout?) {
                itemClickListener?.invoke(item)
                swipeLayout.close()
            }
        }

        // Detach listeners added by earlier bindings before adding this item's one
        for (swipeLayoutListener in swipeListeners) {
            swipeLayout.removeSwipeListener(swipeLayoutListener)
        }
        (swipeLayout.getTag(R.id.swipe_layout) as? SimpleSwipeListener)?.let { swipeLayout.removeSwipeListener(it) }
        swipeLayout.setTag(R.id.swipe_layout, swipeListener)
        swipeLayout.addSwipeListener(swipeListener)
        // A position at or past the list size is appended. Otherwise the existing slot is replaced
        // at the same index.
        if (swipeListeners.size <= helper.adapterPosition) {
            swipeListeners.add(swipeListener)
        } else {
            swipeListeners.removeAt(helper.adapterPosition)
            swipeListeners.add(helper.adapterPosition, swipeListener)
        }
    }
}

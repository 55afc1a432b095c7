/*
 * Binds each DOT balance row in an asset list, showing the free balance, its fiat value from
 * CommonUtils.getFiatValue with the adapter's gson and fiatRate, and a bundled logo. The row's
 * SwipeLayout acts as a button: opening it calls itemClickListener with the bound item and then
 * closes it again. Views are recycled, so each bind first detaches every listener recorded in
 * swipeListeners and the one held in the view's tag. It then attaches a fresh listener and records
 * it by adapter position.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.SimpleSwipeListener
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.models.DotBalance
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader

class DotAssetAdapter : BaseQuickAdapter<DotBalance, BaseViewHolder>(R.layout.item_eth_asset) {

    var itemClickListener: ((DotBalance) -> Unit)? = null
    var gson = JsonObject()
    var fiatRate: FiatRate = FiatRate()

    /**
     * Listeners recorded by the adapter position that bound them. convert removes all of them from
     * whichever layout it binds, so a recycled view does not keep another row's listener.
     */
    private val swipeListeners = arrayListOf<SimpleSwipeListener>()

    override fun convert(helper: BaseViewHolder, item: DotBalance) {
        val swipeLayout = helper.getView<SwipeLayout>(R.id.swipe_layout)
        val imageView = helper.getView<ImageView>(R.id.image_asset)

        val fiat = CommonUtils.getFiatValue(item.data.free, gson, fiatRate, "dot")

        helper.setText(R.id.text_asset_name, "Dot")
        helper.setText(R.id.text_asset_desc, CommonUtils.formatAmount(if (item.data.free.isEmpty()) "0" else item.data.free, isStyle = false))
        // An empty free balance becomes "0" without calling formatAmount, and a null result from
        // formatAmount also falls back to "0". The value is then formatted once more, with isStyle
        // = false.
        val freeBalance = if (item.data.free.isEmpty()) "0" else CommonUtils.formatAmount(item.data.free, 8, true) ?: "0"
        helper.setText(R.id.text_asset_desc, CommonUtils.formatAmount(freeBalance, isStyle = false))
        helper.setText(R.id.text_asset_amount, fiat)
        ImageLoader.loadImage(context, imageView, R.drawable.dot_logo, placeholderRes = R.drawable.neo_logo, errorRes = R.drawable.neo_logo)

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
        // A position at or past the list size is appended. An existing slot is replaced in place
        // with removeAt, then add at the same index.
        if (swipeListeners.size <= helper.adapterPosition) {
            swipeListeners.add(swipeListener)
        } else {
            swipeListeners.removeAt(helper.adapterPosition)
            swipeListeners.add(helper.adapterPosition, swipeListener)
        }
    }
}

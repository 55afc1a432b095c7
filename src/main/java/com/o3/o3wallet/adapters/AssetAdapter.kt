/*
 * Renders asset rows with the symbol, the formatted balance and the fiat value, and turns a
 * swipe-open on a row into a callback carrying that row's item. The gson and fiatRate fields are
 * passed to CommonUtils.getFiatValue, so they must be set before rows bind for the fiat text to
 * use them. Each bind builds a new swipe listener and strips previously registered listeners from
 * the recycled SwipeLayout. It then records the new listener both as a view tag and in a list
 * indexed by position.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.SimpleSwipeListener
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader
import java.util.ArrayList

class AssetAdapter:BaseQuickAdapter<AssetItem, BaseViewHolder>(R.layout.item_asset) {
    /**
     * Invoked from a row's swipe-open with the item bound at that moment; when null, a swipe only
     * closes the row again.
     */
    var itemClickListener:((AssetItem)->Unit)? = null
    var gson = JsonObject()
    var fiatRate = FiatRate()
    private val swipeListeners = ArrayList<SimpleSwipeListener>()
    override fun convert(holder: BaseViewHolder, item: AssetItem) {
        val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe)
        val image = holder.getView<ImageView>(R.id.image)
        val fiat = CommonUtils.getFiatValue(item.balance, gson, fiatRate, item.symbol, item.asset_id)
        holder.setText(R.id.name, item.symbol)
        // An empty balance shows "0", and a null from formatAmount also falls back to "0". The
        // result is then formatted a second time without styling for display.
        val balance = if(item.balance.isEmpty()) "0" else CommonUtils.formatAmount(item.balance, 8, true) ?: "0"
        holder.setText(R.id.amount, CommonUtils.formatAmount(balance, isStyle = false))
        holder.setText(R.id.balance, fiat)
        ImageLoader.loadImage(context, image, item.image_url, placeholderRes = R.drawable.other, errorRes = R.drawable.other)
        val swipeListener = object : SimpleSwipeListener() {
            override fun onOpen(layout: SwipeLayout) {
                itemClickListener?.invoke(item)
                // Closing straight after the callback returns the row to its rest state, so the
                // swipe behaves like a tap.
                swipeLayout.close()
            }
        }

        // A recycled view may still hold listeners from earlier binds. Removing every listener in
        // the list, plus the one stored in the tag, keeps a single swipe from firing several
        // callbacks.
        for (i in swipeListeners) {
            swipeLayout.removeSwipeListener(i)
        }

        (swipeLayout.getTag(R.id.swipe) as? SimpleSwipeListener)?.let { swipeLayout.removeSwipeListener(it) }
        swipeLayout.setTag(R.id.swipe, swipeListener)
        swipeLayout.addSwipeListener(swipeListener)

        // At or past the end of the list the listener is appended; otherwise it replaces the entry
        // at this position.
        if (swipeListeners.size <= holder.adapterPosition) {
            swipeListeners.add(swipeListener)
        } else {
            swipeListeners.removeAt(holder.adapterPosition)
            swipeListeners.add(holder.adapterPosition, swipeListener)
        }
    }

}

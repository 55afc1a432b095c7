/*
 * Shows ONT-chain asset rows with name, balance, fiat value and a logo URL built from the contract
 * hash. Opening the swipe on a row calls listener and then closes the swipe. gson and fiatRate
 * feed the fiat conversion and are read on each bind. Rows are recycled, so each bind removes
 * stale swipe listeners before attaching one for the current item.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.SimpleSwipeListener
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader
import java.util.ArrayList

class ONTAssetAdapter : BaseQuickAdapter<ONTAssetItem, BaseViewHolder>(R.layout.item_ont_asset) {
    var listener: ((ONTAssetItem) -> Unit)? = null
    var gson = JsonObject()
    var fiatRate = FiatRate()
    private val swipeListeners = ArrayList<SimpleSwipeListener>()

    override fun convert(holder: BaseViewHolder, item: ONTAssetItem) {
        val swipeLayout = holder.getView<SwipeLayout>(R.id.swipeLayout)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)

        val valInCurrency = CommonUtils.getFiatValue(item.balance, this.gson, this.fiatRate, item.asset_name, item.contract_hash)
        val imgUrl = "https://neoline.oss-cn-hongkong.aliyuncs.com/logo/ont/" + item.contract_hash + ".png"
        holder.setText(R.id.tvAssetName, item.asset_name)
        holder.setText(R.id.tvBalanceInCrypo, CommonUtils.formatAmount(item.balance, isStyle = false))
        holder.setText(R.id.tvBalanceInFiat, valInCurrency)

        ImageLoader.loadImage(context, ivIcon, imgUrl)

        // The listener captures this item, so a recycled layout must lose it before the next item
        // is bound or both items would be reported on a swipe.
        val swipeListener = object : SimpleSwipeListener() {
            override fun onOpen(layout: SwipeLayout) {
                listener?.invoke(item)
                swipeLayout.close()
            }
        }

        //unregister listeners first
        for (listener in swipeListeners) {
            swipeLayout.removeSwipeListener(listener)
        }

        (swipeLayout.getTag(R.id.swipeLayout) as? SimpleSwipeListener)?.let { swipeLayout.removeSwipeListener(it) }
        swipeLayout.setTag(R.id.swipeLayout, swipeListener)
        swipeLayout.addSwipeListener(swipeListener)

        // swipeListeners is kept by adapter position: past the end the listener is appended,
        // otherwise it replaces the entry at that index, e.g. with three stored, position 1
        // overwrites index 1.
        if (swipeListeners.size <= holder.adapterPosition) {
            swipeListeners.add(swipeListener)
        } else {
            swipeListeners.removeAt(holder.adapterPosition)
            swipeListeners.add(holder.adapterPosition, swipeListener)
        }

    }

}

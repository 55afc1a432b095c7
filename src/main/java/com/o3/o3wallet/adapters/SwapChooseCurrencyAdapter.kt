/*
 * Lists swap assets with symbol, balance and logo, and marks the row matching selectedAsset with a
 * check.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.utils.ImageLoader

class SwapChooseCurrencyAdapter : BaseQuickAdapter<SwapAsset, BaseViewHolder>(R.layout.item_swap_asset) {
    var selectedAsset: SwapAsset? = null
    override fun convert(holder: BaseViewHolder, item: SwapAsset) {
        val ivToken = holder.getView<ImageView>(R.id.ivToken)
        holder.setText(R.id.tvToken, item.symbol)
        holder.setText(R.id.tvBalance, item.balance)

        ImageLoader.loadImage(context, ivToken, item.logUrl(), placeholderRes = -1)

        // A match needs both address and chain, so the same address on another chain stays
        // unchecked; a change to selectedAsset shows only after rows rebind.
        if(selectedAsset?.address == item.address && selectedAsset?.chain == item.chain) {
            holder.setVisible(R.id.ivCheck, true)
        } else {
            holder.setVisible(R.id.ivCheck, false)
        }
    }
}

/*
 * Shows a swap route as a row of token chips, one per string item, each with a logo and symbol
 * looked up through SwapUtils.findAsset. Only the final hop is looked up with chainName; every
 * earlier hop passes a null chain. The arrows beside each chip depend on the item's position in
 * the list, so rows must be rebound when the list changes length.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.ImageLoader
import com.o3.o3wallet.utils.swap.SwapUtils

class SwapPathAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_swap_path) {

    /**
     * Read only for the last chip, so it must be set before binding for the final token to resolve
     * on the intended chain.
     */
    var chainName = ChainEnum.ETH.name

    override fun convert(holder: BaseViewHolder, item: String) {
        val isLast = (holder.adapterPosition == (data.size - 1))
        val currentChain = if (isLast) {
            chainName
        } else {
            null
        }
        val asset = SwapUtils.findAsset(item, currentChain)
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.ivSwapPathToken), asset?.logUrl(), -1)
        when (holder.adapterPosition) {
            0 -> {
                holder.setGone(R.id.ivSwapPathNext, true)
                holder.setGone(R.id.ivSwapPathForward, false)
            }
            // With a single item this branch is never reached, because position 0 matches first;
            // that lone chip hides the next arrow and shows the forward arrow.
            data.size - 1 -> {
                holder.setGone(R.id.ivSwapPathNext, false)
                holder.setGone(R.id.ivSwapPathForward, true)
            }
            else -> {
                holder.setGone(R.id.ivSwapPathNext, false)
                holder.setGone(R.id.ivSwapPathForward, false)
            }
        }
        holder.setText(R.id.tvSwapPathToken, asset?.symbol)
    }
}

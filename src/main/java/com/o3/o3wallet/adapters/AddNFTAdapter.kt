/*
 * Binds NFT rows with icon, symbol and asset id, and shows the check icon according to type,
 * enabled, and whether the item's asset_id appears in assets or selected.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.utils.ImageLoader

class AddNFTAdapter constructor(private val type: Int = 0): BaseQuickAdapter<NFT, BaseViewHolder>(R.layout.item_add_asset) {
    var enabled: Boolean = false
    var assets = ArrayList<NFT>()
    var selected = ArrayList<NFT>()

    override fun convert(holder: BaseViewHolder, item: NFT) {
        val image = holder.getView<ImageView>(R.id.image)
        val check = holder.getView<ImageView>(R.id.check)
        val index = assets.indexOfFirst { it.asset_id == item.asset_id }
        val hasAsset = index >= 0

        ImageLoader.loadImage(context, image, item.image_url, placeholderRes = R.drawable.place_holder_eth, errorRes = R.drawable.place_holder_eth)
        holder.setText(R.id.symbol, item.symbol)
        holder.setText(R.id.asset_id, item.asset_id)

        check.visibility = View.VISIBLE
        // For type 0, the remove icon shows only when enabled is true, the item is in assets and
        // it is not selected. Every other case, including types other than 0 and 1, leaves the
        // check gone.
        if (type == 0 && enabled && hasAsset) {
            check.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.remove))
            val indexSelected = selected.indexOfFirst { it.asset_id == item.asset_id }
            if (indexSelected >=0) { check.visibility = View.GONE } else { check.visibility = View.VISIBLE }
        } else { check.visibility = View.GONE }

        // Type 1 overrides the gone state set above: the add icon shows only for items found in
        // neither selected nor assets.
        if (type == 1) {
            check.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.add_purple))
            val indexSelected = selected.indexOfFirst { it.asset_id == item.asset_id }
            if (indexSelected >=0 || hasAsset) { check.visibility = View.GONE } else { check.visibility = View.VISIBLE }
        }
    }
}

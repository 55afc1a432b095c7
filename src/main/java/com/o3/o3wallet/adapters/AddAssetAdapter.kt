/*
 * Binds asset rows with icon, symbol and asset id, and picks a remove or add check icon according
 * to whether the item's asset_id appears in assets.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.utils.ImageLoader

class AddAssetAdapter constructor(private val type: Int = 0): BaseQuickAdapter<AssetItem, BaseViewHolder>(R.layout.item_add_asset) {

    var enabled: Boolean = true
    var assets = ArrayList<AssetItem>()
    var selected = ArrayList<AssetItem>()


    override fun convert(holder: BaseViewHolder, item: AssetItem) {
        val image = holder.getView<ImageView>(R.id.image)
        val check = holder.getView<ImageView>(R.id.check)
        val index = assets.indexOfFirst { it.asset_id == item.asset_id }
        val indexSelected = selected.indexOfFirst { it.asset_id == item.asset_id }
        val hasAsset = index >= 0
        ImageLoader.loadImage(context, image, item.image_url, placeholderRes = R.drawable.place_holder_eth, errorRes = R.drawable.place_holder_eth)
        holder.setText(R.id.symbol, item.symbol)
        holder.setText(R.id.asset_id, item.asset_id)
        check.visibility = View.VISIBLE
        check.setImageDrawable(if (hasAsset) { ContextCompat.getDrawable(context, R.drawable.remove) } else { ContextCompat.getDrawable(context, R.drawable.add_purple) })
        // Because && binds before ||, the check hides when the item is selected and not risky,
        // when type is 1 and the item is already in assets, or when enabled is false. For example,
        // type 0, enabled, selected and is_risk true keeps the check visible.
        if (indexSelected >=0 && !item.is_risk || type == 1 && hasAsset|| !enabled) { check.visibility = View.GONE } else { check.visibility = View.VISIBLE }
    }
}

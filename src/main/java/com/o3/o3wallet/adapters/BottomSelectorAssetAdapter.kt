/*
 * Lists asset symbols in a bottom selector and puts a trailing in-use icon on the row whose
 * asset_id matches selectedAssetId, compared through CommonUtils.isSameAddress.
 */
package com.o3.o3wallet.adapters

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.utils.CommonUtils

class BottomSelectorAssetAdapter:BaseQuickAdapter<AssetItem, BaseViewHolder>(R.layout.layout_bottom_selector_asset_item) {
    /**
     * Starts empty; it must be set before rows bind, or rows re-notified after it changes, for the
     * marker to land on the right row.
     */
    var selectedAssetId = ""
    override fun convert(holder: BaseViewHolder, item: AssetItem) {
        val view = holder.getView<TextView>(R.id.symbol)
        holder.setText(R.id.symbol, item.symbol)
        if(CommonUtils.isSameAddress(item.asset_id, selectedAssetId)) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_inuse), null)
        } else {
            // Clearing the drawables matters because views are recycled and could otherwise keep
            // another row's marker.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}

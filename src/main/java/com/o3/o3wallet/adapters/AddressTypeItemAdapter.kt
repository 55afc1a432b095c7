/*
 * Binds chain rows with icon and name, where the name text itself serves as the selection marker.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletType
import com.o3.o3wallet.utils.ImageLoader

class AddressTypeItemAdapter constructor(var selected: String = ChainEnum.NEO.name) : BaseQuickAdapter<WalletType, BaseViewHolder>(R.layout.layout_chain_item) {

    override fun convert(holder: BaseViewHolder, item: WalletType) {
        val icon = holder.getView<ImageView>(R.id.icon_image)
        val check = holder.getView<TextView>(R.id.chain_name)
        holder.setText(R.id.chain_name, item.name)
        ImageLoader.loadImage(context, icon, item.icon, -1)
        // Only the row whose upper-cased name equals selected keeps its name visible. The default
        // NEO matches a row named Neo, and every other row hides its name.
        if (selected == item.name.toUpperCase()) {
            check.visibility = View.VISIBLE
        } else {
            check.visibility = View.GONE
        }
    }

}

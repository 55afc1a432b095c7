/*
 * Binds each WalletType to a row showing its name and info text, with its icon loaded into
 * ivWalletType through ImageLoader. Every row is bound the same way, with no styling that depends
 * on position.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.WalletType
import com.o3.o3wallet.utils.ImageLoader

class WalletTypeAdapter(private var selected: Int = 0) :
    BaseQuickAdapter<WalletType, BaseViewHolder>(
        R.layout.item_wallet_type
    ) {
    override fun convert(holder: BaseViewHolder, item: WalletType) {
        val iv = holder.getView<ImageView>(R.id.ivWalletType)
        holder.setText(R.id.tvWalletTypeTitle, item.name)
        holder.setText(R.id.tvWalletTypeInfo, item.info)
        ImageLoader.loadImage(context, iv, item.icon, -1)

    }
}

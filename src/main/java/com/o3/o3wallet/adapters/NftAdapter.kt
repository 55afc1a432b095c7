/*
 * Binds NFT items to the item_nft row in one of two modes chosen by the constructor's type. Mode 0
 * shows the symbol, the balance and the item's image_url. Mode 1 shows the info name, a token
 * number and the info image. The view tag records image_url, and getFirstId reports the id of the
 * final loaded item, or 0 with no data.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.utils.ImageLoader

class NftAdapter(private val type: Int = 0) : BaseQuickAdapter<NFT, BaseViewHolder>(R.layout.item_nft) {
    override fun convert(holder: BaseViewHolder, item: NFT) {
        holder.setText(R.id.tvNFTName, if (type == 0) item.symbol else item.info?.name)
        val ivImg = holder.getView<ImageView>(R.id.ivImg)
        ivImg.tag = item.image_url

        val url: String?
        if (type == 1) {
            holder.setText(R.id.tvNFTNum, "# " + item.token_id)
            url = item.info?.image ?: ""
            ImageLoader.loadImage(context , ivImg , item.info?.image, errorRes = -1, placeholderRes = -1)
        } else {
            holder.setText(R.id.tvNFTNum, item.balance)
            val tvNFTNum = holder.getView<TextView>(R.id.tvNFTNum)
            // An empty balance is shown as 0 rather than as a blank count.
            if (tvNFTNum.text.toString().isEmpty()) {
                tvNFTNum.text = "0"
            }
            url = item.image_url
        }

        ImageLoader.loadImage(
            holder.itemView.context,
            ivImg,
            url,
            errorRes = R.drawable.icon_nft,
            placeholderRes = R.drawable.icon_nft
        )
    }

    fun getFirstId(): Long {
        return if (this.data.size > 0) this.data.last().id else 0
    }
}

/*
 * Binds NFT collection rows with the collection image, symbol and held balance.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.utils.ImageLoader
import com.o3.o3wallet.utils.svg.SvgLoader

class EthNftListAdapter : BaseQuickAdapter<EthNftListItem, BaseViewHolder>(R.layout.item_eth_nft_sticky_header) {

    override fun convert(helper: BaseViewHolder, item: EthNftListItem) {
        val imgToken = helper.getView<ImageView>(R.id.imgToken)
        // img_suffix picks the loader. svg goes to SvgLoader with an empty string for a null url,
        // gif goes to Glide as an animated gif, and any other value goes to ImageLoader with
        // neo_logo as placeholder and error image.
        if (item.img_suffix == "svg") {
            SvgLoader.load(imgToken, item.image_url ?: "")
        } else if (item.img_suffix == "gif") {
            Glide.with(context).asGif().load(item.image_url).into(imgToken)
        } else {
            ImageLoader.loadImage(context, imgToken, item.image_url, placeholderRes = R.drawable.neo_logo, errorRes = R.drawable.neo_logo)
        }

        helper.setText(R.id.nftName, item.symbol)
        helper.setText(R.id.tokenCount, item.balance)
    }
}

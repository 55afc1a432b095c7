/*
 * Binds single NFT token rows. Every row shows the shared collectionName, the token id as "#id",
 * and the token image loaded by the method that img_suffix selects.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.utils.svg.SvgLoader

class EthNftTokenAdapter : BaseQuickAdapter<EthNftListItem, BaseViewHolder>(R.layout.item_eth_nft_sticky) {

    var collectionName = ""
    var placeholderUrl = ""

    override fun convert(helper: BaseViewHolder, item: EthNftListItem) {
        helper.setText(R.id.nftName, collectionName)
        val imgToken = helper.getView<ImageView>(R.id.imgToken)
        imgToken.tag = item.image_url

        helper.setText(R.id.tokenCount, "#${item.token_id}")

        // svg and gif use the same loaders as the collection list, and other suffixes load a
        // bitmap with Glide.
        if (item.img_suffix == "svg") {
            SvgLoader.load(imgToken, item.image_url ?: "")
        } else if (item.img_suffix == "gif") {
            Glide.with(context).asGif().load(item.image_url).into(imgToken)
        } else {
            // If the main load fails, Glide runs the fallback request, which loads placeholderUrl
            // circle-cropped with neo_logo as its placeholder. neo_logo is also set as the main
            // request's error drawable.
            Glide.with(helper.itemView.context)
                    .asBitmap()
                    .load(item.image_url)
                    .error(Glide.with(helper.itemView.context).asBitmap().apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.neo_logo).load(placeholderUrl))
                    .error(R.drawable.neo_logo)
                    .into(imgToken)
        }
    }
}

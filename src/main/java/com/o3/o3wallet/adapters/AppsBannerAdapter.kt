/*
 * Supplies banner slides to the banner library. Each holder is inflated from the banner item
 * layout and looks up its image view once, and binding loads the banner's image URL into that
 * view.
 */
package com.o3.o3wallet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.o3.o3wallet.R
import com.o3.o3wallet.models.Banner
import com.o3.o3wallet.utils.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class AppsBannerAdapter (datas : ArrayList<Banner>) : BannerAdapter<Banner, AppsBannerAdapter.BannerViewHolder>(datas) {

    override fun onBindView(holder: BannerViewHolder, data: Banner, position: Int, size: Int) {
        // The same banner placeholder is passed for both loading and error, so a slide shows it
        // while the image loads and after a failed load.
        ImageLoader.loadImage(holder.itemView.context,holder.bannerImage,data.img,15,placeholderRes = R.drawable.banner_placeholder,errorRes = R.drawable.banner_placeholder)
    }
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_banner_item,parent, false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImage: ImageView = view.findViewById(R.id.bannerIV)
    }
}

/*
 * Binds recommended app entries into grid cells, loading each icon with a rotation argument and
 * showing its name. When the list holds fewer than four entries, each cell is given a fixed width
 * of one quarter of the usable width.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader

class AppsRecommendAdapter:BaseQuickAdapter<AppItem, BaseViewHolder>(R.layout.item_apps_recommend) {
    override fun convert(holder: BaseViewHolder,  item: AppItem) {
        val icon = holder.getView<ImageView>(R.id.icon)
        // With fewer than four items, the cell width is screen width minus 30dp, divided by four
        // with integer division. For example, if screenWidth() gives 1080 and dpToPx gives 90,
        // each cell is 990 / 4 = 247 px.
        if(data.size < 4) {
            holder.itemView.layoutParams.width = (CommonUtils.screenWidth() - CommonUtils.dpToPx(context, 30f))/4
        }
        ImageLoader.loadImage(context, icon, item.icon, rotation = 10)
        holder.setText(R.id.name, item.name)
    }

}

/*
 * Binds rows in the all-apps layout, loading each app's icon and filling in its name and
 * description. It differs from AppsItemAdapter only in the layout and view ids it binds.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.utils.ImageLoader

class AppAllItemAdapter: BaseQuickAdapter<AppItem, BaseViewHolder>(R.layout.item_app_all) {
    override fun convert(holder: BaseViewHolder, item: AppItem) {
        val icon = holder.getView<ImageView>(R.id.app_all_image)
        ImageLoader.loadImage(context, icon, item.icon, 10)
        holder.setText(R.id.title, item.name)
        holder.setText(R.id.details, item.description)
    }
}

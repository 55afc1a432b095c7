/*
 * Binds rows in the apps layout, loading each app's icon and filling title and details from its
 * name and description. Apart from layout and view ids, it matches AppAllItemAdapter.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.utils.ImageLoader

class AppsItemAdapter: BaseQuickAdapter<AppItem, BaseViewHolder>(R.layout.item_apps) {
    override fun convert(holder: BaseViewHolder, item: AppItem) {
        val icon = holder.getView<ImageView>(R.id.apps_image)
        ImageLoader.loadImage(context, icon, item.icon, 10)
        holder.setText(R.id.apps_title, item.name)
        holder.setText(R.id.apps_details, item.description)
    }
}

/*
 * Binds news items into a row that holds both a large and a small variant. The adapter position
 * decides which variant is visible, and the other one is hidden. Each variant shows its title,
 * time and source, then loads the first image or hides the image view when there is none.
 */
package com.o3.o3wallet.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.NewItem
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader

class NewsAdapter : BaseQuickAdapter<NewItem, BaseViewHolder>(R.layout.item_news) {
    override fun convert(helper: BaseViewHolder, item: NewItem) {
        // Every fifth item uses the large layout
        if (helper.adapterPosition % 5 == 0) {
            // Positions 0, 5, 10 and so on take this branch.
            helper.setGone(R.id.item_big, false)
            helper.setGone(R.id.item_small, true)
            helper.setText(R.id.item_news_tec_b, item.title)
            // published_at is in seconds and is scaled to milliseconds.
            helper.setText(R.id.item_news_time_b, CommonUtils.formatTime(item.published_at * 1000))
            helper.setText(R.id.item_news_source_b, item.source)
            // Only the first image is loaded; a null or empty list hides the view, so a recycled
            // row keeps no stale image slot.
            if ((item.images?.size ?: 0) > 0) {
                helper.setGone(R.id.item_news_img_b, false)
                ImageLoader.loadImage(context, helper.getView<ImageView>(R.id.item_news_img_b), item.images?.get(0)
                        ?: "", 10, true)
            } else {
                helper.setGone(R.id.item_news_img_b, true)
            }
        } else {
            // Mirrors the large branch with the small variant's views.
            helper.setGone(R.id.item_big, true)
            helper.setGone(R.id.item_small, false)
            helper.setText(R.id.item_news_tec, item.title)
            helper.setText(R.id.item_news_time, CommonUtils.formatTime(item.published_at * 1000))
            helper.setText(R.id.item_news_source, item.source)
            if ((item.images?.size ?: 0) > 0) {
                helper.setGone(R.id.item_news_img, false)
                ImageLoader.loadImage(context, helper.getView<ImageView>(R.id.item_news_img), item.images?.get(0)
                        ?: "", 10, true)
            } else {
                helper.setGone(R.id.item_news_img, true)
            }
        }
    }

}

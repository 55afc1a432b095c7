/*
 * Renders the hops of a swap route as a vertical step list, each row holding two text lines from a
 * Pair. currentPosition marks the hop in progress, and completed overrides it so that every row
 * shows the finished icon. Both are read only when a row binds, so the caller must refresh the
 * list after changing them.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R

class SwapCacheDetailPathAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_swap_cache_status_path) {
    var currentPosition = 0
    var completed = false

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        val ivSymbol = holder.getView<ImageView>(R.id.ivStatus)
        val ivLoading = holder.getView<LottieAnimationView>(R.id.ivLoading)

        val position = holder.adapterPosition
        // The first row hides its top spacer and the last row its bottom one; with a single row
        // the first branch wins and the bottom spacer stays.
        if (position == 0) {
            holder.setGone(R.id.topSpace, true)
            holder.setGone(R.id.bottomSpace, false)
        } else if (position == this.data.size - 1) {
            holder.setGone(R.id.topSpace, false)
            holder.setGone(R.id.bottomSpace, true)
        } else {
            holder.setGone(R.id.topSpace, false)
            holder.setGone(R.id.bottomSpace, false)
        }

        holder.setText(R.id.tvRouteLine1, item.first)
        holder.setText(R.id.tvRouteLine2, item.second)
        // The connector line is hidden by default and shown only for completed or passed hops.
        holder.setGone(R.id.line, true)

        if(completed) {
            ivLoading.visibility = View.GONE
            ivSymbol.visibility = View.VISIBLE
            holder.setGone(R.id.line, false)
            ivSymbol.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_swap_completed))
            holder.setText(R.id.tvRouteStatus, "Hash")
        } else {
            // For three rows with currentPosition 1, row 0 gets the half icon and Hash, row 1 the
            // animation and In progress, and row 2 the gray icon and Waiting.
            if (holder.adapterPosition < currentPosition) {
                ivLoading.visibility = View.GONE
                ivSymbol.visibility = View.VISIBLE
                ivSymbol.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_swap_loading_half))
                holder.setGone(R.id.line, false)
            }

            holder.setText(R.id.tvRouteStatus, "Hash")
            if(holder.adapterPosition == currentPosition) {
                ivLoading.visibility = View.VISIBLE
                ivSymbol.visibility = View.GONE
                holder.setText(R.id.tvRouteStatus, "In progress")
            }

            if(holder.adapterPosition > currentPosition) {
                ivLoading.visibility = View.GONE
                ivSymbol.visibility = View.VISIBLE
                ivSymbol.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_swap_loading_gray))
                holder.setText(R.id.tvRouteStatus, "Waiting")
            }
        }

        // An empty second line is removed from the layout.
        if(item.second.isEmpty()) {
            holder.setGone(R.id.tvRouteLine2, true)
        } else {
            holder.setGone(R.id.tvRouteLine2, false)
        }
    }
}

/*
 * Binds menu rows from MenuModel values, using -1 as the "unset" marker for margin, padding and
 * each icon, and 0 for the tip colour. The icons, tip colour and red badge each have an else
 * branch that clears them, so a recycled row does not show the previous item's decoration. Margin
 * and padding are applied only when set.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.MenuModel
import com.o3.o3wallet.utils.CommonUtils

class MenuAdapter : BaseQuickAdapter<MenuModel, BaseViewHolder>(R.layout.item_menu)  {
    override fun convert(helper: BaseViewHolder, item: MenuModel) {
        val title = helper.getView<TextView>(R.id.item_menu_title)
        val detail = helper.getView<TextView>(R.id.item_menu_desc)
        val tip = helper.getView<TextView>(R.id.item_menu_tip)
        val icon = helper.getView<ImageView>(R.id.item_menu_desc_icon)
        title.text = item.label
        detail.text = item.tip
        // Any value other than -1 applies a fixed 10-pixel top margin, whatever marginTop holds.
        if (item.marginTop != -1) {
            val params: ViewGroup.MarginLayoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
            params.setMargins(0, 10, 0, 0)
            helper.itemView.layoutParams = params
        }
        // paddingStart alone gates both sides, and both values are read as dp; for example, 16
        // becomes dpToPx(16).
        if (item.paddingStart != -1) {
            helper.itemView.setPadding(CommonUtils.dpToPx(context, item.paddingStart.toFloat()), 0, CommonUtils.dpToPx(context, item.paddingEnd.toFloat()), 0)
        }
        // The divider is hidden when hasLine is false.
        helper.setGone(R.id.item_menu_line, !item.hasLine)
        if (item.startIcon != -1) {
            title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, item.startIcon), null, null, null)
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (item.endIcon != -1) {
            detail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, item.endIcon), null)
        } else {
            detail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (item.tipIcon != -1) {
            icon.visibility = View.VISIBLE
            icon.setImageDrawable(ContextCompat.getDrawable(context, item.tipIcon))
        } else {
            icon.visibility = View.GONE
        }
        // tipColor is a colour resource id; 0 falls back to c999999.
        if (item.tipColor != 0) {
            detail.setTextColor(ContextCompat.getColor(context, item.tipColor))
        } else {
            detail.setTextColor(ContextCompat.getColor(context, R.color.c999999))
        }

        // The badge shows any text except "" and "0", so "3" is visible and "0" hides it.
        if (item.tipRed != "" && item.tipRed != "0") {
            tip.visibility = View.VISIBLE
            tip.text = item.tipRed
        } else {
            tip.visibility = View.GONE
        }
    }
}

/*
 * Lists BTC child addresses with their child number, a selected marker on the address equal to
 * selectedAddress, and an info icon controlled by selectionStates. selectionStates is read in
 * reverse relative to list positions. As in the asset lists, a swipe-open invokes
 * itemClickListener with the row's address and then closes the row.
 */
package com.o3.o3wallet.adapters

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.SimpleSwipeListener
import com.o3.o3wallet.R
import com.o3.o3wallet.database.BtcChildAddress
import com.o3.o3wallet.utils.AppPreferences
import java.util.ArrayList

class BtcAddressAdapter:BaseQuickAdapter<BtcChildAddress, BaseViewHolder>(R.layout.layout_btc_address_list_item) {
    /**
     * Read from AppPreferences once, when the adapter is created; a later change in preferences
     * shows only after this field is reassigned and the rows rebind.
     */
    var selectedAddress = AppPreferences.btcChosenChildAddress
    var itemClickListener:((BtcChildAddress)->Unit)? = null
    /**
     * Indexed from the end of the list: the row at position p reads entry size - p - 1. With 5
     * rows, position 0 reads index 4 and position 4 reads index 0.
     */
    var selectionStates = ArrayList<Boolean>()
    private val swipeListeners = ArrayList<SimpleSwipeListener>()
    override fun convert(holder: BaseViewHolder, item: BtcChildAddress) {
        val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe)
        val address = holder.getView<TextView>(R.id.address)
        holder.setText(R.id.address, item.address)
        holder.setText(R.id.child_number, "xpub 0/${item.childNumber}")
        // The marker stays hidden on every row except the one whose address equals
        // selectedAddress.
        holder.setGone(R.id.selected, item.address != selectedAddress)
        // When selectionStates is too short to cover this row, the info icon is shown. Otherwise a
        // true entry removes the icon and a false entry shows it.
        if(selectionStates.size > data.size - holder.adapterPosition - 1) {
            if(selectionStates[data.size - holder.adapterPosition - 1]) {
                address.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                address.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_info), null, null, null)
            }
        } else {
            address.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_info), null, null, null)

        }
        val swipeListener = object : SimpleSwipeListener() {
            override fun onOpen(layout: SwipeLayout) {
                itemClickListener?.invoke(item)
                swipeLayout.close()
            }
        }

        // Removing every stored listener and the tagged one keeps a recycled SwipeLayout from
        // firing callbacks for rows it showed earlier.
        for (i in swipeListeners) {
            swipeLayout.removeSwipeListener(i)
        }

        (swipeLayout.getTag(R.id.swipe) as? SimpleSwipeListener)?.let { swipeLayout.removeSwipeListener(it) }
        swipeLayout.setTag(R.id.swipe, swipeListener)
        swipeLayout.addSwipeListener(swipeListener)

        // At or past the end of the list the listener is appended; otherwise it replaces the entry
        // at this position.
        if (swipeListeners.size <= holder.adapterPosition) {
            swipeListeners.add(swipeListener)
        } else {
            swipeListeners.removeAt(holder.adapterPosition)
            swipeListeners.add(holder.adapterPosition, swipeListener)
        }
    }

}

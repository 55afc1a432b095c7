/*
 * Binds each Msg to an item row and exposes the paging cursor and a local mark-all-read for the
 * message list.
 */
package com.o3.o3wallet.pages.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.utils.CommonUtils

class MessageCenterAdapter : BaseQuickAdapter<Msg, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, item: Msg) {
        // Without a title, the amount and symbol form it, so an amount of 10 with symbol GAS shows
        // "10 GAS".
        holder.setText(R.id.itemMessageTitle, item.title ?: "${item.amount} ${item.symbol}")
        holder.setText(R.id.itemMessageContent, item.content)
        // created_at is multiplied by 1000, so it is taken as seconds and formatted as
        // milliseconds.
        holder.setText(R.id.itemMessageTime, CommonUtils.formatTime(item.created_at * 1000))
        // The unread dot shows only while is_read is 0.
        holder.setGone(R.id.itemMessageUnread, item.is_read != 0L)
    }

    /** The id of the last row, the paging cursor; 0L when the list is empty. */
    fun getLastId() = if (data.size > 0) data.last().id else 0L

    fun markAllRead() {
        // Changes only the local rows and makes no server call.
        data.forEach { it.is_read = 1L }
        notifyDataSetChanged()
    }
}

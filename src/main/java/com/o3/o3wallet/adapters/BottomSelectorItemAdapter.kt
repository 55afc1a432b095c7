/*
 * Shows Selection entries in a bottom selector, with each key as text and a trailing in-use icon
 * on rows flagged selected. Selection state lives on the Selection objects themselves. A click on
 * a row that is not an index row does three things in order: it reports the position to
 * onItemSelectedListener, moves the selected flag to that row, and redraws the whole list.
 */
package com.o3.o3wallet.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.R
import com.o3.o3wallet.components.BottomSelectorList.Selection

/**
 * The list passed in is held by reference, so clicks change the selected flags on the caller's
 * Selection objects.
 */
class BottomSelectorItemAdapter(_data: ArrayList<Selection>, _showValue: Boolean):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data = _data
    private var showValue = _showValue
    /**
     * Receives the clicked position before the flags are updated and before the list is redrawn.
     */
    var onItemSelectedListener:((Int)->Unit)? = null
    /**
     * This starts at 0 and is overwritten by whichever selected row binds last. A click clears the
     * flag on every row before marking the new row.
     */
    private var selectedPosition = 0
    class ViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.adapterBottomSelectorNameTV)
        val indexView: TextView = view.findViewById(R.id.adapterBottomSelectorIndexTV)
        val lineView: View = view.findViewById(R.id.adapterBottomSelectorLine)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ViewHolder, so this cast holds.
        val itemHolder = holder as ViewHolder
        val info = data[position]
        if(info.selected) {
            selectedPosition = position
        }
        // The index text is hidden for every row here, while the line and the name are always
        // shown.
        itemHolder.indexView.visibility = View.GONE
        itemHolder.lineView.visibility = View.VISIBLE
        itemHolder.nameView.visibility = View.VISIBLE
        itemHolder.nameView.text = info.key
        if(info.selected) {
            itemHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_inuse), null)
        } else {
            itemHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // The listener captures this bind's position. Because every click redraws the whole list,
        // listeners are rebuilt with the current positions.
        holder.itemView.setOnClickListener {
	        handleItemClick(info, this, position, it)
        }
    }

    private fun handleItemClick(info: Selection, adapter: BottomSelectorItemAdapter, position: Int, view: View) {
    	// Rows flagged isIndex ignore clicks: no callback fires and the selection does not change.
    	if(info.isIndex) return
        adapter.onItemSelectedListener?.invoke(position)
        // Clearing every flag first leaves exactly one row selected. For example, clicking row 2
        // while row 0 was selected leaves only row 2 flagged.
        adapter.data.forEach { it.selected = false }
        adapter.data[position].selected = true
        adapter.selectedPosition = position
        // Rebinding all rows removes the icon from the previously selected row and draws it on the
        // new one.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.bottom_selector_item, parent, false) as ViewGroup
        return ViewHolder(view)
    }

}

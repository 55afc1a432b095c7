/*
 * Shows mnemonic words as chips whose styling depends on type. In type 1 each displayed word is
 * compared with mnemonicWords at the same position, and a clear button appears when they differ
 * and the word is non-empty. In type 2 the positions in selectedPositions are shown greyed out.
 * The default type 0 only sets the text.
 */
package com.o3.o3wallet.adapters

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import java.util.ArrayList

class MnemonicItemAdapter(private val type: Int = 0) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mnemonic) {
    /**
     * Type 1 indexes this list by adapter position, so it needs at least as many entries as the
     * adapter has rows.
     */
    var mnemonicWords = ArrayList<String>()
    private var selectedPositions = ArrayList<Int>()
    @JvmName("setMnemonicWordsFn")
    fun setMnemonicWords(mnemonicWords: ArrayList<String>) {
        this.mnemonicWords = mnemonicWords
    }

    /**
     * Returns the adapter's own list, so callers' edits change the styling once the rows are
     * rebound.
     */
    fun getSelectedPositions(): ArrayList<Int> {
        return selectedPositions
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val position = helper.adapterPosition
        val mnemonic_item_text = helper.getView<TextView>(R.id.item_text)
        helper.setText(R.id.item_text, item)
        when (type) {
            1 -> {
                mnemonic_item_text.background = ContextCompat.getDrawable(context, R.drawable.shape_item_mnemonic)
                // For example, if position 0 expects "apple" and shows "apple", the clear button
                // stays hidden.
                if (mnemonicWords[position] != item && item.isNotEmpty()) {
                    helper.setGone(R.id.item_clear, false)
                } else {
                    helper.setGone(R.id.item_clear, true)
                }
            }
            2 -> {
                helper.setGone(R.id.item_clear, true)
                // A position missing from the list (indexOf < 0) gets the active style.
                if (selectedPositions.indexOf(position) < 0) {
                    mnemonic_item_text.background = ContextCompat.getDrawable(context, R.drawable.shape_item_mnemonic_active)
                    mnemonic_item_text.setTextColor(ContextCompat.getColor(context, R.color.c121723))
                } else {
                    mnemonic_item_text.background = ContextCompat.getDrawable(context, R.drawable.shape_item_mnemonic_disable)
                    mnemonic_item_text.setTextColor(ContextCompat.getColor(context, R.color.color_text_disable))
                }

            }
        }
    }


}

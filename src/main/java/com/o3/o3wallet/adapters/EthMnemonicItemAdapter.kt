/*
 * Binds each word of the list into a text tile styled by the constructor's type. Type 1 checks
 * each word against the mnemonic entry at the same adapter position, and type 2 greys out words
 * present as keys in selectedMap. Both properties are read at bind time, so set them before
 * showing or refreshing the list. Any other type only sets the text.
 */
package com.o3.o3wallet.adapters

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R

class EthMnemonicItemAdapter (private val type: Int = 0) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_eth_mnemonic_item) {

    /**
     * Type 1 indexes this by adapter position, so it needs an entry for every row in the list.
     */
    var mnemonic: ArrayList<String> = arrayListOf()
    var selectedMap: Map<String, Boolean> = mutableMapOf()

    override fun convert(holder: BaseViewHolder, item: String) {
        val position = holder.adapterPosition
        val tvMnemonic = holder.getView<TextView>(R.id.ethMnemonicItemTV)
        holder.setText(R.id.ethMnemonicItemTV,item)
        when (type) {
            // Remove icon only for a non-empty word that differs from the expected one
            1 -> {
                tvMnemonic.background = ContextCompat.getDrawable(context, R.drawable.shape_radius5_f8)
                // For example, expected "apple" with item "pear" shows the icon, while an empty
                // item hides it.
                if (mnemonic[position] != item && item.isNotEmpty()) {
                    holder.setGone(R.id.ethMnemonicItemRemoveIV, false)
                } else {
                    holder.setGone(R.id.ethMnemonicItemRemoveIV, true)
                }
            }
            // Selected words are drawn greyed out
            2 -> {
                holder.setGone(R.id.ethMnemonicItemRemoveIV, true)
                // Only the key's presence counts, so a key mapped to false is still drawn as
                // selected.
                if (selectedMap.get(item) == null) {
                    tvMnemonic.background = ContextCompat.getDrawable(context, R.drawable.shape_radius5_border_gray_e0)
                    tvMnemonic.setTextColor(ContextCompat.getColor(context, R.color.color2B393F))
                } else {
                    tvMnemonic.background = ContextCompat.getDrawable(context, R.drawable.shape_radius5_fa)
                    tvMnemonic.setTextColor(ContextCompat.getColor(context, R.color.colorDAD7DD))
                }
            }

        }
    }
}

/*
 * Binds wallet cards, choosing a background and token icon from each item's chain tag and marking
 * the card that matches the stored address and chain as in use. Binding runs in three passes: a
 * default icon, then chain-specific styling, then the in-use label, and each pass can override the
 * one before it. currentAddress and currentChain are read from AppPreferences once, when the
 * adapter is built. Callers that switch wallets must reassign both and rebind the rows for the
 * label to move.
 */
package com.o3.o3wallet.adapters

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.utils.AppPreferences

class WalletAdapter : BaseQuickAdapter<WalletItem, BaseViewHolder>(R.layout.item_wallet) {

    /**
     * Compared against item.address in step 3, together with currentChain, to find the card to
     * highlight.
     */
    var currentAddress = AppPreferences.chosenAddress

    /**
     * Compared against item.tag, so it must hold the same ChainEnum name strings that the items
     * use.
     */
    var currentChain = AppPreferences.walletType

    override fun convert(holder: BaseViewHolder, item: WalletItem) {
        //1.default icon: NEO for NEO wallets, ONT otherwise
        holder.setImageDrawable(
            R.id.wallet_tokencolor,
            if (item.tag == ChainEnum.NEO.name) {
                // This choice only separates NEO from every other tag. Step 2 replaces the icon
                // for each tag it recognises, so the ONT icon remains only for a tag outside those
                // seven.
                ContextCompat.getDrawable(context, R.drawable.ic_token_neo)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_token_ont)
            }
        )

        //2.for chain specific backgrounds and icons
        when {
            // Only the seven tags listed here get a background. For any other tag this method
            // leaves the background untouched.
            item.tag == ChainEnum.BTC.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_bitcoin)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_btc)
                )
            }
            item.tag == ChainEnum.ETH.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_eth)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_eth)
                )
            }
            item.tag == ChainEnum.NEO.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_ultranate)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_neo)
                )
            }
            item.tag == ChainEnum.ONT.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_ont)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_ont)
                )
            }
            item.tag == ChainEnum.DOT.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_dot)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_dot)
                )
            }
            item.tag == ChainEnum.HECO.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_heco)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_heco)
                )
            }
            item.tag == ChainEnum.BSC.name -> {
                holder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_wallet_bsc)
                holder.setImageDrawable(
                    R.id.wallet_tokencolor,
                    ContextCompat.getDrawable(context, R.drawable.ic_token_bsc)
                )
            }
        }

        //3.for highlighting the selected wallet
        if (item.address == currentAddress && item.tag == currentChain) {
            // Both the address and the chain must match, so an address saved under two chains
            // shows the label on only one card.
            holder.setVisible(R.id.tvWalletInUse, true)

            // The label color follows the chain. BSC has no case here, so an in-use BSC card keeps
            // whatever label color the view already had.
            when {
                item.tag == ChainEnum.BTC.name -> {
                    holder.setTextColor(
                        R.id.tvWalletInUse,
                        ContextCompat.getColor(context, R.color.orange2)
                    )
                }
                item.tag == ChainEnum.ETH.name -> {
                    holder.setTextColor(
                        R.id.tvWalletInUse,
                        ContextCompat.getColor(context, R.color.blue3)
                    )
                }
                item.tag == ChainEnum.NEO.name -> {
                    holder.setTextColor(
                        R.id.tvWalletInUse,
                        ContextCompat.getColor(context, R.color.green)
                    )
                }
                item.tag == ChainEnum.ONT.name -> {
                    holder.setTextColor(
                        R.id.tvWalletInUse,
                        ContextCompat.getColor(context, R.color.blue4)
                    )
                }
                item.tag == ChainEnum.DOT.name -> {
                    holder.setTextColor(
                        R.id.tvWalletInUse,
                        ContextCompat.getColor(context, R.color.green1)
                    )
                }
                item.tag == ChainEnum.HECO.name -> {
                    holder.setTextColor(
                        R.id.tvWalletInUse,
                        ContextCompat.getColor(context, R.color.blue5)
                    )
                }
            }
        } else {
            // Invisible rather than gone, so the row height stays the same whether or not the
            // wallet is in use.
            holder.setVisible(R.id.tvWalletInUse, false)
        }
        // Name and address are set on every bind, whatever the tag, so they never keep text from
        // an earlier binding of the view.
        holder.setText(R.id.wallet_name, item.name)
        holder.setText(R.id.wallet_address, item.address)
    }
}

/*
 * Binds one row of the asset-adding list: the icon, the symbol, the contract text and a flag whose
 * icon shows whether the token is already in addedTokens. The caller fills addedTokens and
 * supportedTokens and sets riskCheckEnabled. Each bind reads them, so a change shows only after
 * the rows are bound again.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.utils.ImageLoader

class BscAddAssetAdapter : BaseQuickAdapter<EthToken, BaseViewHolder>(R.layout.item_add_asset) {
    var addedTokens: ArrayList<EthToken> = arrayListOf()
    var supportedTokens: ArrayList<EthToken> = arrayListOf()

    var riskCheckEnabled: Boolean = true

    override fun convert(helper: BaseViewHolder, item: EthToken) {
        val ivCoin = helper.getView<ImageView>(R.id.iv_coin)
        val ivFlag = helper.getView<ImageView>(R.id.iv_flag)
        // Matches on exact, case-sensitive contract text, unlike the supportedTokens lookup below,
        // which ignores case.
        val addedPos = addedTokens.indexOfFirst { it.contract == item.contract }
        val isAdded = addedPos >= 0

        ImageLoader.loadImage(context, ivCoin, item.image_url, placeholderRes = R.drawable.placeholder, errorRes = R.drawable.placeholder)
        helper.setText(R.id.tv_symbol, item.symbol)

        if (item.contract.isNotEmpty()) {
            helper.setText(R.id.tv_txid, item.contract)
            helper.setGone(R.id.tv_txid, false)
        } else {
            helper.setGone(R.id.tv_txid, true)
        }

        ivFlag.visibility = View.VISIBLE

        if (isAdded) {
            ivFlag.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_qurash_added))
        } else {
            ivFlag.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_qurash_add))
        }

        val pos = supportedTokens.indexOfFirst { it.contract.equals(item.contract, ignoreCase = true) }

        // The flag stays visible only when the check is on, the token is missing from
        // supportedTokens or marked risky, and its contract is non-empty and not BNB in any case.
        // For example, an unlisted "0xabc" keeps its add icon, while a listed, safe token falls
        // through and hides the flag.
        if ((pos < 0 || item.is_risk) && riskCheckEnabled) {
            if (!item.contract.equals("BNB", ignoreCase = true)) {
                if (item.contract.isNotEmpty()) {
                    ivFlag.visibility = View.VISIBLE
                    return
                }
            }
        }

        ivFlag.visibility = View.GONE
    }
}

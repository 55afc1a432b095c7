package com.o3.o3wallet.adapters

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.utils.ImageLoader

/**
 * Search results for adding tokens. The caller sets existingTokens, selectedTokens, addEnabled and
 * contractFilter. Changes appear only after the rows are bound again.
 */
class EthAddAssetAdapter : BaseQuickAdapter<EthToken, BaseViewHolder>(R.layout.item_eth_search_asset) {

    var existingTokens = arrayListOf<EthToken>()
    var addEnabled = true
    var selectedTokens = arrayListOf<EthToken>()
    var contractFilter = ""

    override fun convert(helper: BaseViewHolder, item: EthToken) {
        val imageView = helper.getView<ImageView>(R.id.image_search_asset)
        val btnAdd = helper.getView<ImageView>(R.id.btn_add)

        // Check whether the token is in the existingTokens list
        val indexExisting = existingTokens.indexOfFirst { token -> token.contract == item.contract }
        val isExisting = indexExisting >= 0

        ImageLoader.loadImage(context, imageView, item.image_url, placeholderRes = R.drawable.neo_logo, errorRes = R.drawable.neo_logo)
        helper.setText(R.id.text_search_asset_name, item.symbol)

        // Rows with no contract hide the hash line, and they also get no add button below.
        if (item.contract.isNotEmpty()) {
            helper.setText(R.id.hashTextView, item.contract)
            helper.setGone(R.id.hashTextView, false)
        } else {
            helper.setGone(R.id.hashTextView, true)
        }

        // Show button
        btnAdd.visibility = View.VISIBLE

        if (isExisting) { // Show delete button if token exists already
            btnAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.remove))
        } else { // Show add button otherwise
            btnAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.add))
        }

        val indexSelected = selectedTokens.indexOfFirst { token -> token.contract.equals(item.contract, true) }

        // Hide add button in these cases:
        // token is selected and not marked as risky
        // add button disabled
        // token contract matches contractFilter
        // contract address is empty
        if ((indexSelected >= 0) && !item.is_risk || !addEnabled || item.contract.equals(contractFilter, true) || item.contract.isEmpty()) {
            btnAdd.visibility = View.GONE
        } else {
            btnAdd.visibility = View.VISIBLE
        }
    }
}

package com.o3.o3wallet.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.SearchHistory

/** The recent search keys of the dapp search page, one chip each. */
class AppSearchHistoryAdapter : BaseQuickAdapter<SearchHistory, BaseViewHolder>(R.layout.adapter_app_search_history) {
    override fun convert(holder: BaseViewHolder, item: SearchHistory) {
        holder.setText(R.id.historyText, item.key)
    }
}

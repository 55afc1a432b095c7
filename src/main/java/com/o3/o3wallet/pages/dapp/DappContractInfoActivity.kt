/*
 * Shows a contract's state as name/value rows. The list first holds only the hash taken from the
 * intent. A coroutine then fetches the state through NEORepository and swaps in the full rows. A
 * failed fetch leaves the single hash row in place.
 */
package com.o3.o3wallet.pages.dapp

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.DappContractInfoActivityBinding
import com.o3.o3wallet.databinding.DappContractInfoRowBinding
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.launch

/**
 * The state of the contract a dapp asks to invoke (extra "contract": its script hash), one field a row.
 */
class DappContractInfoActivity : BaseVMActivity<DappContractInfoActivityBinding>(false) {
    private var rows = listOf<Pair<String, String>>()

    override fun initView() {
        val contract = intent.getStringExtra("contract") ?: ""
        binding.titleBar.setTitle(contract)
        binding.titleBar.setBack { finish() }
        // Placeholder row, shown until the fetched state replaces it, or for good if the fetch
        // fails.
        rows = listOf("hash" to contract)
        binding.listView.adapter = adapter
        lifecycleScope.launch {
            // Any non-Success result ends the coroutine with no message to the user.
            val state = (NEORepository().getContractState(contract) as? O3Result.Success)?.data ?: return@launch
            rows = listOf("name" to state.name, "hash" to state.hash, "author" to state.author, "email" to state.email,
                "description" to state.description, "version" to state.code_version,
                "storage" to state.properties.storage.toString(), "dynamic_invoke" to state.properties.dynamic_invoke.toString())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The adapter reads rows at call time, so reassigning rows and then calling
     * notifyDataSetChanged is enough to refresh the list.
     */
    private val adapter = object : BaseAdapter() {
        override fun getCount() = rows.size
        override fun getItem(position: Int) = rows[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = DappContractInfoRowBinding.inflate(layoutInflater, parent, false)
            row.firstText.text = rows[position].first
            row.secondText.text = rows[position].second
            return row.root
        }
    }
}

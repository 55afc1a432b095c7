/*
 * Shows one paged list of messages, either transaction messages (type 0) or system messages (type
 * 1), picked by the "type" fragment argument. Data is requested from MessageCenterViewModel in
 * three cases: first load in initData, pull-to-refresh, and load-more, which uses the adapter's
 * last id as the cursor. Every result comes back as a MessageUiState through the view model's
 * LiveData and is applied in handleViewState. Tapping a row marks it read, both locally and
 * through the view model, then opens a detail screen: one chosen by chain for transactions, or
 * MessageDetailActivity for system messages.
 */
package com.o3.o3wallet.pages.message

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentMessageBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.pages.transaction.BtcTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.DotTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.EthTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.TransactionDetailActivity
import com.o3.o3wallet.utils.CommonUtils

class MessageCenterFragment : BaseVMFragment<FragmentMessageBinding>(false){


    /**
     * Assigned in initListeners; any use before that throws UninitializedPropertyAccessException,
     * so initData and the listeners depend on initListeners having run first.
     */
    private lateinit var viewModel:MessageCenterViewModel
    private lateinit var adapter: MessageCenterAdapter
    /**
     * 0 selects transaction messages and 1 selects system messages. With any other value, fetches
     * and refreshes request nothing, and a tap falls through to the system-message branch.
     */
    private var type = 0


    override fun getLayoutResId() = R.layout.fragment_message

    /**
     * Reads type and viewModel, so it must run after initView has parsed the argument and
     * initListeners has set the view model.
     */
    override fun initData() {
        when(type) {
            0 -> viewModel.fetchTransactionMessageList()
            1 -> viewModel.fetchSystemMessageList()
        }
    }

    override fun initListeners() {
        this.viewModel = getActivityViewModel(
            MessageCenterViewModel::class.java
        )
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MessageCenterAdapter()
        binding.recyclerView.adapter = adapter
        initListener()
        // If there are no arguments or no "type" key, this falls back to 0, the transaction list.
        type = arguments?.getInt("type", 0) ?: 0

        adapter.emptyLayout?.visibility = View.GONE

        // The empty view shows the no-data string with a dash on each side; handleViewState
        // switches it on or off after each state.
        adapter.setEmptyView(CommonUtils.createEmptyView(requireContext(),
                "- ${getString(R.string.text_no_data)} -",
                R.drawable.ic_illu_nodata_noborder))
    }

    private fun initListener() {
        // Refresh reloads the unread count and clears the no-more-data flag, so load-more works
        // again after the list end was reached. It then requests the first page again.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadUnReadCount()
            binding.refreshLayout.resetNoMoreData()
            when(type) {
                0 -> viewModel.fetchTransactionMessageList(true)
                1 -> viewModel.fetchSystemMessageList(true)
            }
        }

        // The last id in the current list acts as the paging cursor; handleViewState appends the
        // returned page because the state has isLoadMore set.
        binding.refreshLayout.setOnLoadMoreListener {
            when(type) {
                0 -> viewModel.fetchTransactionMessageList(true, adapter.getLastId())
                1 -> viewModel.fetchSystemMessageList(true, adapter.getLastId())
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->

            viewModel.loadUnReadCount()
            // The cast assumes every adapter item is a Msg.
            val item  = adapter.data[position] as Msg

            when(type) {
                0 -> {

                    // neo2 and ont share one detail screen; wallet_type tells it which chain to
                    // use.
                    if(item.chain == "neo2" || item.chain == "ont") {

                        val intent = Intent(requireContext(), TransactionDetailActivity::class.java)
                        intent.putExtra("txid", item.txid)
                        intent.putExtra("asset_id", item.asset_id)
                        intent.putExtra("symbol", item.symbol)

                        intent.putExtra("wallet_type", if(item.chain == "neo2") ChainEnum.NEO.name else ChainEnum.ONT.name)
                        // read it
                        if(item.is_read == 0L) {
                            viewModel.readMessage(item.id, type)

                            item.is_read = 1L
                            adapter.notifyItemChanged(position)
                        }
                        requireContext().startActivity(intent)
                    }

                    // Each chain is tested in a separate if. A chain value matching none of them
                    // opens nothing and leaves the message unread.
                    if (item.chain == "eth") {
                        val intent = Intent(requireContext(), EthTransactionDetailActivity::class.java)
                        intent.putExtra("txid", item.txid)
                        intent.putExtra("address", item.address)
                        // When asset_id is the native coin ("ETH"), an empty contract is sent;
                        // otherwise the asset id is passed as the contract.
                        intent.putExtra("contract", if (item.asset_id == "ETH") "" else item.asset_id)
                        intent.putExtra("symbol", item.symbol)
                        intent.putExtra("chainType", ChainEnum.ETH.name)

                        if (item.is_read == 0L) {
                            viewModel.readMessage(item.id, type)
                            item.is_read = 1L
                            adapter.notifyItemChanged(position)
                        }
                        requireContext().startActivity(intent)
                    }

                    // The btc and dot detail screens receive only txid and address.
                    if (item.chain == "btc") {
                        val intent = Intent(requireContext(), BtcTransactionDetailActivity::class.java)
                        intent.putExtra("txid", item.txid)
                        intent.putExtra("address", item.address)

                        if (item.is_read == 0L) {
                            viewModel.readMessage(item.id, type)
                            item.is_read = 1L
                            adapter.notifyItemChanged(position)
                        }
                        requireContext().startActivity(intent)
                    }

                    if (item.chain == "dot") {
                        val intent = Intent(requireContext(), DotTransactionDetailActivity::class.java)
                        intent.putExtra("txid", item.txid)
                        intent.putExtra("address", item.address)

                        if (item.is_read == 0L) {
                            viewModel.readMessage(item.id, type)
                            item.is_read = 1L
                            adapter.notifyItemChanged(position)
                        }
                        requireContext().startActivity(intent)
                    }


                    // heco and bsc reuse the Ethereum detail screen; chainType selects the
                    // network, and the native asset id maps to an empty contract.
                    if (item.chain == "heco") {
                        val intent = Intent(requireContext(), EthTransactionDetailActivity::class.java)
                        intent.putExtra("txid", item.txid)
                        intent.putExtra("address", item.address)
                        intent.putExtra("contract", if (item.asset_id == "HECO") "" else item.asset_id)
                        intent.putExtra("symbol", item.symbol)
                        intent.putExtra("chainType", ChainEnum.HECO.name)

                        if (item.is_read == 0L) {
                            viewModel.readMessage(item.id, type)
                            item.is_read = 1L
                            adapter.notifyItemChanged(position)
                        }
                        requireContext().startActivity(intent)
                    }

                    if (item.chain == "bsc") {
                        val intent = Intent(requireContext(), EthTransactionDetailActivity::class.java)
                        intent.putExtra("txid", item.txid)
                        intent.putExtra("address", item.address)
                        intent.putExtra("contract", if (item.asset_id == "BSC") "" else item.asset_id)
                        intent.putExtra("symbol", item.symbol)
                        intent.putExtra("chainType", ChainEnum.BSC.name)

                        if (item.is_read == 0L) {
                            viewModel.readMessage(item.id, type)
                            item.is_read = 1L
                            adapter.notifyItemChanged(position)
                        }
                        requireContext().startActivity(intent)
                    }
                }
                else -> {
                    val intent = Intent(context, MessageDetailActivity::class.java)
                    intent.putExtra("id", item.id)
                    intent.putExtra("title", item.title)
                    intent.putExtra("time", item.created_at)
                    intent.putExtra("content", item.content)
                    // This is the read flag before this tap, because the local update below runs
                    // after the extras are filled.
                    intent.putExtra("isRead", item.is_read)
                    requireContext().startActivity(intent)
                    if(item.is_read == 0L) {
                        viewModel.readMessage(item.id, type)
                        item.is_read = 1L
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * A refresh state stops the refresh spinner, passing its success flag. A load-more state stops
     * loading, either as finished or with success, then appends the list for this fragment's type.
     * Any other state carrying that list replaces the adapter contents. For example, a load-more
     * with 20 items and noMoreData false calls finishLoadMore and adds 20 rows.
     */
    private fun handleViewState(state: MessageCenterViewModel.MessageUiState) {

        if (state.isRefresh == true) {
            binding.refreshLayout.finishRefresh(state.isSuccess == true)
        }

        if (state.isLoadMore == true) {
            if (state.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(state.isSuccess == true)
            }
            when(type) {
                0 -> {
                    if (state.transactionMessageList != null) {

                        adapter.addData(state.transactionMessageList!!)
                    }
                }
                1 -> {
                    if (state.systemMessageList != null) {
                        adapter.addData(state.systemMessageList!!)
                    }
                }
            }
        }

        // This covers the first load and refresh, where isLoadMore is null or false; the whole
        // list is replaced, not appended.
        if (state.transactionMessageList != null && type == 0 && state.isLoadMore != true) {
            adapter.setNewInstance(state.transactionMessageList)
        }

        if (state.systemMessageList != null && type == 1 && state.isLoadMore != true) {
            adapter.setNewInstance(state.systemMessageList)
        }

        // Runs after every state, so an empty result shows both the adapter's empty layout and the
        // fragment's own emptyText.
        if (adapter.data.size == 0) {

            adapter.emptyLayout?.visibility = View.VISIBLE
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text = "- ${getString(R.string.text_no_data)} -"
        } else {
            adapter.emptyLayout?.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }


        // Mark-all-read is applied only when the state's type matches this fragment's list, so the
        // fragment for the other type ignores it.
        if (state.isReadAll != null && type == state.type!!) {
            adapter.markAllRead()
        }
    }

    override fun initObservers() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getModel().observe(viewLifecycleOwner, Observer {  this.handleViewState(it) })
    }
}

/*
 * Shows two token lists for the Heco chain, the user's own assets and a popular or search list,
 * and lets the user add or remove each token from the watch list kept by HecoAssetState. Data
 * arrives from the activity-scoped HecoAddAssetsViewModel as a UI model handled in initObservers,
 * which fills both adapters. Toggles in the popular list write to HecoAssetState at once. Toggles
 * in the my-assets list, made in edit mode, are only staged in the view model's search and popular
 * lists and are committed when Done is pressed. initListeners only fetches the view model, and
 * initData, the observers and every handler rely on it, so it must run before them.
 */
package com.o3.o3wallet.pages.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.HecoAddAssetAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentAddAssetsHomeBinding
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.states.HecoAssetState
import com.o3.o3wallet.utils.DialogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HecoAddAssetsHomeFragment : BaseVMFragment<FragmentAddAssetsHomeBinding>(false) {
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance any other
     * fragment of this activity gets.
     */
    private lateinit var viewModel: HecoAddAssetsViewModel

    /**
     * These getters read through binding on every access, so they are only usable while the view
     * binding exists.
     */
    private val addAssetsHomeMyAssetsRV: RecyclerView get() = binding.assetList
    private val addAssetsHomeMyAssetsEdit: TextView get() = binding.headerTitle
    private val addAssetsHomeMyAssetsStatusTV: TextView get() = binding.searchText
    /**
     * Two separate adapter instances, each with its own addedTokens and supportedTokens, which the
     * handlers below keep in step.
     */
    private val myAssetAdapter by lazy { HecoAddAssetAdapter() }
    private val popularAssetAdapter by lazy { HecoAddAssetAdapter() }

    override fun getLayoutResId(): Int = R.layout.fragment_add_assets_home

    override fun initView() {
        // The my-assets list starts out of edit mode; the Edit/Done header flips this flag.
        myAssetAdapter.riskCheckEnabled = false

        addAssetsHomeMyAssetsRV.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myAssetAdapter
        }
        binding.resultList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = popularAssetAdapter
        }

        initListener()
    }

    override fun initListeners() {
        viewModel = ViewModelProvider(requireActivity()).get(HecoAddAssetsViewModel::class.java)
    }

    private fun initListener(){
        // A single slide-in animation bundle shared by both item-click handlers that open the
        // asset info screen.
        val options =
            ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                .toBundle()

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh reloads with the flag set to true and empties the popular list;
                // the observer ends the refresh animation once isSuccess arrives.
                viewModel.initList(true)
                viewModel.setPopularAssets(arrayListOf())
            }
        })

        binding.searchLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Shows or hides the my-assets list together with its Edit header, swapping the
                // end icon between checked and unchecked and updating the label to match.
                if(addAssetsHomeMyAssetsRV.visibility == View.VISIBLE){
                    addAssetsHomeMyAssetsRV.visibility = View.GONE
                    addAssetsHomeMyAssetsEdit.visibility = View.GONE
                    addAssetsHomeMyAssetsStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(requireContext(),R.drawable.ic_uncheck),null)
                    addAssetsHomeMyAssetsStatusTV.text =  getString(R.string.my_assets_hide)
                }else{
                    addAssetsHomeMyAssetsRV.visibility = View.VISIBLE
                    addAssetsHomeMyAssetsEdit.visibility = View.VISIBLE
                    addAssetsHomeMyAssetsStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(requireContext(),R.drawable.ic_check),null)
                    addAssetsHomeMyAssetsStatusTV.text =  getString(R.string.my_assets_display)
                }
            }
        })

        addAssetsHomeMyAssetsEdit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The mode is read back from the label text itself. Leaving edit mode turns the
                // flag off and commits the staged changes through reloadAssetState.
                if(addAssetsHomeMyAssetsEdit.text.toString() == getString(R.string.edit)){
                    addAssetsHomeMyAssetsEdit.text = getString(R.string.done)
                    myAssetAdapter.riskCheckEnabled = true
                    myAssetAdapter.notifyDataSetChanged()
                }else{
                    addAssetsHomeMyAssetsEdit.text = getString(R.string.edit)
                    myAssetAdapter.riskCheckEnabled = false
                    myAssetAdapter.notifyDataSetChanged()
                    reloadAssetState()
                }
            }
        })

        myAssetAdapter.addChildClickViewIds(R.id.addAssetItemV)

        myAssetAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.addAssetItemV) {
                // The activity result is set to OK on any toggle, whether or not the token ends up
                // changed.
                activity?.setResult(Activity.RESULT_OK)
                val tokenItem   = adapter.data[position] as EthToken
                // Index of the tapped token in addedTokens, matched by contract; a negative value
                // means it is not added yet.
                var addedFlag =
                    myAssetAdapter.addedTokens.indexOfFirst { it.contract == tokenItem.contract }
                // risky tokens need confirmation before they are added
                if( addedFlag < 0 && tokenItem.is_risk){
                    // The token is staged for adding only when the dialog reports true. The return
                    // runs either way, so an unconfirmed risky token never reaches the plain add
                    // branch below.
                    DialogUtils.showAssetWarningDialog(requireContext()){
                        if(it){
                            myAssetAdapter.addedTokens.add(tokenItem)
                            viewModel.getSearchAssets().add(tokenItem)
                            viewModel.getPopularAssets().removeAll{it.contract == tokenItem.contract}
                            myAssetAdapter.notifyItemChanged(position)
                        }
                    }
                    return@setOnItemChildClickListener
                }

                // Staging only: removal moves the token out of addedTokens and the search list
                // into the popular list, and adding does the reverse. HecoAssetState is not
                // touched until reloadAssetState runs.
                if(addedFlag >= 0){
                    myAssetAdapter.addedTokens.removeAll{it.contract == tokenItem.contract}
                    viewModel.getSearchAssets().removeAll{it.contract == tokenItem.contract}
                    viewModel.getPopularAssets().add(tokenItem)
                    myAssetAdapter.notifyItemChanged(position)
                }else{
                    myAssetAdapter.addedTokens.add(tokenItem)
                    viewModel.getSearchAssets().add(tokenItem)
                    viewModel.getPopularAssets().removeAll{it.contract == tokenItem.contract}
                    myAssetAdapter.notifyItemChanged(position)
                }
            }
        }

        myAssetAdapter.setOnItemClickListener { adapter, view, position ->
            val asset = adapter.data[position] as EthToken
            val contract = asset.contract
            if (contract.isEmpty()) {
                return@setOnItemClickListener
            }
            startActivity(
                Intent(context, HecoAssetsInfoActivity::class.java).putExtra(
                    "contract", contract
                ), options
            )
        }

        popularAssetAdapter.addChildClickViewIds(R.id.addAssetItemV)

        popularAssetAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.addAssetItemV) {
                activity?.setResult(Activity.RESULT_OK)
                val tokenItem   = adapter.data[position] as EthToken
                // Unlike the my-assets list, this list updates HecoAssetState directly on each
                // toggle, with no edit mode and no risk dialog.
                val addedIndex = popularAssetAdapter.addedTokens.indexOfFirst { it.contract == tokenItem.contract }
                val addedFlag =  addedIndex >= 0

                // Row position of the same contract in the my-assets list, or -1 if it is not
                // shown there.
                val foundIndex = myAssetAdapter.data.indexOfFirst { it.contract == tokenItem.contract }

                if(addedFlag){
                    // drop the token from my assets only when it holds no balance
                    if(foundIndex >= 0 && (myAssetAdapter.data[foundIndex].balance == "0" || myAssetAdapter.data[foundIndex].balance.isEmpty())){
                          myAssetAdapter.removeAt(foundIndex)
                    }

                    HecoAssetState.removeWatch(tokenItem)
                    // Both adapters re-read the watch list after the change so their added markers
                    // agree.
                    myAssetAdapter.addedTokens = HecoAssetState.getWatchList()
                    popularAssetAdapter.addedTokens = HecoAssetState.getWatchList()
                    popularAssetAdapter.notifyItemChanged(position)
                }else{
                    // The token is appended to my assets only when no row with its contract is
                    // already there, which avoids duplicate rows.
                    if( foundIndex < 0){
                        myAssetAdapter.addData(tokenItem)
                    }
                    HecoAssetState.addWatch(tokenItem)
                    myAssetAdapter.addedTokens = HecoAssetState.getWatchList()
                    popularAssetAdapter.addedTokens = HecoAssetState.getWatchList()
                    popularAssetAdapter.notifyItemChanged(position)
                }
            }
        }

        popularAssetAdapter.setOnItemClickListener { adapter, view, position ->
            val asset = adapter.data[position] as EthToken
            val contract = asset.contract
            if (contract.isEmpty()) {
                return@setOnItemClickListener
            }
            startActivity(
                Intent(context, HecoAssetsInfoActivity::class.java).putExtra(
                    "contract", contract
                ), options
            )
        }
    }

    /**
     * Commits staged edits: every token in the popular list is unwatched, then every token in the
     * search list is watched. Because removals run first, a token that is in both lists ends up
     * watched. Both lists are then cleared and the asset list is reloaded.
     */
    private fun reloadAssetState(){
        viewModel.getPopularAssets().forEach {
            HecoAssetState.removeWatch(it)
        }
        viewModel.getSearchAssets().forEach {
            HecoAssetState.addWatch(it)
        }

        viewModel.setSearchAssets(arrayListOf())
        viewModel.setPopularAssets(arrayListOf())
        viewModel.initList()
    }

    override fun initData() {

        // Uses initList without the flag that refresh passes, and starts with an empty popular
        // list.
        viewModel.initList()
        viewModel.setPopularAssets(arrayListOf())
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getUiModel().observe(viewLifecycleOwner, Observer { uiModel ->
            uiModel.run {

                // A null isSuccess leaves the refresh animation running; any value ends it with
                // that result.
                if (isSuccess != null) {
                    binding.refreshLayout.finishRefresh(isSuccess!!)
                }


                // Both adapters get the same watch list and the same supported tokens, so their
                // added markers start consistent.
                if (uiModel.myAssets != null) {
                    val watchList = HecoAssetState.getWatchList()
                    myAssetAdapter.addedTokens = watchList
                    myAssetAdapter.supportedTokens = myAssets!!

                    popularAssetAdapter.supportedTokens = myAssets!!
                    popularAssetAdapter.addedTokens = watchList

                    var myAssetsList : ArrayList<EthToken> = ArrayList()
                    // The copy lets watched tokens be appended without changing the model's own
                    // myAssets list.
                    myAssetsList.addAll(myAssets!!)

                    // append watched tokens that are missing from the asset list
                    watchList.forEach { ethToken ->
                        val addedFlag = myAssetsList.indexOfFirst { it.contract == ethToken.contract }
                        if(addedFlag < 0){
                            myAssetsList.add(ethToken)
                        }
                    }
                    myAssetAdapter.setNewInstance(myAssetsList)
                }


                // The popular list is replaced only when the model carries one; otherwise its
                // current rows are kept.
                if (uiModel.popularAssets != null) {
                    popularAssetAdapter.setNewInstance(popularAssets)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

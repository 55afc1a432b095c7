/*
 * Hosts a navigation graph for searching and adding assets, with a search box whose text lives in
 * the view model's searchKey. The chainType extra is stored on the view model at start-up.
 * Submitting a search from the detail destination navigates to the asset list; from any other
 * destination it calls viewModel.search. The back button first pops the navigation stack and
 * finishes the activity only when nothing is left to pop.
 */
package com.o3.o3wallet.pages.asset

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityEthAddAssetsBinding
import com.o3.o3wallet.models.ChainEnum
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EthAddAssetsActivity : BaseVMActivity<ActivityEthAddAssetsBinding>() {
    private lateinit var viewModel: EthAddAssetsViewModel


    override fun getLayoutResId(): Int {
        return R.layout.activity_eth_add_assets
    }

    override fun initObservers() {
    }

    override fun initView() {
        viewModel = getViewModel()
        val chainType = intent.getStringExtra("chainType")
        // The chain name from the intent is kept in the address field as it stands; without the
        // extra it becomes ETH's enum name.
        viewModel.address = chainType ?: ChainEnum.ETH.name
    }

    override fun initData() {
        binding.setViewModel(viewModel)
        initListeners4()
    }


    override fun onDestroy() {
        super.onDestroy()
        // currentFocus is null when no view has focus, and then no keyboard hiding is attempted.
        this.currentFocus?.let { hideKeyboard(it.windowToken) }

    }

    override fun initListeners() {
    }

    private fun initListeners4() {
        binding.titleBar.setBack {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val pop = navHostFragment.navController.popBackStack()
            // popBackStack returns false at the graph's start destination, so leaving the activity
            // is the only way back.
            if (!pop) {
                finish()
            }
        }
        binding.searchContainer.setOnClickListener {
            binding.searchHint.visibility = View.GONE
        }

        // Accepts the keyboard's search action, an unspecified action that comes with no key event
        // or a key-down, or a hardware Enter key-down.
        binding.searchInput.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && (event == null || event.action == KeyEvent.ACTION_DOWN)) ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            ) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    0
                )
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val currentId = navHostFragment.navController.currentDestination?.id
                if (currentId == R.id.ethAssetDetailFragment) {
                    navHostFragment.navController.navigate(R.id.assetListFragment)
                } else {
                    viewModel.search()
                }

            }
            // Returning false leaves the event unconsumed, so the editor's default handling of the
            // action still runs.
            false
        }
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.searchHint.visibility = View.GONE
            } else {
                // The hint returns only when focus leaves an empty field; the !! means searchKey
                // must never hold null.
                if (viewModel.searchKey.get()!!.isEmpty()) {
                    binding.searchHint.visibility = View.VISIBLE
                }
            }
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The check reads searchKey rather than the Editable passed in, so the clear
                // button appears only while the key is non-empty.
                if (viewModel.searchKey.get()!!.isEmpty()) {
                    binding.clearButton.visibility = View.GONE
                } else {
                    binding.clearButton.visibility = View.VISIBLE
                }
            }

        })
        binding.clearButton.setOnClickListener {
            viewModel.searchKey.set("")
        }
    }


}

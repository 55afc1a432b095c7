/*
 * Hosts the add-assets screen: it gets the AddAssetsViewModel, copies the addType intent extra
 * into its assetCount, binds it to the layout and wires up the search box. The back button pops
 * the nested navigation graph and closes the activity only once nothing is left to pop. A keyboard
 * submit either runs viewModel.search() or, when the result fragment is already showing, navigates
 * along action_start_scan. Focus and text listeners show or hide the hint view and the clear icon
 * based on viewModel.searchKey.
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
import com.o3.o3wallet.databinding.ActivityAddAssetsBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddAssetsActivity :
    BaseVMActivity<ActivityAddAssetsBinding>() {
    private lateinit var viewModel: AddAssetsViewModel
    /**
     * Read once on first access. A missing extra gives 0, which the result fragment treats as the
     * asset list rather than the NFT list.
     */
    private val addType: Int by lazy {
        intent.getIntExtra("addType", 0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_assets
    }

    override fun initObservers() {}
    override fun initListeners() {}

    override fun initView() {
        viewModel =
            getViewModel<AddAssetsViewModel>()
        // The result fragment reads assetCount when it chooses between its asset and NFT adapters.
        viewModel.assetCount = addType
    }

    override fun initData() {
        binding.setViewModel(viewModel)
        initListener()
    }

    private fun initListener() {
        binding.titleBar.setBack {
            val navHostFragment =
                this.supportFragmentManager.findFragmentById(R.id.nav_add_assets_host_fragment) as NavHostFragment
            // popBackStack returns false when there is nothing left to pop, so the back button
            // closes the activity only then.
            if (!navHostFragment.navController.popBackStack()) {
                finish()
            }
        }
        // Tapping the background hides textView. It comes back only through the focus listener
        // below, when the input loses focus with an empty search key.
        this.binding.rootLayout.setOnClickListener {
            binding.textView.visibility = View.GONE
        }
        // Accepts the IME search action, an unspecified action with either no event or a key-down
        // event, or a hardware Enter key-down. Other events are ignored. Returning false lets the
        // default editor handling still run.
        binding.addressInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && (event == null || event.action == KeyEvent.ACTION_DOWN))
                || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                // The keyboard is hidden before navigating or searching, so it does not cover the
                // results.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                val navHostFragment =
                    this.supportFragmentManager.findFragmentById(R.id.nav_add_assets_host_fragment) as NavHostFragment
                val currentDestinationId = navHostFragment.navController.currentDestination?.id
                // On the result screen a submit moves on along action_start_scan instead of
                // searching again. Anywhere else the view model searches.
                if (currentDestinationId == R.id.fragment_add_assets_result) {
                    navHostFragment.navController.navigate(R.id.action_start_scan)
                } else {
                    viewModel.search()
                }
            }
            false
        }

        binding.addressInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.textView.visibility = View.GONE
            } else {
                // searchKey must hold a non-null value here, because !! throws on null.
                if (viewModel.searchKey.get()!!.isEmpty()) {
                    binding.textView.visibility = View.VISIBLE
                }
            }
        }

        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Checks the view model's searchKey rather than s, so imageView is visible
                // whenever that key has at least one character.
                if (viewModel.searchKey.get()!!.isEmpty()) {
                    binding.imageView.visibility = View.GONE
                } else {
                    binding.imageView.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.imageView.setOnClickListener {
            viewModel.searchKey.set("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard still tied to whichever view had focus when the activity is
        // destroyed.
        val view = this.currentFocus
        if (view != null) {
            this.hideKeyboard(view.windowToken)
        }
    }
}

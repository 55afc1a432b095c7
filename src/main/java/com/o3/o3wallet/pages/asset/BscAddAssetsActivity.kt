/*
 * Runs the asset search screen and wires its search box to BscAddAssetsViewModel, whose searchKey
 * the listeners read and clear instead of reading the EditText directly. initView creates the view
 * model, and initData binds it and installs the listeners, so initView must run first or the
 * lateinit field throws. A search request either calls mViewModel.search() or navigates to the BSC
 * result destination of the hostFragment navigation graph. The tip label and the clear icon are
 * shown or hidden from focus and from whether searchKey is empty.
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
import com.o3.o3wallet.databinding.ActivityBscAddAssetsBinding
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.o3.o3wallet.components.TitleBarView
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BscAddAssetsActivity : BaseVMActivity<ActivityBscAddAssetsBinding>() {
    /**
     * Assigned in initView and read by initData and every listener, so nothing here may touch it
     * before initView runs.
     */
    private lateinit var mViewModel: BscAddAssetsViewModel

    override fun getLayoutResId(): Int = R.layout.activity_bsc_add_assets

    override fun initView() {
        mViewModel = getViewModel<BscAddAssetsViewModel>()
    }

    override fun initData() {
        binding.setViewModel(mViewModel)
        initViewListeners()
    }

    private fun initViewListeners() {
        val addAssetSearchTipTV = findViewById<TextView>(R.id.addAssetSearchTipTV)
        val addAssetSearchET = findViewById<EditText>(R.id.addAssetSearchET)
        val addAssetSearchClearIV = findViewById<ImageView>(R.id.addAssetSearchClearIV)
        // Back first pops the hostFragment navigation stack and finishes the activity only when
        // there is nothing left to pop.
        findViewById<TitleBarView>(R.id.titleBarView).setBack {
            val curFragment =
                supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
            val controller = curFragment.navController
            if (!controller.popBackStack()) {
                finish()
            }
        }

        findViewById<ConstraintLayout>(R.id.addAssetSearchBoxCL).setOnClickListener { addAssetSearchTipTV.visibility = View.GONE }
        // 当点击输入法搜索按钮的时候搜索
        addAssetSearchET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && (event == null || event.action == KeyEvent.ACTION_DOWN)) ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            ) {

                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard before the search starts so it does not cover the results.
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                val curFragment =
                    supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
                val destination = curFragment.navController.currentDestination
                // While the current destination is searchResultFragment it navigates to the BSC
                // result action, and from any other destination it searches in place.
                if (destination != null && destination.id == R.id.searchResultFragment) {
                    curFragment.navController.navigate(R.id.action_to_bsc_result)
                } else mViewModel.search()
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs.
            false
        }

        addAssetSearchET.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                addAssetSearchTipTV.visibility = View.GONE
            } else {
                // The tip comes back only when focus leaves an empty box, and the !! throws if
                // searchKey holds null.
                if (mViewModel.searchKey.get()!!.isEmpty()) {
                    addAssetSearchTipTV.visibility = View.VISIBLE
                }
            }
        }

        addAssetSearchET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Checks the view model key rather than s, so the clear icon follows the bound
                // value and shows only while it is non-empty.
                if (mViewModel.searchKey.get()!!.isEmpty()) {
                    addAssetSearchClearIV.visibility = View.GONE
                } else {
                    addAssetSearchClearIV.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        addAssetSearchClearIV.setOnClickListener {
            // Clears the key through the view model, and the text watcher then hides the clear
            // icon.
            mViewModel.searchKey.set("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard of whichever view still has focus so it does not stay open after the
        // screen closes.
        currentFocus?.let { hideKeyboard(it.windowToken) }
    }
}

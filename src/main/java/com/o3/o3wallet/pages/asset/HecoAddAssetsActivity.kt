/*
 * Runs the asset search screen: a search box above a navigation host whose fragments show
 * suggestions or results. The search key lives in an observable field on HecoAddAssetsViewModel.
 * The focus and text listeners read that field to toggle the placeholder and the clear icon, and
 * the clear icon empties it. The back button and the keyboard search action both check the nav
 * host's controller first, either moving within it or falling back to closing the activity or
 * searching in place. initData binds and uses the view model that initView creates.
 */
package com.o3.o3wallet.pages.asset

import android.annotation.SuppressLint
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
import com.o3.o3wallet.databinding.ActivityHecoAddAssetsBinding
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.o3.o3wallet.components.TitleBarView
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HecoAddAssetsActivity : BaseVMActivity<ActivityHecoAddAssetsBinding>() {
    /**
     * Assigned in initView, so any listener that runs before that throws an uninitialized-property
     * error.
     */
    private lateinit var mViewModel: HecoAddAssetsViewModel

    override fun initView() { mViewModel = getViewModel() }

    override fun getLayoutResId(): Int = R.layout.activity_heco_add_assets

    override fun initData() {
        binding.setViewModel(mViewModel)
        initListener()
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun initListener() {
        val addAssetSearchTipTV = findViewById<TextView>(R.id.addAssetSearchTipTV)
        val addAssetSearchET = findViewById<EditText>(R.id.addAssetSearchET)
        val addAssetSearchClearIV = findViewById<ImageView>(R.id.addAssetSearchClearIV)

        // 顶部导航返回
        findViewById<TitleBarView>(R.id.titleBarView).setBack {
            val findNavController =
                (supportFragmentManager.findFragmentById(R.id.add_asset_search_view_fragment) as NavHostFragment).navController
            // popBackStack returns false when there is nothing left to pop, so back closes the
            // activity only from the nav host's start destination.
            if (!findNavController.popBackStack())
                finish()
        }

        findViewById<ConstraintLayout>(R.id.addAssetSearchBoxCL).setOnClickListener {
            // A tap anywhere in the search box hides the placeholder, not only a tap that focuses
            // the text field.
            addAssetSearchTipTV.visibility = View.GONE
        }

        // Accepts the search action, an unspecified action or a hardware Enter key. When an event
        // is present it must be ACTION_DOWN, so the key-up of the same press does not trigger a
        // second search.
        addAssetSearchET.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                // 点击搜索或者回车 隐藏键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                val navController = (supportFragmentManager.findFragmentById(R.id.add_asset_search_view_fragment) as NavHostFragment).navController
                // From the suggestion screen, a search opens the result screen, whose initData
                // runs the search. On any other screen it searches in place.
                if (navController.currentDestination?.id == R.id.addAssetSearchSugFragment) {
                    navController.navigate(R.id.action_assets_to_result)
                } else {
                    mViewModel.search()
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after this.
            false
        }

        addAssetSearchET.setOnFocusChangeListener { _, hasFocus ->
            // 获取焦点，隐藏placeHolder
            if (hasFocus) {
                addAssetSearchTipTV.visibility = View.GONE
            } else {
                // The placeholder comes back on focus loss only when the key is empty, so it never
                // covers typed text. The !! throws if the field holds null.
                if (mViewModel.getSearchKey().get()!!.isEmpty()) {
                    addAssetSearchTipTV.visibility = View.VISIBLE
                }
            }
        }
        addAssetSearchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reads the view model's key rather than the Editable passed in, so the icon
                // follows whatever the field holds at this point.
                if (mViewModel.getSearchKey().get()!!.isEmpty()) {
                    addAssetSearchClearIV.visibility = View.GONE
                } else {
                    addAssetSearchClearIV.visibility = View.VISIBLE
                }
            }
        })
        addAssetSearchClearIV.setOnClickListener {
            // Resets the search key in the view model rather than editing the text box directly.
            mViewModel.getSearchKey().set("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // currentFocus is null when no view holds focus, and then there is no window token to hide
        // the keyboard from.
        if (currentFocus != null) {
            hideKeyboard(this.currentFocus!!.windowToken)
        }
    }
}

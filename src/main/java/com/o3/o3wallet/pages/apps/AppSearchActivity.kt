/*
 * Hosts an app search in a ViewPager2 with two pages: search home at index 0 and results at index
 * 1. Submitting the query hides the keyboard, saves the query to the search history and passes it
 * to AppSearchViewModel. It then moves to the results page and asks the view model to reload the
 * history and the results. The text view by the search field and the back key both step from
 * results back to home, and close the activity when it is already on home.
 */
package com.o3.o3wallet.pages.apps

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityAppSearchBinding
import com.o3.o3wallet.states.SearchHistoryState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppSearchActivity : BaseVMActivity<ActivityAppSearchBinding>() {

    private lateinit var mViewModel: AppSearchViewModel
    private val fragmentList = ArrayList<Fragment>()
    private val searchHomeFragment by lazy { AppSearchHomeFragment() }
    private val searchResultFragment by lazy { AppSearchResultFragment() }

    // Page 0 is the search home, page 1 the search results
    init {
        fragmentList.add(searchHomeFragment)
        fragmentList.add(searchResultFragment)
    }

    override fun initObservers() {
    }

    private fun initViewPager() {
        binding.viewPager.run {
            // Swiping is turned off, so pages change only when this class sets currentItem.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@AppSearchActivity) {
                override fun createFragment(position: Int) = fragmentList[position]
                override fun getItemCount() = fragmentList.size
            }
        }
    }

    private fun performSearch() {
        // Saved before initHistory below so that the reloaded history already contains this query.
        SearchHistoryState.addSearchHistory(this, binding.searchView.query.toString())
        mViewModel.setSearchKey(binding.searchView.query.toString())
        binding.viewPager.currentItem = 1
        mViewModel.initHistory()
        mViewModel.loadResults()
    }

    private fun initSearchListeners() {
        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                performSearch()
                // Returning true tells SearchView the submit was handled here, so it does not run
                // its own default action.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone triggers nothing; only a submit starts a search.
                return true
            }

        })

        binding.textView.setOnClickListener {
            if(binding.viewPager.currentItem == 0) {
                finish()
            } else {
                binding.viewPager.currentItem = 0
            }
        }
    }

    override fun initView() {
        mViewModel = getViewModel()
    }

    override fun initData() {
        binding.viewModel = mViewModel
        // Keeps the search field expanded instead of collapsed to an icon.
        binding.searchView.setIconifiedByDefault(false)
        initViewPager()
        initSearchListeners()
    }

    override fun initListeners() {
    }

    override fun onBackPressed() {
        // On the results page, back returns to home instead of leaving.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        } else {
            finish()
            super.onBackPressed()
        }
    }

    override fun getLayoutResId() = R.layout.activity_app_search
}

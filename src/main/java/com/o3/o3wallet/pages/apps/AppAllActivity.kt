/*
 * Shows a titled list of app items handed in through the intent extras "typeName" and "data", and
 * opens an item's link when it is tapped. initData reads the extras and wires up the adapter, its
 * click handler and a hidden empty view. initObservers then either shows that empty view or fills
 * the adapter. The view model from initView is observed in initListeners, and any app list it
 * posts replaces whatever the adapter is showing.
 */
package com.o3.o3wallet.pages.apps

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AppAllItemAdapter
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityAppAllBinding
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.pages.main.AppsViewModel
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppAllActivity : BaseVMActivity<ActivityAppAllBinding>(false) {

    private val appAdapter: AppAllItemAdapter by lazy { AppAllItemAdapter() }
    private lateinit var mViewModel: AppsViewModel
    private var typeName: String = ""
    private var appItems = ArrayList<AppItem>()

    override fun initObservers() {
        // Reads appItems as set by initData, so a missing or empty "data" extra makes the empty
        // view visible instead of filling the list.
        if (appItems.isEmpty()) {
            appAdapter.emptyLayout?.visibility = View.VISIBLE
        } else {
            appAdapter.setNewInstance(appItems)
        }
    }

    override fun initView() {
        mViewModel = getViewModel()
    }

    override fun initData() {
        typeName = intent.getStringExtra("typeName") ?: ""
        appItems = intent.getParcelableArrayListExtra("data") ?: ArrayList()
        binding.titleBar.setTitle(typeName)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AppAllActivity)
            adapter = appAdapter
        }
        appAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as AppItem
            CommonUtils.openLink(this@AppAllActivity, data.link, 1, data.name, data.icon, data.chain)
        }
        appAdapter.setEmptyView(
                CommonUtils.createEmptyView(
                        this,
                        "- ${getString(R.string.app_new_empty)} -",
                        R.drawable.ic_empty_tips
                )
        )
        // Hidden at first so the empty message appears only once initObservers finds no items.
        appAdapter.emptyLayout?.visibility = View.GONE
    }

    override fun initListeners() {
        mViewModel.appsLiveData.observe(this) {
            it.errorCode?.let { code -> DialogUtils.showErrorCode(this, code) }
            it.appList?.let { apps ->
                appAdapter.setNewInstance(apps)
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_app_all
}

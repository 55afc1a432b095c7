/*
 * Shows token info for the contract given in the "contract" extra. initData reads the extra and
 * starts a coroutine in uiScope. That coroutine fetches the info from BscAssetRepository, then
 * fills the title and the type, symbol and precision fields on success, or shows an error dialog
 * on failure. onDestroy cancels uiScope, which ends any load still in progress.
 */
package com.o3.o3wallet.pages.asset

import android.widget.TextView
import com.o3.o3wallet.R
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BscAssetsInfoActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {
    private var contract = ""
    /**
     * Main-thread scope owned by this activity; all of its jobs end when onDestroy cancels it.
     */
    private val uiScope = MainScope()

    override fun getLayoutResId(): Int {
        return R.layout.activity_bsc_asset_info
    }

    override fun initView() {

    }

    override fun initData() {
        contract = intent.getStringExtra("contract") ?: ""
        loadAssetInfo()
    }

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    private fun loadAssetInfo() {
        uiScope.launch(Dispatchers.Main) {
            val assetRepository = BscAssetRepository()
            val assetResponse = assetRepository.getAssetInfo(contract)
            // The contract is shown whatever the outcome, so it stays visible even when the fetch
            // fails.
            findViewById<TextView>(R.id.assetInfoAssetIdTV).text = contract

            if (assetResponse is O3Result.Success) {
                val data = assetResponse.data
                findViewById<TitleBarView>(R.id.titleBarView).setTitle(data.name)
                findViewById<TextView>(R.id.assetInfoTypeTV).text = data.type
                findViewById<TextView>(R.id.assetInfoSymbolTV).text = data.symbol
                findViewById<TextView>(R.id.assetInfoPrecisionTV).text = data.decimals.toString()
            }

            if (assetResponse is O3Result.Error) {
                DialogUtils.showErrorCode(this@BscAssetsInfoActivity, assetResponse.errorCode)
            }
        }
    }
}

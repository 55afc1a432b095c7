/*
 * Shows read-only information about one Heco token contract. The contract comes from the launching
 * intent. A coroutine tied to the activity lifecycle fetches the contract's info from
 * HecoAssetRepository. The contract id is always written out. Name, type, symbol and decimals are
 * filled in only on a Success result, and an Error result shows its error code in a dialog.
 */
package com.o3.o3wallet.pages.asset

import com.o3.o3wallet.R
import com.o3.o3wallet.api.repository.HecoAssetRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.components.TitleBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HecoAssetsInfoActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {

    private var contract = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_heco_asset_info
    }

    override fun initData() {
        contract = intent.getStringExtra("contract") ?: ""
        loadAssetInfo()
    }

    fun refreshData() {
    }

    private fun loadAssetInfo() {
        // Runs on the main dispatcher so that the view updates after the fetch happen on the UI
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val repo = HecoAssetRepository()
            val assetInfo = repo.getAssetInfo(contract)
            // Shown before the result is checked, so the contract id appears even when the fetch
            // fails.
            findViewById<TextView>(R.id.assetInfoAssetIdTV).text = contract
            if (assetInfo is O3Result.Success) {
                findViewById<TitleBarView>(R.id.titleBarView).setTitle(assetInfo.data.name)
                findViewById<TextView>(R.id.assetInfoTypeTV).text = assetInfo?.data?.type
                findViewById<TextView>(R.id.assetInfoSymbolTV).text = assetInfo?.data?.symbol
                findViewById<TextView>(R.id.assetInfoPrecisionTV).text = assetInfo?.data?.decimals.toString()
            }
            // Any result that is neither Success nor Error leaves the fields other than the
            // contract id unset.
            if (assetInfo is O3Result.Error) {
                DialogUtils.showErrorCode(this@HecoAssetsInfoActivity,assetInfo.errorCode)
            }
        }
    }



}

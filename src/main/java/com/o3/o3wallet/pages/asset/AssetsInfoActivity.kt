/*
 * Shows the details of one asset: reads an id and a type from the launching intent, fetches that
 * asset's info in a main-thread coroutine and fills the bound views. A nonzero type uses the NFT
 * lookup. Otherwise ids beginning with "0x" use the asset lookup and all other ids use the NEP-5
 * lookup. Only the NFT and NEP-5 paths fill and show the registration section. A failed lookup
 * opens an error-code dialog.
 */
package com.o3.o3wallet.pages.asset

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityAddAssetsInfoBinding
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetsInfoActivity : BaseActivity<ActivityAddAssetsInfoBinding>() {
    private var assetId = ""
    private var assetType = 0

    private fun initPage() {
        lifecycleScope.launch(Dispatchers.Main) {
            val repository = AssetRepository()
            // Any nonzero assetType takes the NFT path. The return@launch stops it from falling
            // through to the token lookup below.
            if (assetType != 0) {
                val res = repository.getNftInfo(assetId)
                // The id is written before the result is checked, so it is shown even when the
                // lookup fails.
                binding.label1.text = assetId
                if (res is O3Result.Success) {
                    binding.titleBar.setTitle(res.data.nft.name)
                    binding.value3.text = res.data.nft.type
                    binding.value2.text = res.data.nft.symbol
                    binding.value1.text = res.data.nft.decimals.toString()
                    binding.label4.text = res.data.nft.admin
                    binding.label6.visibility = View.VISIBLE
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.value4.text = res.data.nft_reg_info.version
                    binding.label2.text = res.data.nft_reg_info.author
                    binding.label3.text = res.data.nft_reg_info.email
                    binding.label5.text = res.data.nft_reg_info.description

                }

                if (res is O3Result.Error)
                    DialogUtils.showErrorCode(this@AssetsInfoActivity, res.errorCode)
                return@launch
            }
            // The prefix picks the source. "0x1a..." goes to getAssetInfo, while an id without the
            // prefix, including an empty one, goes to getNep5Info.
            val res = if (assetId.startsWith("0x")) repository.getAssetInfo(assetId) else repository.getNep5Info(assetId)
            binding.label1.text = assetId
            if (res is O3Result.Success) {
                binding.titleBar.setTitle(res.data.name)
                binding.value3.text = res.data.type
                binding.value2.text = res.data.symbol
                binding.value1.text = res.data.decimals.toString()
                binding.label4.text = res.data.admin
                // For "0x" ids, label6 and rootLayout are hidden, because only the NEP-5 branch
                // below fills their fields from nep5_info.
                binding.label6.visibility = if (assetId.startsWith("0x")) View.GONE else View.VISIBLE
                binding.rootLayout.visibility = if (assetId.startsWith("0x")) View.GONE else View.VISIBLE
                if (!assetId.startsWith("0x")) {
                    binding.value4.text = res.data.nep5_info.version
                    binding.label2.text = res.data.nep5_info.author
                    binding.label3.text = res.data.nep5_info.email
                    binding.label5.text = res.data.nep5_info.description
                }
            }

            // Neither branch clears earlier view text, so on error the views keep their layout
            // values next to the dialog.
            if (res is O3Result.Error)
                DialogUtils.showErrorCode(this@AssetsInfoActivity, res.errorCode)
        }
    }


    override fun initData() {

    }

    override fun initView() {
        // These fields must be set before initPage runs, since the coroutine reads them. A missing
        // id becomes "", and a missing type becomes 0, which selects the token path.
        assetId = intent.getStringExtra("assetId") ?: ""
        assetType = intent.getIntExtra("assetType", 0)
        initPage()
    }
}

/*
 * Shows read-only details for one token contract. initView reads the contract and chain-type
 * extras and starts a coroutine that awaits EthAssetRepository.getAssetInfo. On success it fills
 * in the name, type, symbol and decimals, and on error it shows the error code.
 */
package com.o3.o3wallet.pages.asset

import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityEthAddAssetsInfoBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EthAssetsInfoActivity : BaseActivity<ActivityEthAddAssetsInfoBinding>() {
    private var contractAddress = ""
    private var chainType = ""

    override fun initView() {
        contractAddress = intent.getStringExtra("contract") ?: ""
        // A missing chain type defaults to ETH's enum name.
        chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name

        loadAssetInfo()
    }

    override fun initData() {
    }

    private fun loadAssetInfo() {
        // lifecycleScope cancels the request if the activity is destroyed before it returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val repository = EthAssetRepository()
            val response = repository.getAssetInfo(contractAddress, chainType)
            // The contract address is set only after the call returns, in both outcomes.
            binding.firstText.setText(contractAddress)
            when (response) {
                is O3Result.Success -> {
                    binding.also {
                        it.titleBar.setTitle(response.data.name)
                        it.fourthText.setText(response.data.type)
                        it.thirdText.setText(response.data.symbol)
                        it.secondText.setText(response.data.decimals.toString())
                    }
                }
                is O3Result.Error -> {
                    DialogUtils.showErrorCode(this@EthAssetsInfoActivity, response.errorCode)
                }

            }
        }
    }
}

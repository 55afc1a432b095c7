package com.o3.o3wallet.pages.transaction

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.components.DialogEthTransferFee
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferConfirm
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.ActivityEthTransactionTransferBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class EthTransactionTransferActivity :
    BaseVMActivity<ActivityEthTransactionTransferBinding>() {
    private lateinit var viewModel: EthTransactionTransferViewModel
    private var loader: DialogLoader? = null
    private var fingerprint: FingerprintM? = null
    private var wallet: Any? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_eth_transaction_transfer
    }

    override fun initView() {
        viewModel =
            getViewModel(null, EthTransactionTransferViewModel::class, null)

        viewModel.contractAddress = intent.getStringExtra("contract") ?: ""
        viewModel.target.set(intent.getStringExtra("address") ?: "")
        viewModel.chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
    }

    override fun initObservers() {
        viewModel.initSelections()
    }

    override fun initData() {
        binding.viewModel = viewModel
        initWallet()
        initListener()
        updateSendButton()
    }

    private fun handleSendResult(result: Pair<Any?, Any?>) {
        loader?.dismiss()
        if (result.second != null) {
            DialogUtils.showErrorCode(this, result.second as Int)
        } else {
            val tx = result.first as RawTransaction
            showTransferConfirm(tx)
        }
    }

    override fun initListeners() {
        viewModel.transactionResultLiveData.observe(this) {
            handleSendResult(it)
        }
        viewModel.sendResultLiveData.observe(this) {
            if (it.first == true) {
                loader?.setSuccess { finish() }
            } else {
                loader?.dismiss()
                DialogUtils.showErrorCode(this, it.second as Int)
            }
        }
    }

    private fun initWallet() {
        lifecycleScope.launch(Dispatchers.IO) {
            wallet = WalletsUtils.getCurrentWallet()
            withContext(Dispatchers.Main) {
                loadWalletState(this@EthTransactionTransferActivity)
            }
        }
    }

    private fun initListener() {
        binding.noteInput.setEndListener {
            IntentIntegrator(this@EthTransactionTransferActivity)
                .setCaptureActivity(ScanQRCodeActivity::class.java)
                .apply {
                    setOrientationLocked(true)
                    initiateScan()
                }
        }
        binding.balanceText.setOnClickListener {
            showCurrencySelector(it)
        }
        binding.scanIcon.setOnClickListener {
            showContactPicker(it)
        }
        binding.gasLabel.setOnClickListener {
            onSendClick(it)
        }
        binding.transferToET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSendButton()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })
        binding.transferAmountET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSendButton()
                viewModel.updateFiatAmount(binding.transferAmountET.text.toString())
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })
        binding.gasPriceDivider.setOnClickListener {
            showFeeDialog(it)
        }
        binding.transferAmountET.filters =
            arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                val decimals = viewModel.selectedAsset.get()?.decimals ?: 0L
                if ((dest.isNullOrEmpty()) && source == ".") {
                    return@InputFilter if (decimals > 0) {
                        "0."
                    } else {
                        "0"
                    }
                }

                if (decimals == 0L && source.toString() == ".") {
                    return@InputFilter ""
                }

                val split = dest.toString().split(".")
                if (split.size > 1) {
                    val afterText = split[1]
                    if (afterText.length >= decimals) {
                        return@InputFilter ""
                    }
                }

                null
            })
    }

    private suspend fun resolveSend(tx: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(
                supportFragmentManager,
                2131886588,
                false
            )
        }
        val signedMessage = TransactionEncoder.signMessage(
            tx,
            Credentials.create(
                WalletsUtils.extractPrivateKey(
                    wallet,
                    viewModel.chainType
                )
            )
        )
        val hexValue =
            Numeric.toHexString(signedMessage)

        viewModel.submitSignedTx(hexValue)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null && WalletsUtils.isValidAddress(
                    result.contents, "address", viewModel.chainType
                )
            ) {
                viewModel.target.set(result.contents)
                updateSendButton()
            } else {
                DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showContactPicker(view: View) {
        DialogTransferContact.show(supportFragmentManager, DialogTransferContact.OnSelectedListener {
            viewModel.target.set(it)
            updateSendButton()
        })
    }

    private fun onSendClick(view: View) {
        if (!viewModel.isAmountValid()) {
            return
        }

        loader =
            DialogUtils.showLoader(
                supportFragmentManager,
                R.string.PleaseWait,
                false
            )

        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.onSendClick(this@EthTransactionTransferActivity)
        }
    }

    private fun showTransferConfirm(tx: RawTransaction) {
        DialogTransferConfirm.show(
            supportFragmentManager,
            viewModel.target.get()!!,
            viewModel.gasUsedNumber.get() ?: "0",
            viewModel.amount.get() ?: "0",
            viewModel.selectedAsset.get()?.symbol ?: ""
        ) {
            if (it) {
                DialogTransferPass.show(
                    supportFragmentManager
                ) {
                    lifecycleScope.launch(Dispatchers.Default) {
                        resolveSend(tx)
                    }
                }
                fingerprint = authenticateFingerprint(tx)
            }
        }
    }

    private fun authenticateFingerprint(tx: RawTransaction): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fm = FingerprintM()
            if (fm.canAuthenticate(this) && AppPreferences.isFingerprintSet()) {
                fm.authenticate(this, supportFragmentManager, listener = object : FingerprintM.OnFingerListener {
                    override fun onCancel(errMsgId: Int, errString: CharSequence) {
                        lifecycleScope.launch(Dispatchers.Default) {
                            resolveSend(tx)
                        }
                    }

                    override fun onAuthenticated() {
                        fingerprint?.cancel()
                    }
                })
            }
            return fm
        }

        return null
    }

    private fun showCurrencySelector(view: View) {
        BottomSelectorList.show(
            supportFragmentManager,
            getString(R.string.wallet_send_transfer_currency_title),
            viewModel.selections,
            object : BottomSelectorList.SelectorListener {
                override fun onSelect(index: Int) {
                    viewModel.updateSelectedCurrency(index)
                    updateSendButton()
                }
            })
    }

    private fun updateSendButton() {
        if (viewModel.isAmountValid()) {
            binding.gasLabel.background =
                ContextCompat.getDrawable(this, R.drawable.bg_btn_gradient)
        } else {
            binding.gasLabel.background =
                ContextCompat.getDrawable(this, R.drawable.bg_btn_gradient_disable)
        }
    }

    private fun showFeeDialog(view: View) {
        DialogEthTransferFee.show(
            supportFragmentManager,
            viewModel.gasPrice,
            viewModel.selectedAsset.get()?.contract.isNullOrEmpty(),
            viewModel.defaultGasLimit,
            viewModel.gasLimit,
            chainType = viewModel.chainType,
            listener = EthTransferFeeListener
        )
    }

    private val EthTransferFeeListener = object : DialogEthTransferFee.OnFeeSelectedListener {
        override fun onFeeSelected(gasPrice: String, gasLimit: String) {
            viewModel.gasPrice = gasPrice
            viewModel.gasLimit = gasLimit
        }
    }
}

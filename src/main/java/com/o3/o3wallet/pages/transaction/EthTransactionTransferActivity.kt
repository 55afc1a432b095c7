/*
 * Runs a coin or token transfer screen for chains picked by chainType. It copies the contract,
 * target address and chain type from the launching Intent into EthTransactionTransferViewModel,
 * then reacts to edits of address, amount, asset and fee. The send control checks the amount,
 * shows a loader and starts fetchNonces in the background. A RawTransaction arriving on
 * transactionResult opens a confirm dialog, then a password dialog and, if set up, fingerprint.
 * resolveSend signs that transaction for a chain id derived from chainType and passes the hex to
 * the view model, whose sendResult finishes or dismisses the shared loader.
 */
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

open class EthTransactionTransferActivity :
    BaseVMActivity<ActivityEthTransactionTransferBinding>() {
    /**
     * Assigned in initView; every other method reads it, so initView has to run before any of
     * them.
     */
    internal lateinit var mViewModel: EthTransactionTransferViewModel
    /**
     * Holds only the latest loader: onSendClick and resolveSend each overwrite it, and
     * handleSendResult and the sendResult observer close whichever one is current.
     */
    private var loader: DialogLoader? = null
    internal var fingerprint: FingerprintM? = null
    /**
     * Stays null until initWallet's IO coroutine finishes; resolveSend passes it to
     * extractPrivateKey.
     */
    internal var wallet: Any? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_eth_transaction_transfer
    }

    override fun initView() {
        mViewModel =
            getViewModel(null, EthTransactionTransferViewModel::class, null)

        // Missing extras fall back to an empty contract, an empty target and the ETH chain type.
        mViewModel.contractAddress = intent.getStringExtra("contract") ?: ""
        mViewModel.target.set(intent.getStringExtra("address") ?: "")
        mViewModel.chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
    }

    override fun initObservers() {
        mViewModel.getAssetList()
    }

    override fun initData() {
        binding.viewModel = mViewModel
        initWallet()
        initListener()
        updateSendButton()
    }

    /**
     * The pair carries a RawTransaction in first or an error code in second; a non-null second
     * wins, and either way the loader is dismissed first.
     */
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
        mViewModel.transactionResult.observe(this) {
            handleSendResult(it)
        }
        mViewModel.sendResult.observe(this) {
            // Only a literal true in first counts as success; anything else closes the loader and
            // shows second as an error code.
            if (it.first == true) {
                loader?.setSuccess(StartObserveAction(this))
            } else {
                loader?.dismiss()
                DialogUtils.showErrorCode(this, it.second as Int)
            }
        }
    }

    private fun initWallet() {
        // The wallet lookup runs on IO, and the label update is moved back to Main because it
        // touches views.
        lifecycleScope.launch(Dispatchers.IO) {
            wallet = WalletsUtils.getCurrentWallet()
            withContext(Dispatchers.Main) {
                updateWalletLabel()
            }
        }
    }

    private fun initListener() {
        binding.titleBar.setEndListener {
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
                // The button state is refreshed before the fiat amount is recomputed from the raw
                // text.
                updateSendButton()
                mViewModel.updateFiatAmount(binding.transferAmountET.text.toString())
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
                val decimals = mViewModel.selectedAsset.get()?.decimals ?: 0L
                // A leading dot in an empty field becomes "0." (or just "0" when the asset has no
                // decimals), so the amount never starts with a bare dot.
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
                    // Refuses input only when the fraction is already full and the cursor is after
                    // the dot. With decimals 2 and dest "1.23", typing at dstart 4 is refused, but
                    // typing at dstart 0 is allowed.
                    if (afterText.length >= decimals && dstart > dest.toString().indexOf(".")) {
                        return@InputFilter ""
                    }
                }

                // Returning null keeps the typed text as it is.
                null
            })
    }

    /**
     * Shows the loader on Main, then signs on the caller's dispatcher, so the key extraction and
     * signing stay off the UI thread when called from a background coroutine.
     */
    internal suspend fun resolveSend(tx: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(
                supportFragmentManager,
                2131886588,
                false
            )
        }
        // EIP-155: signed for the chosen chain only
        val chainId = when (mViewModel.chainType) { ChainEnum.BSC.name -> 56L; ChainEnum.HECO.name -> 128L; else -> 1L }
        val signedMessage = TransactionEncoder.signMessage(
            tx, chainId,
            Credentials.create(
                WalletsUtils.extractPrivateKey(
                    wallet,
                    mViewModel.chainType
                )
            )
        )
        // The signed bytes become a hex string, which is the only form the view model receives.
        val hexValue =
            Numeric.toHexString(signedMessage)

        mViewModel.resolveSend(hexValue)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result means the request did not come from the scanner, so it goes to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A cancelled scan (null contents) and an invalid address for the current chain both
            // show the same scan error.
            if (result.contents != null && WalletsUtils.isValidAddress(
                    result.contents, "address", mViewModel.chainType
                )
            ) {
                mViewModel.target.set(result.contents)
                updateSendButton()
            } else {
                DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showContactPicker(view: View) {
        DialogTransferContact.show(supportFragmentManager, TargetAddressListener(this))
    }

    private fun onSendClick(view: View) {
        // The same check drives the button's look in updateSendButton; here it also blocks the
        // send, so a greyed button does nothing.
        if (!mViewModel.isAmountValid()) {
            return
        }

        loader =
            DialogUtils.showLoader(
                supportFragmentManager,
                R.string.PleaseWait,
                false
            )

        // fetchNonces runs on Default; the loader shown just before stays up until
        // transactionResult or sendResult closes it.
        lifecycleScope.launch(Dispatchers.Default) {
            fetchNonces()
        }
    }

    private fun showTransferConfirm(tx: RawTransaction) {
        DialogTransferConfirm.show(
            supportFragmentManager,
            mViewModel.target.get()!!,
            mViewModel.gasUsedNumber.get() ?: "0",
            mViewModel.amount.get() ?: "0",
            mViewModel.selectedAsset.get()?.symbol ?: ""
        ) {
            if (it) {
                // The password dialog and the fingerprint prompt both start with the same
                // transaction.
                DialogTransferPass.show(supportFragmentManager, callback = ResolveTransferAction(this, tx))
                fingerprint = authenticateFingerprint(tx)
            }
        }
    }

    /**
     * Returns a FingerprintM on API 23 and up even when no prompt is shown, and null below that.
     */
    private fun authenticateFingerprint(tx: RawTransaction): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fm = FingerprintM()
            if (fm.canAuthenticate(this) && AppPreferences.isFingerprintSet()) {
                fm.authenticate(this, supportFragmentManager, callback = FingerprintSendListener(fm, this, tx))
            }
            return fm
        }

        return null
    }

    private fun showCurrencySelector(view: View) {
        BottomSelectorList.show(
            supportFragmentManager,
            getString(R.string.wallet_send_transfer_currency_title),
            mViewModel.selections,
            AssetSelectListener(this))
    }

    private fun updateSendButton() {
        if (mViewModel.isAmountValid()) {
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
            mViewModel.gasPrice,
            mViewModel.selectedAsset.get()?.contract.isNullOrEmpty(),
            mViewModel.defaultGasLimit,
            mViewModel.gasLimit,
            chainType = mViewModel.chainType,
            callback = GasPriceUpdateListener(this)
        )
    }
}

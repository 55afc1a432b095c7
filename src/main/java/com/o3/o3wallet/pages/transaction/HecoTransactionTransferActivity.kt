/*
 * Sends an asset on the HECO chain: the user picks an asset, a target address (typed, scanned from
 * a QR code or chosen from contacts), an amount and gas settings, and the view model builds a
 * RawTransaction from them. That transaction comes back through transactionResult, is confirmed by
 * the user, unlocked by password or fingerprint, signed locally with web3j and handed to the view
 * model as hex, whose outcome arrives through sendResult. walletEntity is loaded in the background
 * by initWallet and must be present before resolveSend runs. The loader field is shared between
 * the validating step and the sending step, so both observers act on whichever dialog was set
 * last.
 */
package com.o3.o3wallet.pages.transaction

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.components.DialogEthTransferFee
import com.o3.o3wallet.components.DialogHecoTransferChoose
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferConfirm
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.databinding.ActivityHecoTransactionTransferBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class HecoTransactionTransferActivity : BaseVMActivity<ActivityHecoTransactionTransferBinding>() {
    private lateinit var mViewModel: HecoTransactionTransferViewModel

    /**
     * Fingerprint prompt started for the current confirmation, kept so that cancelling the
     * password dialog can also cancel it; stays null below Android M.
     */
    private var fingerprint: FingerprintM? = null
    /**
     * Replaced when the enter button is pressed and again in resolveSend; each observer dismisses
     * or completes whichever loader is current.
     */
    private var loader: DialogLoader? = null
    /**
     * Read from the database in initWallet; resolveSend dereferences it with !!, so a send relies
     * on that load having finished with a wallet.
     */
    private var walletEntity: HecoWallet? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_heco_transaction_transfer
    }

    override fun initData() {
        mViewModel.getAssetList()
    }

    override fun initListeners() {
        binding.viewModel = mViewModel
        // Both extras are optional: a missing contract becomes "", and a missing address leaves
        // the target empty instead of prefilling it.
        mViewModel.contractAddress = intent.getStringExtra("contract") ?: ""
        mViewModel.target.set(intent.getStringExtra("address") ?: "")
        initWallet()
        initListener()
        updateEnterBackground()
    }

    override fun initObservers() {
        // A non-null second value is an error code and ends handling here; otherwise first must
        // hold the built transaction, because it is unwrapped with !!.
        mViewModel.transactionResult.observe(this, Observer {
            loader?.dismiss()
            if (it.second != null) {
                DialogUtils.showErrorCode(this, it.second!!)
                return@Observer
            }
            resolveTransfer(it.first!!)
        })

        mViewModel.sendResult.observe(this, Observer {
            // Comparing with true also treats a null flag as failure, which then expects an error
            // code in second.
            if (it.first == true) {
                loader?.setSuccess {
                    setResult(Activity.RESULT_OK, Intent())
                    DialogUtils.showResToast(this, R.string.Trade_Tst_Success)
                    this.finish()
                }
            } else {
                loader?.dismiss()
                DialogUtils.showErrorCode(this, it.second!!)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult gives null for results that did not come from the scanner, so those
        // fall through to the default handling.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) ?: return super.onActivityResult(requestCode, resultCode, data)

        val contents = scanResult.contents
        if (contents != null && HecoUtils.validateInput(contents, "address")) {
            mViewModel.target.set(contents)
            updateEnterBackground()
        } else {
            DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
        }
    }

    private fun updateEnterBackground() {
        val v = this.findViewById<TextView>(R.id.transferEnterTV)
        // Called after a scan and on every change to the target or amount text, so the button's
        // look follows isAmountValid.
        v.background = ContextCompat.getDrawable(this, if (mViewModel.isAmountValid()) R.drawable.enter_wallet_background else R.drawable.enter_gray_background)
    }

    private fun initWallet() {
        // Runs the database read off the main thread and switches to Main only to update the
        // label; until it finishes, walletName and walletEntity are unset.
        GlobalScope.launch {
            walletEntity = O3Database.getInstance(this@HecoTransactionTransferActivity)?.accountDao?.getCurrentWallet()
            withContext(Dispatchers.Main) {
                mViewModel.walletName.set("${getString(R.string.Me_Address)} ${walletEntity?.address}")
            }
        }
    }

    private fun initListener() {
        this.findViewById<TitleBarView>(R.id.titleBarView).setEndListener {
            IntentIntegrator(this)
                    .setCaptureActivity(ScanQRCodeActivity::class.java)
                    .setOrientationLocked(true)
                    .initiateScan()
        }

        this.findViewById<TextView>(R.id.transferCurrencyTV).setOnClickListener {
            val title = getString(R.string.Trade_Usdt_Select)
            BottomSelectorList.show(supportFragmentManager, title, mViewModel.selections) { index ->
                mViewModel.amount.set("")
                mViewModel.fiatAmount.set("")
                mViewModel.selectAsset(index)
            }
        }

        this.findViewById<ImageView>(R.id.transferContactIV).setOnClickListener {
            DialogTransferContact.show(supportFragmentManager) {
                // An empty pick leaves the current target unchanged.
                if (it.isNotEmpty()) {
                    mViewModel.target.set(it)
                }
            }
        }

        // The loader shown here stays up while the nonces are compared and the view model builds
        // the transaction; the transactionResult observer is what dismisses it.
        this.findViewById<TextView>(R.id.transferEnterTV).setOnClickListener {
            if (!mViewModel.isAmountValid()) {
                return@setOnClickListener
            }
            loader = DialogUtils.showLoader(supportFragmentManager, R.string.Header_Validating, false)
            GlobalScope.launch {
                val repo = EthRepository()
                val pending = withContext(Dispatchers.IO) {
                    // Both counts are fetched one after the other for the chosen address on HECO;
                    // if either request fails, the check is skipped and the transfer goes ahead.
                    repo.ethGetTransactionPendingCount(AppPreferences.chosenAddress, ChainEnum.HECO.name)
                }
                val latest = withContext(Dispatchers.IO) {
                    repo.ethGetTransactionLatestCount(AppPreferences.chosenAddress, ChainEnum.HECO.name)
                }
                if (latest is O3Result.Success && pending is O3Result.Success) {
                    withContext(Dispatchers.Main) {
                        // pending transactions exist: let the user choose how to continue
                        if (latest.data < pending.data) {
                            // For example, with latest 5 and pending 7 the user is asked first:
                            // choice 1 continues with resolveTx, choice 0 closes the screen, and
                            // any other value does neither.
                            DialogHecoTransferChoose.show(supportFragmentManager) {
                                if (it == 1) mViewModel.resolveTx()
                                if (it == 0) this@HecoTransactionTransferActivity.finish()
                            }
                        } else {
                            mViewModel.resolveTx()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        mViewModel.resolveTx()
                    }
                }
            }
        }

        val et = this.findViewById<EditText>(R.id.transferToET)
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(paramEditable: Editable) {
                updateEnterBackground()
            }

            override fun beforeTextChanged(paramCharSequence: CharSequence, paramInt1: Int, paramInt2: Int, paramInt3: Int) {}

            override fun onTextChanged(paramCharSequence: CharSequence, paramInt1: Int, paramInt2: Int, paramInt3: Int) {}
        })

        val amount = this.findViewById<EditText>(R.id.transferAmountET)
        amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(paramEditable: Editable) {
                updateEnterBackground()
                // Recomputes the fiat value from the full current text, not just the edited part.
                mViewModel.updateFiatAmount(amount.text.toString())
            }

            override fun beforeTextChanged(paramCharSequence: CharSequence, paramInt1: Int, paramInt2: Int, paramInt3: Int) {}

            override fun onTextChanged(paramCharSequence: CharSequence, paramInt1: Int, paramInt2: Int, paramInt3: Int) {
            }

        })

        this.findViewById<View>(R.id.transferFeeClickV).setOnClickListener {
            // An asset without a contract yields "", so from.isEmpty() is true for it and is
            // passed as the dialog's flag.
            val from = mViewModel.selectedAsset.get()?.contract ?: ""
            DialogEthTransferFee.show(supportFragmentManager, mViewModel.gasPrice, from.isEmpty(), mViewModel.defaultGasLimit, mViewModel.gasLimit, chainType = ChainEnum.HECO.name) {
                // A null result is skipped, and an exception thrown by updateGasPrice is swallowed
                // by runCatching.
                it?.runCatching {
                    mViewModel.updateGasPrice(it.first, it.second)
                }
            }
        }

        // Caps the fraction at the selected asset's decimals, e.g. with 2 decimals and "1.23"
        // already typed, the split gives ["1", "23"], 2 >= 2, so input after the dot is dropped,
        // while the integer part can still be edited. A leading "." becomes "0." or just "0" when
        // decimals is 0. Returning null keeps the input as typed.
        amount.filters = arrayOf(object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                // With no asset selected, decimals count as 0, so the filter then treats the
                // amount as a whole number.
                val decimal = mViewModel.selectedAsset.get()?.decimals ?: 0L
                if (dest.isNullOrEmpty() && source == ".") {
                    return if (decimal > 0) "0." else "0"
                }
                if (decimal == 0L && source.toString() == ".") {
                    return ""
                }
                val afterText = dest.toString().split(".")
                // The cursor test limits the cap to the fraction: with 2 decimals and "1.23",
                // typing at position 4 is dropped, while typing at position 0 still edits the
                // integer part.
                if (afterText.size > 1 && afterText[1].length >= decimal && dstart > dest.toString().indexOf(".")) {
                    return ""
                }
                return null
            }
        })
    }

    private fun resolveTransfer(transaction: RawTransaction) {
        // The target must be set by now, since it is unwrapped with !!; fee and amount fall back
        // to "0" for display.
        val target = mViewModel.target.get()!!
        val fee = mViewModel.gasUsedNumber.get() ?: "0"
        val amount = mViewModel.amount.get() ?: "0"
        val symbol = mViewModel.selectedAsset.get()?.symbol ?: ""

        DialogTransferConfirm.show(supportFragmentManager, target, fee, amount, symbol) {
            if (!it) return@show
            // The password dialog is shown before the fingerprint prompt is started below, and
            // both paths end in resolveSend.
            DialogTransferPass.show(supportFragmentManager) {
                // An empty string means the password dialog was dismissed, and the fingerprint
                // prompt started for the same confirmation is stopped with it.
                if (it == "") {
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }
                val loading = DialogUtils.showLoader(supportFragmentManager, R.string.Header_Validating, false)
                GlobalScope.launch {
                    // Any exception in loading the wallet or in resolveSend, including decryption
                    // and signing, is reported as ErrorRequest; a null result or an empty keystore
                    // is reported as a wrong password.
                    this@HecoTransactionTransferActivity.runCatching {
                        val w = withContext(Dispatchers.IO) {
                            HecoUtils.loadWallet(this@HecoTransactionTransferActivity, it, "")
                        }
                        if (w == null || w.keystore.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                loading.dismiss()
                                DialogUtils.showErrorCode(this@HecoTransactionTransferActivity, ErrorEnum.ErrorPassword.code)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                loading.dismiss()
                            }
                            resolveSend(transaction)
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            DialogUtils.showErrorCode(this@HecoTransactionTransferActivity, ErrorEnum.ErrorRequest.code)
                        }
                    }
                }
            }
            // Stored so that the password callback above can cancel this prompt.
            fingerprint = fingerprintSend(transaction)
        }
    }

    private fun fingerprintSend(transaction: RawTransaction): FingerprintM? {
        // Below Android M there is no prompt, so null is returned and the cancel call in the
        // password callback does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            // The prompt starts only if the device can authenticate and the user enabled
            // fingerprint in the preferences; otherwise an idle instance is returned.
            if (fingerprint.canAuthenticate(this) && AppPreferences.isFingerprintSet()) {
                fingerprint.authenticate(this, supportFragmentManager) {
                    when (it) {
                        // Outcomes other than success are ignored, so the password dialog remains
                        // the way to continue.
                        fingerprint.unavailable -> {
                        }
                        fingerprint.onCancel -> {
                        }
                        fingerprint.onFailed -> {
                        }
                        fingerprint.noneEnrolled -> {
                        }
                        fingerprint.onSuccess -> {
                            // Launched in a coroutine because resolveSend suspends; success sends
                            // without asking for the password.
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(this@HecoTransactionTransferActivity, R.string.Header_Validated)
                                }
                                resolveSend(transaction)
                            }
                        }
                    }
                }
            }
            return fingerprint
        }
        return null
    }

    /**
     * Shows the sending loader on Main because callers run it from background coroutines, then
     * signs the transaction locally with the decrypted key of walletEntity.
     */
    suspend fun resolveSend(transaction: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(supportFragmentManager, R.string.Trade_TransferTst_Tips, false)
        }
        val pk = HecoUtils.decryptPrivateKey(walletEntity!!)
        val credential = Credentials.create(pk)
        val signMessage = TransactionEncoder.signMessage(transaction, credential)

        // The signed bytes become a 0x-prefixed hex string for mViewModel.resolveSend; the loader
        // set above is the one the sendResult observer completes or dismisses.
        val hexValue = Numeric.toHexString(signMessage)
        mViewModel.resolveSend(hexValue)
    }

    override fun initView() {
        // Resolved through Koin, and this is the mViewModel that every other callback in the
        // screen reads.
        mViewModel = getViewModel()
    }
}

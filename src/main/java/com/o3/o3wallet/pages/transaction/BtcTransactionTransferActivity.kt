/*
 * Runs the screen for sending BTC. The target address comes from the launching intent, a QR scan
 * or the contact picker, and the amount, fee and second input feed the view model. Tapping the
 * send button builds the transaction through viewModel.resolveTx, and the txResult observer then
 * opens a confirm dialog. After the user confirms, either a password check through
 * BtcUtils.findWallet or a fingerprint match leads to resolveSend, and the sendResult observer
 * ends the screen with RESULT_OK. The loader field is shared across these steps, so each observer
 * dismisses whichever blocking dialog was stored last.
 */
package com.o3.o3wallet.pages.transaction

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogBtcTransferFee
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferConfirm
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.ActivityBtcTransactionTransferBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.DialogUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BtcTransactionTransferActivity : BaseVMActivity<ActivityBtcTransactionTransferBinding>() {

    /**
     * Assigned in initView; initObservers, initData and the listeners all read it, and as a
     * lateinit it throws if any of them runs before initView.
     */
    private lateinit var viewModel: BtcTransactionTransferViewModel
    /**
     * Holds the current blocking dialog: first the "waiting" loader while the transaction is
     * built, then the "sending" loader from resolveSend, so the observers close the right one.
     */
    private var loader: DialogLoader? = null
    /**
     * Kept so that an empty answer from the password dialog can cancel a fingerprint prompt that
     * is still pending.
     */
    private var fingerprint: FingerprintM? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_btc_transaction_transfer
    }

    override fun initObservers() {
        viewModel.initWallet()
        viewModel.initUtxo()
    }

    override fun initView() {
        viewModel = getViewModel()
        // A missing "address" extra leaves the target as an empty string rather than null.
        viewModel.targetAddress.set(intent.getStringExtra("address") ?: "")
    }

    override fun initData() {
        binding.viewModel = viewModel
        // Listeners are wired first; refreshSendButton then sets the button's starting style from
        // the prefilled address.
        initListeners7()
        refreshSendButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(
            requestCode,
            resultCode,
            data
        )
        // parseActivityResult gives null for results that did not come from the scanner, and those
        // go to super.
        if (result != null) {
            // A cancelled scan (null contents) and an invalid address both show ErrorScanAddress
            // and keep the previous target.
            if (result.contents == null || !BtcUtils.isValid(
                    result.contents,
                    "address"
                )
            ) {
                DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
                return
            }
            viewModel.targetAddress.set(result.contents)
            refreshSendButton()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only restyles the button; the click handler checks isSendable again, so a grey button just
     * does nothing when tapped.
     */
    private fun refreshSendButton() {
        if (viewModel.isSendable()) {
            binding.labelThird.background =
                ContextCompat.getDrawable(this, R.drawable.shape_button_main)
        } else {
            binding.labelThird.background =
                ContextCompat.getDrawable(this, R.drawable.shape_button_greyblue)
        }
    }

    override fun initListeners() {
        viewModel.txResult.observe(this, Observer {
            loader?.dismiss()
            // The pair carries an error code in second or a transaction in first; first!! relies
            // on first being set whenever second is null.
            if (it.second != null) {
                DialogUtils.showErrorCode(this, it.second!!)
            } else {
                showTransferConfirm(it.first!!)
            }
        })
        viewModel.sendResult.observe(this, Observer {
            // A false or null first is treated as failure, and second!! then expects an error
            // code.
            if (it.first == true) {
                loader?.setSuccess {
                    // RESULT_OK with an empty intent only tells the caller that a transaction was
                    // sent.
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                    )
                    DialogUtils.showResToast(this, R.string.tip_txSent)
                    finish()
                }
            } else {
                loader?.dismiss()
                DialogUtils.showErrorCode(this, it.second!!)
            }
        })
    }

    private fun initListeners7() {
        binding.titleBar.setEndListener {
            // The scanned text returns through onActivityResult.
            IntentIntegrator(this)
                .setCaptureActivity(ScanQRCodeActivity::class.java)
                .setOrientationLocked(true)
                .initiateScan()
        }
        binding.iconFirst.setOnClickListener {
            DialogTransferContact.show(supportFragmentManager) {
                // An empty pick from the contact dialog leaves the current address as it is.
                if (it.isNotEmpty()) {
                    viewModel.targetAddress.set(it)
                }
            }
        }
        binding.labelThird.setOnClickListener {
            if (!viewModel.isSendable()) return@setOnClickListener
            // The loader is shown on Main, and the 100 ms delay lets it appear before resolveTx
            // runs on the coroutine's default dispatcher; the txResult observer later dismisses
            // it.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    loader = DialogUtils.showLoader(
                        supportFragmentManager,
                        R.string.tip_waiting,
                        cancelable = false
                    )
                }
                delay(100)
                viewModel.resolveTx()
            }
        }
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSendButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSendButton()
                // The fiat amount is recalculated from the raw text on every edit, including
                // partial input such as "0.".
                viewModel.updateFiatAmount(binding.amountInput.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.dividerFourth.setOnClickListener {
            DialogBtcTransferFee.show(
                supportFragmentManager,
                viewModel.gasPrice,
                viewModel.txSize
            ) {
                // A null result, such as a dismissed dialog, changes nothing; BigDecimal acts only
                // as a check, so "abc" throws and the fee stays the same.
                it?.let {
                    try {
                        BigDecimal(it)
                        viewModel.updateGasPrice(it)
                    } catch (e: Throwable) {
                        // not a valid number, keep the current fee
                    }
                }
            }
        }
        // Assigning the array replaces any filters that were set on the field before.
        binding.amountInput.filters = arrayOf(DecimalInputFilter())
    }

    /**
     * Called from a background coroutine; the loader is created on Main, while
     * viewModel.resolveSend runs in the caller's context.
     */
    private suspend fun resolveSend(tx: String) {
        withContext(Dispatchers.Main) {
            // This goes into the loader field rather than a local, so the sendResult observer
            // can close it or show success.
            loader = DialogUtils.showLoader(
                supportFragmentManager,
                R.string.tip_sending,
                cancelable = false
            )
        }
        viewModel.resolveSend(tx)
    }

    private fun showTransferConfirm(tx: String) {
        // The !! holds because initView always sets at least an empty string.
        val address = viewModel.targetAddress.get()!!
        val gasUsed = viewModel.gasUsed
        val amount = viewModel.amount.get()
        DialogTransferConfirm.show(
            supportFragmentManager,
            address,
            gasUsed,
            amount ?: "0",
            "BTC"
        ) {
            // false means the user rejected the confirmation, so no authentication is started.
            if (!it) return@show
            DialogTransferPass.show(supportFragmentManager) {
                // An empty answer stops any fingerprint prompt started below; below API 23
                // fingerprint is null and the safe call does nothing.
                if (it == "") {
                    fingerprint?.cancellationSignal?.cancel()
                } else {
                    // This local loader hides the field, so it is dismissed here before
                    // resolveSend stores its own loader in the field.
                    val loader = DialogUtils.showLoader(
                        supportFragmentManager,
                        R.string.tip_waiting,
                        cancelable = false
                    )
                    GlobalScope.launch {
                        try {
                            val wallet = withContext(Dispatchers.IO) {
                                // The password is checked on IO; it counts as correct only if a
                                // wallet with a non-empty address comes back.
                                BtcUtils.findWallet(this@BtcTransactionTransferActivity, it)
                            }
                            if (wallet != null && wallet.address.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    loader.dismiss()
                                }
                                resolveSend(tx)
                            } else {
                                withContext(Dispatchers.Main) {
                                    loader.dismiss()
                                    DialogUtils.showErrorCode(
                                        this@BtcTransactionTransferActivity,
                                        ErrorEnum.ErrorPassword.code
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            // Any exception, including one from findWallet, shows ErrorRequest
                            // instead of ErrorPassword.
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                                DialogUtils.showErrorCode(
                                    this@BtcTransactionTransferActivity,
                                    ErrorEnum.ErrorRequest.code
                                )
                            }
                        }
                    }
                }
            }
            // Starts right after the password dialog opens, so the password and the fingerprint
            // are offered at the same time.
            fingerprint = if (android.os.Build.VERSION.SDK_INT >= 23) {
                FingerprintM().apply {
                    if (canAuthenticate(this@BtcTransactionTransferActivity) && AppPreferences.isFingerprintSet()) {
                        authenticate(
                            this@BtcTransactionTransferActivity,
                            supportFragmentManager
                        ) {
                            // Failure, cancellation, no enrolled finger and no sensor are all
                            // ignored, leaving the password dialog as the fallback.
                            if (it == onCancel || it == onFailed || it == noneEnrolled || it == unavailable) {

                            } else if (it == onSuccess) {
                                // Shows the success toast on Main, then follows the same send path
                                // as the password route.
                                GlobalScope.launch {
                                    withContext(Dispatchers.Main) {
                                        DialogUtils.showResToast(
                                            this@BtcTransactionTransferActivity,
                                            R.string.tip_fingerSuccess
                                        )
                                    }
                                    resolveSend(tx)
                                }
                            }
                        }
                    }
                }
            } else {
                null
            }
        }
    }

    // Turns a leading "." into "0." and blocks input after the dot once the text already has eight decimals
    class DecimalInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Only an exact "." typed into an empty field is replaced, so "." becomes "0.".
            if (dest.isNullOrEmpty() && source == ".")
                return "0."
            // With "1.12345678" present, an insertion after the dot is rejected by returning "",
            // while the integer part can still be edited. Returning null keeps the input unchanged.
            val dots = dest.toString().split(".")
            return when {
                (dots.size > 1 && dots[1].length >= 8 && dstart > dest.toString().indexOf(".")) -> ""
                else -> null
            }
        }
    }
}

/*
 * Lets the user send DOT to an address that is typed, scanned from a QR code or picked from
 * contacts, and passes the actual work to DotTransactionTransferViewModel. Sending runs as a fixed
 * chain: onSendClick asks the view model to build the transaction, the txResult observer opens the
 * confirm dialog, and approval then opens a password dialog and, where supported, a fingerprint
 * prompt at the same time. Either a matching password or a successful fingerprint calls
 * resolveSend, and the sendResult observer then closes the screen with RESULT_OK or shows the
 * error code. The loader field is shared by these steps, and each step dismisses or completes the
 * dialog opened by the one before it.
 */
package com.o3.o3wallet.pages.transaction

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferConfirm
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.ActivityDotTransactionTransferBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DotTransactionTransferActivity:BaseVMActivity<ActivityDotTransactionTransferBinding>() {
    /**
     * Assigned in initView; initData, initObservers and initListeners all read it, so they must
     * run after initView.
     */
    private lateinit var viewModel: DotTransactionTransferViewModel
    /**
     * Holds the newest progress dialog, opened by onSendClick or resolveSend, so the observers can
     * dismiss it or mark it as a success when the view model answers.
     */
    private var loader: DialogLoader? = null
    /**
     * Kept so that closing the password dialog without a password can cancel the fingerprint
     * prompt that is still pending.
     */
    private var fingerprint: FingerprintM? = null

    /**
     * Starts a fingerprint prompt only on API 23 and above, and only if the device can
     * authenticate and the app setting is on. Otherwise it returns the unused FingerprintM object,
     * or null below API 23.
     */
    private fun fingerprintSend(tx: String): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(this)&&AppPreferences.isFingerprintSet()) {
                fingerprint.authenticate(this, supportFragmentManager) { result ->
                    when (result) {
                        // Failure and cancel do nothing here, so the password dialog that is open
                        // alongside stays usable as the fallback.
                        fingerprint.onFailed, fingerprint.onCancel, fingerprint.noneEnrolled, fingerprint.unavailable -> {
                        }
                        fingerprint.onSuccess -> {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(
                                        this@DotTransactionTransferActivity,
                                        R.string.toast_auth_success
                                    )
                                }
                                // A successful fingerprint skips the password check and goes
                                // straight to broadcasting.
                                resolveSend()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            return fingerprint
        }
        return null
    }

    override fun initView() {
        viewModel = getViewModel()
        // A missing "address" extra leaves the recipient blank rather than null.
        viewModel.target.set(intent.getStringExtra("address")?:"")
    }

    override fun initData() {
        binding.viewModel=viewModel
        // The fee field starts with no keyboard input; onSecretToggled turns editing on only while
        // the miner fee switch is checked.
        binding.etGas.inputType = InputType.TYPE_NULL
        initListener()
        updateSendButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                val address = result.contents
                if (DotUtils.isValid(address,"address")) {
                    viewModel.target.set(address)
                    updateSendButton()
                    return
                }
            }
            // Covers both a cancelled scan, where contents is null, and a scanned string that
            // DotUtils rejects as an address.
            DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
        } else {
            // Results that are not scan results go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_dot_transaction_transfer
    private fun initListener() {
        binding.scanInput.setEndListener {
            // Opens the ZXing scanner in ScanQRCodeActivity with a locked orientation; its result
            // comes back through onActivityResult.
            IntentIntegrator(this).setCaptureActivity(ScanQRCodeActivity::class.java).setOrientationLocked(true).initiateScan()
        }
        binding.ivContact.setOnClickListener{view->showContactDialog(view)}
        binding.btnSend.setOnClickListener{ view->onSendClick(view) }
        binding.etTransferTo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The button is only recoloured here; onSendClick checks the amount again before
                // it does anything.
                updateSendButton()
            }
        })
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateSendButton()
                // Keeps the fiat amount in step with each change to the amount text.
                viewModel.updateFiatAmount(binding.etAmount.text.toString())
            }
        })
        binding.tvMinerFeeTitle.setOnCheckedChangeListener{ buttonView, isChecked -> onSecretToggled(buttonView, isChecked) }
        // Replaces any earlier filters on the amount field with the decimal filter alone.
        binding.etAmount.filters= arrayOf(DotTransactionTransferActivity.DecimalInputFilter())
    }

    private fun showContactDialog(view:View) {
        DialogTransferContact.show(supportFragmentManager) {
            // An empty selection leaves the current recipient as it is.
            if (it.isNotEmpty()) {
                viewModel.target.set(it)
            }
        }
    }

    private fun onSendClick(view: View) {
        if (!viewModel.isAmountValid()) {
            return
        }
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                loader = DialogUtils.showLoader(supportFragmentManager, R.string.dialog_title_verify_tx, false)
            }
            // The short pause gives the loader time to appear before resolveTx starts.
            delay(100)
            viewModel.resolveTx()
        }
    }

    private fun onSecretToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            // Switching the custom fee off resets the fee to "0" and blocks typing again.
            viewModel.fee.set("0")
            binding.etGas.inputType = InputType.TYPE_NULL
        } else {
            binding.etGas.isFocusable = true
            binding.etGas.isFocusableInTouchMode = true
            binding.etGas.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    /**
     * Shows the "pushing" loader on the main thread, then asks the view model to broadcast; the
     * outcome comes back through sendResult.
     */
    private suspend fun resolveSend() {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(supportFragmentManager, R.string.dialog_title_pushing_tx, false)
        }
        viewModel.resolveSend()
    }

    private fun resolveTransfer(tx: String) {
        // Assumes target is set, which initView and the scan and contact handlers ensure.
        val target = viewModel.target.get()!!
        val minerFee = viewModel.minerFee
        val amount = viewModel.amount.get()?:"0"
        DialogTransferConfirm.show(
            supportFragmentManager,
            target,
            minerFee,
            amount,
            "DOT") {
            if (it) {
                DialogTransferPass.show(supportFragmentManager) {
                    // An empty password means the dialog was dismissed
                    if (it == "") {
                        fingerprint?.cancellationSignal?.cancel();
                    } else {
                        val vLoader = DialogUtils.showLoader(supportFragmentManager, R.string.dialog_title_verify_tx, false)
                        GlobalScope.launch {
                            try {
                                // The lookup runs on the IO dispatcher with the entered string; a
                                // null result, or a wallet with an empty address, counts as a
                                // wrong password.
                                val wallet = withContext(Dispatchers.IO) {
                                    DotUtils.findWalletByAddress(
                                        this@DotTransactionTransferActivity,
                                        it
                                    )
                                }
                                if (wallet != null && wallet.address.isNotEmpty()) {
                                    withContext(Dispatchers.Main) {
                                        vLoader.dismiss()
                                    }
                                    this@DotTransactionTransferActivity.resolveSend()
                                } else {
                                    withContext(Dispatchers.Main) {
                                        vLoader.dismiss()
                                        DialogUtils.showErrorCode(this@DotTransactionTransferActivity, ErrorEnum.ErrorPassword.code)
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any exception during the lookup is reported as a request error,
                                // not as a password error.
                                withContext(Dispatchers.Main) {
                                    vLoader.dismiss()
                                    DialogUtils.showErrorCode(this@DotTransactionTransferActivity, ErrorEnum.ErrorRequest.code)
                                }
                            }
                        }
                    }
                }
                // Stored so that an empty password can cancel this prompt.
                fingerprint = fingerprintSend(tx)
            }
        }
    }

    /**
     * Pair of (transaction, error code): a non-null code wins; otherwise the transaction must be
     * non-null and goes on to confirmation.
     */
    private fun onSendResult(it: Pair<String?, Int?>) {
        loader?.dismiss()
        if (it.second != null) {
            DialogUtils.showErrorCode(this, it.second!!)
        } else {
            resolveTransfer(it.first!!)
        }
    }

    private fun onSendStatus(status: Pair<Boolean?, Int?>) {
        if (status.first==true) {
            // On success the loader plays its success state first, and only then sets RESULT_OK
            // for the caller and closes the screen.
            loader?.setSuccess {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                DialogUtils.showResToast(this, R.string.toast_transfer_success)
                finish()
            }
        } else {
            loader?.dismiss()
            // A failed status is expected to carry an error code; a null code would throw here.
            DialogUtils.showErrorCode(this, status.second!!)
        }
    }

    /**
     * Only changes how the button looks; the button stays clickable either way.
     */
    private fun updateSendButton() {
        if (viewModel.isAmountValid()) {
            binding.btnSend.background = ContextCompat.getDrawable(this, R.drawable.background_button_yellow)
        } else {
            binding.btnSend.background = ContextCompat.getDrawable(this, R.drawable.background_button_gray)
        }
    }

    /**
     * Loads the wallet, the balance and the miner fee when the screen starts.
     */
    override fun initObservers() {
        viewModel.initWallet()
        viewModel.initBalance()
        viewModel.updateMinerFee()
    }

    override fun initListeners() {
        // Both observers are tied to this activity's lifecycle, so results that arrive after it is
        // destroyed are dropped.
        viewModel.txResult.observe(this, Observer { onSendResult(it)})
        viewModel.sendResult.observe(this, Observer { onSendStatus(it)})
    }

    // Turns a leading "." into "0." and allows at most 8 decimal places
    class DecimalInputFilter : InputFilter {
        /**
         * Returning null keeps the typed text and returning "" drops it. Typing "." into an empty
         * field gives "0.". The limit looks at the text before the edit: "1.1234567" (7 decimals)
         * still accepts a digit and becomes "1.12345678", after which every further insertion is
         * refused.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            if (dest == null || dest.isEmpty()) {
                if (source == ".") {
                    return "0."
                }
            } else {
                // Splitting "12.5" on "." gives ["12", "5"], so the fraction is "5" with length 1;
                // text without a dot gives one part and is not limited.
                val digits = dest.toString().split(".")
                if (digits.size > 1) {
                    val fraction = digits[1]
                    if (fraction.length >= 8) {
                        return ""
                    }
                }
            }
            // Any other input is accepted as typed.
            return null
        }
    }
}

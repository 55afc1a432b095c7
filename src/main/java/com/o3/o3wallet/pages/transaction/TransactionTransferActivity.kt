/*
 * Runs a token transfer screen for two chains, picked by BaseApplication.deviceId. It fills the
 * form from intent extras or a scanned QR payload, filters typed amounts, and colors the send
 * control by mViewModel.isTransferValid(). On NEO, a send click asks the view model to build a
 * transaction, and txResult carries it to onSendStatus. That starts the confirm, then password or
 * fingerprint flow that signs it and passes hash and raw bytes to sendTransaction. On ONT, the fee
 * is defaulted and checked against the ONG balance before the same unlock flow, and only the WIF
 * is passed on. sendResult reports the broadcast to onAssetStatus, and the shared loader and
 * fingerprint fields let later steps dismiss or cancel what earlier ones opened.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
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

import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferConfirm
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.ActivityTransactionTransferBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.neo.neoutils.Neoutils
import com.o3.o3wallet.neo.neoutils.SimplifiedNEP9
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * mViewModel is only assigned in initView, so initView has to run before initData, initObservers
 * and any listener, which all read it.
 */
class TransactionTransferActivity : BaseVMActivity<ActivityTransactionTransferBinding>() {

    private lateinit var mViewModel: TransactionTransferViewModel

    /**
     * Holds the most recent progress dialog. onSendClick and sendTransaction replace it, and
     * onSendStatus and onAssetStatus dismiss it or play its success state.
     */
    private var loader: DialogLoader? = null
    /**
     * Kept so that an empty password result can cancel a pending fingerprint prompt through its
     * cancellationSignal.
     */
    private var fingerprint: FingerprintM? = null
    /**
     * QR payload passed in through the "uri" extra; empty means nothing was scanned before the
     * screen opened.
     */
    private var scannedUri: String = ""


    /**
     * Starts fingerprint unlock next to the password dialog, but only on API 23 or later, when the
     * device can authenticate and the preference is set. Returns the FingerprintM even when no
     * prompt started, and null below API 23. On success it reads the WIF for the chosen address
     * off the main thread, signs tx with it, and on the main thread either reports a creation
     * error or sends hash and raw bytes.
     */
    private fun fingerprintSend(tx: TransactionModel): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(this) && AppPreferences.isFingerprintSet()) {
                val fm = this.supportFragmentManager
                fingerprint.authenticate(this, fm) { statusCode: Int ->
                    when (statusCode) {
                        // Cancel, failure, missing hardware and no enrolled finger are all
                        // ignored, leaving the password dialog as the way forward.
                        fingerprint.unavailable,
                        fingerprint.onCancel,
                        fingerprint.onFailed,
                        fingerprint.noneEnrolled -> {
                        }
                        fingerprint.onSuccess -> {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(this@TransactionTransferActivity, 2131886329)
                                }
                                // A missing database or DAO gives an empty WIF, which is still
                                // passed to tx.sign.
                                val wif = O3Database.getInstance(this@TransactionTransferActivity)?.transactionDao
                                    ?.getWifByAddress(AppPreferences.chosenAddress) ?: ""

                                if (!tx.sign(wif)) {
                                    withContext(Dispatchers.Main) {
                                        DialogUtils.showErrorCode(this@TransactionTransferActivity, ErrorEnum.ErrorTransferCreate.code)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                       sendTransaction(tx.hash(), tx.serialize(true), wif)
                                    }
                                }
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

    /**
     * Recolors the send control after every edit of the note or address field, so its look follows
     * isTransferValid().
     */
    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            updateSendButton()
        }
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Fills the form from intent extras for the active chain, applies any scanned payload, then
     * wires listeners and sets the first send state. On ONT the custom-fee switch is forced on and
     * locked, so the amount field ends up editable.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding.viewModel = mViewModel
        val chain = BaseApplication.deviceId

        if (chain == ChainEnum.NEO.name) {
            mViewModel.selectedAssetId = intent.getStringExtra("asset_id") ?: ""
            mViewModel.targetAddress.set(intent.getStringExtra("address") ?: "")
            binding.balanceText.text = "GAS"
        } else if (chain == ChainEnum.ONT.name) {
            mViewModel.assetSymbol.set(intent.getStringExtra("asset_name") ?: "")
            // On ONT the asset name doubles as the selected asset id.
            mViewModel.selectedAssetId = intent.getStringExtra("asset_name") ?: ""
            mViewModel.targetAddress.set(intent.getStringExtra("address") ?: "")
            binding.balanceText.text = "ONG"
            binding.switchToggle.isChecked = true
            binding.switchToggle.isEnabled = false
        }

        // A non-empty "uri" extra is handled as if it had just been scanned.
        scannedUri = intent.getStringExtra("uri") ?: ""
        if (scannedUri.isNotEmpty()){
            parseQRPayload(scannedUri)
        }

        // The amount starts with no input type. On ONT, initListener turns input back on because
        // the switch is already checked.
        binding.amountInput.inputType = InputType.TYPE_NULL
        initWallet()
        initListener()
        updateSendButton()
    }

    private fun initListener() {
        // The title bar end action opens the ZXing scanner with ScanQRCodeActivity as the capture
        // screen and the orientation locked. Its result returns through onActivityResult.
        binding.titleBar.setEndListener {
            IntentIntegrator(this).setCaptureActivity(ScanQRCodeActivity::class.java).apply {
                setOrientationLocked(true)
            }.run { initiateScan() }
        }

        // Click targets follow the layout ids as they stand: feeLabel opens the asset picker,
        // scanIcon the contact picker, and noteLabel starts the send.
        binding.feeLabel.setOnClickListener(this::onCurrencySelectClick)
        binding.scanIcon.setOnClickListener(this::onContactClick)
        binding.noteLabel.setOnClickListener(this::onSendClick)

        binding.noteInput.addTextChangedListener(inputWatcher)
        binding.addressInput.addTextChangedListener(inputWatcher)

        binding.addressInput.filters = arrayOf(object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                // Decimal places come from the selected asset. When none is selected this is 0 on
                // NEO, and 8 on ONT or any other chain.
                val decimals = when (BaseApplication.deviceId) {
                    ChainEnum.NEO.name -> mViewModel.selectedAsset.get()?.decimals ?: 0
                    ChainEnum.ONT.name -> mViewModel.selectedOntAsset.get()?.decimals ?: 8
                    else -> 8
                }
                // Returning null keeps the typed text and "" rejects it. A leading "." in an empty
                // field becomes "0." (or "0" when the asset has no decimals). Once the fraction
                // holds `decimals` digits, insertions after the dot are refused while the integer
                // part can still be edited. For example, with decimals 8, "1.12345678" accepts no
                // more fraction digits.
                if ((dest == null || dest.isEmpty()) && source == ".") {
                    return if (decimals > 0) "0." else "0"
                } else if (decimals == 0 && source.toString() == ".") {
                    return ""
                } else if ((dest.toString()).split(("."))
                        .let { it.size > 1 && it[1].length >= decimals && dstart > dest.toString().indexOf(".") })
                    return ""
                return null
            }
        })

        // The amount field always allows 8 decimal places, whatever asset is selected.
        binding.amountInput.filters = arrayOf(DecimalLimitFilter())

        binding.switchToggle.setOnCheckedChangeListener(this::onEditableToggled)
        // initData may check the switch before this listener is attached, so the checked state is
        // applied here once by hand.
        if (binding.switchToggle.isChecked) onEditableToggled(binding.switchToggle, true)
    }

    /**
     * Shows the view model's selection labels and passes the picked index to selectAsset.
     */
    private fun onCurrencySelectClick(view: View) {
        BottomSelectorList.show(
            supportFragmentManager,
            getString(R.string.wallet_send_transfer_currency_title),
            mViewModel.selections
        ) {
            mViewModel.selectAsset(it)
        }
    }

    /**
     * An empty result from the contact dialog leaves the current target address unchanged.
     */
    private fun onContactClick(view: View) {
        DialogTransferContact.show(supportFragmentManager) {
            if (it.isNotEmpty()){
                mViewModel.targetAddress.set(it)
            }
        }
    }

    /**
     * Does nothing unless the form is valid. On NEO the loader stays open until txResult arrives
     * and onSendStatus dismisses it. On ONT no transaction is built at this step.
     */
    private fun onSendClick(view: View) {
        if (!mViewModel.isTransferValid()) {
            return
        }
        val chain = BaseApplication.deviceId

        if (chain == ChainEnum.NEO.name) {
            // show dialog
            loader = DialogUtils.showLoader(supportFragmentManager, 2131886330, false)
            mViewModel.resolveTx()
        } else if (chain == ChainEnum.ONT.name) {
            resolveONTTransfer()
        }
    }

    /**
     * Turning the switch off clears gasFee, which resolveONTTransfer reads as the signal to use
     * the default fee. Turning it on makes the amount field focusable and accept decimal numbers.
     */
    private fun onEditableToggled(btn: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            mViewModel.gasFee.set("")
            binding.amountInput.inputType = InputType.TYPE_NULL
        } else {
            binding.amountInput.isFocusable = true
            binding.amountInput.isFocusableInTouchMode = true
            binding.amountInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    /**
     * Reads the current wallet off the main thread and shows its name after a localized label on
     * the main thread.
     */
    private fun initWallet() {
        GlobalScope.launch {
            val wallet = O3Database.getInstance(this@TransactionTransferActivity)?.transactionDao?.getCurrentWallet()
            withContext(Dispatchers.Main) {
                mViewModel.inputAddress.set(
                    getString(2131886729) + " " + wallet?.name
                )
            }
        }
    }

    /**
     * A plain address is applied at once. Anything else is parsed as a NEP-9 URI on a background
     * coroutine. A parse failure leaves uri null, and applyScannedNep reports that as a scan
     * error.
     */
    private fun parseQRPayload(payload: String) {
        if (NeoUtils.isValidKeyFormat(payload, "address")) {
            mViewModel.targetAddress.set(payload)
            return
        }
        try {
            // Try to parse the payload as a NEP-9 URI
            GlobalScope.launch {
                var uri: SimplifiedNEP9? = null
                try {
                    uri = Neoutils.parseNEP9URI(payload)
                } catch (e: Throwable) {
                }
                withContext(Dispatchers.Main) {
                    applyScannedNep(uri)
                }
            }

        } catch (error: Exception) {
        }
    }

    /**
     * Applies only the parts of the parsed URI that are present: a valid target address, a
     * non-zero amount and an asset id.
     */
    private fun applyScannedNep(uri: SimplifiedNEP9?) {
        if (uri == null) {
            DialogUtils.showErrorCode(this, ErrorEnum.ErrorScanAddress.code)
            return
        }
        val toAddress = uri.to
        val amount = uri.amount
        val assetID = uri.asset
        if (toAddress != "") {
            if (NeoUtils.isValidKeyFormat(toAddress, "address")) {
                mViewModel.targetAddress.set(toAddress)
            }
        }
        // The amount is re-rendered through Double, so an amount of 5 is set as "5.0".
        if (amount != 0.0) {
            val value: Double = amount.toString().toDoubleOrNull() ?: 0.0
            mViewModel.amount.set(value.toString())
        }
        if (assetID != "") {
            when {
                // NEO and GAS, in any letter case, map to fixed asset hashes. Any other value is
                // used as the asset id itself.
                assetID.toLowerCase() == "neo" || assetID.toLowerCase() == "gas" -> {
                    mViewModel.selectedAssetId =
                        if (assetID.toLowerCase() == "neo") {
                            "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
                        } else {
                            "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7"
                        }
                }
                else -> mViewModel.selectedAssetId = assetID
            }

            // With the list loaded, the entry whose asset_id matches is selected. If none matches,
            // indexOfFirst gives -1, which goes to selectAsset as is. With an empty list, the list
            // is loaded instead.
            if (mViewModel.assetList.size != 0) {
                val selectedIndex =
                    mViewModel.assetList.indexOfFirst { CommonUtils.isSameAddress(it.asset_id, mViewModel.selectedAssetId) }
                mViewModel.selectAsset(selectedIndex)
            } else {
                mViewModel.loadAssetList()
            }
        }
    }

    /**
     * Runs the ONT send: default and check the fee, confirm with the user, then unlock the wallet
     * by password or fingerprint and send with its WIF.
     */
    private fun resolveONTTransfer() {
        // An empty fee means the custom-fee switch is off, because onEditableToggled clears it.
        // The default fee is gasPrice × 20000 divided by the repository scale. For example, if
        // scale were 1e9, a gasPrice of 500 would give 0.01.
        if (mViewModel.gasFee.get()!! == "") {
            mViewModel.gasFee.set((mViewModel.gasPrice * 20000.0 / ONTRepository().scale).toString())
        }


        // the ONG balance has to cover the fee
        val ont: Double = mViewModel.ontAssetList.firstOrNull { it.asset_name.toLowerCase() == "ong" }?.balance?.toDouble() ?: 0.0
        // A missing ONG entry counts as a zero balance. For example, a balance of 0.005 against a
        // fee of 0.01 stops here with a toast.
        if(ont < mViewModel.gasFee.get()!!.toDouble()) {
            DialogUtils.showTextToast(this, "You must have least 0.05 ONG in order to transfer.")
            return
        }

        val targetAddress = mViewModel.targetAddress.get()!!
        val amount = mViewModel.amount.get() ?: "0"
        val assetSymbol = mViewModel.selectedOntAsset.get()?.asset_name ?: ""
        val gasFee = mViewModel.gasFee.get() ?: "0"
        var wif = ""

        DialogTransferConfirm.show(supportFragmentManager,
            targetAddress,
            gasFee,
            amount, assetSymbol) {
            if (!it) return@show

            // An empty password result cancels any pending fingerprint prompt and stops the flow.
            DialogTransferPass.show(supportFragmentManager) {
                if (it == "") {
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }

                val vLoader = DialogUtils.showLoader(supportFragmentManager, 2131886330, false)

                // A wrong password comes back as a wallet with an empty address in the first
                // callback. Other failures arrive as a status code in the second, and both paths
                // close the loader.
                NeoUtils.verifyWallet(this, it, {
                    wallet ->
                    if (wallet.address.isEmpty()) {
                        vLoader.dismiss()
                        DialogUtils.showErrorCode(this, ErrorEnum.ErrorPassword.code)
                        return@verifyWallet
                    }
                    vLoader.dismiss()

                    wif = wallet.wif
                    sendTransaction(
                        "",
                        "",
                        wif
                    )
                }) { statusCode ->
                    vLoader.dismiss()
                    DialogUtils.showErrorCode(this, statusCode)
                }
            }
            // The fingerprint prompt starts right after the password dialog opens, so either
            // unlock path can finish the send. The fingerprint path signs the empty
            // TransactionModel passed here.
            fingerprint = fingerprintSend(TransactionModel())
        }
    }

    /**
     * Shows the broadcast loader, which stays in loader until onAssetStatus resolves it. NEO uses
     * the hash and raw bytes and ignores the WIF. ONT uses only the WIF.
     */
    private fun sendTransaction(txid: String, rawTx: String, wif: String) {
        loader = DialogUtils.showLoader(supportFragmentManager, 2131886588, false)
        val chain = BaseApplication.deviceId

        if (chain == ChainEnum.NEO.name) {
            mViewModel.resolveSend(txid, rawTx)
        } else if (chain == ChainEnum.ONT.name) {
            mViewModel.resolveOntSend(wif)
        }
    }

    /**
     * Second NEO stage, reached from onSendStatus with the built transaction. It confirms,
     * unlocks, signs with the verified wallet, then sends the hash and serialized bytes. The
     * fingerprint path instead signs the same tx with the stored WIF.
     */
    private fun resolveTransfer(tx: TransactionModel) {
        val targetAddress = mViewModel.targetAddress.get()!!
        val gasFee = mViewModel.gasFee.get() ?: "0"
        val amount = mViewModel.amount.get() ?: "0"
        val assetSymbol = mViewModel.selectedAsset.get()?.symbol ?: ""

        DialogTransferConfirm.show(supportFragmentManager,
            targetAddress,
            gasFee,
            amount, assetSymbol) {
            if (!it) return@show

            DialogTransferPass.show(supportFragmentManager) {
                if (it == "") {
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }
                val vLoader = DialogUtils.showLoader(supportFragmentManager, 2131886330, false)

                NeoUtils.verifyWallet(this, it, {
                    wallet ->
                    if (wallet.address.isEmpty()) {
                        vLoader.dismiss()
                        DialogUtils.showErrorCode(this, ErrorEnum.ErrorPassword.code)
                        return@verifyWallet
                    }
                    // A signing failure is reported as a creation error, and nothing is sent.
                    if (!tx.sign(wallet)) {
                        vLoader.dismiss()
                        DialogUtils.showErrorCode(this, ErrorEnum.ErrorTransferCreate.code)
                    } else {
                        vLoader.dismiss()
                        sendTransaction(
                            tx.hash(),
                            tx.serialize(true),
                            ""
                        )
                    }
                }) { statusCode ->
                    vLoader.dismiss()
                    DialogUtils.showErrorCode(this, statusCode)
                }
            }
            fingerprint = fingerprintSend(tx)
        }
    }


    /**
     * Handles the result of resolveTx. An error code takes precedence; otherwise the transaction
     * must be present and moves on to confirmation.
     */
    private fun onSendStatus(pair: Pair<TransactionModel?, Int?>) {
        loader?.dismiss()
        if (pair.second != null) {
            DialogUtils.showErrorCode(this, pair.second!!)
        } else {
            resolveTransfer(pair.first!!)
        }
    }

    /**
     * Handles the broadcast result. On success the loader plays its success state, then the
     * activity returns RESULT_OK, shows a toast and closes. On failure the error code must be
     * present.
     */
    private fun onAssetStatus(pair: Pair<Boolean?, Int?>) {
        if (pair.first == true) {
            GlobalScope.launch(Dispatchers.Main) {
                loader?.setSuccess {
                    setResult(Activity.RESULT_OK, Intent())
                    DialogUtils.showResToast(this@TransactionTransferActivity, 2131886782)

                    finish()
                }
            }

        } else {
            loader?.dismiss()
            DialogUtils.showErrorCode(this, pair.second!!)
        }
    }

    /**
     * Only changes the background of noteLabel. Clicks are still checked again in onSendClick.
     */
    private fun updateSendButton() {
        if (mViewModel.isTransferValid()) {
            binding.noteLabel.background = ContextCompat.getDrawable(this, R.drawable.green_gradient_button)
        } else {
            binding.noteLabel.background = ContextCompat.getDrawable(this, R.drawable.gray_gradient_button)
        }
    }

    private class DecimalLimitFilter: InputFilter {
        override fun filter(source: CharSequence ?, start: Int, end: Int, dest: Spanned ?, dstart: Int, dend: Int): CharSequence? {
            // Same rule as the address filter but always with 8 places. A "." in an empty field
            // becomes "0.", and "0.12345678" blocks any further input after the dot.
            if ((dest == null || dest.isEmpty()) && source == ".") {
                return "0."
            } else if((dest.toString()).split((".")).let { it.size > 1 && it[1].length >= 8 && dstart > dest.toString().indexOf(".") })
                return ""
            return null
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_transaction_transfer
    }

    /**
     * Resolves the view model through Koin. It must run before initData and initObservers, which
     * both read mViewModel.
     */
    override fun initView() {
        mViewModel = getViewModel()
    }

    /**
     * Starts the chain's asset and mempool loads, then routes txResult to onSendStatus and
     * sendResult to onAssetStatus.
     */
    override fun initObservers() {
        val chain = BaseApplication.deviceId
        if(chain == ChainEnum.NEO.name){
            mViewModel.loadAssetList()
            mViewModel.loadRawMemPool()
        }else if(chain == ChainEnum.ONT.name){
            mViewModel.loadOntAssetList()
            mViewModel.loadOntRawMemPool()
        }
        startObserve()
    }

    private fun startObserve() {
        with (mViewModel) {
            txResult.observe(this@TransactionTransferActivity) {
                onSendStatus(it)
            }

            sendResult.observe(this@TransactionTransferActivity) {
                onAssetStatus(it)
            }
        }
    }

    /**
     * Scanner results are parsed as a QR payload, and a null contents is ignored. Results the
     * integrator does not recognize go to the default handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.apply {
            contents?.let {
                parseQRPayload(it)
            }
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }
}

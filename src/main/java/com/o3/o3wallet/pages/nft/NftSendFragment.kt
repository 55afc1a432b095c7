/*
 * Lets the user send the NFT held as selectedNft in an activity-scoped NftViewModel. A tap on the
 * send label calls resolveTx. The txResult observer then passes the built transaction to
 * resolveTransfer, which opens a password dialog and may also start a fingerprint prompt.
 * Whichever path succeeds first signs the transaction, and broadcastTransaction hands it to
 * resolveSend. The sendResult observer then either finishes the activity or shows an error code.
 * mViewModel is assigned only in initListeners, so every other member that touches it depends on
 * that override running first; the loader field is shared by the build and broadcast stages.
 */
package com.o3.o3wallet.pages.nft

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentNftSendBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader
import com.o3.o3wallet.utils.neo.NeoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NftSendFragment : BaseVMFragment<FragmentNftSendBinding>(){

    override fun getLayoutResId() = R.layout.fragment_nft_send

    /**
     * Holds whichever loader is currently open: the build stage and the broadcast stage each
     * overwrite it, and the observers dismiss the current one.
     */
    private var loader: DialogLoader? = null
    private lateinit var mViewModel: NftViewModel

    /**
     * Kept so that an empty password from the dialog can cancel the pending fingerprint prompt
     * through its cancellationSignal.
     */
    private var fingerprint: FingerprintM? = null

    /**
     * Lazy, so it is read on first use after mViewModel is set, and later changes to selectedNft
     * are not picked up.
     */
    private val nftData: NFT? by lazy { mViewModel.selectedNft }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = updateSendButton()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * Only changes how the button looks; the click handler checks the address again on its own
     * before sending.
     */
    private fun updateSendButton(){
        if (mViewModel.isAddressValid()){
            binding.sendLabel.background = context?.let { ContextCompat.getDrawable(it, R.drawable.rd_blue_28) }
        }else{
            binding.sendLabel.background = context?.let { ContextCompat.getDrawable(it, R.drawable.rd_stroke_blue) }
        }
    }

    private fun initListener() {

        binding.amountInput.addTextChangedListener(textWatcher)

        binding.sendLabel.run {
            setOnClickListener {
                // An invalid address makes the tap do nothing, even though the button is still
                // clickable.
                if (!mViewModel.isAddressValid()) return@setOnClickListener
                // A non-cancelable loader stays up until the txResult observer dismisses it.
                loader = DialogUtils.showLoader(childFragmentManager, R.string.transaction_sending, false)
                mViewModel.resolveTx()
            }
        }

        binding.clearIcon.setOnClickListener {
            // An empty choice from the contact dialog leaves the current target unchanged.
            DialogTransferContact.show(childFragmentManager) {
                if (it.isNotEmpty()) {
                    mViewModel.target.set(it)
                }
            }
        }

        // When unchecked, the fee is cleared and TYPE_NULL blocks keyboard input; when checked,
        // the field accepts decimal numbers.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                mViewModel.fee.set("")
                binding.addressInput.inputType = InputType.TYPE_NULL
            } else {
                binding.addressInput.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
            }
        }
    }

    /**
     * Returns null below API 23. Otherwise it returns a FingerprintM even when the device cannot
     * authenticate or fingerprint is not enabled in preferences, and in those cases no prompt is
     * started. Only the onSuccess outcome acts; all other results leave the password dialog as the
     * way forward.
     */
    private fun authenticateFingerprint(tx: TransactionModel): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (!fingerprint.canAuthenticate(requireContext())) {
                return fingerprint
            }
            if (!AppPreferences.isFingerprintSet()) {
                return fingerprint
            }
            fingerprint.authenticate(requireActivity(), childFragmentManager) { result ->
                when (result) {
                    fingerprint.unavailable -> {
                    }
                    fingerprint.onCancel -> {
                    }
                    fingerprint.onFailed -> {
                    }
                    fingerprint.noneEnrolled -> {
                    }
                    fingerprint.onSuccess -> {
                        DialogUtils.showResToast(context, R.string.nns_dialog_transfering)
                        // The stored WIF is read and the transaction signed off the main thread;
                        // the WIF falls back to an empty string if the database or DAO is null.
                        // The code switches back to Main before touching any UI.
                        GlobalScope.launch {
                            val db = O3Database.getInstance(requireContext())
                            val wif = db?.transactionDao?.getCurrentWIF() ?: ""
                            if (tx.sign(wif)) {
                                withContext(Dispatchers.Main) {
                                    this@NftSendFragment.broadcastTransaction(tx.hash(), tx.serialize(true))
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorTransferCreate.code)
                                }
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
     * Replaces the loader field, so the sendResult observer dismisses this loader rather than the
     * one from the build stage.
     */
    private fun broadcastTransaction(txid: String, rawTransaction: String) {
        loader = DialogUtils.showLoader(childFragmentManager, R.string.transaction_sending, false)
        mViewModel.resolveSend(txid, rawTransaction)
    }

    /**
     * Both the password dialog and the fingerprint prompt are started here, and whichever finishes
     * first signs the transaction.
     */
    private fun resolveTransfer(tx: TransactionModel) {
        DialogTransferPass.show(childFragmentManager) { pass: String ->
            if (pass == "") {
                // An empty password is treated as a cancel, which also stops the fingerprint
                // prompt.
                fingerprint?.cancellationSignal?.cancel()
            } else {
                val vLoader = DialogUtils.showLoader(childFragmentManager, R.string.transfer_verifying, false)

                context?.run {
                    NeoUtils.verifyWallet(
                        this, pass, {
                            // An empty address from verifyWallet is treated as a wrong password.
                            if (it.address.isEmpty()) {
                                vLoader.dismiss()
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                            } else {
                                if (tx.sign(it)) {
                                    vLoader.dismiss()
                                    broadcastTransaction(tx.hash(), tx.serialize(true))
                                } else {
                                    vLoader.dismiss()
                                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorTransferCreate.code)
                                }
                            }
                        }, {
                            // This failure callback covers request errors, which are reported
                            // separately from password errors.
                            vLoader.dismiss()
                            DialogUtils.showErrorCode(context, ErrorEnum.ErrorRequest.code)
                        }
                    )
                }
            }
        }
        fingerprint = authenticateFingerprint(tx)
    }

    override fun initData() {
        // Requested up front so the mempool data is loaded before the user builds a transaction.
        mViewModel.getRawMemPool(requireContext())

        // The wallet is looked up off the main thread, and its name is shown after the
        // transfer_from label.
        GlobalScope.launch {
            val db = O3Database.getInstance(requireContext())
            val wallet = db?.transactionDao?.getCurrentWallet()
            withContext(Dispatchers.Main) {
                mViewModel.amount.set("${getString(R.string.transfer_from)} ${wallet?.name}")
            }
        }
    }

    override fun initListeners() {
        // The view model is activity-scoped, so the NFT chosen on an earlier screen of the same
        // activity is available here.
        mViewModel = getActivityViewModel(NftViewModel::class.java)
    }

    override fun initView() {
        binding.viewModel = mViewModel

        // Uses info.name when it is non-empty, and otherwise falls back to the NFT's own name.
        binding.balanceLabel.text = run {
            if (nftData?.info?.name?.isNotEmpty() == true) {
                nftData?.info?.name
            } else {
                nftData?.name
            }
        }
        binding.root.findViewById<android.widget.ImageView>(R.id.nftSendLogoIV).run {
            val imageurl = nftData?.info?.image ?: ""
            // With no info image the URL is empty, and the grey ball placeholder drawable is used
            // instead.
            ImageLoader.loadImage(this@NftSendFragment.context, this, imageurl, -1, placeholderRes = R.drawable.ic_grey_ball)
        }

        // Starts non-editable, which matches the unchecked state of the toggle.
        binding.addressInput.inputType = InputType.TYPE_NULL
        updateSendButton()

        initListener()
    }

    override fun initObservers() {
        mViewModel.txResult.observe(viewLifecycleOwner, Observer {
            loader?.dismiss()
            // The second item of the pair is an error code; when it is null, the first item is the
            // built transaction.
            if (it.second != null) {
                DialogUtils.showErrorCode(context, it.second!!)
            } else {
                resolveTransfer(it.first!!)
            }
        })

        mViewModel.sendResult.observe(viewLifecycleOwner, Observer {
            // On success the loader plays its success state, then a toast is shown and the whole
            // activity finishes.
            if (it.first == true) {
                loader?.setSuccess {
                    DialogUtils.showResToast(context, R.string.transfer_success)
                    activity?.finish()
                }
            } else {
                loader?.dismiss()
                DialogUtils.showErrorCode(context, it.second!!)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled scans and other non-OK results are ignored without any message.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // 处理扫描结果（在界面上显示）
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that are not from a scan, and those are
        // passed on to super.
        if (result != null) {
            if (result.contents != null && NeoUtils.isValidKeyFormat(
                    result.contents,
                    "address"
                )
            ) {
                // A valid scanned address fills amountInput and also sets target, so the send
                // button's address check sees it.
                binding.amountInput.setText(result.contents)
                mViewModel.target.set(result.contents)
            } else {
                // 二维码解析失败
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorScanAddress.code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}

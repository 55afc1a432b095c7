/*
 * Sends an NFT transfer on an Ethereum-style chain. The form state lives in an activity-scoped
 * view model, and this fragment drives the dialogs around it. Tapping send validates the form and
 * compares the pending and latest nonces to spot a stuck transaction before asking the view model
 * for a raw transaction. That transaction, or an error code, arrives on sendRequest and opens the
 * confirm dialog, followed by password or fingerprint entry. Either path signs the transaction
 * with the wallet key and passes the hex to the view model, and the outcome observed on sendResult
 * ends the flow.
 */
package com.o3.o3wallet.pages.nft

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.components.DialogEthTransferChoose
import com.o3.o3wallet.components.DialogEthTransferFee
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogTransferConfirm
import com.o3.o3wallet.components.DialogTransferContact
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.FragmentEthNftSendBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.pages.transaction.GlobalTxSpeedupCancelActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class EthNftSendFragment : BaseVMFragment<FragmentEthNftSendBinding>() {

    /**
     * Assigned in initListeners. initView and initData both read it, so initListeners must run
     * before them, or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ETHNftViewModel

    override fun getLayoutResId() = R.layout.fragment_eth_nft_send

    override fun initView() {
        binding.setViewModel(viewModel)
        initListener()
    }

    override fun initData() {
        // The wallet name is looked up on the IO dispatcher and the balance label is set on Main.
        // initFee is called only after the label is set.
        lifecycleScope.launch {
            val userName = withContext(Dispatchers.IO) {
                val chosenWallet = WalletsUtils.getCurrentWallet()
                WalletsUtils.getWalletName(chosenWallet, viewModel.chainType)
            }

            withContext(Dispatchers.Main) {
                viewModel.dataField.set(getString(R.string.balance) + " " + userName)
            }

            viewModel.initFee()
        }
    }

    override fun initListeners() {
        viewModel = getActivityViewModel(ETHNftViewModel::class.java)
    }

    /**
     * Shared by every step of a send. onSendClicked and resolveSend each assign a new loader here,
     * and the result handlers dismiss whichever one is current.
     */
    private var loader: DialogLoader? = null

    override fun initObservers() {
        // The sendRequest pair carries a raw transaction or an error code, which leads to
        // confirmation. The sendResult pair carries a broadcast success flag or an error code.
        viewModel.sendRequest.observe(viewLifecycleOwner, {
            handleSendResult(it)
        })

        viewModel.sendResult.observe(viewLifecycleOwner, {
            handleLoadingState(it)
        })
    }

    fun initListener() {
        binding.contactButton.setOnClickListener {
            showContactPicker(it)
        }
        binding.feeButton.setOnClickListener {
            showFeeDialog(it)
        }
        binding.sendButton.setOnClickListener {
            onSendClicked(it)
        }
    }

    /**
     * A non-null error code takes priority over the transaction. If both values are null, the
     * loader is dismissed and nothing else happens.
     */
    private fun handleSendResult(result: Pair<RawTransaction?, Int?>) {
        loader?.dismiss()

        val error = result.second
        if (error != null) {
            DialogUtils.showErrorCode(requireContext(), error)
        } else {
            val transaction = result.first
            transaction?.let { showTransferConfirm(it) }
        }
    }

    /**
     * Kept so that an empty password result can cancel a fingerprint scan that is still running.
     */
    private var fingerprint: FingerprintM? = null
    /**
     * Only an explicit true counts as success. False or null dismisses the loader and shows the
     * error code, and the !! throws if that code is null. On success, the loader's completion
     * callback clears the form and pops back to ethNftHomeFragment.
     */
    private fun handleLoadingState(result: Pair<Boolean?, Int?>) {
        if (result.first == true) {
            loader?.setSuccess {
                DialogUtils.showResToast(requireContext(), R.string.transaction_sent)
                viewModel.clearFields()
                Navigation.findNavController(requireView()).popBackStack(R.id.ethNftHomeFragment, false)
            }
        } else {
            loader?.dismiss()
            DialogUtils.showErrorCode(requireContext(), result.second!!)
        }
    }

    /**
     * Returns null below API 23. Otherwise it returns the instance even when the device cannot
     * authenticate or no fingerprint is set, in which case no scan is started.
     */
    private fun fingerprintSend(tx: RawTransaction): FingerprintM? {
        // 在 API 23 以上才可以有指纹
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null
        }
        val fingerprintM = FingerprintM()
        val canAuthenticate = fingerprintM.canAuthenticate(requireContext())
        if (canAuthenticate && AppPreferences.isFingerprintSet()) {
            fingerprintM.authenticate(requireActivity(), childFragmentManager) { it ->
                when (it) {
                    fingerprintM.unavailable -> {

                    }
                    fingerprintM.onCancel -> {
                    }
                    fingerprintM.onFailed -> {

                    }
                    fingerprintM.noneEnrolled -> {

                    }
                    // Only success acts. The other outcomes leave the password dialog as the way
                    // to continue.
                    fingerprintM.onSuccess -> {
                        // resolveSend switches to Main itself for its loader, so launching it from
                        // the Default dispatcher is fine.
                        lifecycleScope.launch(Dispatchers.Default) {
                            withContext(Dispatchers.Main) {
                                DialogUtils.showResToast(requireContext(), R.string.fingerprint_success)
                            }
                            resolveSend(tx)
                        }
                    }
                }
            }
        }
        return fingerprintM
    }

    /**
     * Shows a fresh loader, replacing the reference held in loader. It then loads the current
     * wallet on IO and extracts the private key for viewModel.chainType.
     * TransactionEncoder.signMessage produces the RLP-encoded signed bytes, and
     * Numeric.toHexString turns them into 0x-prefixed hex for the view model.
     */
    private suspend fun resolveSend(tx: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(childFragmentManager, R.string.transfer_asset, false)
        }

        val wallet = withContext(Dispatchers.IO) {
            WalletsUtils.getCurrentWallet()
        }
        val privateKey = WalletsUtils.extractPrivateKey(wallet, viewModel.chainType)
        val credentials = Credentials.create(privateKey)
        val sign = TransactionEncoder.signMessage(tx, credentials)
        val txReturn = Numeric.toHexString(sign)

        viewModel.resolveSend(txReturn, tx)
    }

    private fun showContactPicker(view: View) {
        DialogTransferContact.show(childFragmentManager) { address ->
            if (address.isNotEmpty()) {
                // An empty address from the picker is ignored, so the existing target is kept.
                viewModel.targetField.set(address)
            }
        }
    }

    private fun showFeeDialog(view: View) {
        DialogEthTransferFee.show(
                childFragmentManager,
                viewModel.gasPrice,
                false,
                viewModel.defaultGasLimit,
                viewModel.gasLimit,
                chainType = viewModel.chainType
        ) { results ->
            if (results != null) {
                // A null result means the fee dialog was closed without a choice, and the current
                // gas settings stay as they are.
                viewModel.updateGasPrice(results.first, results.second)
            }
        }
    }

    /**
     * When the form is invalid, the empty else branch makes the tap do nothing.
     */
    private fun onSendClicked(view: View) = if (viewModel.isFormValid()) {
        loader = DialogUtils.showLoader(childFragmentManager, R.string.transfer_asset, false)

        lifecycleScope.launch(Dispatchers.Default) {
            val chain = EthRepository()
            // The two nonce queries run one after the other. For example, latest 5 and pending 6
            // means one transaction is still waiting, so the choose dialog appears. If either
            // query fails, the comparison is skipped and resolveTx is called directly.
            val nonceInfo = withContext(Dispatchers.IO) {
                chain.ethGetTransactionPendingCount(AppPreferences.chosenAddress, viewModel.chainType)
            }

            val nonceInfoLatest = withContext(Dispatchers.IO) {
                chain.ethGetTransactionLatestCount(AppPreferences.chosenAddress, viewModel.chainType)
            }

            withContext(Dispatchers.Main) {
                // a latest nonce below the pending one means an earlier transaction is still pending
                if (nonceInfoLatest is O3Result.Success && nonceInfo is O3Result.Success && nonceInfoLatest.data < nonceInfo.data) {
                    DialogEthTransferChoose.show(
                            childFragmentManager,
                            {
                                // The first callback closes the loader when the choice dialog is
                                // abandoned.
                                loader?.dismiss()
                            },
                            {
                                // Choice 1 carries on with a new transaction while the earlier one
                                // is pending. Choice 0 opens the speed-up/cancel screen and
                                // returns to the NFT home. The loader stays open for choice 1
                                // until the sendRequest result dismisses it.
                                if (it == 1) {
                                    viewModel.resolveTx()
                                }
                                if (it == 0) {
                                    loader?.dismiss()
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            GlobalTxSpeedupCancelActivity::class.java
                                        )
                                    )
                                    Navigation.findNavController(requireView()).popBackStack(R.id.ethNftHomeFragment, false)
                                }
                            }
                    )
                } else {
                    viewModel.resolveTx()
                }
            }
        }
    } else {
    }

    private fun showTransferConfirm(tx: RawTransaction) {
        // Both fields are force-unwrapped, so a null target or gas price text throws here. The
        // confirm dialog receives gasPriceText as its amount argument and a fixed "1".
        val to = viewModel.targetField.get()!!
        val amount = viewModel.gasPriceText.get()!!
        DialogTransferConfirm.show(childFragmentManager, to, amount, "1", viewModel.tokenSymbol) { success ->
            if (success) {
                DialogTransferPass.show(childFragmentManager) { transferPass ->
                    if (transferPass == "") {
                        // An empty password is treated as a dismissal. Any running fingerprint
                        // scan is cancelled and nothing is signed.
                        fingerprint?.cancellationSignal?.cancel()
                        return@show
                    }
                    val loaderPrivate =
                            DialogUtils.showLoader(childFragmentManager, R.string.decrypt_private_key, false)
                    lifecycleScope.launch(Dispatchers.Default) {
                        try {
                            val wallet = withContext(Dispatchers.IO) {
                                WalletsUtils.verifyPassword(requireContext(), transferPass, viewModel.chainType)
                            }

                            // A wallet that fails to decrypt, or one with no address for this
                            // chain, is reported as a password error.
                            if (wallet == null || WalletsUtils.getAddress2(wallet, viewModel.chainType).isEmpty()) {
                                withContext(Dispatchers.Main) {
                                    loaderPrivate.dismiss()
                                    DialogUtils.showErrorCode(
                                            requireContext(),
                                            ErrorEnum.ErrorPassword.code
                                    )
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    loaderPrivate.dismiss()
                                }
                                // The decrypt loader is closed first, then resolveSend opens the
                                // transfer loader.
                                resolveSend(tx)
                            }
                        } catch (ex: Throwable) {
                            // Any failure during decryption or signing closes both loaders and is
                            // reported as a request error.
                            withContext(Dispatchers.Main) {
                                loaderPrivate.dismiss()
                                loader?.dismiss()
                                DialogUtils.showErrorCode(
                                        requireContext(),
                                        ErrorEnum.ErrorRequest.code
                                )
                            }
                        }
                    }
                }
                // The scan starts right after the password dialog opens, so both run at once.
                // Whichever succeeds first calls resolveSend.
                fingerprint = fingerprintSend(tx)
            }
        }
    }
}

/*
 * Shows one Ethereum-style wallet's details and turns taps on its labels into wallet actions:
 * rename, reveal a key after a password or fingerprint check, copy the address, export a keystore
 * file and delete. The view model obtained in initListeners holds the walletLabel and
 * walletPassword that the rename, reveal and export paths read. Revealing runs verify(type) and
 * then navigateToShowKey(type), with type 0, 1 or 2 passed on as a navigation argument. Export
 * takes two steps: onExportClick opens a create-document picker, and onActivityResult hands the
 * chosen URI to saveFile.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.FragmentEthWalletDetailBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthWalletDetailFragment : BaseVMFragment<FragmentEthWalletDetailBinding>() {
    override fun getLayoutResId() = R.layout.fragment_eth_wallet_detail

    /**
     * Assigned in initListeners and read by almost every other method, so any access before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: EthWalletDetailViewModel

    override fun initListeners(){
        // This must run before initData and initView, because both dereference mViewModel.
        mViewModel = getActivityViewModel(EthWalletDetailViewModel::class.java)
    }

    override fun initData() {
        mViewModel.initWallet()
    }

    override fun initView() {
        // The layout is bound to the view model, and the click handlers are wired up only after
        // that.
        binding.viewModel = this.mViewModel
        initListener()
    }

    override fun initObservers() {
    }

    /**
     * Type 0 selects the private-key texts, 1 the mnemonic texts and 2 the keystore texts. Any
     * other value leaves title and msg empty, but the dialog is still shown.
     */
    private fun verify(type: Int) {
        var title = ""
        var msg = ""

        when (type) {
            0 -> {
                title = getString(R.string.wallet_key_private_key_display_pop_title)
                msg = getString(R.string.wallet_key_private_key_display_pop_tip)
            }
            1 -> {
                title = getString(R.string.wallet_key_mnemonic_display_pop_title)
                msg = getString(R.string.wallet_key_mnemonic_display_pop_tip)
            }
            2 -> {
                title = getString(R.string.wallet_key_keystore_display_pop_title)
                msg = getString(R.string.wallet_key_keystore_display_pop_tip)
            }
        }
        // Verification runs only when ok is true and the input is non-empty. The keyboard is
        // hidden on every ok, even when the input is empty.
        val passDialog = DialogUtils.showSelectDialog(requireContext(), title, tips = msg, callback = { input, ok, inputTV ->
            if (ok) {
                if (input.isNotEmpty()) {
                    val loadingDialog = DialogUtils.showLoader(childFragmentManager, R.string.please_later)
                    lifecycleScope.launch {
                        try {
                            // The password check runs on the IO dispatcher, and the result is
                            // handled back on the lifecycle scope's main thread.
                            val wallet = withContext(Dispatchers.IO) {
                                WalletsUtils.verifyPassword(requireContext(), input, mViewModel.walletPassword)
                            }
                            // Success needs a non-null wallet and a non-empty address derived with
                            // the stored walletPassword. Anything else dismisses the loader and
                            // reports a password error.
                            if(wallet != null && WalletsUtils.getAddress2(wallet, mViewModel.walletPassword).isNotEmpty()) {
                                DialogUtils.showResToast(requireContext(), R.string.verify_success)
                                navigateToShowKey(type)
                                loadingDialog.dismiss()
                            }else {
                                loadingDialog.dismiss()
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                            }
                        } catch (e: Throwable) {
                            // Any throwable from verification or navigation is shown as a password
                            // error rather than surfaced.
                            DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                            loadingDialog.dismiss()
                        }

                    }
                }
                if (inputTV != null) {
                    (activity as EthWalletDetailActivity).hideKeyboard(inputTV.windowToken)
                }
            }
        })
        // Fingerprint is offered only on API 23 and above, when the device can authenticate and
        // the preference is set. It runs alongside the already open password dialog. A successful
        // scan navigates and dismisses that dialog, while unavailable, cancelled, failed or
        // not-enrolled results leave it open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fp = FingerprintM()
            if (fp.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                fp.authenticate((activity as EthWalletDetailActivity), childFragmentManager) {
                    when (it) {
                        fp.unavailable, fp.onCancel, fp.onFailed, fp.noneEnrolled -> {
                        }
                        fp.onSuccess -> {
                            DialogUtils.showResToast(requireContext(), R.string.verify_success)
                            navigateToShowKey(type)
                            passDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called right after onEditNameClick sets a non-empty label, so the !! reads see that value.
     * The broadcast is sent only after updateName returns.
     */
    private fun updateName(): Job = lifecycleScope.launch {
        WalletsUtils.updateName(mViewModel.walletLabel.get()!!, mViewModel.walletPassword)
        WalletChangeBroadCast.broadcastWalletChange(requireContext(), "", "", mViewModel.walletLabel.get()!!)
    }

    private fun navigateToShowKey(type: Int) {
        // If the view is already gone, the let block skips navigation and nothing happens.
        val bundle = EthWalletDetailFragmentArgs.Builder().setShowKeyType(type).build().toBundle()
        view?.let { Navigation.findNavController(it).navigate(R.id.action_eth_wallet_detail_to_show_key, bundle) }
    }

    private fun initListener() {
        // Each bound view maps to one action. Note that secondValue, not a label, triggers
        // deletion.
        binding.buttonLayout.setOnClickListener(this::onEditNameClick)
        binding.fifthLabel.setOnClickListener(this::onPrivateKeyClick)
        binding.fourthLabel.setOnClickListener(this::onMnemonicClick)
        binding.thirdLabel.setOnClickListener(this::onKeystoreClick)
        binding.secondLabel.setOnClickListener(this::onCopyAddressClick)
        binding.sixthLabel.setOnClickListener(this::onExportClick)
        binding.secondValue.setOnClickListener(this::onDeleteClick)
    }

    private fun onEditNameClick(v: View) {
        DialogUtils.showInputDialog(
            requireContext(),
            getString(R.string.wallet_key_edit_edit_wallet_name_title),
            mViewModel.walletLabel.get() ?: ""
        ){input,ok,inputTV ->
            if(ok) {
                // Empty input keeps the old name and skips the update and the broadcast.
                if(input.isNotEmpty()) {
                    mViewModel.walletLabel.set(input)
                    updateName()
                }
                if(inputTV != null) {
                    (activity as EthWalletDetailActivity).hideKeyboard(inputTV.windowToken)
                }
            }
        }
    }

    private fun onPrivateKeyClick(v: View) {
        verify(0)
    }

    private fun onMnemonicClick(v: View) {
        verify(1)
    }

    private fun onKeystoreClick(v: View) {
        verify(2)

    }

    private fun onCopyAddressClick(v: View) {
        // Copies whatever text secondLabel currently displays.
        CommonUtils.copyToClipboard(requireContext(), binding.secondLabel.text.toString())
    }

    private fun onExportClick(v: View) {
        // The wallet is loaded on IO, and the intent is built and started on Main. The suggested
        // file name has the form "<wallet extra>-<address>". Request code 3 is the one
        // onActivityResult checks.
        lifecycleScope.launch(Dispatchers.IO) {
            val wallet = WalletsUtils.getCurrentWallet()
            withContext(Dispatchers.Main) {
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "application/json"
                intent.putExtra(Intent.EXTRA_TITLE, "${WalletsUtils.getWalletExtra(wallet,mViewModel.walletPassword)}-${WalletsUtils.getAddress2(wallet, mViewModel.walletPassword)}")
                startActivityForResult(intent, 3)
            }
        }
    }

    private fun saveFile(uri: Uri) {
        lifecycleScope.launch {
            // The stream is opened in "w" mode on IO. Both use blocks close the stream and the
            // descriptor even when the write throws.
            val wallet = WalletsUtils.getCurrentWallet()
            try {
                withContext(Dispatchers.IO) {
                    activity?.contentResolver?.openFileDescriptor(uri, "w")?.use { pfd ->
                        FileOutputStream(pfd.fileDescriptor).use { fos ->
                            fos.write(
                                WalletsUtils.getWalletHash(wallet, mViewModel.walletPassword).toByteArray()
                            )
                        }
                    }

                }
                DialogUtils.showResToast(requireContext(), R.string.keystore_exported)
            } catch (e: Throwable) {
                // Any failure while opening or writing the file is reported as a generic operation
                // failure.
                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
            }
        }
    }

    private fun onDeleteClick(v: View) {
        DialogUtils.deleteWalletConfirm(requireContext()) { ok ->
            if(ok) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // A false result starts WalletGuardActivity. A true result broadcasts a change
                    // and closes this screen.
                    val haveWallet =
                        WalletsUtils.removeWallet(requireContext(), AppPreferences.chosenAddress)
                    withContext(Dispatchers.Main) {
                        if(!haveWallet) {
                            val intent = Intent(requireContext(), WalletGuardActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK empties the current back stack, so
                            // Back cannot return to screens of the removed wallet.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }else {
                            // AppPreferences values are read after removeWallet has run, so the
                            // broadcast carries whatever address and type are chosen at that
                            // point.
                            WalletChangeBroadCast.broadcastWalletChange(requireContext(), AppPreferences.chosenAddress, AppPreferences.walletType)
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3 is the request code of the keystore export document picker
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // A missing intent or URI, for example when the picker is cancelled, writes nothing.
            // super is called for every request code.
            data?.data?.also {
                saveFile(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}

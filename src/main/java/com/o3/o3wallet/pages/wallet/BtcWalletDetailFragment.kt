/*
 * Shows the detail screen for the current Bitcoin wallet and handles its actions: renaming,
 * revealing the private key or mnemonic, copying the address, switching between segwit and general
 * address types, and deleting the wallet. The shared view model is assigned in initListeners, so
 * that method must run before initData and initView, which both read it. Key reveal goes through
 * verify, which checks a password through BtcUtils.findWallet or a fingerprint and then calls
 * navigateToKeyDisplay. Database writes, key updates and removal run in GlobalScope coroutines,
 * and each change is announced through WalletChangeBroadCast.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentBtcWalletDetailBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtcWalletDetailFragment : BaseVMFragment<FragmentBtcWalletDetailBinding>() {

    /**
     * Assigned in initListeners through getActivityViewModel; since it is lateinit, reading it
     * before that assignment throws.
     */
    private lateinit var mViewModel: BtcWalletDetailViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_btc_wallet_detail;
    }

    override fun initObservers() {

    }

    /**
     * Copies the name held in walletName onto the stored current wallet and re-inserts it through
     * the DAO to save the rename. If no current wallet is found, nothing is written, but the
     * broadcast still goes out with the new name.
     */
    private fun updateName() {
        GlobalScope.launch {

            val db = O3Database.getInstance(requireContext())
            val wallet = db?.btcWalletDao?.getCurrentWallet()
            withContext(Dispatchers.Default) {
                wallet?.let { it.name = mViewModel.walletName.get()!! }
                wallet?.let { db?.btcWalletDao?.insert(it) }
                WalletChangeBroadCast.broadcastWalletChange(requireContext(), "", "", mViewModel.walletName.get()!!)

            }

        }
    }

    // type 0 shows the private key, type 1 the mnemonic; either needs the password or a fingerprint
    private fun verify(type: Int) {
        // Types other than 0 or 1 leave the title and message empty, and the dialog still opens.
        var title = ""
        var message = ""

        when(type) {
            0 -> {
                title = getString(R.string.wallet_key_private_key_display_pop_title)
                message = getString(R.string.wallet_key_private_key_display_pop_tip)
            }
            1 -> {
                title = getString(R.string.wallet_key_mnemonic_display_pop_title)
                message = getString(R.string.wallet_key_mnemonic_display_pop_tip)
            }
            else -> {}

        }
        // Kept in a value so that a successful fingerprint check below can close this password
        // dialog.
        val dialog = DialogUtils.showSelectDialog(
            requireContext(),
            title,
            tips = message
        ) { pass, confirm, v ->
            if (confirm) {
                // An empty password only hides the keyboard; the check runs only when something
                // was typed.
                if (pass.isNotEmpty()) {
                    val loadingDialog =
                        DialogUtils.showLoader(childFragmentManager, R.string.import_keys_checking_keys)
                    GlobalScope.launch {
                        try {
                            val wallet = withContext(Dispatchers.IO) {
                                BtcUtils.findWallet(
                                    requireContext(),
                                    pass
                                )
                            }
                            // The password counts as correct only when findWallet returns a wallet
                            // with a non-empty address; a null result or an empty address gives
                            // the password error.
                            if (wallet == null || wallet.address.isEmpty()) {
                                withContext(Dispatchers.Main) {
                                    loadingDialog.dismiss()
                                    DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(
                                        requireContext(),
                                        R.string.import_keys_keys_are_correct
                                    )
                                    // Navigation happens before the loader is dismissed, and both
                                    // run on the main thread.
                                    navigateToKeyDisplay(type)
                                    loadingDialog.dismiss()
                                }
                            }

                        } catch (t: Throwable) {
                            // Any exception, including one from findWallet, is shown as the same
                            // password error code.
                            withContext(Dispatchers.Main) {
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                                loadingDialog.dismiss()

                            }
                        }
                    }
                }
                if (v != null) {
                    (activity as BtcWalletDetailActivity).hideKeyboard(v.windowToken)
                }
            }
        }
        // Fingerprint unlock is offered only on API 23 and above, when the device can authenticate
        // and the fingerprint preference is set. It runs alongside the password dialog rather than
        // replacing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                // Unavailable, cancelled, failed and not-enrolled statuses are ignored, which
                // leaves the password dialog open as the fallback. Only success shows the toast,
                // navigates and closes the dialog.
                fingerprint.authenticate(
                    activity as BtcWalletDetailActivity,
                    childFragmentManager
                ) { status ->
                    if (status == fingerprint.unavailable || status == fingerprint.onCancel || status == fingerprint.onFailed ||
                        status == fingerprint.noneEnrolled
                    ) {

                    } else if (status == fingerprint.onSuccess) {
                        DialogUtils.showResToast(
                            requireContext(),
                            R.string.import_keys_keys_are_correct
                        )
                        navigateToKeyDisplay(type)
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private fun navigateToKeyDisplay(type: Int) {
        // The key type travels as the showKeyType argument. The builder's required first argument
        // is passed as an empty string.
        val bundle = BtcWalletDetailFragmentArgs.Builder("")
            .setShowKeyType(type).build().toBundle()
        // view is null when the fragment has no view, and navigation is skipped in that case.
        val root = view
        if (root != null)
            Navigation.findNavController(root)
                .navigate(R.id.action_btcWalletDetailFragment_to_importKeysWalletBackupSeedFragment, bundle)
    }

    override fun initData() {
        mViewModel.initWallet(requireContext())
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(BtcWalletDetailViewModel::class.java)
    }

    override fun initView() {
        binding.viewModel = mViewModel

        // Addresses beginning with 1 get the general label. Anything else, such as an address
        // starting with 3, is labelled segwit.
        if (AppPreferences.chosenAddress.startsWith("1")) {
            binding.nameValue.text = getString(R.string.general)
        } else {
            binding.nameValue.text = getString(R.string.segwit)
        }
        initListener()
    }

    private fun initListener() {
        binding.keysLayout.setOnClickListener {
            // The input is prefilled with the current wallet name, or is empty when no wallet is
            // loaded.
            DialogUtils.showInputDialog(requireContext(),
                getString(R.string.wallet_key_edit_edit_wallet_name_title), mViewModel.wallet?.name ?: "") { text, confirm, v ->
                if (confirm) {
                    // Empty input keeps the old name. A new name is set on the in-memory wallet
                    // and on walletName before updateName runs, because updateName reads
                    // walletName.
                    if (text.isNotEmpty()) {
                        mViewModel.wallet!!.name = text
                        mViewModel.walletName.set(text)
                        updateName()
                    }
                    if (v != null) {
                        (activity as BtcWalletDetailActivity).hideKeyboard(v.windowToken)
                    }
                }
            }
        }

        binding.headerLayout.setOnClickListener {
            verify(0)

        }
        binding.emptyStateText.setOnClickListener {
            verify(1)
        }
        binding.addressText.setOnClickListener {
            CommonUtils.copyToClipboard(requireContext(), binding.addressText.text.toString())
        }
        binding.actionLayout.setOnClickListener {
            // Flips the info panel. The icon then rotates to -90 degrees when the panel is shown
            // and to 90 when it is hidden.
            binding.infoLayout.visibility =
                if (binding.infoLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.copyIcon.animate()
                .rotation(if (binding.infoLayout.visibility == View.VISIBLE) -90f else 90f)
        }
        binding.hiddenText.setOnClickListener {
            val root = view
            if (root != null)
                Navigation.findNavController(root)
                    .navigate(R.id.action_btcWalletDetailFragment_to_keysGenerateCurveFragment)
        }

        binding.footerLayout.setOnClickListener {
            // Each option is marked as selected from the current address prefix. A 3 marks segwit
            // and a 1 marks general; a null address marks neither.
            BottomSelectorList.show(
                childFragmentManager,
                requireContext().getString(R.string.select_address_type),
                arrayOf(BottomSelectorList.Selection(
                    requireContext().getString(R.string.segwit),
                    "",
                    mViewModel.address.get()?.startsWith("3") ?: false
                ),
                    BottomSelectorList.Selection(
                        requireContext().getString(R.string.general),
                        "",
                        mViewModel.address.get()?.startsWith("1") ?: false
                    )

                )
            ) {
                GlobalScope.launch {
                    // The flag is true when segwit (index 0) is picked and false when general is
                    // picked.
                    BtcUtils.updateWalletKeys(it == 0)
                    withContext(Dispatchers.Main) {

                        // After the keys are updated, a change is broadcast with empty address and
                        // type arguments, and the detail screen closes.
                        WalletChangeBroadCast.broadcastWalletChange(requireContext(), "", "")
                        activity?.finish()
                    }
                }
            }
        }

        binding.hintText.setOnClickListener {
            DialogUtils.deleteWalletConfirm(requireContext()) { result ->
                if (result) {
                    GlobalScope.launch {
                        // The boolean result decides the next screen. False starts
                        // WalletGuardActivity with CLEAR_TASK and NEW_TASK, which clears every
                        // existing activity. True broadcasts the chosen address and wallet type,
                        // as read after removal, and closes this screen.
                        val haveWallet =
                            WalletsUtils.removeWallet(
                                requireContext(),
                                AppPreferences.chosenAddress
                            )
                        withContext(Dispatchers.Main) {
                            if (!haveWallet) {
                                val dialogIntent =
                                    Intent(requireContext(), WalletGuardActivity::class.java)
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(dialogIntent);
                            } else {
                                WalletChangeBroadCast.broadcastWalletChange(
                                    requireContext(),
                                    AppPreferences.chosenAddress,
                                    AppPreferences.walletType
                                )
                                activity?.finish()
                            }
                        }
                    }
                }
            }
        }
    }

}

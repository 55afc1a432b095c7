/*
 * Shows one DOT wallet's details and wires each tapped view to an action: renaming the wallet,
 * revealing its private key, mnemonic or keystore after a password or fingerprint check, copying
 * the address, exporting the keystore to a chosen file, and deleting the wallet. The shared view
 * model holds the loaded wallet and an observable name, and the rename, key-display and export
 * paths all read from it. Database, wallet lookup and removal run in GlobalScope coroutines, which
 * switch to Dispatchers.Main before touching dialogs, toasts, navigation or activities. Export
 * spans two steps: a document-picker request with code 3, then onActivityResult writing the
 * keystore to the returned URI.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentDotWalletDetailBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.dot.DotUtils
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DotWalletDetailFragment : BaseVMFragment<FragmentDotWalletDetailBinding>() {
    override fun getLayoutResId() = R.layout.fragment_dot_wallet_detail

    /**
     * Assigned only in initListeners; initData and initView read it, so if either ran before
     * initListeners the lateinit access would throw UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: DotWalletDetailViewModel

    override fun initData() {
        mViewModel.initWallet(requireContext())
    }

    override fun initObservers() {
    }

    override fun initListeners() {
        mViewModel = this.getActivityViewModel(DotWalletDetailViewModel::class.java)
    }

    override fun initView() {
        binding.viewModel = mViewModel
        initListener()
    }

    /**
     * Pairs each view with an action. For example, tapping priceText opens the private-key check,
     * and tapping footerText starts deletion.
     */
    private fun initListener() {
        binding.bottomSection.setOnClickListener { onEditNameClick(it) }
        binding.priceText.setOnClickListener { onPrivateKeyClick(it) }
        binding.valueText.setOnClickListener { onMnemonicClick(it) }
        binding.balanceText.setOnClickListener { onKeystoreClick(it) }
        binding.addressText.setOnClickListener { onCopyAddressClick(it) }
        binding.changeText.setOnClickListener { onExportClick(it) }
        binding.footerText.setOnClickListener { onDeleteWalletClick(it) }
    }

    private fun onEditNameClick(view: View) {
        DialogUtils.showInputDialog(
            requireContext(),
            getString(R.string.wallet_key_edit_edit_wallet_name_title), mViewModel.wallet?.name ?: "",
            callback = { text, closed, view ->
                if (closed) {
                    // An empty entry leaves the name unchanged. The keyboard is still hidden below
                    // whenever the dialog closes.
                    if (text.isNotEmpty()) {
                        mViewModel.wallet!!.name = text
                        // Sets the observable name as well as the wallet object, because
                        // updateWalletName persists and broadcasts the value read from
                        // mViewModel.name.
                        mViewModel.name.set(text)
                        updateWalletName()
                    }
                    // The cast requires the host activity to be a DotWalletDetailActivity.
                    view?.let { (activity as DotWalletDetailActivity).hideKeyboard(it.windowToken) }
                }
            }
        )
    }

    private fun onPrivateKeyClick(view: View) {
        // The key type codes 0, 1 and 2 stand for private key, mnemonic and keystore. They pick
        // the dialog texts and travel through openKeyDisplay into the navigation arguments.
        showKeyVerifyDialog(0)
    }

    private fun onMnemonicClick(view: View) {
        showKeyVerifyDialog(1)
    }

    private fun onKeystoreClick(view: View) {
        showKeyVerifyDialog(2)
    }

    private fun onCopyAddressClick(view: View) {
        CommonUtils.copyToClipboard(requireContext(), binding.addressText.text.toString())
    }

    // Lets the user pick a JSON document to export the keystore to; the result arrives with request code 3
    private fun onExportClick(view: View) {
        // The current wallet is read off the main thread, and the intent is built and started on
        // Main. A wallet with tag "a" and address "b" suggests the file name "a-b".
        GlobalScope.launch {
            val wallet = DotUtils.getCurrentWallet()
            withContext(Dispatchers.Main) {
                val i = Intent(Intent.ACTION_CREATE_DOCUMENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "application/json"
                i.putExtra(Intent.EXTRA_TITLE, "${wallet?.tag}-${wallet?.address}")
                // Request code 3 must match the check in onActivityResult, or the chosen URI is
                // ignored.
                startActivityForResult(i, 3)
            }
        }
    }

    private fun onDeleteWalletClick(view: View) {
        DialogUtils.deleteWalletConfirm(requireContext()) { it ->
            if (it) {
                GlobalScope.launch {
                    // The boolean result picks the branch below. With true, the change is
                    // broadcast and this activity finishes; with false, the app restarts at
                    // WalletGuardActivity.
                    val res =
                            WalletsUtils.removeWallet(requireContext(), AppPreferences.chosenAddress)
                    withContext(Dispatchers.Main) {
                        if (res) {
                            WalletChangeBroadCast.broadcastWalletChange(
                                requireContext(),
                                AppPreferences.chosenAddress,
                                AppPreferences.walletType
                            )
                            activity?.finish()
                        } else {
                            // No wallet left: restart at the wallet guard screen
                            val openIntent = Intent(
                                requireContext(),
                                WalletGuardActivity::class.java
                            )
                            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                            // FLAG_ACTIVITY_NEW_TASK, and together they clear the existing task
                            // before the guard screen starts.
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(openIntent)
                        }
                    }
                }
            }
        }
    }

    private fun updateWalletName() {
        GlobalScope.launch {
            val db = O3Database.getInstance(requireContext())
            // Reloads the current wallet from the database instead of reusing mViewModel.wallet,
            // then writes the edited name onto that record.
            val wallet = db?.dotWalletDao?.getCurrentWallet()
            withContext(Dispatchers.Default) {
                if (wallet != null) {
                    wallet.name = mViewModel.name.get()!!
                    db!!.dotWalletDao.insert(wallet)
                }

                // Broadcast with an empty address and type and only the new name, whether or not a
                // wallet record was found.
                WalletChangeBroadCast.broadcastWalletChange(
                    requireContext(),
                    "",
                    "",
                    mViewModel.name.get()!!
                )
            }
        }
    }

    /**
     * Offers two routes to the same key screen: typing a password into a dialog, or a fingerprint
     * prompt when the device supports it. The first route that succeeds calls openKeyDisplay.
     */
    private fun showKeyVerifyDialog(showKeyType: Int) {
        var title = ""
        var desc = ""
        // Any code other than 0, 1 or 2 leaves the title and description empty.
        when (showKeyType) {
            0 -> {
                title = getString(R.string.wallet_key_private_key_display_pop_title)
                desc = getString(R.string.wallet_key_private_key_display_pop_tip)
            }
            1 -> {
                title = getString(R.string.wallet_key_mnemonic_display_pop_title)
                desc = getString(R.string.wallet_key_mnemonic_display_pop_tip)
            }
            2 -> {
                title = getString(R.string.wallet_key_keystore_display_pop_title)
                desc = getString(R.string.wallet_key_keystore_display_pop_tip)
            }
        }

        val dialog = DialogUtils.showSelectDialog(
            requireContext(),
            title = title,
            tips = desc,
            callback = { pass, closed, view ->
                if (closed) {
                    if (pass.isNotEmpty()) {
                        val loading = DialogUtils.showLoader(childFragmentManager, R.string.label_checking_password)
                        GlobalScope.launch {
                            try {
                                val wallet = withContext(Dispatchers.IO) {
                                    // The typed password is the second argument here. A returned
                                    // wallet with a non-empty address counts as a correct
                                    // password.
                                    DotUtils.findWalletByAddress(requireContext(), pass)
                                }
                                if (wallet != null && wallet.address.isNotEmpty()) {
                                    withContext(Dispatchers.Main) {
                                        DialogUtils.showResToast(requireContext(), R.string.label_password_correct)
                                        // The key screen is opened before the loader is dismissed,
                                        // on the main thread.
                                        openKeyDisplay(showKeyType)
                                        loading.dismiss()
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        loading.dismiss()
                                        DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                                    }
                                }
                            } catch (e: Throwable) {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                                    loading.dismiss()
                                }
                            }
                        }
                    }
                    view?.let { (activity as DotWalletDetailActivity).hideKeyboard(it.windowToken) }
                }
            }
        )
        // The fingerprint route needs API 23 or higher, hardware that can authenticate, and a
        // preference showing fingerprint was set up. If any check fails, only the password dialog
        // is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext())) {
                if (AppPreferences.isFingerprintSet()
                ) {
                    fingerprint.authenticate(activity as DotWalletDetailActivity, childFragmentManager) {
                        // Unavailable, cancelled, failed and not-enrolled results do nothing, so
                        // the password dialog stays open as the fallback.
                        when (it) {
                            fingerprint.unavailable -> {
                            }
                            fingerprint.onCancel -> {
                            }
                            fingerprint.onFailed -> {
                            }
                            fingerprint.noneEnrolled -> {
                            }
                            fingerprint.onSuccess -> {
                                DialogUtils.showResToast(requireContext(), R.string.label_password_correct)
                                openKeyDisplay(showKeyType)
                                // On success the password dialog is dismissed as well, so it
                                // cannot trigger a second key display.
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openKeyDisplay(showKeyType: Int) {
        val bundle = DotWalletDetailFragmentArgs.Builder()
            .setShowKeyType(showKeyType)
            .build()
            .toBundle()
        // If the fragment's view is already gone, nothing navigates.
        view?.let {
            Navigation.findNavController(it).navigate(R.id.action_dot_detail_display_key, bundle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or a missing URI writes nothing. super is called in every case.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            data?.data?.also { uri ->
                saveWalletFile(uri)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Writes the current wallet's exported keystore, as UTF-8 bytes, to the picked document. The
     * file descriptor and the stream are both closed by use.
     */
    private fun saveWalletFile(uri: Uri) {
        GlobalScope.launch {
            val wallet = DotUtils.getCurrentWallet()
            try {
                withContext(Dispatchers.IO) {
                    activity?.contentResolver?.openFileDescriptor(uri, "w")?.use {
                        FileOutputStream(it.fileDescriptor).use {
                            it.write(
                                wallet?.let {DotUtils.exportKeystore(it).toByteArray()}
                            )
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    DialogUtils.showResToast(requireContext(), R.string.text_export_success)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                }
            }
        }
    }

}

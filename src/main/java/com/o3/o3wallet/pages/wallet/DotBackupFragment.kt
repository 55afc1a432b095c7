/*
 * Backs up or skips backing up a new Dot wallet. initData copies two strings from the arguments
 * into fields, and both click handlers pass them to DotUtils.createWallet. The handlers run on a
 * GlobalScope coroutine behind a loader, and UI work switches to the main dispatcher. Skipping
 * saves the wallet and restarts MainActivity. Backing up now first asks for confirmation, then
 * hands the wallet to the host activity's view model and navigates to the verify screen with the
 * mnemonic.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DotBackupFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dot_backup
    }

    /**
     * Gets the bundle's name argument, and walletName gets the pass argument. Both stay empty when
     * the fragment has no arguments, and they are then passed to createWallet as empty strings.
     */
    private var walletAddress = ""

    private var walletName = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        walletAddress = arguments?.run { WalletCreateFragmentArgs.fromBundle(this).name }
                ?: ""
        walletName = arguments?.run { WalletCreateFragmentArgs.fromBundle(this).pass } ?: ""
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        // The title bar's back action pops one destination, and only while the view still exists.
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }

        requireView().findViewById<TextView>(R.id.backupLaterTV).setOnClickListener {
            val autoDismissLoading = DialogUtils.showLoader(childFragmentManager, R.string.loading)
            // The coroutine runs off the main thread, so every dialog call below is wrapped in
            // withContext(Dispatchers.Main).
            GlobalScope.launch {
                val createdWallet: DotWallet?
                try {
                    createdWallet = DotUtils.createWallet(walletAddress, walletName)
                } catch (error: Exception) {
                    // On an exception the loader is dismissed first and the generic
                    // operation-failed code is shown after it.
                    withContext(Dispatchers.Main) {
                        autoDismissLoading.dismiss()
                    }
                    withContext(Dispatchers.Main) {
                        DialogUtils.showErrorCode(BaseApplication.CONTEXT, ErrorEnum.ErrorOperationFailed.code)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    autoDismissLoading.dismiss()
                }

                // A null wallet is treated like an exception. The loader has already been
                // dismissed on this path, so only the error is shown.
                if (createdWallet == null) {
                    withContext(Dispatchers.Main) {
                        DialogUtils.showErrorCode(
                                BaseApplication.CONTEXT,
                                ErrorEnum.ErrorOperationFailed.code
                        )
                    }
                    return@launch
                }

                // Only a save result of 1 restarts the app. Any other value leaves this screen
                // open with no message.
                val result = (DotUtils.saveWallet(BaseApplication.CONTEXT, createdWallet)).toInt()
                // Saved: restart at the main screen with a fresh task
                if (result == 1) {
                    BaseApplication.CONTEXT.startActivity(
                            Intent(BaseApplication.CONTEXT, MainActivity::class.java).apply {
                                // NEW_TASK is required because the activity is started from the
                                // application context. CLEAR_TASK drops the existing back stack,
                                // so the user cannot return to the creation flow.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                    )
                    activity?.finish()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.backupNowTV).setOnClickListener {
            // Nothing is created until the user accepts the confirm dialog.
            DialogUtils.showConfirmDialog(requireContext()) {
                val autoDismissLoading =
                        DialogUtils.showLoader(childFragmentManager, R.string.loading)
                GlobalScope.launch {
                    var mnemonic: String? = null
                    val createdWallet: DotWallet?
                    try {
                        createdWallet = DotUtils.createWallet(walletAddress, walletName)
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            autoDismissLoading.dismiss()
                        }
                        withContext(Dispatchers.Main) {
                            // This path shows errors with the fragment's context rather than the
                            // application context used by the skip path.
                            DialogUtils.showErrorCode(
                                    context,
                                    ErrorEnum.ErrorOperationFailed.code
                            )
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        autoDismissLoading.dismiss()
                    }

                    if (createdWallet == null) {
                        withContext(Dispatchers.Main) {
                            DialogUtils.showErrorCode(
                                    context,
                                    ErrorEnum.ErrorOperationFailed.code
                            )
                        }
                        return@launch
                    }
                    (activity as DotWalletCreateActivity).viewModel
                            .wallet = createdWallet
                    // The wallet is stored on the host's view model before the mnemonic is
                    // checked, so the host must be DotWalletCreateActivity for the cast above. A
                    // null or empty mnemonic ends the coroutine silently, without navigating.
                    mnemonic = createdWallet.mnemonic
                    if (mnemonic.isNullOrEmpty()) {
                        return@launch
                    }

                    withContext(Dispatchers.Main) {
                        // If the view has been destroyed by the time creation finishes, navigation
                        // is skipped. Otherwise the mnemonic is passed as a DotBackupFragmentArgs
                        // bundle.
                        view?.let {
                            Navigation.findNavController(it).navigate(
                                    R.id.action_dotBackupFragment_to_dotWalletVerifyFragment,
                                    DotBackupFragmentArgs.Builder(mnemonic).build().toBundle()
                            )
                        }
                    }
                }
            }
        }
    }
}

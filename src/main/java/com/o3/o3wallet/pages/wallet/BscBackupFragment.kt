/*
 * Creates a BSC wallet and offers two paths: skip the backup and go to the main screen, or back up
 * now and show the mnemonic. readArguments fills the fields from the navigation arguments before
 * any button can be used. Both buttons show a loader, build the wallet on a background coroutine,
 * dismiss the loader on the main thread, and then branch on whether creation succeeded. Skipping
 * saves the wallet and restarts MainActivity; backing up stores the wallet in the host activity's
 * view model and navigates onward with the mnemonic.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BscBackupFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    private var walletName = ""
    private var walletAddress = ""
    /**
     * The NEO default only holds until readArguments runs, because that method always overwrites
     * this field.
     */
    private var chainName = ChainEnum.NEO.name
    override fun readArguments() {
        // Each field falls back to an empty string when the fragment has no arguments;
        // walletAddress takes the pass argument.
        chainName = this.arguments?.let { WalletCreateFragmentArgs.fromBundle(it).walletType } ?: ""
        walletName = this.arguments?.let { WalletCreateFragmentArgs.fromBundle(it).name } ?: ""
        walletAddress = this.arguments?.let { WalletCreateFragmentArgs.fromBundle(it).pass } ?: ""
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(
                    it
                ).navigateUp()
            }
        }
        requireView().findViewById<TextView>(R.id.backupLaterTV).setOnClickListener {
            val dialog = DialogUtils.showLoader(childFragmentManager, R.string.setting)
            // This coroutine is not tied to the fragment's lifecycle, so later steps reach the
            // view and activity through safe calls.
            GlobalScope.launch {
                var walletEntity: BscWallet? = null
                var success = false
                try {
                    walletEntity = BscUtils.createWallet(walletName, walletAddress)
                    success = true
                } catch (e: Exception) {
                    CommonUtils.log(e.message.toString())
                }
                // The loader is dismissed whether creation succeeded or threw, before any
                // branching.
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
                // saveWallet runs on the background coroutine; only a result of 1 leads to the
                // restart, and for any other result the coroutine just returns.
                if (success && walletEntity != null) {
                    val saveResult = BscUtils.saveWallet(BaseApplication.CONTEXT, walletEntity)
                    if (saveResult == 1) {
                        val intent = Intent(BaseApplication.CONTEXT, MainActivity::class.java)
                        // NEW_TASK is required when starting an activity from the application
                        // context, and CLEAR_TASK removes the wallet-creation screens from the
                        // back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        BaseApplication.CONTEXT.startActivity(intent)
                        activity?.finish()
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    DialogUtils.showErrorCode(BaseApplication.CONTEXT, ErrorEnum.ErrorOperationFailed.code)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.backupNowTV).setOnClickListener {
            DialogUtils.showConfirmDialog(requireContext()) {
                val dialog = DialogUtils.showLoader(
                    childFragmentManager,
                    R.string.setting
                )
                GlobalScope.launch {
                    var walletEntity: BscWallet? = null
                    var success = false
                    // Unlike the skip path, a failure here is not logged; success stays false, so
                    // the error dialog is shown.
                    try {
                        walletEntity = BscUtils.createWallet(walletName, walletAddress)
                        success = true
                    } catch (e: Exception) {
                    }
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                    }
                    if (success && walletEntity != null) {
                        (activity as BscWalletCreateActivity).viewModel.wallet = walletEntity
                        val mnemonic = walletEntity.mnemonic
                        // A null or empty mnemonic ends the coroutine with the loader gone but no
                        // navigation and no error dialog.
                        if (mnemonic.isNullOrEmpty()) {
                            return@launch
                        }
                        // The non-null assertion relies on the empty check just above.
                        val bundle = BscBackupFragmentArgs.Builder(walletEntity.mnemonic!!).build().toBundle()
                        // Navigation must run on the main thread, so it is switched there from the
                        // background coroutine.
                        withContext(Dispatchers.Main) {
                            view?.let {
                                Navigation.findNavController(
                                    it
                                ).navigate(R.id.action_backupFragment_to_backupInfoFragment, bundle)
                            }
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        DialogUtils.showErrorCode(BaseApplication.CONTEXT, ErrorEnum.ErrorOperationFailed.code)
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.bsc_fragment_backup
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

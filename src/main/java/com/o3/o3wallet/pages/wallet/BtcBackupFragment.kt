/*
 * Offers to back up a newly built BTC wallet now or later. Both buttons build the wallet in a
 * background coroutine from the address and label read out of the navigation arguments. They close
 * the loader on the main thread and show an error code if building failed. Later registers the
 * wallet and restarts into MainActivity. Now, after a confirm dialog, stores the wallet on the
 * host activity's view model and passes its mnemonic to the mnemonic confirm screen.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.BtcUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtcBackupFragment: BaseFragment<androidx.viewbinding.ViewBinding>() {

    private var address = ""
    private var label = ""
    /**
     * Starts as the NEO name but is always reassigned in readArguments, ending up empty when there
     * are no arguments or no walletType.
     */
    private var chainName = ChainEnum.NEO.name

    override fun readArguments() {
        // Each value is parsed from a fresh WalletCreateFragmentArgs: chainName from walletType,
        // address from name, label from pass; a null bundle or null field gives an empty string.
        chainName = arguments?.let {
            val args = WalletCreateFragmentArgs.fromBundle(it)
            args.walletType ?: ""
        } ?: ""

        address = arguments?.let {
            val args = WalletCreateFragmentArgs.fromBundle(it)
            args.name ?: ""
        } ?: ""

        label = arguments?.let {
            val args = WalletCreateFragmentArgs.fromBundle(it)
            args.pass ?: ""
        } ?: ""
    }

    override fun initView() {
        initListener()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_btc_backup
    }

    private fun initListener() {
        val titleBarView = requireView().findViewById<TitleBarView>(R.id.titleBarView)
        // Navigates up only while the fragment still has a view.
        titleBarView.setBack {
            view?.run {
                Navigation.findNavController(this).navigateUp()
            }
        }

        val backupLaterBtn = requireView().findViewById<TextView>(R.id.backupLaterTV)

        backupLaterBtn.setOnClickListener {
            // The loader is shown on the main thread before the coroutine starts and is dismissed
            // below on both the success and failure paths.
            val loader = DialogUtils.showLoader(this.childFragmentManager,R.string.loading)
            GlobalScope.launch {
                var wallet: BtcWallet? = null
                var success = false
                // createWallet exceptions are caught so the coroutine does not fail; the flag
                // records whether it returned.
                try {
                    wallet = BtcUtils.createWallet(address, label)
                    success = true
                } catch (err: java.lang.Exception) {
                    success = false
                }

                withContext(Dispatchers.Main) {
                    loader.dismiss()
                }

                // Both a thrown exception and a null wallet count as failure and end the coroutine
                // after the error code is shown.
                if (!success || wallet == null) {
                    withContext(Dispatchers.Main) {
                        DialogUtils.showErrorCode(
                            BaseApplication.CONTEXT,
                            ErrorEnum.ErrorOperationFailed.code
                        )
                    }
                    return@launch
                }
                // Only a verify result of 1 moves on to MainActivity. Any other value shows an
                // error and leaves the user on this screen.
                val result = BtcUtils.registerWallet(BaseApplication.CONTEXT, wallet)
                if (result == 1) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(this@BtcBackupFragment.requireContext(), MainActivity::class.java)
                        // clear the task so the main page becomes the new root
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        activity?.finish()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // The error is shown only if the fragment still has a context.
                        context?.let { DialogUtils.showErrorCode(it, ErrorEnum.ErrorOperationFailed.code) }
                    }
                }
            }
        }

        val backupNowBtn = requireView().findViewById<TextView>(R.id.backupNowTV)

        backupNowBtn.setOnClickListener {

            // Wallet building starts only after the user accepts the confirm dialog.
            DialogUtils.showConfirmDialog(context = requireContext()) {

                val loader = DialogUtils.showLoader(this.childFragmentManager,R.string.loading)
                GlobalScope.launch {
                    var wallet: BtcWallet? = null
                    var success = false
                    try {
                        wallet = BtcUtils.createWallet(address, label)
                        success = true
                    } catch (err: java.lang.Exception) {
                        success = false
                    }

                    withContext(Dispatchers.Main) {
                        loader.dismiss()
                    }

                    if (!success || wallet == null) {
                        withContext(Dispatchers.Main) {
                            DialogUtils.showErrorCode(
                                context,
                                ErrorEnum.ErrorOperationFailed.code
                            )
                        }
                        return@launch
                    }
                    // The host must be a BtcWalletCreateActivity; the wallet is stored on its view
                    // model before the mnemonic check, so it is kept even when no navigation
                    // follows.
                    val act = activity as BtcWalletCreateActivity
                    act.viewModel.wallet = wallet
                    // With a null or empty mnemonic the coroutine ends here without navigating;
                    // this check is what makes the !! on the next line hold.
                    if (wallet.mnemonic.isNullOrEmpty()) return@launch
                    val bundle = BtcBackupFragmentArgs.Builder(wallet.mnemonic!!).build().toBundle()
                    withContext(Dispatchers.Main) {
                        // Navigation is skipped if the view is gone by the time the main thread
                        // runs this block.
                        view?.run {
                            Navigation.findNavController(this)
                                .navigate(R.id.action_backupFragment_to_mnemonicBackupConfirmFragment, bundle)
                        }
                    }
                }
            }
        }
    }
}

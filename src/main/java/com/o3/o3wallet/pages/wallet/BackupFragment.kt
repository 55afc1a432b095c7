/*
 * After the user confirms a warning dialog, this fragment creates a NEO wallet from navigation
 * arguments, registers it and opens the main page. readArguments copies chainName, passphrase and
 * secret from WalletCreateFragmentArgs. A click on the second text view opens the action dialog,
 * whose callback shows a loader and launches a GlobalScope coroutine. That coroutine runs
 * createWallet and then registerWallet off the main thread and switches to Dispatchers.Main for
 * every UI step. A failure in either step shows the operation-failed error code and keeps the user
 * on this page.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.View
import androidx.navigation.ActivityNavigator
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentBackupBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupFragment : BaseFragment<FragmentBackupBinding>() {

    private var passphrase: String = ""
    private var secret: String = ""
    private var chainName = ChainEnum.NEO.name

    override fun readArguments() {
        // Without an arguments bundle, each of the three fields becomes an empty string, and
        // chainName loses its NEO default.
        chainName = arguments?.let { WalletCreateFragmentArgs.fromBundle(it).walletType } ?: ""
        passphrase = arguments?.let { WalletCreateFragmentArgs.fromBundle(it).name } ?: ""
        secret = arguments?.let { WalletCreateFragmentArgs.fromBundle(it).pass } ?: ""
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        binding.titleBarView.setBack { view?.let { Navigation.findNavController(it).navigateUp() } }
        binding.secondTextView.setOnClickListener { showBackupWarning(it) }
    }

    private fun showBackupWarning(view: View) {
        // The early return avoids calling requireContext when the fragment is detached, because
        // that call throws.
        if (context == null) return
        DialogUtils.showActionDialog(requireContext()) {
            val loader = DialogUtils.showLoader(childFragmentManager, R.string.wallet_creating)
            GlobalScope.launch {
                var isSuccess = false
                // isSuccess is set only after createWallet returns, so any exception leaves it
                // false and data null.
                val data = try {
                    val createWallet = NeoUtils.createWallet(passphrase, secret)
                    isSuccess = true
                    createWallet
                } catch (e: Exception) {
                    null
                }
                // The loader is dismissed on the main thread before either outcome is handled.
                withContext(Dispatchers.Main) { loader.dismiss() }
                if (!isSuccess) {
                    withContext(Dispatchers.Main) {
                        context?.let { DialogUtils.showErrorCode(it, ErrorEnum.ErrorOperationFailed.code) }
                    }
                    return@launch
                }
                // Relies on a successful createWallet giving a pair whose first is non-null. Only
                // a result of 1 navigates; any other value shows an error and leaves the user here.
                val rst = NeoUtils.registerWallet(BaseApplication.CONTEXT, data!!.first!!, data.second, chainName)
                if (rst == 1) {
                    withContext(Dispatchers.Main) {
                        // CLEAR_TASK together with NEW_TASK leaves the main page as the only
                        // activity in the task, so pressing back does not return to this creation
                        // flow.
                        this@BackupFragment.view?.let { Navigation.findNavController(it).navigate(R.id.to_page_main, null, null,
                            ActivityNavigator.Extras.Builder().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).build()) }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        context?.let { DialogUtils.showErrorCode(it, ErrorEnum.ErrorOperationFailed.code) }
                    }
                }
            }
        }
    }
}

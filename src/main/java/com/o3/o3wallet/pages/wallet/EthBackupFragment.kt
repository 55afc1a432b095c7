/*
 * Screen that works from the wallet name, key and password passed in its navigation arguments and
 * offers two actions. Create exports the wallet on a background coroutine and, on success,
 * restarts MainActivity in a fresh task. Reveal first asks for confirmation, then exports the
 * wallet, stores it in the host activity's view model, reads its secret and navigates to the
 * reveal screen with it. Both actions show a loader, dismiss it on the main thread, and report a
 * failed export with an error-code dialog.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentEthBackupBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthBackupFragment : BaseFragment<FragmentEthBackupBinding>() {
    /**
     * Start empty and are filled by readArguments; both click handlers read them.
     */
    private var name = ""
    private var privateKey = ""
    private var password = ""

    private fun onCreateClick(view: View) {
        val loader = DialogUtils.showLoader(childFragmentManager, R.string.processing)
        GlobalScope.launch {


            // Any exception from the export becomes null, which sends control to the error-dialog
            // branch.
            val wallet = try {
                val tempWallet = WalletsUtils.exportWallet(name,privateKey,password)
                tempWallet
            }catch (e:Exception){
                null}
            // GlobalScope.launch runs on Dispatchers.Default, so UI work is switched to Main.
            withContext(Dispatchers.Main) {
                loader.dismiss()
            }

            if (wallet != null ) {
                // Only a result of 1 restarts MainActivity; any other result ends the coroutine
                // with no message.
                if (WalletsUtils.getWalletIndex(BaseApplication.CONTEXT, wallet,password) == 1) {
                    val intent = Intent(BaseApplication.CONTEXT, MainActivity::class.java)
                    // NEW_TASK is needed because the start goes through the application context,
                    // and CLEAR_TASK drops the existing back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    BaseApplication.CONTEXT.startActivity(intent)
                    activity?.finish()
                }
            }else{
                withContext(Dispatchers.Main){
                    DialogUtils.showErrorCode(BaseApplication.CONTEXT,ErrorEnum.ErrorOperationFailed.code)
                }
            }

        }
    }

    private fun onRevealClick(view: View) {
        DialogUtils.showConfirmDialog(requireContext()) {
            val loader = DialogUtils.showLoader(childFragmentManager, R.string.processing)
            GlobalScope.launch {
                val wallet = try {WalletsUtils.exportWallet(name,privateKey,password)}catch (e:Exception){null}
                withContext(Dispatchers.Main) {
                    loader.dismiss()
                }
                if (wallet != null) {
                    (activity as EthWalletCreateActivity).mViewModel.extraData = wallet
                    val mnemonic = WalletsUtils.getWalletSecret(wallet, password)
                    // An empty secret ends the coroutine without navigating; the loader is already
                    // gone.
                    if(mnemonic.isEmpty()){
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        val bundle = EthBackupMnemonicFragmentArgs.Builder(mnemonic).build().toBundle()
                        // The view is null if the fragment has left the screen during the export,
                        // and navigation is then skipped.
                        this@EthBackupFragment.view?.let { Navigation.findNavController(it).navigate(R.id.action_ethBackupFragment_to_ethRevealFragment, bundle) }
                    }
                }else{
                    withContext(Dispatchers.Main){
                        DialogUtils.showErrorCode(BaseApplication.CONTEXT,ErrorEnum.ErrorOperationFailed.code)
                    }
                }

            }

        }
    }

    override fun readArguments() {
        // Each field falls back to an empty string when no arguments were supplied.
        password = arguments?.let { EthWalletCreateFragmentArgs.fromBundle(it).chainType } ?: ""
        name = arguments?.let { EthWalletCreateFragmentArgs.fromBundle(it).name } ?: ""
        privateKey = arguments?.let { EthWalletCreateFragmentArgs.fromBundle(it).pass } ?: ""
    }

    override fun initView() {
        initListener()


    }

    private fun initListener() {
        binding.titleBar.setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
        binding.createButton.setOnClickListener { onCreateClick(it) }
        binding.revealButton.setOnClickListener { onRevealClick(it) }
    }
}

/*
 * Shows the choice to back up a newly created Heco wallet now or later. initData reads the wallet
 * name, password and type from the navigation arguments, and initView wires the title bar and two
 * buttons. Each button creates the wallet in a background coroutine while a loader is shown.
 * Backing up later registers the wallet and restarts MainActivity. Backing up now stores the
 * wallet on the host activity's view model and moves to the screen that shows its mnemonic. A
 * failed creation ends with an operation-failed error code.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import android.widget.TextView
import com.o3.o3wallet.components.TitleBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HecoBackupFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    private var chainName: String = ChainEnum.NEO.name
    private var walletName = ""
    private var walletPassword = ""

    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
        requireView().findViewById<TextView>(R.id.backupLaterTV).setOnClickListener {
            val loadingDialog =
                DialogUtils.showLoader(
                    childFragmentManager,
                    R.style.LoadingDialog
                )
            // Creation runs in GlobalScope, off the main thread and not tied to this fragment's
            // lifecycle. The loader is dismissed on Main whether creation succeeded or not.
            GlobalScope.launch {
                val hecoWalletEntity = try {
                    HecoUtils.createNewWallet(walletName, walletPassword)
                } catch (e: Exception) {
                    // On failure the exception message is shown as a toast, then null is returned,
                    // so the error-code dialog below also appears.
                    CommonUtils.showToast(
                        e.message.toString()
                    )
                    null
                }
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                }
                if (hecoWalletEntity != null) {
                    val result = HecoUtils.registerWallet(
                        BaseApplication.CONTEXT, hecoWalletEntity
                    )
                    // Only a result of 1 leads to MainActivity. Any other value does nothing
                    // further here, and the user stays on this screen.
                    if (result == 1) {
                        val i =
                            Intent(BaseApplication.CONTEXT, MainActivity::class.java)
                        // NEW_TASK is required because the application context, not an activity,
                        // starts MainActivity. CLEAR_TASK drops the wallet-creation screens from
                        // the back stack.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        BaseApplication.CONTEXT.startActivity(i)
                        // The activity is read from the background thread. If the fragment has
                        // detached, it is null and finish is skipped.
                        activity?.finish()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        DialogUtils.showErrorCode(
                            BaseApplication.CONTEXT,
                            ErrorEnum.ErrorOperationFailed.code
                        )
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.backupNowTV).setOnClickListener {
            DialogUtils.showConfirmDialog(
                requireContext()
            ) {
                // The wallet is created only after the user accepts the confirm dialog.
                val loadingDialog =
                    DialogUtils.showLoader(
                        childFragmentManager,
                        R.style.LoadingDialog
                    )
                GlobalScope.launch {
                    val hecoWalletEntity: HecoWallet? = try {
                        HecoUtils.createNewWallet(walletName, walletPassword)
                    } catch (e: Exception) {
                        null
                    }
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                    }
                    if (hecoWalletEntity != null) {
                        // The host must be HecoWalletCreateActivity. The wallet is kept on its
                        // view model so later screens in the flow can read it.
                        val activity =
                            activity as HecoWalletCreateActivity
                        activity.viewModel.wallet = hecoWalletEntity
                        val mnemonic = hecoWalletEntity.mnemonic
                        // A null or empty mnemonic ends the coroutine with no navigation and no
                        // message, although the wallet is already set on the view model.
                        if (mnemonic.isNullOrEmpty()) {
                            return@launch
                        } else {
                            withContext(Dispatchers.Main) {
                                view?.let {
                                    Navigation.findNavController(it).navigate(
                                        R.id.action_backupFragment_to_backupShowFragment,
                                        HecoBackupFragmentArgs.Builder(mnemonic)
                                            .build().toBundle()
                                    )
                                }
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            DialogUtils.showErrorCode(
                                BaseApplication.CONTEXT,
                                ErrorEnum.ErrorOperationFailed.code
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // Every argument is parsed with WalletCreateFragmentArgs and falls back to an empty string
        // when the fragment has no arguments bundle.
        chainName = arguments?.let {
            WalletCreateFragmentArgs.fromBundle(it).walletType
        } ?: ""
        walletName = arguments?.let {
            WalletCreateFragmentArgs.fromBundle(it).name
        } ?: ""
        walletPassword = arguments?.let {
            WalletCreateFragmentArgs.fromBundle(it).pass
        } ?: ""
    }

    override fun initView() {
        // initListener calls requireView, which throws unless the fragment's view already exists.
        initListener()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_heco_backup
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

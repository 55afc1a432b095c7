/*
 * Lets the user rename the current wallet and change its password, using a WalletDetailViewModel
 * shared with the host activity. initListeners fetches the view model, initData loads the wallet
 * into it, and initView binds it to the layout and wires the click handlers. A confirmed rename
 * updates the view model and then updateName writes the current wallet row back to the database
 * and broadcasts the new name. A password change first verifies the old password, then saves the
 * wallet again under the new one on a background coroutine, shows a result toast and reloads the
 * wallet.
 */
package com.o3.o3wallet.pages.wallet

import android.view.View
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.DialogChangePassword
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.databinding.FragmentWalletEditBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletEditFragment : BaseVMFragment<FragmentWalletEditBinding>() {


    /**
     * Only assigned in initListeners; reading it before then throws
     * UninitializedPropertyAccessException, so initData and initView depend on initListeners
     * running first.
     */
    private lateinit var mViewModel: WalletDetailViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wallet_edit
    }

    override fun initData() {
        mViewModel.initWallet(requireContext())
    }

    override fun initListeners() {
        // Obtained at activity scope, so this fragment and the activity share one instance and one
        // wallet state.
        mViewModel = getActivityViewModel(WalletDetailViewModel::class.java)
    }

    override fun initObservers() {

    }

    override fun initView() {
        binding.viewModel = mViewModel
        this.initListener()
    }


    private fun initListener() {
        binding.titleBar.setBack {
            // If the fragment's view is already gone, the back press does nothing.
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
        binding.actionLayout.setOnClickListener {
            this.showEditNameDialog(this, it)
        }
        binding.footerText.setOnClickListener {
            this.showChangePasswordDialog(this, it)
        }
    }

    private fun showEditNameDialog(fragment: WalletEditFragment, it: View) {
        DialogUtils.showInputDialog(
            fragment.requireContext(),
            fragment.getString(R.string.wallet_key_edit_edit_wallet_name_title),
            fragment.mViewModel.wallet?.name ?: "",
            callback = { text, isConfirm, editText ->
                if (isConfirm) {
                    // Confirming with an empty name keeps the old name and skips the database
                    // write, but the keyboard below is still hidden.
                    if (text.isNotEmpty()) {
                        // Updates the in-memory wallet as well as the bound field, so the screen
                        // shows the new name before the database write finishes.
                        fragment.mViewModel.wallet?.name = text
                        fragment.mViewModel.nameField.set(text)
                        // updateName reads nameField, so nameField has to be set before this
                        // call.
                        fragment.updateName()
                    }
                    editText?.let {
                        (fragment.activity as WalletDetailActivity).hideKeyboard(
                            it.windowToken
                        )
                    }
                }
            })
    }


    private fun showChangePasswordDialog(fragment: WalletEditFragment, it: View) {
        val fragmentManager = fragment.childFragmentManager
        DialogChangePassword.show(
            fragmentManager,
            callback = { oldPass, newPass ->
                if (oldPass.isNotEmpty() && newPass.isNotEmpty()) {
                    // The loader is dismissed on every path below: verification failure, empty
                    // address, empty wif, or after the save is started.
                    val loader = DialogUtils.showLoader(fragment.childFragmentManager, R.string.verify_wallet)
                    val context =  fragment.requireContext()
                    NeoUtils.verifyWallet(context,oldPass, ok = {

                        loader.dismiss()
                        if (it.address.isEmpty()) {
                            DialogUtils.showErrorCode(
                                fragment.context,
                                ErrorEnum.ErrorOperationFailed.code
                            )
                        } else {
                            val wif = it.wif
                            if (wif.isEmpty()) {
                                loader.dismiss()
                                DialogUtils.showErrorCode(fragment.context, ErrorEnum.ErrorPassword.code)
                            } else {
                                // Runs on GlobalScope, so the save continues even if this fragment
                                // is closed; toasts switch to the main thread because Android UI
                                // calls must run there.
                                GlobalScope.launch {
                                    val result =
                                        NeoUtils.saveImportedWallet(
                                            context,
                                            newPass
                                        )
                                    if(result){
                                        withContext(Dispatchers.Main) {
                                            DialogUtils.showTextToast(
                                                fragment.context,
                                                "Success"
                                            )
                                        }

                                        // Reloads the wallet into the view model so it reflects
                                        // the wallet saved under the new password.
                                        fragment.mViewModel.initWallet(context)
                                    }else{
                                        withContext(Dispatchers.Main) {
                                            DialogUtils.showTextToast(
                                                fragment.context,
                                                "Fail"
                                            )
                                        }
                                    }
                                }

                                // Runs right after launching the coroutine, so the loader closes
                                // before the save has finished.
                                loader.dismiss()
                            }
                        }
                    }, no = {
                        loader.dismiss()
                        DialogUtils.showErrorCode(fragment.context, ErrorEnum.ErrorOperationFailed.code)
                    })
                }
            }
        )
    }


    private fun updateName() {
        GlobalScope.launch {
            // If getInstance returns null, wallet stays null and nothing is stored, yet the
            // broadcast below is still sent.
            val walletDb = O3Database.getInstance(requireContext())
            val transactionDao = walletDb?.transactionDao
            // Reads the current wallet from the database rather than the view model's copy, then
            // applies the edited name to that row.
            val wallet: NeoWallet? = transactionDao?.getCurrentWallet()
            // Save the edited name and notify listeners of the wallet change
            withContext(Dispatchers.Default) {
                // The !! assumes nameField was set; showEditNameDialog sets it to a non-empty text
                // before calling updateName.
                wallet?.name = mViewModel.nameField.get()!!
                wallet?.let {
                    walletDb?.transactionDao?.insert(it)
                }
                // Listeners receive the new name, with the two other arguments left as empty
                // strings.
                WalletChangeBroadCast.broadcastWalletChange(
                    requireContext(),
                    "",
                    "",
                    mViewModel.nameField.get()!!
                )
            }
        }
    }
}

/*
 * Shows one Heco wallet's details and handles its actions: renaming it, revealing the private key,
 * mnemonic or keystore after a password or fingerprint check, copying the address, exporting the
 * keystore to a JSON document, and leaving the wallet. initData asks the activity-scoped view
 * model to load the wallet, and initView binds that model and wires every click handler. Export
 * runs in two steps: a click opens the system create-document picker, then onActivityResult passes
 * the chosen URI to saveFile, which writes the keystore bytes. Background work runs in GlobalScope
 * coroutines that switch to the main dispatcher before touching dialogs, toasts or navigation.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentHecoWalletDetailBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

class HecoWalletDetailFragment : BaseVMFragment<FragmentHecoWalletDetailBinding>() {

    private var gson = Gson()

    override fun getLayoutResId()  = R.layout.fragment_heco_wallet_detail

    override fun initData() {
        mViewModel.initWallet(requireContext())
    }

    override fun initView() {
        binding.viewModel = mViewModel
        initListener()
    }

    /**
     * Scoped to the host activity through requireActivity, so the instance lives as long as that
     * activity and is shared with any fragment that requests the same class from it. It is first
     * touched in initData or initView, after the fragment is attached.
     */
    private val mViewModel by lazy { createViewModel() }

    private fun createViewModel(): HecoWalletDetailViewModel {
        return ViewModelProvider(requireActivity()).get(HecoWalletDetailViewModel::class.java)
    }

    /**
     * Looks up views with requireView, so it must run only after the view exists, which is why
     * initView calls it.
     */
    private fun initListener(){
        requireView().findViewById<LinearLayoutCompat>(R.id.walletDetailNameBoxLL).setOnClickListener {
            // The dialog opens pre-filled with the current name, or with an empty string when no
            // wallet is loaded yet.
            DialogUtils.showInputDialog(
                requireContext(),
                getString(R.string.wallet_key_edit_edit_wallet_name_title),
                mViewModel.wallet?.name ?: ""
            ){ str, isInput, view ->
                if (isInput) {
                    // Empty input leaves the name unchanged, but the keyboard is still hidden
                    // below.
                    if(str.isNotEmpty()){
                        // The wallet is expected to be set by initWallet in initData.
                        mViewModel.wallet!!.name = str
                        // Updates the bound observable first, because updateName reads the new
                        // name from this field rather than from the wallet object.
                        mViewModel.name.set(str)
                        updateName()
                    }
                    // The cast assumes HecoWalletDetailActivity hosts this fragment; any other
                    // host throws ClassCastException here.
                    if (view != null) {
                        (activity as HecoWalletDetailActivity).hideKeyboard(view.windowToken)
                    }
                }
            }
        }

        // The codes 0, 1 and 2 pick the private key, mnemonic or keystore texts in
        // showVerifyDialog and are then passed on to the export screen as showKeyType.
        requireView().findViewById<TextView>(R.id.walletDetailDisplayPrivateTV).setOnClickListener {
            showVerifyDialog(0)
        }
        requireView().findViewById<TextView>(R.id.walletDetailDisplayMnemonicTV).setOnClickListener {
            showVerifyDialog(1)
        }
        requireView().findViewById<TextView>(R.id.walletDetailDisplayKeystoreTV).setOnClickListener {
            showVerifyDialog(2)
        }
        requireView().findViewById<TextView>(R.id.walletDetailAddressTV).setOnClickListener {
            // Copies whatever text the address view currently shows, not a value read from the
            // view model.
            CommonUtils.copyToClipboard(requireContext(), requireView().findViewById<TextView>(R.id.walletDetailAddressTV).text.toString())

        }
        requireView().findViewById<TextView>(R.id.walletDetailExportTV).setOnClickListener {
            // The current wallet is fetched off the main thread, and its tag and address build the
            // suggested file name, for example "tag-0xabc".
            GlobalScope.launch {
                val account = HecoUtils.getCurrentWallet()

                withContext(Dispatchers.Main) {
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/json"
                        putExtra(Intent.EXTRA_TITLE, "${account?.tag}-${account?.address}")
                    }
                    // The chosen document comes back in onActivityResult with request code 3
                    startActivityForResult(intent, 3)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.walletDetailQuitTV).setOnClickListener {
            // The callback gets true only when the user confirms, so a cancelled prompt does
            // nothing.
            DialogUtils.deleteWalletConfirm(requireContext()){
                if (it){
                    GlobalScope.launch {
                        O3Database.getInstance(requireContext())
                        var haveWallet = !WalletsUtils.haveWallet(requireContext())
                        withContext(Dispatchers.Main){
                            if (!haveWallet) {
                                // NEW_TASK together with CLEAR_TASK replaces the whole task, so
                                // Back cannot return to this screen.
                                val intent = Intent(requireContext(), WalletGuardActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } else {
                                // Sends the stored chosen address and wallet type so receivers can
                                // refresh before this activity closes.
                                WalletChangeBroadCast.broadcastWalletChange(requireContext(), AppPreferences.chosenAddress, AppPreferences.walletType)
                                activity?.finish()
                            }
                        }
                    }

                }
            }
        }



    }

    /**
     * Opens the URI in write mode. Both use blocks close the descriptor and the stream even when
     * writing throws. Any Throwable, including one from the wallet lookup, produces the
     * operation-failed error instead of the success toast.
     */
    private fun saveFile(uri: Uri) {
        GlobalScope.launch {
            val account = HecoUtils.getCurrentWallet()
            try {
                withContext(Dispatchers.IO) {
                    activity?.contentResolver?.openFileDescriptor(uri, "w")?.use {
                        FileOutputStream(it.fileDescriptor).use {
                            it.write(
                                account?.keystore?.toByteArray()
                            )
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    DialogUtils.showResToast(requireContext(), R.string.global_saved_successfully)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                }
            }
        }
    }

    /**
     * Reloads the current wallet from the database, copies the edited name onto it and stores it
     * back through insert. It then broadcasts the change with empty address and type and the new
     * name.
     */
    private fun updateName(){
        GlobalScope.launch {
            var db = O3Database.getInstance(requireContext())
            var account = db?.accountDao?.getCurrentWallet()
            withContext(Dispatchers.Default){
                account?.name = mViewModel.name.get()!!
                account?.let { it1 -> db.accountDao.insert(it1) }
                WalletChangeBroadCast.broadcastWalletChange(requireContext(), "", "", mViewModel.name.get()!!)
            }
        }
    }

    /**
     * Builds the title and hint from the type code, and any other code leaves both empty. It opens
     * the password dialog and, on API 23 and later, may also start a fingerprint prompt. A success
     * from either path navigates to the export screen with the same type.
     */
    private fun showVerifyDialog(type: Int){
        var title = ""
        var hint = ""
        when(type){
            0 -> {
                title = getString(R.string.wallet_key_private_key_display_pop_title)
                hint = getString(R.string.wallet_key_private_key_display_pop_tip)
            }
            1 -> {
                title = getString(R.string.wallet_key_mnemonic_display_pop_title)
                hint = getString(R.string.wallet_key_mnemonic_display_pop_tip)
            }
            2 -> {
                title = getString(R.string.wallet_key_keystore_display_pop_title)
                hint = getString(R.string.wallet_key_keystore_display_pop_tip)
            }
        }

        val dialog = DialogUtils.showSelectDialog(
            requireContext(),
            title,
            tips = hint
        ){ password, isConfirm, v ->
            if (isConfirm) {
                // An empty password skips verification entirely, and the keyboard is still hidden.
                if(password.isNotEmpty()){
                    val progressDialog =  DialogUtils.showLoader(
                        childFragmentManager,
                        R.string.global_verifying
                    )
                    GlobalScope.launch {
                        try {
                            val account = withContext(Dispatchers.IO){
                                // Verification succeeds only when this returns a wallet with a
                                // non-empty address. A null wallet, an empty address or a thrown
                                // error all show the password error code.
                                HecoUtils.loadWallet(requireContext(), password, "")
                            }
                            if (account != null && account.address.isNotEmpty()) {
                                withContext(Dispatchers.Main){
                                    DialogUtils.showResToast(requireContext(), R.string.global_verification_succeeded)
                                    // Navigation happens before the loader is dismissed, so the
                                    // loader stays visible until the export screen has been
                                    // requested.
                                    navigateToExport(type)
                                    progressDialog.dismiss()
                                }
                            } else {
                                withContext(Dispatchers.Main){
                                    progressDialog.dismiss()
                                    DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                                }
                            }
                        } catch (e: Throwable) {
                            withContext(Dispatchers.Main){
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                                progressDialog.dismiss()
                            }
                        }
                    }
                }
                if (v != null) {
                    (activity as HecoWalletDetailActivity).hideKeyboard(v.windowToken)
                }
            }
        }

        // Fingerprint unlock skips the password dialog when enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fp = FingerprintM()
            // Fingerprint is offered only when the device can authenticate and the user has turned
            // it on in the app preferences.
            if (fp.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                fp.authenticate(activity as HecoWalletDetailActivity, childFragmentManager) {
                    when (it) {
                        // Every outcome other than success is ignored, which leaves the password
                        // dialog open as the fallback.
                        fp.unavailable -> {
                        }
                        fp.onCancel -> {
                        }
                        fp.onFailed -> {
                        }
                        fp.noneEnrolled -> {
                        }
                        fp.onSuccess -> {
                            DialogUtils.showResToast(requireContext(), R.string.global_verification_succeeded)
                            navigateToExport(type)
                            // The password dialog is closed here because the fingerprint already
                            // verified the user.
                            dialog.dismiss()
                        }
                    }
                }
            }
        }

    }

    /**
     * Packs the type code into the Safe Args bundle as showKeyType. If the view is already gone,
     * for instance when a coroutine finishes late, no navigation takes place.
     */
    private fun navigateToExport(type: Int){
        val bundle = HecoWalletDetailFragmentArgs.Builder()
            .setShowKeyType(type)
            .build()
            .toBundle()

        view?.let { Navigation.findNavController(it).navigate(R.id.action_ethWalletDetailFragment_to_ethWalletExportFragment, bundle) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a confirmed result for the export request triggers saveFile. A cancelled picker, or
        // a result with no URI, writes nothing.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                saveFile(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


}

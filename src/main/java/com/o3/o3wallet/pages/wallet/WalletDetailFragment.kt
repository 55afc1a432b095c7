/*
 * Drives a wallet detail screen: it binds an activity-scoped view model to the layout and wires
 * the taps that copy the address, open contact adding, reveal a key, export the wallet and delete
 * it. Revealing a key needs either a checked password from a dialog or, on supported devices, a
 * fingerprint, and both paths end in navigateWithKeyType. Exporting is split in two: a click opens
 * the system create-document picker with request code 3, then onActivityResult hands the chosen
 * URI to saveFile, which writes the wallet as JSON. mViewModel is assigned only in initListeners,
 * so that call must come before initView or initData read the lateinit field.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.FragmentWalletDetailBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.ScryptModel
import com.o3.o3wallet.models.WalletModel
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletDetailFragment : BaseVMFragment<FragmentWalletDetailBinding>() {
    private lateinit var mViewModel: WalletDetailViewModel
    private val gson = Gson()

    /**
     * Packs showKeyType into the navigation arguments and opens walletKeyFragment; when the
     * fragment has no view, nothing happens.
     */
    private fun navigateWithKeyType(showKeyType:Int) {
        val arg = WalletDetailFragmentArgs.Builder().setShowKeyType(showKeyType).build()
        view?.let {
            val nav = Navigation.findNavController(it)
            nav.navigate(R.id.walletKeyFragment, arg.toBundle())
        }
    }

    private fun initListener() {
        binding.actionLayout.setOnClickListener {view->
            Navigation.findNavController(view).navigate(R.id.action_open_contact_add)
        }
        // The title asks for type 0 and the name asks for type 1, matching the encrypted-key and
        // private-key texts chosen in verifyAndShowKey.
        binding.sectionTitleText.setOnClickListener {
            verifyAndShowKey(0)
        }
        binding.nameText.setOnClickListener {
            verifyAndShowKey(1)
        }
        binding.addressText.setOnClickListener { view ->
            CommonUtils.copyToClipboard(requireContext(),binding.addressText.text.toString())
        }
        binding.actionText.setOnClickListener {
            // The wallet is loaded on a background coroutine and the picker is started back on the
            // main thread; the suggested file name joins the wallet tag and the first account's
            // address.
            GlobalScope.launch {
                val wallet = NeoUtils.getWallet()
                withContext(Dispatchers.Main) {
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "application/json"
                    intent.putExtra(Intent.EXTRA_TITLE, wallet?.tag + "-" + wallet?.accounts?.get(0)
                            ?.address + ".json")

                    // Request code 3 is the value onActivityResult checks before saving.
                    startActivityForResult(intent, 3)
                }
            }
        }
        binding.footerText.setOnClickListener {
            DialogUtils.deleteWalletConfirm(requireContext()){ isOk ->
                if(isOk) {
                    GlobalScope.launch {
                        val context = requireContext()
                        // removeWallet's result says whether any wallet is left after removing the
                        // chosen address.
                        val hasMoreWallet = WalletsUtils.removeWallet(context,AppPreferences.chosenAddress)
                        withContext(Dispatchers.Main) {
                            // With no wallets left, WalletGuardActivity starts as a fresh task
                            // with the old stack cleared; otherwise a wallet-change broadcast is
                            // sent with the current preferences and this activity closes.
                            if (!hasMoreWallet) {
                                val  intent =  Intent(requireContext(), WalletGuardActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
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

    /**
     * Builds the export model with fallbacks for a missing wallet (name "o3", default scrypt,
     * empty account list) and version "1.0"; with zero accounts nothing is written and no message
     * is shown.
     */
    private fun saveFile(uri: Uri) {
        GlobalScope.launch {
            val wallet = NeoUtils.getWallet()
            val exportModel = WalletModel(wallet?.name ?: "o3", "1.0", wallet?.scrypt ?: ScryptModel(), wallet?.accounts ?: ArrayList(), null)
            if (exportModel.accounts.size > 0) {
                try {
                    // The first account's label is set to its address before serialising.
                    exportModel.accounts[0]?.label = exportModel.accounts[0].address
                    withContext(Dispatchers.IO) {
                        // The URI is opened in write mode, and both nested use blocks close the
                        // descriptor and the stream even when writing throws.
                        activity?.contentResolver?.openFileDescriptor(uri, "w")?.use {
                            FileOutputStream(it.fileDescriptor).use {
                                val exportJson = gson.toJson(exportModel)
                                it.write(exportJson.toByteArray())
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        DialogUtils.showResToast(requireContext(), R.string.export_wallet_to_file_success)
                    }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorOperationFailed.code)
                    }
                }
            }
        }
    }

    /**
     * Position 0 picks the encrypted-key texts and any other value picks the private-key texts;
     * the same position is later passed on as the key type.
     */
    private fun verifyAndShowKey(position:Int) {
        var titleStr = ""
        var tipStr = ""
        if (position == 0) {
            titleStr = getString(R.string.wallet_key_encrypted_key_display_pop_title)
            tipStr = getString(R.string.wallet_key_encrypted_key_display_pop_tip)
        } else {
            titleStr = getString(R.string.wallet_key_private_key_display_pop_title)
            tipStr = getString(R.string.wallet_key_private_key_display_pop_tip)
        }

        val dialog = DialogUtils.showSelectDialog(requireContext(),titleStr,tips = tipStr) { pass, isOk,et ->
            if (isOk) {
                // An empty password skips verification, but the keyboard is still hidden below.
                if(pass.isNotEmpty()) {
                    val loader = DialogUtils.showLoader(childFragmentManager,
                        R.string.my_wallet_checking_password_caption)
                    // On success a toast is shown, the key screen opens and the loader closes; on
                    // failure the password error code is shown and the loader closes.
                    NeoUtils.verifyWallet(requireContext(),pass,{
                        DialogUtils.showResToast(requireContext(), R.string.import_watch_check_password_success)
                        navigateWithKeyType(position)
                        loader.dismiss()
                    },{ex ->
                        DialogUtils.showErrorCode(context,ErrorEnum.ErrorPassword.code)
                        loader.dismiss()
                    })
                }
                et?.let {
                    (activity as WalletDetailActivity).hideKeyboard(it.windowToken)
                }
            }
        }
        // On API 23 and up, when the device can authenticate and the fingerprint preference is
        // set, fingerprint auth runs alongside the password dialog that is already shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val finger = FingerprintM()
            if (finger.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                (activity as WalletDetailActivity).let {
                    finger.authenticate(it, childFragmentManager) { event ->
                        when (event) {
                            // A fingerprint success does what a correct password does and also
                            // closes the password dialog.
                            finger.onSuccess -> {
                                DialogUtils.showResToast(requireContext(), R.string.import_watch_check_password_success)
                                navigateWithKeyType(position)
                                dialog.dismiss()
                            }

                            // These events leave the password dialog open, so the user can still
                            // type a password.
                            finger.unavailable,finger.onCancel,finger.onFailed,finger.noneEnrolled -> {
                                // fingerprint errors are ignored
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A save starts only for request code 3 with RESULT_OK and a non-null URI; super is called in
     * every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                saveFile(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wallet_detail
    }

    override fun initData() {
        // Loads the current wallet into the shared view model.
        mViewModel.initWallet(requireContext())
    }

    override fun initListeners() {
        // The view model comes from the activity scope, so the activity sees the same instance.
        mViewModel = getActivityViewModel(WalletDetailViewModel::class.java)
    }

    override fun initView() {
        // The layout is bound to the view model before the click listeners are attached.
        binding.viewModel = mViewModel
        initListener()
    }

    /**
     * Nothing is observed; the layout reads the view model through data binding.
     */
    override fun initObservers() {
    }
}

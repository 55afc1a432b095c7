/*
 * Imports a Dot wallet from one of three inputs, chosen by importType (0, 1 or 2), which is copied
 * into the view model. When the amountLabel control is tapped, the input is validated and a loader
 * is shown. DotUtils.importWallet then runs on the IO dispatcher with the name, password and
 * content fields for that type, and any wallet it returns is saved. Back on the main thread, the
 * loader is dismissed and the user is either sent to a fresh MainActivity task or shown an error
 * code. The other three controls open a QR scan, and onActivityResult writes the scanned text into
 * the field for the pager's current page.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.databinding.FragmentDotWalletImportBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Imports a Dot wallet from a mnemonic, a private key or a keystore.
 */
class DotWalletImportFragment(private var importType: Int = 0) : BaseVMFragment<FragmentDotWalletImportBinding>() {
    /**
     * Set in initListeners; initView reads it, so initListeners must already have run or the
     * lateinit access throws.
     */
    private lateinit var mViewModel: DotWalletImportViewModel

    override fun getLayoutResId(): Int = R.layout.fragment_dot_wallet_import

    /**
     * Passes the importType property reference to keepAcrossRecreation.
     */
    init { keepAcrossRecreation(this::importType) }

    override fun initListeners() {
        mViewModel = getViewModel()
        // importWallet branches on this copy, not on the constructor value.
        mViewModel.importType = importType
    }

    override fun initView() {
        binding.viewModel = mViewModel
        initListener()
    }

    override fun initData() {

    }

    override fun initObservers() {

    }

    /**
     * All three scan handlers behave the same; which field gets the scanned text is decided in
     * onActivityResult by pager page, not by the button pressed.
     */
    private fun initListener() {
        binding.amountLabel.setOnClickListener {
            onImportClick(it)
        }
        binding.passphraseToggle.setOnClickListener {
            onMnemonicScanClick(it)
        }

        binding.mnemonicToggle.setOnClickListener {
            onPriKeyScanClick(it)
        }
        binding.qrScanButton.setOnClickListener {
            onKeystoreScanClick(it)
        }
    }

    /**
     * The last argument matches the type, e.g. type 1 passes priName, priPass, the private key and
     * 1. Any other importType returns null without calling DotUtils, and each `!!` throws if its
     * field holds null.
     */
    private suspend fun importWallet() :Pair<DotWallet?, String>? {
        return when (mViewModel.importType) {
            0 -> {
                withContext(Dispatchers.IO) {
                    return@withContext DotUtils.importWallet(
                        mViewModel.mnemonicName,
                        mViewModel.mnemonicPass,
                        mViewModel.mnemonic.get()!!,
                        0
                    )
                }
            }
            1 -> {
                withContext(Dispatchers.IO) {
                    return@withContext DotUtils.importWallet(
                        mViewModel.priName,
                        mViewModel.priPass,
                        mViewModel.priKey.get()!!,
                        1
                    )
                }
            }
            2 -> {
                withContext(Dispatchers.IO) {
                    return@withContext DotUtils.importWallet(
                        mViewModel.keystoreName,
                        mViewModel.keystorePass,
                        mViewModel.keystoreContent.get()!!,
                        2
                    )
                }
            }
            else -> {
                return null
            }
        }
    }

    private fun onImportClick(view: View) {
        // A failed check returns here with no loader and no import.
        if (!mViewModel.validateInput()) {
            return
        }

        // Nothing runs if the fragment has no context.
        context?.let {
            val loader = DialogUtils.showLoader(childFragmentManager, R.string.importing_wallet)
            // saveWallet gets this application context, captured before the coroutine starts.
            val appContext = requireContext().applicationContext
            GlobalScope.launch {
                val r = importWallet()

                // 1: imported and saved, 0: wallet already exists, -1: import failed
                val importResult = when {
                    // If importWallet returned null, or a pair with a null wallet, the result is
                    // -1 and saveWallet is never called.
                    r?.first == null -> {
                        -1
                    }
                    DotUtils.saveWallet(appContext, r.first!!) == 1 -> {
                        1
                    }
                    // Reached when a wallet exists but saveWallet returned anything other than 1,
                    // so the result is 0 and ErrorWalletExited is shown.
                    r?.first != null -> {
                        0
                    }
                    else -> {
                        -1
                    }
                }

                // The loader and the dialogs are UI, so they run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    loader.dismissAllowingStateLoss()
                    if (importResult == 1) {
                        val intent = Intent(context, MainActivity::class.java)
                        // Together with NEW_TASK, this clears the existing task so the new
                        // MainActivity becomes its root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else if (importResult == 0) {
                        DialogUtils.showErrorCode(context, ErrorEnum.ErrorWalletExited.code)
                    } else {
                        // An exact string match on the pair's message picks the wrong-password
                        // error; any other failure text maps to ErrorOperationFailed.
                        if (r?.second == "Invalid password provided") {
                            DialogUtils.showErrorCode(context, ErrorEnum.ErrorPasswordWrong.code)
                        } else {
                            DialogUtils.showErrorCode(context, ErrorEnum.ErrorOperationFailed.code)
                        }
                    }
                }
            }
        }
    }

    private fun onMnemonicScanClick(view: View) {
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
            .setCaptureActivity(ScanQRCodeActivity::class.java)
            .apply {
                setOrientationLocked(true)
                initiateScan()
            }
    }

    private fun onPriKeyScanClick(view: View) {
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
            .setCaptureActivity(ScanQRCodeActivity::class.java)
            .apply {
                setOrientationLocked(true)
                initiateScan()
            }
    }

    private fun onKeystoreScanClick(view: View) {
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
            .setCaptureActivity(ScanQRCodeActivity::class.java)
            .apply {
                setOrientationLocked(true)
                initiateScan()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed scans are ignored.
        if (resultCode != Activity.RESULT_OK) return

        // For request codes that are not ZXing's scan code, this returns null and nothing is set.
        val result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        result?.let {
            // Assumes the host activity is DotWalletImportActivity; another host makes the cast
            // throw.
            val pager = (activity as DotWalletImportActivity).findViewById<ViewPager2>(R.id.import_pager)
            // If the pager is not found, page 0 is used, so the text goes into the mnemonic field;
            // pages above 2 set nothing.
            val currentPage = pager?.let { pager.currentItem } ?: 0
            when (currentPage) {
                0 -> {
                    mViewModel.mnemonic.set(result.contents)
                }
                1 -> {
                    mViewModel.priKey.set(result.contents)
                }
                2 -> {
                    mViewModel.keystoreContent.set(result.contents)
                }
            }
        }
    }
}

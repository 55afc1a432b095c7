/*
 * Imports a BSC wallet from a mnemonic, a private key or a keystore, depending on the import type
 * handed to the view model. The submit button checks the input and shows a loader. It then runs
 * importWallet off the main thread and stores the result with BscUtils.saveWallet. Back on the
 * main thread it either restarts MainActivity or shows an error code. Three scan icons open the QR
 * scanner, and onActivityResult puts the scanned text into the field for the pager page currently
 * shown. An advanced section lets the user pick the derivation path used for mnemonic imports.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.databinding.FragmentBscWalletImportBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.DialogUtils

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * importType picks the source: 0 mnemonic, 1 private key, 2 keystore; any other value makes
 * importWallet return null.
 */
class BscWalletImportFragment(private var importType: Int = 0) : BaseVMFragment<FragmentBscWalletImportBinding>() {
    /**
     * Each getter calls findViewById on every access, so these work only while the fragment's view
     * exists.
     */
    private val walletImportMnemonicAdvancedTV: TextView get() = requireView().findViewById(R.id.walletImportMnemonicAdvancedTV)
    private val walletImportMnemonicAdvancedLL: LinearLayout get() = requireView().findViewById(R.id.walletImportMnemonicAdvancedLL)
    private val walletImportMnemonicAddressTypeTV: TextView get() = requireView().findViewById(R.id.walletImportMnemonicAddressTypeTV)
    private val walletImportMnemonicPathET: EditText get() = requireView().findViewById(R.id.walletImportMnemonicPathET)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bsc_wallet_import
    }

    /**
     * importType is registered here, before any view work, so that initView can hand it to the
     * view model.
     */
    init { keepAcrossRecreation(this::importType) }

    override fun initData() {
    }

    /**
     * Called from initView once the binding and the view model's import type are set, because the
     * handlers read both.
     */
    private fun initListener() {
        requireView().findViewById<TextView>(R.id.walletImportSubmitTV).setOnClickListener {
            if (!viewModel.checkInput()) return@setOnClickListener
            if (context != null) {
                val progressFragment = DialogUtils.showLoader(childFragmentManager, R.string.importing)
                // The application context is taken before the coroutine starts, so saving does not
                // depend on the fragment still being attached.
                val appContext = requireContext().applicationContext
                // Ends with the view, so a screen left or turned mid-import is not touched after.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    // 1: imported, 0: wallet already exists, -1: failed
                    var done = 1
                    // The pair holds the wallet (null on failure) and an error message; a null
                    // pair, from an unknown import type, is treated the same as a failure.
                    val pair = importWallet()
                    if (pair?.first == null) {
                        done = -1
                    } else if (BscUtils.saveWallet(appContext, pair.first!!) != 1) {
                        done = if (pair.first != null) 0 else -1
                    }
                    withContext(Dispatchers.Main) {
                        progressFragment.dismiss()
                        when (done) {
                            1 -> {
                                val intent = Intent(context, MainActivity::class.java)
                                // CLEAR_TASK only takes effect together with NEW_TASK, so the two
                                // flags together leave MainActivity as the only screen in the new
                                // task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            0 -> {
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorWalletExited.code)
                            }
                            else -> {
                                // Only this exact error text is shown as a wrong-password error;
                                // every other failure, or a null pair, shows the generic
                                // operation-failed code.
                                if (pair?.second == "Invalid password provided") {
                                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorPasswordWrong.code)
                                } else {
                                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorOperationFailed.code)
                                }
                            }
                        }
                    }
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.walletImportPriScanIV).setOnClickListener {
            // forSupportFragment sends the scan result to this fragment's onActivityResult, not to
            // the activity's.
            IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java).also {
                it.setOrientationLocked(true)
            }.initiateScan()
        }

        requireView().findViewById<ImageView>(R.id.walletImportKeystoreScanIV).setOnClickListener {
            IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java).also {
                it.setOrientationLocked(true)
            }.initiateScan()
        }

        requireView().findViewById<ImageView>(R.id.walletImportMnemonicScanIV).setOnClickListener {
            IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java).also {
                it.setOrientationLocked(true)
            }.initiateScan()
        }

        walletImportMnemonicAdvancedTV.setOnClickListener {
            if (walletImportMnemonicAdvancedLL.visibility == View.VISIBLE) {
                walletImportMnemonicAdvancedLL.visibility = View.GONE
                walletImportMnemonicAdvancedTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_triangle_bottom),
                    null
                )
            } else {
                walletImportMnemonicAdvancedLL.visibility = View.VISIBLE
                walletImportMnemonicAdvancedTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_triangle_top),
                    null
                )
            }
            // Scrolls to the bottom so that newly expanded options are on screen.
            requireView().findViewById<NestedScrollView>(R.id.walletImportNSV).fullScroll(NestedScrollView.FOCUS_DOWN)
        }

        walletImportMnemonicAdvancedLL.setOnClickListener {

            // Three choices, in the order 0 default, 1 Ledger, 2 custom; the one matching the view
            // model's current addressType is marked as selected.
            val items = Array(3) {
                when (it) {
                    0 -> BottomSelectorList.Selection(
                        requireContext().getString(R.string.imort_path_default),
                        "",
                        viewModel.addressType == 0
                    )
                    1 -> BottomSelectorList.Selection(
                        requireContext().getString(R.string.ledger),
                        "",
                        viewModel.addressType == 1
                    )
                    else -> BottomSelectorList.Selection(
                        requireContext().getString(R.string.customize),
                        "",
                        viewModel.addressType == 2
                    )
                }
            }
            BottomSelectorList.show(
                childFragmentManager,
                requireContext().getString(R.string.select_address_type),
                items
            ) {
                // The view model is updated first, then the label and the path field are brought
                // in line with the choice.
                viewModel.selectAddressType(it)
                when (it) {
                    0 -> {
                        walletImportMnemonicAddressTypeTV.text = context?.getString(R.string.imort_path_default)
                        // For the default choice the path is fixed and cannot be typed in, because
                        // TYPE_NULL gives the field no keyboard.
                        walletImportMnemonicPathET.setText("m/44'/60'/0'/0/0")
                        walletImportMnemonicPathET.inputType = InputType.TYPE_NULL
                    }
                    1 -> {
                        walletImportMnemonicAddressTypeTV.text = context?.getString(R.string.ledger)
                        // The Ledger path stops one level above the default one: it ends at /0
                        // rather than /0/0.
                        walletImportMnemonicPathET.setText("m/44'/60'/0'/0")
                        walletImportMnemonicPathET.inputType = InputType.TYPE_NULL
                    }
                    2 -> {
                        walletImportMnemonicAddressTypeTV.text = context?.getString(R.string.customize)
                        // For the custom choice the field becomes editable but keeps whatever path
                        // it held before, so it starts from the last preset.
                        walletImportMnemonicPathET.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }
    }

    override fun initView() {
        // The binding gets the view model before initImportType runs, and the listeners are
        // attached last.
        binding.setViewModel(viewModel)
        viewModel.initImportType(importType)
        initListener()
    }

    override fun initObservers() {
    }

    /**
     * Created lazily on first use, which is the binding step in initView.
     */
    private val viewModel by lazy { createViewModel() }

    private fun createViewModel(): BscWalletImportViewModel {
        return getViewModel()
    }

    /**
     * Only the mnemonic import passes the derivation path. It is read straight from the path
     * field, so it is the preset or custom text shown there.
     */
    private suspend fun importWallet(isFullScrypt: Boolean = true): Pair<BscWallet?, String?>? {
        val pair = when (viewModel.importType) {
            // Each import runs on the IO dispatcher, while the caller's coroutine runs on Default.
            0 -> withContext(Dispatchers.IO) {
                BscUtils.importWallet(
                    viewModel.mnemonicName,
                    viewModel.mnemonicPassword,
                    viewModel.mnemonic.get()!!,
                    viewModel.importType,
                    isFullScrypt,
                    walletImportMnemonicPathET.text.toString()
                )
            }
            1 -> withContext(Dispatchers.IO) {
                BscUtils.importWallet(
                    viewModel.priKeyName,
                    viewModel.priKeyPassword,
                    viewModel.priKey.get()!!,
                    viewModel.importType,
                    isFullScrypt
                )
            }
            2 -> withContext(Dispatchers.IO) {
                BscUtils.importWallet(
                    viewModel.keystoreName,
                    viewModel.keystorePassword,
                    viewModel.keystore.get()!!,
                    viewModel.importType,
                    isFullScrypt
                )
            }
            else -> {
                null
            }
        }
        // Out of memory with the full scrypt parameters: retry with the light ones
        return if (pair?.second == null || !isFullScrypt) {
            pair
        } else if (pair.second!!.contains("Failed to allocate".toRegex()) || pair.second!!.contains(
                "OutOfMemoryError".toRegex()
            )
        ) {
            importWallet(false)
        } else {
            pair
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed scans are ignored, and so are results that are not scan results, for
        // which parseActivityResult gives null.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let {
            // The scanned text goes to the field of the page currently shown: page 0 gets the
            // mnemonic, 1 the private key, 2 the keystore. If the pager is not found, page 0 is
            // used.
            val pagerPosition =
                (activity as BscWalletImportActivity).findViewById<ViewPager2>(R.id.walletImportPagerVP)?.currentItem ?: 0
            when (pagerPosition) {
                0 -> {
                    viewModel.mnemonic.set(it.contents)
                }
                1 -> {
                    viewModel.priKey.set(it.contents)
                }
                2 -> {
                    viewModel.keystore.set(it.contents)
                }
            }
        }
    }
}

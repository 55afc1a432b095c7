/*
 * Imports a Bitcoin wallet from either a mnemonic or a private key, chosen by importType, which is
 * copied into the view model once it is fetched. Click handlers fill the view model's inputs: QR
 * scans write into the mnemonic or key field depending on the host pager's current page, and
 * bottom selectors set the address type or derivation path. Other handlers collapse or expand two
 * panels. On import, input is validated and a loader is shown. The wallet is then built on IO and
 * registered inside a GlobalScope coroutine; back on Main, the loader is dismissed and either
 * MainActivity starts in a fresh task or an error code is shown. initView reads mViewModel, which
 * initListeners assigns, so the base class must call initListeners first or the lateinit access
 * throws.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.integration.android.IntentIntegrator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.databinding.FragmentBtcWalletImportBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * importType defaults to 0, which importWallet treats as a mnemonic import; 1 means a private-key
 * import.
 */
class BtcWalletImportFragment(private var importType: Int = 0) :
    BaseVMFragment<FragmentBtcWalletImportBinding>() {
    override fun getLayoutResId() = R.layout.fragment_btc_wallet_import

    private lateinit var mViewModel: BtcWalletImportViewModel

    init { keepAcrossRecreation(this::importType) }

    override fun initData() {}
    override fun initListeners() {
        // The type is copied here, so importWallet always reads it from the view model rather than
        // the fragment field.
        mViewModel = getViewModel()
        mViewModel.importType = importType
    }

    override fun initView() {
        binding.viewModel = mViewModel
        initListener()
    }

    override fun initObservers() {}

    private fun initListener() {
        // The hash tip text starts the import. The two scan buttons both open the same scanner,
        // and the result's target is picked later by pager page.
        binding.hashTipText.setOnClickListener {
            onImportClick(it)
        }

        binding.hashScanButton.setOnClickListener {
            onScanPrivateKeyClick(it)
        }

        binding.scanButton.setOnClickListener {
            onScanWifClick(it)
        }

        binding.privateKeyLabel.setOnClickListener {
            toggleFirstPanel(it)
        }

        binding.wordsLabel.setOnClickListener {
            toggleSecondPanel(it)
        }

        binding.tipLayout.setOnClickListener {
            showAddressTypeDialog(it)
        }

        binding.wordsLayout.setOnClickListener {
            showAddressTypeDialogWithCustom(it)
        }
    }

    /**
     * Type 0 imports from the mnemonic, using the text of addressInput as the derivation path (a
     * legacy address for the general type, else SegWit);
     * type 1 imports from the private key. Any other type yields null, which onImportClick reports
     * as a failed operation.
     */
    private suspend fun importWallet(): BtcWallet? {
        return when (mViewModel.importType) {
            // The flag is true for modes 0 (SegWit preset) and 2 (custom) and false only for mode
            // 1. The path string is whatever addressInput holds when this block runs.
            0 -> withContext(Dispatchers.IO) {
                BtcUtils.createWalletFromMnemonic(
                    mViewModel.mnemonicName,
                    mViewModel.mnemonicPass,
                    mViewModel.mnemonic.get()!!,
                    mViewModel.mode != 1,
                    binding.addressInput.text.toString()
                )
            }
            1 -> withContext(Dispatchers.IO) {
                // The !! throws on a null field; this only runs after validateInput has returned
                // true in onImportClick. selectedType 0 (SegWit in showAddressTypeDialog) passes
                // true.
                BtcUtils.importWalletFromPrivateKey(
                    mViewModel.priName,
                    mViewModel.priPass,
                    mViewModel.priKey.get()!!,
                    mViewModel.selectedType == 0
                )
            }
            else -> null
        }
    }

    private fun onImportClick(view: View) {
        // Validation fails before any loader is shown, so an invalid form leaves the screen
        // untouched.
        if (!mViewModel.validateInput()) return
        if (context != null) {
            val dialog = DialogUtils.showLoader(
                childFragmentManager,
                R.string.common_operation_handling
            )
            // The application context is taken before launching because the coroutine is not tied
            // to the fragment and may finish after it is detached.
            val appContext = requireContext().applicationContext
            GlobalScope.launch {
                // 1: imported, 0: wallet could not be registered, -1: import failed
                var done = 1
                // Traced outcomes: a null wallet gives -1 and ErrorOperationFailed. A built wallet
                // whose registerWallet result is anything but 1 gives 0 and ErrorWalletExited.
                // Only a registerWallet result of 1 keeps done at 1.
                val wallet = importWallet()
                if (wallet == null) {
                    done = -1
                } else if (BtcUtils.registerWallet(appContext, wallet) != 1) {
                    done = 0
                }
                // Dismissal and navigation must run on the main thread. dismissAllowingStateLoss
                // avoids an exception if the state was already saved while the import ran.
                withContext(Dispatchers.Main) {
                    dialog.dismissAllowingStateLoss()
                    when (done) {
                        1 -> {
                            val intent = Intent(context, MainActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK replaces the whole task, so Back
                            // cannot return to the import screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        0 -> DialogUtils.showErrorCode(
                            context,
                            ErrorEnum.ErrorWalletExited.code
                        )
                        else -> DialogUtils.showErrorCode(
                            context,
                            ErrorEnum.ErrorOperationFailed.code
                        )
                    }
                }
            }
        }
    }

    private fun onScanPrivateKeyClick(view: View) {
        // Same scan setup as onScanWifClick. Which field receives the text is decided in
        // onActivityResult, not here.
        val integrator = IntentIntegrator.forSupportFragment(this)
        integrator.setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    private fun onScanWifClick(view: View) {
        val integrator = IntentIntegrator.forSupportFragment(this)
        integrator.setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed scans are dropped before parsing.
        if (resultCode != Activity.RESULT_OK) return
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Page 0 writes the mnemonic and page 1 the private key; a missing pager counts as
            // page 0. The cast throws if the host is not BtcWalletImportActivity.
            when ((activity as BtcWalletImportActivity).findViewById<ViewPager2>(R.id.viewPager)?.currentItem
                ?: 0) {
                0 -> mViewModel.mnemonic.set(result.contents)
                1 -> mViewModel.priKey.set(result.contents)
            }
        }
    }

    /**
     * 收起或显示第一个控件
     */
    private fun toggleFirstPanel(view: View) {
        // The end drawable tracks state: ic_load while collapsed, ic_expand while shown.
        if (binding.tipLayout.visibility == View.VISIBLE) {
            binding.tipLayout.visibility = View.GONE
            binding.privateKeyLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_load),
                null
            )
        } else {
            binding.tipLayout.visibility = View.VISIBLE
            binding.privateKeyLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand),
                null
            )
        }
        // Scrolls to the bottom so a newly expanded panel comes into view.
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * 收起或显示第二个控件
     */
    private fun toggleSecondPanel(view: View) {
        // Same toggle as toggleFirstPanel, applied to the mnemonic address-type panel.
        if (binding.wordsLayout.visibility == View.VISIBLE) {
            binding.wordsLayout.visibility = View.GONE
            binding.wordsLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_load),
                null
            )
        } else {
            binding.wordsLayout.visibility = View.VISIBLE
            binding.wordsLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand),
                null
            )
        }
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun showAddressTypeDialog(view: View) {
        // The callback's index matches array position: 0 SegWit, 1 general. The boolean marks the
        // current choice as selected.
        val data = arrayOf(
            BottomSelectorList.Selection(
                requireContext().getString(R.string.segwit),
                "",
                mViewModel.selectedType == 0
            ),
            BottomSelectorList.Selection(
                requireContext().getString(R.string.general),
                "",
                mViewModel.selectedType == 1
            ),
        )
        BottomSelectorList.show(
            childFragmentManager,
            requireContext().getString(R.string.select_address_type),
            data
        ) {
            // Stored for importWallet, where only 0 selects the SegWit flag. Indices outside 0–1
            // leave tipText unchanged.
            mViewModel.selectedType = it
            when (it) {
                0 -> {
                    binding.tipText.text = context?.getString(R.string.segwit)
                }
                1 -> {
                    binding.tipText.text = context?.getString(R.string.general)
                }
            }
        }
    }

    private fun showAddressTypeDialogWithCustom(view: View) {
        // Three options map to mode: 0 SegWit, 1 general, 2 custom. importWallet treats 0 and 2
        // alike for its flag.
        val data = arrayOf(
            BottomSelectorList.Selection(
                requireContext().getString(R.string.segwit),
                "",
                mViewModel.mode == 0
            ),
            BottomSelectorList.Selection(
                requireContext().getString(R.string.general),
                "",
                mViewModel.mode == 1
            ),
            BottomSelectorList.Selection(
                requireContext().getString(R.string.customize),
                "",
                mViewModel.mode == 2
            )
        )
        BottomSelectorList.show(
            childFragmentManager,
            requireContext().getString(R.string.select_address_type),
            data
        ) {
            mViewModel.mode = it
            when (it) {
                0 -> {
                    binding.subtitleText.text = context?.getString(R.string.segwit)
                    // Preset paths follow BIP49 (wrapped SegWit) and BIP44 (legacy). inputType 0
                    // is TYPE_NULL, which blocks keyboard editing of the preset.
                    binding.addressInput.setText("m/49'/0'/0'/0/0")
                    binding.addressInput.inputType = 0
                }
                1 -> {
                    binding.subtitleText.text = context?.getString(R.string.general)
                    binding.addressInput.setText("m/44'/0'/0'/0/0")
                    binding.addressInput.inputType = 0
                }
                2 -> {
                    binding.subtitleText.text = context?.getString(R.string.customize)
                    // Custom keeps the current path text but makes it editable, so the user edits
                    // from the last preset.
                    binding.addressInput.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

}

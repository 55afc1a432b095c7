/*
 * Imports an existing wallet from a mnemonic, a private key or keystore content, chosen by
 * importType (0, 1 or 2), with the chain type read from the fragment arguments. Clicks go through
 * startImport, which validates the view model, shows a loader, runs importWallet off the main
 * thread and then either restarts MainActivity or shows an error code. importWallet calls
 * WalletsUtils.importWallet on the IO dispatcher and retries once without full scrypt on memory
 * errors. QR scans return through onActivityResult, which fills the view model field that matches
 * the current pager page, and an address-type selector sets the mnemonic derivation path.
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
import com.o3.o3wallet.databinding.FragmentEthWalletImportBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 动态填充的参数从外面传进来
 */
class EthWalletImportFragment(private var importType: Int = 0) : BaseVMFragment<FragmentEthWalletImportBinding>() {

    private lateinit var viewModel: EthWalletImportViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_eth_wallet_import
    }

    init { keepAcrossRecreation(this::importType) }

    override fun initListeners() {
        viewModel = getViewModel()
        // The chain type from the arguments, or ETH.name when absent, is stored in
        // viewModel.password and later passed as chainType to both importWallet and
        // getWalletIndex.
        viewModel.password = arguments?.getString("chainType") ?: ChainEnum.ETH.name
        viewModel.importType = importType
    }

    override fun initObservers() {

    }

    override fun initView() {
        binding.viewModel = viewModel
        initListener()
    }


    override fun initData() {

    }

    private fun initListener() {
        binding.privateKeyTip.setOnClickListener { startImport(it) }
        binding.mnemonicIcon.setOnClickListener { scanQrCodeFirst(it) }
        binding.privateKeyIcon.setOnClickListener { scanQrCodeSecond(it) }
        binding.keystoreIcon.setOnClickListener { scanQrCodeThird(it) }
        binding.headerLabel.setOnClickListener { toggleAdvancedOptions(it) }
        binding.headerContainer.setOnClickListener { showAddressTypeSelector(it) }
    }

    /**
     * Returns a Pair whose first is the created wallet (null on failure) and whose second is error
     * text, or null when importType is not 0, 1 or 2; the get()!! calls throw if a field is null,
     * so startImport runs validate first.
     */
    private suspend fun importWallet(isFullScrypt: Boolean = true): Pair<Any?, String>? {
        val created = when (viewModel.importType) {
            0 -> {
                withContext(Dispatchers.IO) {
                    // Only the mnemonic import passes the derivation path typed in mnemonicExtraInput.
                    // Private key and keystore imports leave it out.
                    WalletsUtils.importWallet(
                        viewModel.mnemonicName,
                        viewModel.mnemonicPass,
                        viewModel.mnemonic.get()!!,
                        viewModel.importType,
                        isFullScrypt,
                        binding.mnemonicExtraInput.text.toString(),
                        viewModel.password
                    )
                }
            }
            1 -> {
                withContext(Dispatchers.IO) {
                    WalletsUtils.importWallet(
                        viewModel.priName,
                        viewModel.priPass,
                        viewModel.priKey.get()!!,
                        viewModel.importType,
                        isFullScrypt,
                        chainType = viewModel.password
                    )
                }
            }
            2 -> {
                withContext(Dispatchers.IO) {
                    WalletsUtils.importWallet(
                        viewModel.keystoreName,
                        viewModel.keystorePassword,
                        viewModel.keystoreContent.get()!!,
                        viewModel.importType,
                        isFullScrypt,
                        chainType = viewModel.password
                    )
                }
            }
            else -> null
        }

        // 内存不足时关闭完整 scrypt 重试
        if (created?.second != null && isFullScrypt) {
            val re1 = Regex("Failed to allocate")
            val re2 = Regex("OutOfMemoryError")
            if (re1.containsMatchIn(created.second) || re2.containsMatchIn(created.second)) {
                // Called with false, this call cannot reach this branch again, so an out-of-memory
                // message at most triggers one retry; a second failure is returned as it is.
                return importWallet(
                    false
                )
            }
        }
        return created
    }

    private fun startImport(it: View) {
        if (!viewModel.validate()) return
        // Needed because requireContext() is called below.
        if (this.context == null) return
        // The application context is captured before launching so the navigation after the import
        // does not depend on this fragment still being attached.
        val appContext = requireContext().applicationContext

        val loader = DialogUtils.showLoader(
            this.childFragmentManager,
            R.string.loader_importing_wallet
        )
        GlobalScope.launch {
            // 1: 导入成功, 0: 钱包已存在, -1: 导入失败
            var done = 1

            val wal = importWallet()

            if (wal?.first == null) {
                done = -1
            } else {
                if (WalletsUtils.getWalletIndex(
                        appContext,
                        wal.first!!,
                        viewModel.password
                    ) != 1
                ) {
                    done = if (wal.first == null) -1 else 0
                }
            }
            withContext(Dispatchers.Main) {
                // The state-loss variant lets the loader close even if the fragment's state has
                // been saved while the import ran.
                loader.dismissAllowingStateLoss()
                if (done == 1) {
                    val mainIntent = Intent(appContext, MainActivity::class.java)
                    // Together, CLEAR_TASK and NEW_TASK replace the whole back stack with
                    // MainActivity; NEW_TASK is also required when starting an activity from an
                    // application context.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(mainIntent)
                } else if (done == 0) {
                    DialogUtils.showErrorCode(
                        context,
                        ErrorEnum.ErrorWalletExited.code
                    )
                } else {
                    // Only this exact message maps to the wrong-password error; any other failure
                    // text, or a null result, shows the generic operation-failed code.
                    if (wal?.second == "Invalid password provided") {
                        DialogUtils.showErrorCode(
                            context,
                            ErrorEnum.ErrorPasswordWrong.code
                        )
                    } else
                        DialogUtils.showErrorCode(
                            context,
                            ErrorEnum.ErrorOperationFailed.code
                        )
                }
            }
        }
    }

    /**
     * All three scan handlers launch the same scanner; which field receives the result is decided
     * in onActivityResult by the pager page, not by the icon pressed.
     */
    private fun scanQrCodeFirst(it: View) {
        val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    private fun scanQrCodeSecond(it: View) {
        val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    private fun scanQrCodeThird(it: View) {
        val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    /**
     * Swaps between the open and close icons to match the container's new visibility.
     */
    private fun toggleAdvancedOptions(it: View) {
        if (binding.headerContainer.visibility == View.VISIBLE) {
            binding.headerContainer.visibility = View.GONE
            binding.headerLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_open_options),
                null
            )
        } else {
            binding.headerContainer.visibility = View.VISIBLE
            binding.headerLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_close_options),
                null
            )
        }
        // Scrolls to the bottom so a newly shown container is brought into view.
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Each Selection is marked as selected from tabIndex, so the list opens on the last choice
     * made in the callback below.
     */
    private fun showAddressTypeSelector(it: View) {
        BottomSelectorList.show(this.childFragmentManager,
            requireContext().getString(R.string.select_address_type),
            arrayOf(
                BottomSelectorList.Selection(
                    requireContext().getString(R.string.imort_path_default),
                    "",
                    selected = viewModel.tabIndex == 0
                ),
                BottomSelectorList.Selection(
                    requireContext().getString(R.string.ledger),
                    "",
                    selected = viewModel.tabIndex == 1
                ),
                BottomSelectorList.Selection(
                    requireContext().getString(R.string.customize),
                    "",
                    selected = viewModel.tabIndex == 2
                )
            )
        )
        { index ->
            viewModel.tabIndex = index
            when (index) {
                0 -> {
                    binding.keystoreTip.text = this.context?.getString(R.string.imort_path_default)
                    // TYPE_NULL stops keyboard editing of the preset path; for example, choosing
                    // index 1 sets m/44'/60'/0'/0, which a mnemonic import then sends as its
                    // derivation path.
                    binding.mnemonicExtraInput.setText("m/44'/60'/0'/0/0")
                    binding.mnemonicExtraInput.inputType = InputType.TYPE_NULL

                }
                1 -> {
                    binding.keystoreTip.text = this.context?.getString(R.string.ledger)
                    binding.mnemonicExtraInput.setText("m/44'/60'/0'/0")
                    binding.mnemonicExtraInput.inputType = InputType.TYPE_NULL
                }
                2 -> {
                    binding.keystoreTip.text = this.context?.getString(R.string.customize)
                    // Custom keeps whatever path text is already in the field and only makes it
                    // editable again.
                    binding.mnemonicExtraInput.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed scan is ignored, so the view model fields keep their values.
        if (resultCode != Activity.RESULT_OK) return
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Assumes the host is EthWalletImportActivity; a missing pager falls back to page 0,
            // so the result goes to the mnemonic.
            val vp = (activity as EthWalletImportActivity).findViewById<ViewPager2>(R.id.view_pager)
            when (vp?.currentItem ?: 0) {
                0 -> viewModel.mnemonic.set(result.contents)
                1 -> viewModel.priKey.set(result.contents)
                2 -> viewModel.keystoreContent.set(result.contents)
            }
        }

    }
}

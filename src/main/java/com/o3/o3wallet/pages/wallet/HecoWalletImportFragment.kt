/*
 * Imports a Heco wallet from a mnemonic, private key or keystore entered in a paged form whose
 * fields live in HecoWalletImportViewModel. On submit, the view model validates the input and a
 * loader is shown. importWallet then runs HecoUtils.importWallet on the IO dispatcher, and
 * HecoUtils.registerWallet registers the result. The main thread then opens MainActivity or shows
 * an error code. QR scans fill the field for whichever pager page is current. The mnemonic page's
 * advanced section picks a derivation path that is passed to the mnemonic import.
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
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.databinding.FragmentHecoWalletImportBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import kotlin.text.Regex
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * initialPage selects the starting import type and is handed to initImportType in initView, so it
 * must hold 0, 1 or 2 to match the branches in importWallet.
 */
class HecoWalletImportFragment(private var initialPage: Int = 0) : BaseVMFragment<FragmentHecoWalletImportBinding>() {
    /**
     * These getters call findViewById on every access and use requireView, so they throw if read
     * before the view exists or after it is destroyed.
     */
    private val walletImportMnemonicAdvancedTV: TextView get() = requireView().findViewById(R.id.walletImportMnemonicAdvancedTV)
    private val walletImportMnemonicAdvancedLL: LinearLayout get() = requireView().findViewById(R.id.walletImportMnemonicAdvancedLL)
    private val walletImportMnemonicAddressTypeTV: TextView get() = requireView().findViewById(R.id.walletImportMnemonicAddressTypeTV)
    private val walletImportMnemonicPathET: EditText get() = requireView().findViewById(R.id.walletImportMnemonicPathET)

    /**
     * The view model is resolved through Koin only on first access, which happens in initView.
     */
    private val mViewModel: HecoWalletImportViewModel by lazy { getViewModel() }

    init { keepAcrossRecreation(this::initialPage) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_heco_wallet_import
    }

    override fun initView() {
        (binding as FragmentHecoWalletImportBinding).run { viewModel = this@HecoWalletImportFragment.mViewModel }

        // The binding receives the view model before initImportType runs, so bound views already
        // observe the same instance when the import type is set.
        mViewModel.initImportType(initialPage)
        initListener()
    }

    override fun initData() {

    }

    override fun initObservers() {

    }


    private fun initListener() {
        requireView().findViewById<TextView>(R.id.walletImportSubmitTV).setOnClickListener {
            // checkInput is called here only to log its result, so it runs twice per click.
            CommonUtils.log(mViewModel.checkInput().toString())
            // Submit does nothing until checkInput passes, so no import or loading dialog starts
            // without it.
            if (!mViewModel.checkInput()) return@setOnClickListener
            if (context != null) {
                // The loader is shown before the coroutine starts and is dismissed only in the
                // main-thread block below.
                val loaderDialog = DialogUtils.showLoader(childFragmentManager, R.string.login_import_wallet_importing)
                // The application context is captured up front, so registerWallet never needs the
                // fragment's context from the background coroutine.
                val appContext = requireContext().applicationContext
                // GlobalScope is not tied to the fragment's lifecycle, so the import keeps running
                // even if the user leaves the screen.
                GlobalScope.launch {
                    val walletResult = importWallet()
                    // isSuccess is 1 when registerWallet returns 1, and 0 for any other return
                    // value. It is null when no wallet came back, meaning a null result or a null
                    // first element, which sends control to the else branch.
                    val isSuccess = walletResult?.first?.let { wallet ->
                        val isAddressValid = HecoUtils.registerWallet(appContext, wallet)
                        if (isAddressValid == 1) {
                            1
                        } else {
                            0
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // If the fragment has been detached by now, every UI step below is
                        // skipped, including dismissing the loader.
                        if (!isAdded) return@withContext
                        loaderDialog.dismiss()
                        when (isSuccess) {
                            1 -> {
                                // 导入成功后进入MainActivity
                                val intent = Intent(context, MainActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK replaces the whole task, so
                                // pressing back from MainActivity cannot return to the import
                                // screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            // A wallet that imported but did not register with result 1 is
                            // reported as ErrorWalletExited.
                            0 -> DialogUtils.showErrorCode(
                                context,
                                ErrorEnum.ErrorWalletExited.code
                            )
                            else -> {
                                // Only this exact message maps to ErrorPasswordWrong. Any other
                                // message, or a null result, falls through to
                                // ErrorOperationFailed.
                                if (walletResult?.second == "Invalid password provided") {
                                    DialogUtils.showErrorCode(
                                        context,
                                        ErrorEnum.ErrorPasswordWrong.code
                                    )
                                } else {
                                    DialogUtils.showErrorCode(
                                        context,
                                        ErrorEnum.ErrorOperationFailed.code
                                    )

                                }

                            }
                        }
                    }

                }
            }
        }

        requireView().findViewById<ImageView>(R.id.walletImportPriScanIV).setOnClickListener {
            // All three scan buttons start the same capture activity. The field that receives the
            // scan is decided in onActivityResult from the pager's current page, not from the
            // button pressed.
            val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
            integrator.setOrientationLocked(true)
            integrator.initiateScan()
        }
        requireView().findViewById<ImageView>(R.id.walletImportKeystoreScanIV).setOnClickListener {
            val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
            integrator.setOrientationLocked(true)
            integrator.initiateScan()
        }
        requireView().findViewById<ImageView>(R.id.walletImportMnemonicScanIV).setOnClickListener {
            val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
            integrator.setOrientationLocked(true)
            integrator.initiateScan()
        }
        // mnemonic advance页面的开启关闭
        walletImportMnemonicAdvancedTV.setOnClickListener {
            // Each click flips the advanced section between visible and gone and swaps the arrow
            // icon to match.
            if (walletImportMnemonicAdvancedLL.visibility == View.VISIBLE) {
                walletImportMnemonicAdvancedLL.visibility =
                    View.GONE
                walletImportMnemonicAdvancedTV
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_triangle_bottom),
                        null
                    );
            } else {
                walletImportMnemonicAdvancedLL.visibility =
                    View.VISIBLE
                walletImportMnemonicAdvancedTV
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_triangle_top),
                        null
                    );

            }
            // Scrolling to the bottom keeps the advanced section in view after it expands.
            requireView().findViewById<NestedScrollView>(R.id.walletImportNSV)
                .fullScroll(View.FOCUS_DOWN)
        }

        // 选择地址类型（派生路径）
        walletImportMnemonicAdvancedLL.setOnClickListener {
            // The pre-checked entry comes from addressType, and the chosen position is stored back
            // there. Positions 0, 1 and 2 map to default, ledger and customize.
            BottomSelectorList.show(
                childFragmentManager,
                requireContext().getString(R.string.select_address_type),
                arrayOf(
                    BottomSelectorList.Selection(
                        requireContext().getString(R.string.imort_path_default),
                        "",
                        mViewModel.addressType == 0
                    ),
                    BottomSelectorList.Selection(
                        requireContext().getString(R.string.ledger),
                        "",
                        mViewModel.addressType == 1
                    ),
                    BottomSelectorList.Selection(
                        requireContext().getString(R.string.customize),
                        "",
                        mViewModel.addressType == 2
                    )
                ),
                { position ->
                    mViewModel.addressType = position
                    when (position) {
                        0 -> {
                            walletImportMnemonicAddressTypeTV
                                .setText(context?.getString(R.string.imort_path_default))
                            // The preset path is written into the field, and TYPE_NULL stops the
                            // keyboard from editing it. Default uses five levels,
                            // m/44'/60'/0'/0/0, while the ledger choice below stops one level
                            // earlier at m/44'/60'/0'/0.
                            walletImportMnemonicPathET
                                .setText("m/44'/60'/0'/0/0")
                            walletImportMnemonicPathET.inputType =
                                InputType.TYPE_NULL
                        }
                        1 -> {
                            walletImportMnemonicAddressTypeTV
                                .setText(context?.getString(R.string.ledger))
                            walletImportMnemonicPathET
                                .setText("m/44'/60'/0'/0")
                            walletImportMnemonicPathET.inputType =
                                InputType.TYPE_NULL
                        }
                        // Customize leaves the current path text as it is and only makes the field
                        // editable as plain text.
                        2 -> {
                            walletImportMnemonicAddressTypeTV
                                .setText(context?.getString(R.string.customize))
                            walletImportMnemonicPathET.inputType =
                                InputType.TYPE_CLASS_TEXT
                        }
                    }
                })

        }
    }

    // 在IO线程导入钱包
    // 这里的result，第一个是一个钱包，第二个是异常的Message
    private suspend fun importWallet(isFullScrypt: Boolean = true): Pair<HecoWallet?, String>? {

        // importType picks which set of name, password and secret is sent. Only the mnemonic
        // branch adds the path from the path field.
        val result = when (mViewModel.importType) {
            0 -> {
                withContext(Dispatchers.IO) {
                    HecoUtils.importWallet(
                        mViewModel.mnemonicName,
                        mViewModel.mnemonicPassword,
                        mViewModel.mnemonic.get()!!,
                        mViewModel.importType,
                        isFullScrypt,
                        walletImportMnemonicPathET.text.toString(),
                    )
                }
            }
            1 -> {
                withContext(Dispatchers.IO) {
                    HecoUtils.importWallet(
                        mViewModel.priKeyName,
                        mViewModel.priKeyPassword,
                        mViewModel.priKey.get()!!,
                        mViewModel.importType,
                        isFullScrypt,
                    )
                }
            }
            2 -> {
                withContext(Dispatchers.IO) {
                    HecoUtils.importWallet(
                        mViewModel.keystoreName,
                        mViewModel.keystorePassword,
                        mViewModel.keystore.get()!!,
                        mViewModel.importType,
                        isFullScrypt,
                    )
                }
            }
            else -> {
                // An unknown import type yields null. The caller treats that like a failed import
                // with no message.
                null
            }
        }
        // When a message is present and full scrypt was used, a message containing "Failed to
        // allocate" or "OutOfMemoryError" triggers exactly one retry with isFullScrypt false. That
        // retry returns at the next line whatever happens, so the recursion never goes deeper than
        // one level. Any other message is returned unchanged.
        if (result?.second != null) {
            if (!isFullScrypt) return result
            // 内存不足时改用非完整scrypt参数重试
            if (Regex("Failed to allocate").containsMatchIn(result.second!!) || Regex(
                    "OutOfMemoryError"
                ).containsMatchIn(result.second!!)
            )
                return importWallet(false)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // parseActivityResult returns null for request codes that did not come from the
        // integrator, so unrelated results are ignored.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            // The host activity must be HecoWalletImportActivity, or the cast throws. If the pager
            // view is not found, the index defaults to 0 and the scan lands in the mnemonic field.
            val pagerIndex =
                ((activity as HecoWalletImportActivity).findViewById<ViewPager2>(R.id.walletImportPagerVP)
                        as ViewPager2?)?.currentItem ?: 0
            // Pages 0, 1 and 2 map to mnemonic, private key and keystore, the same numbering
            // importWallet uses for importType.
            when (pagerIndex) {
                0 ->
                    mViewModel.mnemonic.set(scanResult.contents)
                1 ->
                    mViewModel.priKey.set(scanResult.contents)
                2 ->
                    mViewModel.keystore.set(scanResult.contents)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

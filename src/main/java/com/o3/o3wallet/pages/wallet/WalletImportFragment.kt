/*
 * Lets the user import a NEO wallet from a typed or scanned key or from a picked JSON wallet file,
 * registers it, then restarts the main screen. initListeners fetches the view model and copies
 * importType into its importMode, and initView then binds that view model, so initListeners has to
 * run first. onActivityResult fills the view model's key fields or walletModel from scan and
 * file-pick results, and onImportFileClick reads whichever set importMode selects. The import runs
 * in a coroutine: key decoding on the default dispatcher, registration on IO, and the outcome is
 * shown on Main.
 */
package com.o3.o3wallet.pages.wallet

import android.app.Activity
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentWalletImportBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.WalletModel
import com.o3.o3wallet.pages.common.ScanQRCodeActivity
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The system recreates fragments through the no-argument constructor, so importType is
 * restored from the saved instance state after recreation.
 */
class WalletImportFragment(private var importType: Int = 0)  : BaseVMFragment<FragmentWalletImportBinding>() {
            /**
             * Assigned in initListeners; reading it earlier throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var mViewModel: WalletImportViewModel
            /**
             * Chain name handed to registerWallet; initView replaces it from the "walletType"
             * argument.
             */
            private var walletType = ChainEnum.NEO.name

            init { keepAcrossRecreation(this::importType) }

            private fun initListener() {
                // The label named privateKeyLabel opens the file picker and keystoreLabel starts
                // the import; both icons start the same QR scan, and the field that receives the
                // result is picked on return.
                binding.privateKeyLabel.setOnClickListener { openFilePicker() }
                binding.keystoreLabel.setOnClickListener { onImportFileClick() }
                binding.mnemonicIcon.setOnClickListener { scanPriKeyQrCode() }
                binding.keystoreIcon.setOnClickListener { scanEncKeyQrCode() }
            }

            override fun getLayoutResId(): Int = R.layout.fragment_wallet_import

            override fun initData() {}

            override fun initListeners() {

                mViewModel = getViewModel()
                // importMode chooses the inputs onImportFileClick uses: 0 the private-key fields,
                // 1 the encrypted-key fields, 2 the parsed wallet file.
                mViewModel.importMode = importType
            }

            override fun initObservers() {
            }

            override fun initView() {
                binding.viewModel = mViewModel

                // A missing argument bundle or key falls back to NEO.
                walletType = this.arguments?.getString("walletType") ?: ChainEnum.NEO.name
                initListener()
            }

            private fun openFilePicker() {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                // Any MIME type is accepted, so the content is only checked when it is parsed in
                // onActivityResult.
                i.type = "*/*"
                // 996: picking a wallet JSON file
                startActivityForResult(i, 996)
            }

            private fun onImportFileClick() {
                // A failed validation or a detached fragment returns before any loader appears.
                if (!mViewModel.validate()) return
                if (context == null) return
                // The application context is taken now so registration does not depend on the
                // fragment staying attached.
                val appContext = requireContext().applicationContext
                val loader = DialogUtils.showLoader(childFragmentManager, 2131886390)
                // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so
                // importWallet runs off the main thread.
                GlobalScope.launch {
                    // 1: imported, 0: wallet already exists, -1: failed
                    var success = 1
                    // walletData is a pair whose first is the imported wallet or null and whose
                    // second is a message; mode 2 needs walletModel set by a file pick and uses
                    // its first account's key, naming it "O3Wallet" when the file has no name.
                    val walletData = when (mViewModel.importMode) {
                        0 -> NeoUtils.importWallet(mViewModel.priName, mViewModel.priKey.get()!!, mViewModel.priPass)
                        1 -> NeoUtils.importWallet(mViewModel.encName, mViewModel.encKey.get()!!, mViewModel.encPass)
                        2 -> {
                            NeoUtils.importWallet(
                                mViewModel.walletModel?.name ?: "O3Wallet",
                                mViewModel.walletModel!!.accounts[0].key,
                                mViewModel.filePass
                            )
                        }
                        else -> null
                    }
                    withContext(Dispatchers.IO) {
                        if (walletData?.first != null) {

                            // A result of 1 means the wallet was stored; any other result while a
                            // wallet was decoded ends as 0, shown as "wallet already exists".
                            val result = NeoUtils.registerWallet(appContext, walletData.first!!, walletData.second, walletType)
                            if (result == 1) {
                                success = 1
                            } else if (walletData.first != null) {
                                success = 0
                            } else {
                                success = -1
                            }
                        } else {
                            success = -1
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // If the fragment was detached during the import, the outcome is dropped.
                        if (!isAdded) return@withContext
                        loader.dismissAllowingStateLoss()

                        if (success == 1) {
                            val intent = Intent(context, MainActivity::class.java).apply {
                                // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                // Back cannot return to the import screens.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            startActivity(intent)
                        } else if (success == 0) {
                            DialogUtils.showErrorCode(context, ErrorEnum.ErrorWalletExited.code)
                        } else {
                            // Only the exact message "password not valid" gives the wrong-password
                            // error; every other failure, including null walletData, gives the
                            // generic one.
                            if (walletData?.second == "password not valid") {
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorPasswordWrong.code)
                            } else {
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorOperationFailed.code)
                            }
                        }
                    }
                }
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Cancelled picks and scans are ignored.
                if (resultCode != Activity.RESULT_OK) return
                if (requestCode == 996) {

                    try {
                        val uri = data?.data
                        val gson = Gson()
                        val text =
                            activity?.contentResolver?.openInputStream(uri!!)?.bufferedReader()?.use { it.readText() }
                        val model = gson.fromJson<WalletModel>(text.toString(), WalletModel::class.java)
                        // Other JSON (an ETH keystore) parses too, without accounts: no wallet file either.
                        if (model != null && model.accounts.isNullOrEmpty()) error("not a NEP-6 wallet")
                        mViewModel.walletModel = model
                        // The hint shows the wallet file's name, or "o3" when it has none.
                        binding.wifHint.text = mViewModel.walletModel?.name ?: "o3"

                    } catch (e: Throwable) {
                        DialogUtils.showTextToast(context, "File format error", 1)
                    }

                    return
                }
                // parseActivityResult returns null for request codes that IntentIntegrator did not
                // start, so such results are left alone.
                val result: IntentResult? = IntentIntegrator.parseActivityResult(
                    requestCode, resultCode, data
                )
                if (result != null) {

                    // The cast requires the host to be WalletImportActivity; pager page 0, or no
                    // pager, fills the private key and any other page fills the encrypted key.
                    val vp = (activity as WalletImportActivity).findViewById<ViewPager2>(R.id.index_vp)
                    if ((vp?.currentItem ?: 0) == 0) {
                        mViewModel.priKey.set(result.contents)
                    } else {
                        mViewModel.encKey.set(result.contents)
                    }
                }
            }

            private fun scanPriKeyQrCode() {
                // forSupportFragment sends the scan result back to this fragment's
                // onActivityResult.
                val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
                integrator.setOrientationLocked(true)
                integrator.initiateScan()
            }

            private fun scanEncKeyQrCode() {
                // Same scan as scanPriKeyQrCode; the target field depends only on the pager page
                // when the result arrives.
                val integrator = IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanQRCodeActivity::class.java)
                integrator.setOrientationLocked(true)
                integrator.initiateScan()
            }
        }

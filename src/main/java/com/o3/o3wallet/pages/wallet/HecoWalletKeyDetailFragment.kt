/*
 * Shows one secret of the current wallet and lets the user copy it or open it as a QR code; the
 * argument showKeyType picks which secret. initView reads the argument and the wallet from the
 * database on a background coroutine. It switches to the main thread to set the title and
 * copy-button labels, then gets the key text. Back on the main thread it fills the key view and
 * title bar, and only then calls initListener. So the listeners are attached after the key is
 * written, and the copy button reads the displayed text.
 */
package com.o3.o3wallet.pages.wallet

import android.widget.TextView
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HecoWalletKeyDetailFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_heco_key_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        // The database query and decryption run off the main thread, and every view access is
        // wrapped in withContext(Dispatchers.Main).
        GlobalScope.launch {
            val context = requireContext()
            val db = O3Database.getInstance(context)
            // If there is no arguments bundle, the type falls back to 0.
            val type = arguments?.let { EthWalletDetailFragmentArgs.fromBundle(it) }?.showKeyType ?: 0
            val wallet = db?.accountDao?.getCurrentWallet()
            // If the type is not 0, 1 or 2, key and text stay empty and are still written to the
            // views below.
            var key: String? = ""
            var text = ""
            // 0: private key, 1: mnemonic, 2: keystore
            when (type) {
                0 -> {
                    withContext(Dispatchers.Main) {
                        view!!.findViewById<TextView>(R.id.walletKeyDetailTitleTV).text = getString(R.string.title_exportprivatekey)
                        view!!.findViewById<TextView>(R.id.walletKeyDetailCopyTV).text = getString(R.string.title_copy_privatekey)
                    }
                    text = getString(R.string.eth_wallet_detail_private_key_title)!!
                    key = HecoUtils.decryptPrivateKey(wallet!!)
                }
                1 -> {
                    withContext(Dispatchers.Main) {
                        view!!.findViewById<TextView>(R.id.walletKeyDetailTitleTV).text = getString(R.string.title_export_heco_mnemonic)
                        view!!.findViewById<TextView>(R.id.walletKeyDetailCopyTV).text = getString(R.string.title_copy_heco_mnemonic)
                    }
                    text = getString(R.string.wallet_detail_mnemonic_title)!!
                    key = HecoUtils.decryptMnemonic(wallet!!)
                }
                2 -> {
                    withContext(Dispatchers.Main) {
                        view!!.findViewById<TextView>(R.id.walletKeyDetailTitleTV).text = getString(R.string.title_export_heco_keystore)
                        view!!.findViewById<TextView>(R.id.walletKeyDetailCopyTV).text = getString(R.string.title_copy_heco_keystore)
                    }
                    text = getString(R.string.wallet_detail_keystore_title)!!
                    // The keystore is shown as stored, with no decryption step, and the safe call
                    // makes key null when there is no current wallet.
                    key = wallet?.keystore

                }
            }
            withContext(Dispatchers.Main) {
                // If the view has been destroyed before the work finishes, the key update and
                // listener setup are skipped.
                if (view?.findViewById<TextView>(R.id.walletKeyDetailKeyTV) == null) return@withContext
                view!!.findViewById<TextView>(R.id.walletKeyDetailKeyTV).text = key
                view!!.findViewById<TitleBarView>(R.id.titleBarView).setTitle(text)
                initListener()
            }
        }
    }

    private fun initListener() {
        view!!.findViewById<TextView>(R.id.walletKeyDetailCopyTV).setOnClickListener {
            // The key view's text is read when the user clicks, and the application context is
            // used for the clipboard.
            CommonUtils.copyToClipboard(
                    BaseApplication.CONTEXT,
                    view!!.findViewById<TextView>(R.id.walletKeyDetailKeyTV).text.toString()
            )
        }
        view!!.findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
        view!!.findViewById<TextView>(R.id.dotWalletKeyDetailDisplayQRTV).setOnClickListener {
            val context = requireContext()
            DialogUtils.showQRCodeDialog(context) { open ->
                if (open) {
                    // The QR screen gets the same key type this screen was opened with, or 0 if
                    // there are no arguments.
                    val bundle = arguments?.let { it -> HecoWalletDetailFragmentArgs.fromBundle(it) }?.showKeyType

                    val type =
                            bundle ?: 0
                    val args = HecoWalletDetailFragmentArgs.Builder().setShowKeyType(type).build()

                    // Here it is the clicked QR text view, and the nav controller is found from
                    // that view.
                    Navigation.findNavController(it).navigate(R.id.action_hecoWalletKeyDetailFragment_to_hecoWalletQRDetailFragment, args.toBundle())
                }
            }
        }
    }
}

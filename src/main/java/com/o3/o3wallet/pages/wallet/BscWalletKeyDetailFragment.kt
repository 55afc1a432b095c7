/*
 * Shows one secret of the current wallet (private key, mnemonic or keystore), picked by the
 * showKeyType navigation argument, and lets the user copy it or open it as a QR code. initView
 * loads the wallet and gets the secret on a background coroutine, switching to the main thread for
 * each view update. Only after the key text is set does it call initListener, so the copy, back
 * and QR handlers are attached only once that last step runs. The QR action passes the same key
 * type on to the QR detail screen after the user confirms a dialog.
 */
package com.o3.o3wallet.pages.wallet

import android.widget.TextView
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BscWalletKeyDetailFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_wallet_key_detail
    }

    /**
     * The coroutine runs in GlobalScope, so it is not tied to the fragment's lifecycle. The
     * requireView calls inside it throw if the view is gone by then, while the final block uses
     * view?. and quietly skips its work.
     */
    override fun initView() {
        GlobalScope.launch {
            val db = O3Database.getInstance(requireContext())
            // With no arguments bundle, type 0 (private key) is used.
            val showType = arguments?.let { EthWalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0
            val wallet = db?.walletDao?.getCurrentWallet()
            // Any showType other than 0, 1 or 2 matches no branch, so the key text stays empty and
            // the title bar gets an empty title.
            var key: String? = ""
            var barTitle = ""
            // 0: private key, 1: mnemonic, 2: keystore
            when (showType) {
                0 -> {
                    withContext(Dispatchers.Main) {
                        this@BscWalletKeyDetailFragment.requireView()
                            .findViewById<TextView>(R.id.walletKeyDetailTitleTV).text = getString(R.string.eth_show_key)
                        this@BscWalletKeyDetailFragment.requireView()
                            .findViewById<TextView>(R.id.walletKeyDetailCopyTV).text = getString(R.string.copy_key)
                    }
                    barTitle = getString(R.string.eth_wallet_detail_private_key_title)
                    // Types 0 and 1 force a non-null wallet, so a missing database or no current
                    // wallet throws here. Type 2 instead tolerates null and just shows no text.
                    key = BscUtils.decryptPrivateKey(wallet!!)
                }
                1 -> {
                    withContext(Dispatchers.Main) {
                        this@BscWalletKeyDetailFragment.requireView()
                            .findViewById<TextView>(R.id.walletKeyDetailTitleTV).text =
                            getString(R.string.eth_show_mnemonic_phrase)
                        this@BscWalletKeyDetailFragment.requireView()
                            .findViewById<TextView>(R.id.walletKeyDetailCopyTV).text =
                            getString(R.string.copy_eth_mnemonic_phrase)
                    }
                    barTitle = getString(R.string.wallet_detail_mnemonic_title)
                    key = BscUtils.decryptMnemonic(wallet!!)
                }
                2 -> {
                    withContext(Dispatchers.Main) {
                        this@BscWalletKeyDetailFragment.requireView()
                            .findViewById<TextView>(R.id.walletKeyDetailTitleTV).text =
                            getString(R.string.eth_show_keystore)
                        this@BscWalletKeyDetailFragment.requireView()
                            .findViewById<TextView>(R.id.walletKeyDetailCopyTV).text = getString(R.string.copy_keystore)
                    }
                    barTitle = getString(R.string.wallet_detail_keystore_title)
                    key = wallet?.keystore
                }
            }
            withContext(Dispatchers.Main) {
                // When the view is already destroyed, this safe call skips setting the key, the
                // title and the listeners all together.
                view?.findViewById<TextView>(R.id.walletKeyDetailKeyTV)?.let {
                    it.text = key
                    this@BscWalletKeyDetailFragment.requireView().findViewById<TitleBarView>(R.id.titleBarView).setTitle(
                        barTitle
                    )
                    initListener()
                }
            }
        }
    }

    private fun initListener() {
        // Copies whatever the key text view currently shows, so the clipboard gets exactly the
        // displayed secret.
        view!!.findViewById<TextView>(R.id.walletKeyDetailCopyTV).setOnClickListener {
            CommonUtils.copyToClipboard(
                BaseApplication.CONTEXT,
                this@BscWalletKeyDetailFragment.requireView().findViewById<TextView>(R.id.walletKeyDetailKeyTV).text.toString()
            )
        }
        view!!.findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
        // Navigation happens only when the dialog callback reports confirmation; a declined dialog
        // does nothing.
        view!!.findViewById<TextView>(R.id.dotWalletKeyDetailDisplayQRTV).setOnClickListener { clickedView ->
            DialogUtils.showQRCodeDialog(requireContext()) { isOk ->
                if (isOk) {
                    // Reads showKeyType again, defaulting to 0 as in initView, so the QR screen is
                    // asked for the same kind of secret shown here.
                    val type = arguments?.let { BscWalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0
                    val args = BscWalletDetailFragmentArgs.Builder().setShowKeyType(type).build()
                    Navigation.findNavController(clickedView)
                        .navigate(R.id.action_bscWalletKeyDetailFragment_to_ethWalletKeyQRDetailFragment, args.toBundle())
                }
            }
        }
    }
}

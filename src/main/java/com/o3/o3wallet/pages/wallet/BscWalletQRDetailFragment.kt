package com.o3.o3wallet.pages.wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.QrCodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows one secret of the current wallet as a QR code: private key, mnemonic or keystore, chosen
 * by the navigation argument "type".
 */
class BscWalletQRDetailFragment: BaseFragment() {

    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }

        // Tapping the display-key text also returns to the previous screen, the same as the back
        // button.
        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setOnClickListener {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
    }

    override fun getLayoutId(): Int = 2131427536

    override fun initView() {
        GlobalScope.launch {
            val database = O3Database.getInstance(requireContext())
            // 0: private key, 1: mnemonic, 2: keystore
            val typeInt = arguments?.let {
                WalletDetailFragmentArgs.fromBundle(it).type
            } ?: 0
            val wallet = database?.walletDao()?.getCurrentWallet()
            val title: String
            val key: String?
            when (typeInt) {
                0 -> {
                    title = getString(2131820734)
                    // The private key is read on the IO dispatcher.
                    key = withContext(Dispatchers.IO) { BscUtils.getPrivateKey(wallet!!) }
                }
                1 -> {
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    key = BscUtils.getMnemonic(wallet!!)
                }
                2 -> {
                    title = getString(R.string.wallet_detail_keystore_title)
                    key = wallet?.keystore
                }
                else -> {
                    title = ""
                    key = ""
                }
            }

            // View updates are switched to the main thread.
            withContext(Dispatchers.Main) {
                when (typeInt) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.walletQRDetailTitleTV).setText(getString(2131820736))
                        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setText(getString(2131820735))
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.walletQRDetailTitleTV).setText(getString(2131821085))
                        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setText(getString(2131821083))
                    }
                    2 -> {
                        requireView().findViewById<TextView>(R.id.walletQRDetailTitleTV).setText(getString(2131821084))
                        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setText(getString(2131821082))
                    }
                }
                requireView().findViewById<TitleBarView>(R.id.titleBarView).setTitle(title)
                // Listeners are attached only after the secret has loaded.
                initListener()
                // A null key is encoded as an empty string; without a context no QR image is set.
                context?.let { QrCodeUtils.createQrCode(key ?: "", it, 180) }?.let {
                    (requireView().findViewById<ImageView>(R.id.walletKeyDetailQrCodeIV)).setImageBitmap(
                        it
                    )
                }
            }
        }
    }
}

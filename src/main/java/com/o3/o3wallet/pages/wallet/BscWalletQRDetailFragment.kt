/*
 * Shows one of the current wallet's secrets as a QR code: the private key, mnemonic or keystore,
 * picked by the showKeyType navigation argument. initView starts a GlobalScope coroutine that
 * reads the current wallet from O3Database and gets the chosen secret. It then switches to the
 * main thread to set the labels, title and listeners and draw the QR bitmap. initListener runs
 * only from that main-thread step, once the view is confirmed present.
 */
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
import com.o3.o3wallet.utils.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BscWalletQRDetailFragment: BaseFragment<androidx.viewbinding.ViewBinding>() {

    private fun initListener() {
        // The title bar's back action and a tap on the display-key label both navigate up.
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }

        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setOnClickListener {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_wallet_qr_detail

    override fun initView() {
        GlobalScope.launch {
            val database = O3Database.getInstance(requireContext())
            // 0: private key, 1: mnemonic, 2: keystore
            val typeInt = arguments?.let {
                WalletDetailFragmentArgs.fromBundle(it).showKeyType
            } ?: 0
            val wallet = database?.walletDao?.getCurrentWallet()
            val title: String
            val key: String?
            when (typeInt) {
                0 -> {
                    title = getString(R.string.eth_wallet_detail_private_key_title)
                    // Only private-key decryption is moved to Dispatchers.IO; the mnemonic and
                    // keystore are read on the coroutine's own dispatcher.
                    key = withContext(Dispatchers.IO) { BscUtils.decryptPrivateKey(wallet!!) }
                }
                1 -> {
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    key = BscUtils.decryptMnemonic(wallet!!)
                }
                2 -> {
                    title = getString(R.string.wallet_detail_keystore_title)
                    // The keystore is used as stored, with no decryption step.
                    key = wallet?.keystore
                }
                else -> {
                    title = ""
                    key = ""
                }
            }

            withContext(Dispatchers.Main) {
                // The user may have left the screen while the data loaded, so UI work is skipped
                // when the view is gone.
                if (view == null) return@withContext
                // There is no else branch, so for other types both labels keep their layout text.
                when (typeInt) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.walletQRDetailTitleTV).setText(getString(R.string.eth_wallet_detail_qr_private_key_tip_title))
                        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setText(getString(R.string.eth_wallet_detail_qr_display_private_key))
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.walletQRDetailTitleTV).setText(getString(R.string.wallet_detail_qr_mnemonic_tip_title))
                        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setText(getString(R.string.wallet_detail_qr_display_mnemonic))
                    }
                    2 -> {
                        requireView().findViewById<TextView>(R.id.walletQRDetailTitleTV).setText(getString(R.string.wallet_detail_qr_keystore_tip_title))
                        requireView().findViewById<TextView>(R.id.walletQRDetailDisplayKeyTV).setText(getString(R.string.wallet_detail_qr_display_keystore))
                    }
                }
                requireView().findViewById<TitleBarView>(R.id.titleBarView).setTitle(title)
                initListener()
                // A null key is encoded as an empty string, and the bitmap is set only when a
                // context exists and the generator returns one.
                context?.let { QrCodeGenerator.generateQrCode(key ?: "", it, 180) }?.let {
                    (requireView().findViewById<ImageView>(R.id.walletKeyDetailQrCodeIV)).setImageBitmap(
                        it
                    )
                }
            }
        }
    }
}

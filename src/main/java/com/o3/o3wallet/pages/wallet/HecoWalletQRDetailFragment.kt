/*
 * Shows the current wallet's private key, mnemonic or keystore as a QR code. `initView` starts a
 * coroutine that reads the current wallet from the database. It picks a title and secret text from
 * the `showKeyType` navigation argument, then switches to the main thread to fill in the labels,
 * title bar, click listeners and QR bitmap. Both the back button and the display-key label
 * navigate up.
 */
package com.o3.o3wallet.pages.wallet

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.QrCodeGenerator
import android.widget.ImageView
import android.widget.TextView
import com.o3.o3wallet.components.TitleBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HecoWalletQRDetailFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
    /**
     * These view getters look the view up on every access through `requireView`, so they work only
     * while the fragment's view exists.
     */
    private val titleBarView: TitleBarView get() = requireView().findViewById(R.id.titleBarView)
    private val walletQRDetailDisplayKeyTV: TextView get() = requireView().findViewById(R.id.walletQRDetailDisplayKeyTV)
    private val walletQRDetailTitleTV: TextView get() = requireView().findViewById(R.id.walletQRDetailTitleTV)

    private fun initListener() {

        titleBarView.setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }

        // Tapping the display-key label returns to the previous screen, just like the back button.
        walletQRDetailDisplayKeyTV.setOnClickListener {
            view?.let { fragmentView -> Navigation.findNavController(fragmentView).navigateUp() }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_wallet_qr_detail

    override fun initView() {

        GlobalScope.launch {
            val appDatabase = O3Database.getInstance(requireContext())
            // When there are no arguments, the type falls back to 0, the private-key case.
            val type = arguments?.let { WalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0

            val hecoWallet = appDatabase?.accountDao
                ?.getCurrentWallet()

            var title = ""
            var key: String? = ""
            // A type other than 0, 1 or 2 leaves `title` and `key` empty, and the label texts stay
            // unchanged.
            when (type) {
                0 -> {
                    // private key
                    title = getString(R.string.eth_wallet_detail_private_key_title)
                    // Only private-key decryption is moved to the IO dispatcher; mnemonic
                    // decryption runs on the coroutine's own dispatcher.
                    key = withContext(Dispatchers.IO) { HecoUtils.decryptPrivateKey(hecoWallet!!) }
                }
                1 -> {
                    // mnemonic
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    key = HecoUtils.decryptMnemonic(hecoWallet!!)
                }
                2 -> {
                    // keystore
                    title = getString(R.string.wallet_detail_keystore_title)
                    // The keystore is read straight from the stored wallet with no decryption, and
                    // it may be null.
                    key = hecoWallet?.keystore
                }
            }

            withContext(Dispatchers.Main) {
                // UI updates are skipped if the view was destroyed while the data was loading.
                if (view == null) return@withContext
                when (type) {
                    0 -> {
                        walletQRDetailTitleTV.text = getString(R.string.eth_wallet_detail_qr_private_key_tip_title)
                        walletQRDetailDisplayKeyTV.text = getString(R.string.eth_wallet_detail_qr_display_private_key)
                    }
                    1 -> {
                        walletQRDetailTitleTV.text = getString(R.string.wallet_detail_qr_mnemonic_tip_title)
                        walletQRDetailDisplayKeyTV.text = getString(R.string.wallet_detail_qr_display_mnemonic)
                    }
                    2 -> {
                        walletQRDetailTitleTV.text = getString(R.string.wallet_detail_qr_keystore_tip_title)
                        walletQRDetailDisplayKeyTV.text = getString(R.string.wallet_detail_qr_display_keystore)
                    }
                }

                titleBarView.setTitle(title)
                // Listeners are attached only after the data has loaded, so until then neither the
                // back button nor the label responds.
                initListener()
                // The QR code is 180 in size and a null key is encoded as an empty string; the
                // bitmap is set only if the context is still attached and the generator returns
                // non-null.
                context?.let { QrCodeGenerator.generateQrCode(key ?: "", it, 180) }
                    ?.let {
                        requireView().findViewById<ImageView>(R.id.walletKeyDetailQrCodeIV).setImageBitmap(
                            it
                        )
                    }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

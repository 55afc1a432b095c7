/*
 * Shows the current BTC wallet's private key or mnemonic as a QR code, choosing which one from the
 * showKeyType navigation argument. initView reads the argument and the wallet on a background
 * coroutine, decrypts the chosen secret, then switches to the main thread to set the tip texts and
 * title, attach the listeners and draw the QR image. initListener is called only after that work,
 * so the back and text taps only navigate once the content is shown.
 */
package com.o3.o3wallet.pages.wallet

import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentBtcWalletQrDetailBinding
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtcWalletQRDetailFragment : BaseFragment<FragmentBtcWalletQrDetailBinding>() {

    override fun initView() {
        lifecycleScope.launch(Dispatchers.Default) {
            val database = O3Database.getInstance(requireContext())
            // A missing arguments bundle falls back to 0, so the private key is shown by default.
            val type = arguments?.let { WalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0
            val wallet = database?.btcWalletDao?.getCurrentWallet()
            var title = ""
            // Type 0 yields the decrypted WIF key and type 1 the decrypted seed; any other value
            // gives an empty string and leaves the title blank.
            val result = when (type) {
                0 -> {
                    title = getString(R.string.eth_wallet_detail_private_key_title)
                    withContext(Dispatchers.IO) {
                        BtcUtils.decryptWifKey(wallet!!)
                    }
                }
                1 -> {  // mnemonic
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    BtcUtils.decryptSeed(wallet!!)
                }
                else -> ""
            }
            // View and binding access must run on the main thread, after the decryption work above
            // has finished.
            withContext(Dispatchers.Main) {
                if (type == 0) {
                    binding.amountText.text = getString(R.string.eth_wallet_detail_qr_private_key_tip_title)
                    binding.addressText.text = getString(R.string.eth_wallet_detail_qr_display_private_key)
                } else if (type == 1) {
                    binding.amountText.text = getString(R.string.wallet_detail_qr_mnemonic_tip_title)
                    binding.addressText.text = getString(R.string.wallet_detail_qr_display_mnemonic)
                }
                binding.titleBar.setTitle(title)
                initListener()
                // context can be null once the fragment is detached, and then no QR image is
                // drawn.
                context?.let {
                    QrCodeGenerator.generateQrCode(result, it, 180)
                        ?.let { bitmap -> binding.qrImage.setImageBitmap(bitmap) }
                }
            }
        }

    }

    private fun initListener() {
        binding.titleBar.setBack {
            view?.let { v ->
                Navigation.findNavController(v).navigateUp()
            }
        }
        // Tapping the text below the code returns to the previous screen, the same as the title
        // bar's back action.
        binding.addressText.setOnClickListener {
            view?.let { v ->
                Navigation.findNavController(v).navigateUp()
            }
        }
    }

}

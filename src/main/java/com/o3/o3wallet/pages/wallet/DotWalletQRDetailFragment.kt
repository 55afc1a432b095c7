/*
 * Shows one secret of the current DOT wallet as a QR code: the private key, the mnemonic seed or
 * the keystore, chosen by the navigation argument showKeyType. initView reads the wallet from the
 * database and decrypts or exports the secret on a background coroutine. It then moves to the main
 * thread to set the texts, the title and the QR bitmap, and calls initListener there.
 */
package com.o3.o3wallet.pages.wallet

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.database.DotWalletDao
import com.o3.o3wallet.databinding.FragmentDotWalletQrDetailBinding
import com.o3.o3wallet.utils.QrCodeGenerator
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DotWalletQRDetailFragment : BaseFragment<FragmentDotWalletQrDetailBinding>() {
    override fun initView() {
        GlobalScope.launch {
            val database = O3Database.getInstance(requireContext())
            // With no arguments bundle, args is null and showKeyType falls back to 0, so the
            // private key is shown.
            val args: WalletDetailFragmentArgs? = arguments?.let { args -> WalletDetailFragmentArgs.fromBundle(args) }
            val showKeyType = args?.showKeyType ?: 0
            val dao: DotWalletDao? = database?.dotWalletDao
            // getCurrentWallet runs here, off the main thread, before any UI is touched.
            val wallet: DotWallet? = dao?.getCurrentWallet()
            var titleString = ""
            var exportResult = ""
            // 0 = private key, 1 = mnemonic, 2 = keystore
            when (showKeyType) {
                0 -> {
                    titleString = this@DotWalletQRDetailFragment.getString(R.string.eth_wallet_detail_private_key_title)
                    exportResult = DotUtils.decryptPrivateKey(wallet!!)
                }
                1 -> {
                    titleString = this@DotWalletQRDetailFragment.getString(R.string.wallet_detail_mnemonic_title)
                    exportResult =  DotUtils.decryptSeed(wallet!!)
                }
                2 -> {
                    titleString = this@DotWalletQRDetailFragment.getString(R.string.wallet_detail_keystore_title)
                    exportResult = DotUtils.exportKeystore(wallet!!)
                }
            }
            // Views may only be changed on the main thread, so all binding updates wait until the
            // secret has been fetched.
            withContext(Dispatchers.Main) {
                when (showKeyType) {
                    0 -> {
                        binding.titleText.text = getString(R.string.eth_wallet_detail_qr_private_key_tip_title)
                        binding.descriptionText.text = getString(R.string.eth_wallet_detail_qr_display_private_key)
                    }
                    1 -> {
                        binding.titleText.text = getString(R.string.wallet_detail_qr_mnemonic_tip_title)
                        binding.descriptionText.text = getString(R.string.wallet_detail_qr_display_mnemonic)
                    }
                    2 -> {
                        binding.titleText.text = getString(R.string.wallet_detail_qr_keystore_tip_title)
                        binding.descriptionText.text = getString(R.string.wallet_detail_qr_display_keystore)
                    }
                }
                binding.titleBar.setTitle(titleString)
                // Listeners are attached only after the fetch finishes, so back and tap do nothing
                // until then.
                initListener()
                // If the fragment no longer has a context, no bitmap is made and the image stays
                // unset.
                val qrBitmap = context?.run { QrCodeGenerator.generateQrCode(exportResult, this, 180) }
                qrBitmap?.let {
                    binding.qrCodeImage.setImageBitmap(it)
                }
            }
        }
    }


    private fun initListener() {
        // The back button and a tap on the description text both leave this screen by navigating
        // up.
        binding.titleBar.setBack { view?.let { Navigation.findNavController(it).navigateUp() } }
        binding.descriptionText.setOnClickListener {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

}

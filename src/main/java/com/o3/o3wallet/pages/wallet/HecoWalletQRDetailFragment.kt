package com.o3.o3wallet.pages.wallet

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.QrCodeUtils
import kotlinx.android.synthetic.main.fragment_wallet_qr_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HecoWalletQRDetailFragment : BaseFragment() {

    private fun initListener() {

        titleBarView.setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }

        // Tapping the key label leaves the screen, the same as the back button.
        walletQRDetailDisplayKeyTV.setOnClickListener {
            view?.let { fragmentView -> Navigation.findNavController(fragmentView).navigateUp() }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_qr_detail

    override fun initView() {

        GlobalScope.launch {
            val appDatabase = O3Database.getInstance(requireContext())
            // Type comes from the navigation arguments and defaults to 0 (private key). Any value
            // other than 0, 1 or 2 leaves the title blank and encodes an empty QR code.
            val type = arguments?.let { WalletDetailFragmentArgs.fromBundle(it).type } ?: 0

            val hecoWallet = appDatabase?.walletDao2()
                ?.loadWallet()

            var title = ""
            var key: String? = ""
            when (type) {
                0 -> {
                    // private key
                    title = getString(2131820734)
                    // Only the private-key lookup is moved to the IO dispatcher. The other
                    // branches run on the launching coroutine's thread.
                    key = withContext(Dispatchers.IO) { HecoUtils.getPrivateKey(hecoWallet!!) }
                }
                1 -> {
                    // mnemonic
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    key = HecoUtils.getMnemonic(hecoWallet!!)
                }
                2 -> {
                    // keystore
                    title = getString(R.string.wallet_detail_keystore_title)
                    key = hecoWallet?.keystore
                }
            }

            // Views are touched only on Main, because this coroutine runs off the main thread.
            withContext(Dispatchers.Main) {

                when (type) {
                    0 -> {
                        walletQRDetailTitleTV.text = getString(2131820736)
                        walletQRDetailDisplayKeyTV.text = getString(2131820735)
                    }
                    1 -> {
                        walletQRDetailTitleTV.text = getString(2131821085)
                        walletQRDetailDisplayKeyTV.text = getString(2131821083)
                    }
                    2 -> {
                        walletQRDetailTitleTV.text = getString(2131821084)
                        walletQRDetailDisplayKeyTV.text = getString(2131821082)
                    }
                }

                titleBarView.setTitle(title)
                initListener()
                // A null key, such as a missing keystore, is encoded as an empty string. The image
                // is set only when a context exists and a bitmap is returned.
                context?.let { QrCodeUtils.createQrCode(key ?: "", it, 180) }
                    ?.let {
                        walletKeyDetailQrCodeIV.setImageBitmap(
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

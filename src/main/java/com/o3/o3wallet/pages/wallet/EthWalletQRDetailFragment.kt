/*
 * Shows one secret of the current wallet as a QR code, along with a title and a pair of warning
 * texts, all chosen by the showKeyType navigation argument. initListeners fetches the
 * activity-scoped EthWalletDetailViewModel. Its walletPassword is read by initView's type 1 and 2
 * branches. initView resolves the value on background dispatchers, then switches to Main to fill
 * the views, attach the click handlers and render a 180-size bitmap.
 */
package com.o3.o3wallet.pages.wallet

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthWalletQrDetailBinding
import com.o3.o3wallet.utils.QrCodeGenerator
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthWalletQRDetailFragment : BaseVMFragment<FragmentEthWalletQrDetailBinding>(false) {

    override fun getLayoutResId() = R.layout.fragment_eth_wallet_qr_detail
    /**
     * lateinit, so reading walletPassword before initListeners has assigned this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel : EthWalletDetailViewModel

    override fun initListeners() {
        mViewModel = getActivityViewModel(EthWalletDetailViewModel::class.java)
    }
    override fun initData() {
    }
    override fun initObservers() {
    }

    /**
     * Called only from initView's Main block, so the click handlers exist only after the texts and
     * QR image are filled.
     */
    private fun initListener() {
        // The back button and primaryText both lead to navigateUp; the null check avoids
        // findNavController failing on a detached fragment.
        binding.titleBar.setBack {
            if (view != null) {
                Navigation.findNavController(view!!).navigateUp()
            }
        }
        binding.primaryText.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        // Navigates from the fragment's root view, not the clicked one
        val fragmentView = this.view
        if (fragmentView != null) {
            Navigation.findNavController(fragmentView).navigateUp()
        }
    }

    override fun initView() {
        lifecycleScope.launch(Dispatchers.Default) {
            // 0: private key, 1: mnemonic, 2: keystore
            val type: Int = arguments?.let { WalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0
            val wallet = WalletsUtils.getCurrentWallet()
            // A type outside 0–2 matches no branch here or below, leaving the title empty and the
            // QR built from an empty value.
            var name = ""
            var value: String? = ""
            when (type) {
                0 -> {
                    name = getString(R.string.eth_wallet_detail_private_key_title)
                    // Only the private-key read is moved to IO; the other two branches run on
                    // Default.
                    value = withContext(Dispatchers.IO) {
                        WalletsUtils.getPrivateKey()
                    }
                }
                1 -> {
                    name = getString(R.string.wallet_detail_mnemonic_title)
                    // The !! throws a NullPointerException when there is no current wallet, while
                    // the type 2 branch passes wallet on as nullable.
                    value = WalletsUtils.getKeystoreJson(wallet!!, mViewModel.walletPassword)

                }
                2 -> {
                    name = getString(R.string.wallet_detail_keystore_title)
                    value = WalletsUtils.getWalletHash(wallet, mViewModel.walletPassword)
                }
            }
            withContext(Dispatchers.Main) {
                when (type) {
                    0 -> {
                        binding.secondaryText.setText(getString(R.string.eth_wallet_backup_warn_head))
                        binding.primaryText.setText(getString(R.string.eth_wallet_backup_warn_text))
                    }
                    1 -> {
                        binding.secondaryText.setText(getString(R.string.eth_wallet_mnemonic_backup_warn_head))
                        binding.primaryText.setText(getString(R.string.eth_wallet_mnemonic_backup_warn_text))
                    }
                    2 -> {
                        binding.secondaryText.setText(getString(R.string.eth_wallet_keystore_backup_warn_head))
                        binding.primaryText.setText(getString(R.string.eth_wallet_keystore_backup_warn_text))
                    }
                }
                binding.titleBar.setTitle(name)
                initListener()
                // The context is null once the fragment is detached, so no bitmap is made; a null
                // value is encoded as an empty string.
                val bitmap = context?.let {
                    QrCodeGenerator.generateQrCode(value ?: "", it, 180)
                }
                bitmap?.let { binding.qrImage.setImageBitmap(it) }
            }
        }
    }
}

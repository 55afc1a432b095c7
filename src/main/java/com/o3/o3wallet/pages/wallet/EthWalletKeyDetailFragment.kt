/*
 * Shows one wallet secret, chosen by the showKeyType navigation argument, with a matching hint,
 * button label and title. initView reads the argument and current wallet on a background
 * coroutine. It fetches the string from WalletsUtils using the password held in the
 * activity-scoped EthWalletDetailViewModel, and switches to the main thread for every view update.
 * Click handlers are attached only after the text is filled. The QR label opens a dialog and, on
 * confirmation, navigates onward with the same showKeyType.
 */
package com.o3.o3wallet.pages.wallet

import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthWalletKeyDetailBinding
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthWalletKeyDetailFragment : BaseVMFragment<FragmentEthWalletKeyDetailBinding>(false) {

    /**
     * Set in initListeners from the activity scope; it must be assigned before initView's
     * coroutine reads walletPassword, or the lateinit access throws.
     */
    private lateinit var mViewModel: EthWalletDetailViewModel

    override fun initListeners() {
        mViewModel = getActivityViewModel(EthWalletDetailViewModel::class.java)
    }

    override fun initData() {
    }

    override fun initObservers() {
    }

    override fun initView() {
        lifecycleScope.launch(Dispatchers.Default) {
            // A missing bundle falls back to 0, the first branch.
            val showKeyType = arguments?.let { EthWalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0
            val currentWallet = WalletsUtils.getCurrentWallet()
            var title = ""
            var keyString = ""
            // 0: private key, 1: mnemonic, 2: keystore
            when (showKeyType) {
                0 -> {
                    // The coroutine runs on Dispatchers.Default, so every view write hops to Main
                    // while the secret lookups stay off the main thread.
                    withContext(Dispatchers.Main) {
                        binding.hintText.text = getString(R.string.eth_wallet_detail_private_key_tip)
                        binding.valueText.text = getString(R.string.eth_wallet_detail_private_key_copy)
                    }
                    title = getString(R.string.eth_wallet_detail_private_key_title)
                    keyString = WalletsUtils.getPrivateKey()
                }
                1 -> {
                    withContext(Dispatchers.Main) {
                        binding.hintText.text = getString(R.string.wallet_detail_mnemonic_tip)
                        binding.valueText.text = getString(R.string.wallet_detail_mnemonic_copy)
                    }
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    // The !! makes this branch throw when no wallet is current, whereas branch 2
                    // passes the nullable value on.
                    keyString = WalletsUtils.getKeystoreJson(currentWallet!!, mViewModel.walletPassword)
                }
                2 -> {
                    withContext(Dispatchers.Main) {
                        binding.hintText.text = getString(R.string.wallet_detail_keystore_tip)
                        binding.valueText.text = getString(R.string.wallet_detail_keystore_copy)
                    }
                    title = getString(R.string.wallet_detail_keystore_title)
                    keyString = WalletsUtils.getWalletHash(currentWallet, mViewModel.walletPassword)
                }
                else -> {
                }
            }
            withContext(Dispatchers.Main) {
                if (binding.addressText != null) {
                    binding.addressText.text = keyString
                    binding.titleBar.setTitle(title)
                    // Binding here, after addressText is filled, means copying never runs before
                    // the lookup finishes.
                    initListener()
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_eth_wallet_key_detail
    }

    private fun initListener() {
        binding.valueText.setOnClickListener {
            // Copies whatever addressText shows at click time.
            CommonUtils.copyToClipboard(BaseApplication.CONTEXT, binding.addressText.text.toString())
        }
        binding.titleBar.setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
        binding.labelText.setOnClickListener { clickedView ->
            DialogUtils.showQRCodeDialog(requireContext()) {
                if (it) {
                    // Re-reads the argument at click time, again defaulting to 0, so the next
                    // destination gets the same key type.
                    val type = arguments?.let { args -> EthWalletDetailFragmentArgs.fromBundle(args).showKeyType } ?: 0
                    val bundle = EthWalletDetailFragmentArgs.Builder()
                        .setShowKeyType(type)
                        .build()
                        .toBundle()
                    Navigation.findNavController(clickedView).navigate(R.id.api_detail_backup, bundle)
                }
            }
        }
    }
}

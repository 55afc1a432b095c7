/*
 * Shows either the BTC wallet's private key or its mnemonic, picked by the showKeyType navigation
 * argument. initView looks up the current wallet and decrypts the secret on a background
 * coroutine, and switches to the main thread to fill the labels. The click listeners are wired
 * only after the key text is set. The secondary button asks for confirmation in a dialog, then
 * navigates to the password screen with the key type.
 */
package com.o3.o3wallet.pages.wallet

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentBtcWalletKeyDetailBinding
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtcWalletKeyDetailFragment : BaseFragment<FragmentBtcWalletKeyDetailBinding>() {

    private fun initListener() {
        binding.primaryText.setOnClickListener {
            onCopyClick(it)
        }
        binding.titleBar.setBack {
            view?.let { it1 -> Navigation.findNavController(it1).navigateUp() }
        }
        binding.secondaryText.setOnClickListener {
            onShowKeyClick(it)
        }
    }

    private fun onCopyClick(view: View) {
        // Copies whatever the tertiary text view currently shows, which is the key that initView
        // loaded.
        CommonUtils.copyToClipboard(BaseApplication.CONTEXT, binding.tertiaryText.text.toString())
    }

    private fun onShowKeyClick(view: View) {
        requireContext().let {
            // Navigates only when the dialog reports confirm as true; without arguments the key
            // type passed on is 0.
            DialogUtils.showQRCodeDialog(it) { confirm ->
                if (confirm) {
                    var type = 0
                    arguments?.let {
                        type = EthWalletDetailFragmentArgs.fromBundle(it).showKeyType
                    }
                    Navigation.findNavController(view).navigate(R.id.show_password, EthWalletDetailFragmentArgs.Builder()
                            .setShowKeyType(type)
                            .build().toBundle())
                }
            }
        }
    }

    override fun initView() {
        // Runs on Dispatchers.Default so the database lookup and decryption stay off the main
        // thread; every view change is wrapped in withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.Default) {
            val mDb: O3Database? = O3Database.getInstance(requireContext())
            // Missing arguments fall back to 0, the private-key view.
            val type = arguments?.let { BtcWalletDetailFragmentArgs.fromBundle(it).showKeyType } ?: 0
            val wallet = mDb?.btcWalletDao?.getCurrentWallet()
            var key: String? = ""
            var title = ""
            // 0: private key, 1: mnemonic
            when (type) {
                1 -> {
                    withContext(Dispatchers.Main) {
                        binding.valueText.text = getString(R.string.mnemonic)
                        binding.primaryText.text = getString(R.string.copy_mnemonic)
                    }
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    // Needs a current wallet in the database; a null wallet throws on the !!
                    // unwrap.
                    key = BtcUtils.decryptSeed(wallet!!)
                }
                0 -> {
                    withContext(Dispatchers.Main) {
                        binding.valueText.text = getString(R.string.private_key)
                        binding.primaryText.text = getString(R.string.copy_private_key)
                    }
                    title = getString(R.string.eth_wallet_detail_private_key_title)
                    val privateKey = arguments?.let { BtcWalletDetailFragmentArgs.fromBundle(it).privateKey }
                    // A non-empty privateKey argument is shown as given; a null or empty one falls
                    // back to decrypting the stored WIF key of the current wallet.
                    key = if (privateKey != null && privateKey!!.length > 0) {
                        arguments?.let { BtcWalletDetailFragmentArgs.fromBundle(it).privateKey }
                    } else {
                        BtcUtils.decryptWifKey(wallet!!)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (binding.tertiaryText != null) {
                    binding.tertiaryText.text = key
                    binding.titleBar.setTitle(title)
                    // Listeners are attached only here, after the key is shown, so copying can't
                    // happen before the text is loaded.
                    initListener()
                }
            }
        }
    }
}

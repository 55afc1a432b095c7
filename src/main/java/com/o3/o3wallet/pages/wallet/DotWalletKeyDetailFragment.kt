/*
 * Shows one secret of the current wallet: the hex private key, the seed or the exported keystore,
 * chosen by the showKeyType navigation argument. initView loads and decrypts the wallet on a
 * background coroutine. It switches to the main thread to set the warning and label texts, then
 * the key text and title. Listeners are attached only after the key is shown. From there the user
 * can copy the key to the clipboard, go back, or confirm a dialog to open the QR code screen for
 * the same key type.
 */
package com.o3.o3wallet.pages.wallet

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentDotWalletKeyDetailBinding
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DotWalletKeyDetailFragment : BaseFragment<FragmentDotWalletKeyDetailBinding>() {
    override fun initView() {
        // No dispatcher is given, so the database read and decryption run on Dispatchers.Default.
        // Every binding access is wrapped in withContext(Dispatchers.Main). The coroutine belongs
        // to GlobalScope rather than the fragment's lifecycle.
        GlobalScope.launch {
            val db = O3Database.getInstance(requireContext())
            // If the fragment has no arguments, type defaults to 0, the hex private key.
            val type = arguments?.let {
                DotWalletDetailFragmentArgs.fromBundle(it).showKeyType
            } ?: 0
            // wallet stays null if the database or the current wallet is missing. Each branch
            // below then throws at wallet!!.
            val wallet = db?.dotWalletDao?.getCurrentWallet()
            var key = ""
            var title = ""
            // A type other than 0, 1 or 2 leaves key and title as empty strings and shows an empty
            // key.
            when(type) {
                0 -> {
                    withContext(Dispatchers.Main) {
                        binding.warnPrivate.setText(getString(R.string.dot_hex_private_key_warning))
                        binding.tvKeyName.setText(getString(R.string.dot_key_label_hex))
                    }
                    title = getString(R.string.eth_wallet_detail_private_key_title)
                    key = DotUtils.decryptHexAddress(wallet!!)
                }
                1 -> {
                    withContext(Dispatchers.Main) {
                        binding.warnPrivate.setText(getString(R.string.dot_mnemonic_warning))
                        binding.tvKeyName.setText(getString(R.string.dot_key_label_mnemonic))
                    }
                    title = getString(R.string.wallet_detail_mnemonic_title)
                    key = DotUtils.decryptSeed(wallet!!)
                }
                2 -> {
                    withContext(Dispatchers.Main) {
                        binding.warnPrivate.setText(getString(R.string.dot_keystore_warning))
                        binding.tvKeyName.setText(getString(R.string.dot_key_label_keystore))
                    }
                    title = getString(R.string.wallet_detail_keystore_title)
                    key = DotUtils.exportKeystore(wallet!!)
                }
            }
            // The key text, the title and the listeners are set in one main-thread block, so the
            // copy actions never run before the key text is set.
            withContext(Dispatchers.Main) {
                binding.tvKey?.apply {
                    text = key
                    binding.titleBarView.setTitle(title)
                    initListener()
                }
            }
        }
    }


    private fun initListener() {
        // Copies whatever tvKey currently displays, which is the decrypted secret.
        binding.tvKeyName.setOnClickListener {
            CommonUtils.copyToClipboard(
                BaseApplication.CONTEXT,
                binding.tvKey.text.toString()
            )
        }

        binding.titleBarView.setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }

        // The click parameter is named clickedView so the dialog callback's it and the arguments
        // lambda's it do not hide it during navigation.
        binding.btnCopyKey.setOnClickListener { clickedView ->
            val context = requireContext()
            DialogUtils.showQRCodeDialog(context) {
                // The dialog reports a Boolean, and only true leads to navigation; false leaves
                // the screen as it is.
                if (it) {
                    // The key type is read again from the arguments with the same default of 0 and
                    // passed on unchanged through the same args Builder.
                    val type = arguments?.let {
                        DotWalletDetailFragmentArgs.fromBundle(it).showKeyType
                    } ?: 0
                    Navigation.findNavController(clickedView).navigate(R.id.action_dotWalletKeyDetailFragment_to_dotWalletQrCodeFragment,
                        DotWalletDetailFragmentArgs.Builder()
                            .setShowKeyType(type).build().toBundle())
                }
            }
        }
    }

}

/*
 * Shows one key of the current wallet as text and as a QR code. initView loads the wallet in a
 * coroutine, picks the key by the showKeyType argument, then fills the views and attaches
 * listeners on the main thread. onDestroyView cancels that load.
 */
package com.o3.o3wallet.pages.wallet

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentWalletKeyDetailBinding
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletKeyDetailFragment :
	BaseFragment<FragmentWalletKeyDetailBinding>() {

	private var loadJob: Job? = null

	override fun initView() {
		val appContext = requireContext()
		loadJob = GlobalScope.launch {
			val database = O3Database.getInstance(appContext)
			// A missing arguments bundle falls back to type 0.
			val type = arguments?.let { WalletDetailFragmentArgs.fromBundle(it).showKeyType }
				?: 0

			val walletFile = database?.transactionDao?.getCurrentWallet()
			// Type 0 uses the first account's key, then wif, then an empty string; any other type
			// uses wif only.
			val key = if (type == 0) walletFile?.accounts?.get(0)?.key ?: walletFile?.wif ?: ""
											else  walletFile?.wif ?: ""
			withContext(Dispatchers.Main) {
				//生成二维码
				context?.let { view ->
					QrCodeGenerator.generateQrCode(key, view, 180)
				}?.apply {
					// Runs only when the fragment still has a context and the generator returned a
					// bitmap.
					binding.icon.setImageBitmap(this)
				}

				binding.secondLabel.text = key
				binding.firstLabel.text = walletFile?.name ?: ""
				binding.titleBar.setTitle(
					if (type == 0) getString(R.string.wallet_key_encrypted_key)
					else getString(R.string.wallet_key_private_key)
				)

				// Listeners are attached after secondLabel is filled, so copy takes the loaded key.
				initListener()
			}
		}
	}


	override fun onDestroyView() {
		// Cancelling keeps the pending main-thread block from writing to a binding that no longer
		// exists.
		loadJob?.cancel()
		super.onDestroyView()
	}

	private fun initListener() {
		binding.thirdLabel.setOnClickListener {
			// Copies whatever secondLabel shows at click time, which is the loaded key.
			CommonUtils.copyToClipboard(BaseApplication.CONTEXT, binding.secondLabel.text.toString())
		}

		binding.titleBar.setBack {
			view?.let { view ->
				Navigation.findNavController(view).navigateUp()
			}
		}
	}
}

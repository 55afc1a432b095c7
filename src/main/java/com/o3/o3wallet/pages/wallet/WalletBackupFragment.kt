/*
 * Shows the current wallet's WIF as a QR image and as text, with the wallet name beside it. The
 * wallet is read from O3Database in a background coroutine, and the views are filled on Main.
 * Tapping messageText copies the shown WIF, and tapping titleText restarts MainActivity as a fresh
 * task.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.View
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentWalletBackupBinding
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletBackupFragment : BaseFragment<FragmentWalletBackupBinding>() {

    private fun onCopyClick(view: View?) {
        // Copies whatever actionText holds, which is empty until the coroutine in initView has
        // filled it.
        CommonUtils.copyToClipboard(BaseApplication.CONTEXT, binding.actionText.text.toString())
    }

    private fun onHomeClick(view: View?) {
        val intent = Intent(BaseApplication.CONTEXT, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, so MainActivity replaces the whole
        // task; finish then closes this activity explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        activity?.finish()
    }

    private fun initListener() {
        binding.messageText.setOnClickListener { onCopyClick(it) }
        binding.titleText.setOnClickListener { onHomeClick(it) }
    }

    override fun initView() {
        // Without a dispatcher argument this runs on Dispatchers.Default, keeping the database
        // read off the main thread.
        GlobalScope.launch {
            val database = O3Database.getInstance(BaseApplication.CONTEXT)
            val wallet = database?.transactionDao?.getCurrentWallet()
            withContext(Dispatchers.Main) {
                val wif: String = wallet?.wif ?: ""
                val bitmap = context?.let {
                    QrCodeGenerator.generateQrCode(
                        wif,
                        it, 180
                    )
                }
                bitmap?.let { binding.iconImage.setImageBitmap(it) }
                binding.actionText.text = wif
                binding.warningText.text = wallet?.name ?: ""
            }
        }
        // Runs right away, before the coroutine finishes loading, so the taps work on whatever
        // text is present at that moment.
        initListener()
    }
}

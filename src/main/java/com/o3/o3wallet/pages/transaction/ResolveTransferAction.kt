package com.o3.o3wallet.pages.transaction

import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.crypto.RawTransaction

/**
 * Callback that takes the entered password and builds and shows the transfer for tx.
 */
class ResolveTransferAction(private val activity: EthTransactionTransferActivity,
                            private val tx: RawTransaction) : (String) -> Unit {
    override fun invoke(psw: String) {
        // An empty password means the prompt was dismissed
        if (psw == "") {
            // Only cancels a pending fingerprint check, if one exists.
            activity.fingerprint?.cancellationSignal?.cancel()
            return
        }
        // The loader is shown on the calling thread, then handed to resolveTransfer, which
        // runs on Dispatchers.Default.
        val loader = DialogUtils.showLoader(activity.supportFragmentManager, R.string.transfer_compiling_tx, false)
        activity.lifecycleScope.launch(Dispatchers.Default) {
            activity.resolveTransfer(tx, psw, loader)
        }
    }
}

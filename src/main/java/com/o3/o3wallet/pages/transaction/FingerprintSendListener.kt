/*
 * Reacts to a fingerprint result status by launching FingerprintSendResolve on the Default
 * dispatcher in the activity's lifecycle scope, which cancels the work with that scope.
 */
package com.o3.o3wallet.pages.transaction

import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.components.FingerprintM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.crypto.RawTransaction

internal class FingerprintSendListener(
    private val fingerprint: FingerprintM,
    private val activity: EthTransactionTransferActivity,
    private val transaction: RawTransaction
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        when (status) {
            // These outcomes, and any status matching none of the branches, do nothing, so the
            // transaction is not sent.
            fingerprint.unavailable, fingerprint.onCancel, fingerprint.onFailed, fingerprint.noneEnrolled -> {}
            fingerprint.onSuccess -> {
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    FingerprintSendResolve(activity, transaction).run()
                }
            }
        }
    }

}

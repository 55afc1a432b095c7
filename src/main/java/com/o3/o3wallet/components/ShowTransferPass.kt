/*
 * Opens the password dialog with a callback that carries the transaction and its flags, so the
 * entered password starts the send.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.EthCallParameters
import org.web3j.crypto.RawTransaction

internal fun EthTransaction.showTransferPass(
  isBroad: Boolean,
  tx: RawTransaction,
  parameters: ArrayList<EthCallParameters>
) {
  DialogTransferPass.show(
    mManage, callback = PasswordCallback(
      this,
      isBroad,
      tx,
      parameters
    )
  )
}

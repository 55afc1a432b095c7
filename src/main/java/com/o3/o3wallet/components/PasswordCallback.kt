/*
 * Turns the password entered in the transfer dialog into a send: an empty entry does nothing,
 * otherwise a loader is shown and the send flow runs in a coroutine.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.web3j.crypto.RawTransaction

internal class PasswordCallback(
  private val transaction: EthTransaction,
  private val isBroad: Boolean,
  private val tx: RawTransaction,
  private val parameters: ArrayList<EthCallParameters>
) : (String) -> Unit {
  override fun invoke(password: String) {
    if (password == "") return
    val vLoader = DialogUtils.showLoader(transaction.mManage, R.string.prompt_transferring, false)
    // The loader is passed on because the flow must dismiss it on every outcome.
    GlobalScope.launch {
      transaction.sendTransactionFlow(isBroad, tx, parameters, password, vLoader)
    }
  }
}

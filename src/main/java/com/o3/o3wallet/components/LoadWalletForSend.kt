/*
 * Unlocks the stored wallet with the password; a null mContext makes this throw.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.utils.eth.EthUtils

internal suspend fun EthTransaction.loadWalletForSend(password: String): EthWallet? {
  return EthUtils.getWallet(mContext!!, password)
}

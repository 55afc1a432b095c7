/*
 * Announces a wallet change on the implicit action "o3_wallet_change", with address, walletType
 * and newName as String extras. newName is an empty string when the caller omits it. A registered
 * receiver hands each intent to the listener set on it.
 */
package com.o3.o3wallet.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WalletChangeBroadCast : BroadcastReceiver() {
  companion object {
    fun broadcastWalletChange(
      context: Context,
      address: String,
      walletType: String,
      newName: String = ""
    ) {
      Intent("o3_wallet_change")
        .apply {
          putExtra("address", address)
          putExtra("walletType", walletType)
          putExtra("newName", newName)
        }.also {
          context.sendBroadcast(it)
        }
    }
  }

  private var listener: ((context: Context?, intent: Intent?) -> Unit)? = null

  fun setListener(listener: (context: Context?, intent: Intent?) -> Unit) {
    this.listener = listener
  }

  /**
   * With no listener set, the broadcast is ignored.
   */
  override fun onReceive(context: Context?, intent: Intent?) = listener?.invoke(context, intent) ?: Unit
}

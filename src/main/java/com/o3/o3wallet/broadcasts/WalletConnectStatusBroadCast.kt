/*
 * Signals a wallet-connect status change on the action "o3_wallet_connect_status", using a Boolean
 * "isConnect" extra. A registered instance passes every delivery to its listener and does nothing
 * until setListener has been called.
 */
package com.o3.o3wallet.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WalletConnectStatusBroadCast : BroadcastReceiver() {
  companion object {
    fun broadcastConnectStatus(context: Context, isConnect: Boolean) {
      Intent("o3_wallet_connect_status")
        .apply {
          putExtra("isConnect", isConnect)
        }.also {
          context.sendBroadcast(it)
        }
    }
  }

  private var listener: ((context: Context?, intent: Intent?) -> Unit)? = null

  fun setListener(listener: (context: Context?, intent: Intent?) -> Unit) {
    this.listener = listener
  }

  override fun onReceive(context: Context?, intent: Intent?) = listener?.invoke(context, intent) ?: Unit
}

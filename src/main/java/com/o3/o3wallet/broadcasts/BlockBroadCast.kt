/*
 * Carries new block heights on the implicit action "o3_new_block": broadcastNewBlock puts the
 * height in a Long extra named "height", and a registered receiver forwards each delivery to its
 * listener.
 */
package com.o3.o3wallet.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BlockBroadCast : BroadcastReceiver() {
  companion object {
    fun broadcastNewBlock(context: Context, height: Long) {
      Intent("o3_new_block")
        .apply {
          putExtra("height", height)
        }.also {
          context.sendBroadcast(it)
        }
    }
  }

  /**
   * Null until setListener is called; until then onReceive returns Unit and does nothing.
   */
  private var listener: ((context: Context?, intent: Intent?) -> Unit)? = null

  fun setListener(listener: (context: Context?, intent: Intent?) -> Unit) {
    this.listener = listener
  }

  override fun onReceive(context: Context?, intent: Intent?) = listener?.invoke(context, intent) ?: Unit
}

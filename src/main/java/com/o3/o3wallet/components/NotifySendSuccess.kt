/*
 * Closes the loader, then hands successListener the String half of the successful send result.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.O3Result

internal fun EthTransaction.notifySendSuccess(txResult: O3Result<Pair<Long, String>>) {
  loader?.dismiss()
  (txResult as O3Result.Success).apply { successListener(data.second) }
}

/*
 * Closes the given loader dialog once the send flow has unlocked the wallet.
 */
package com.o3.o3wallet.components

internal fun EthTransaction.dismissLoader(vLoader: DialogLoader) {
  vLoader.dismiss()
}

/*
 * Closes the transaction's own loader, if it is set, after a sign-only flow.
 */
package com.o3.o3wallet.components

internal fun EthTransaction.dismissTransferFragment() {
  loader?.dismiss()
}

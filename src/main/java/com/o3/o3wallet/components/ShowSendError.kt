/*
 * Closes the loader and shows an error code, a request error when broadcasting and an unknown
 * error when only signing, then calls internalError.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils

internal fun EthTransaction.showSendError(vLoader: DialogLoader, isBroad: Boolean) {
  vLoader.dismiss()
  if (isBroad) {
    DialogUtils.showErrorCode(mContext, ErrorEnum.ErrorRequest.code)
    internalError()
  } else {
    DialogUtils.showErrorCode(mContext, ErrorEnum.ErrorUnknown.code)
    internalError()
  }
}

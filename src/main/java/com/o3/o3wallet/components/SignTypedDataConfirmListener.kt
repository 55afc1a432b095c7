/*
 * Handles the user's answer to a typed-data signing request. On confirmation it asks for the
 * password and loads the wallet off the main thread. It then signs the encoded message with the
 * decrypted private key and returns the hex signature through signMessageListener. A rejection
 * reports code 4001 through failedListener. UI work switches back to the main dispatcher, and any
 * exception during signing dismisses the loader, shows an unknown error and calls internalError.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.R
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.eth.EthStructuredDataEncoder
import com.o3.o3wallet.utils.eth.EthUtils

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign

class SignTypedDataConfirmListener(private val transaction: EthTransaction,
                                   private val message: String)
: ((Boolean?) -> Unit) {
    override fun invoke(isConfirm: Boolean?) {
        // A null answer matches neither branch, so nothing is reported.
        if (isConfirm == true) {
            DialogTransferPass.show(transaction.mManage) { password ->
                if (password != "") {
                    val loader = DialogUtils.showLoader(transaction.mManage, R.string.verifying, false)
                    GlobalScope.launch {
                        try {
                            val wallet = withContext(Dispatchers.IO) {
                                EthUtils.getWallet(transaction.mContext, password)
                            }

                            // A missing wallet or an empty address counts as a wrong password and
                            // ends the coroutine without signing.
                            if (wallet == null || wallet.address.length == 0) {
                                withContext(Dispatchers.Main) {
                                    loader.dismiss()
                                    DialogUtils.showErrorCode(transaction.mContext, ErrorEnum.ErrorPassword.code)
                                }
                                return@launch
                            } else {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(transaction.mContext, R.string.key_imported)
                                    loader.dismiss()
                                }
                            }
                            val p = EthUtils.decryptPrivateKey(wallet)
                            // The decrypted key is read as a base-16 number to rebuild the key
                            // pair.
                            val pair = ECKeyPair.create(BigInteger(p, 16))
                            val coder = EthStructuredDataEncoder(message)
                            val data = Sign.signMessage(coder.encode(), pair)
                            // Signature as hex of r, s and v
                            val r = ByteUtils.toHexString(data.r)
                            val s = ByteUtils.toHexString(data.s)
                            val v = ByteUtils.toHexString(data.v)
                            // web3j gives a 32-byte r, a 32-byte s and a one-byte v, so the result
                            // is 65 bytes, or 130 hex characters before the 0x prefix.
                            val hexStr = r + s + v

                            // This runs on the background coroutine, not the main dispatcher.
                            transaction.signMessageListener("0x$hexStr")
                        } catch (e: Throwable) {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                                DialogUtils.showErrorCode(transaction.mContext, ErrorEnum.ErrorUnknown.code)
                                transaction.internalError()
                            }
                        }
                    }
                }
            }
        }

        if (isConfirm == false) {
            transaction.failedListener(4001, "User rejected the request.")
        }
    }
}

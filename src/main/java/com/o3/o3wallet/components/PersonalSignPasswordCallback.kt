/*
 * Signs a message with the wallet key once a password is supplied. It shows a loader, loads the
 * wallet on the IO dispatcher, then either signs and passes a 0x-prefixed hex signature to
 * signMessageListener, or calls handlePasswordError when no wallet with an address comes back. Any
 * thrown error dismisses the loader, shows an unknown-error code and calls internalError.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.R
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.eth.EthUtils
import java.math.BigInteger
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.codec.binary.Hex
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign

class PersonalSignPasswordCallback(val transaction: EthTransaction, val message: String): ((String) -> Unit)  {
    override fun invoke(password: String) {
        // An empty password does nothing: no loader, no callback and no error is shown.
        if (password != "") {
            val loader = DialogUtils.showLoader(transaction.mManage, R.string.personal_sign_msg, false)
            GlobalScope.launch {
                try {
                    // Wallet loading runs on IO; a null result or blank address is treated as a
                    // wrong password.
                    val thisWallet = withContext(Dispatchers.IO) {
                        EthUtils.getWallet(transaction.mContext, password)
                    }
                    if (thisWallet != null && thisWallet.address.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            transaction.dismissLoader(loader)
                        }
                        // sign msg
                        val privateKey = EthUtils.decryptPrivateKey(thisWallet)
                        // The decrypted key is parsed as base-16; a non-hex string throws and
                        // lands in the catch.
                        val pkbi = BigInteger(privateKey,16)
                        val keyPair = ECKeyPair.create(pkbi)

                        // unhex message if hex
                        var msg = message
                        var msgBytes = msg.toByteArray(Charsets.UTF_8)
                        // A message starting with "0x" is treated as hex and decoded to raw bytes
                        // before signing. Invalid hex throws and ends in the catch below.
                        if (msg.startsWith("0x")) {
                            msgBytes = Hex.decodeHex(CommonUtils.removeHexPrefix(msg).toCharArray())
                        }

                        // signPrefixedMessage applies the Ethereum personal-message prefix before
                        // hashing, so the bytes here are the unprefixed payload.
                        val signature = Sign.signPrefixedMessage(msgBytes, keyPair)
                        // Order is r, s, then v; with 32-byte r and s and a one-byte v this gives
                        // 130 hex digits.
                        val signedStr = ByteUtils.toHexString(signature.r) + ByteUtils.toHexString(signature.s) + ByteUtils.toHexString(signature.v)
                        transaction.signMessageListener("0x$signedStr")
                    } else {
                        withContext(Dispatchers.Main) {
                            handlePasswordError(loader, transaction)
                        }
                    }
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

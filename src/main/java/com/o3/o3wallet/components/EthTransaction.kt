/*
 * Handles Ethereum requests from dapps: it shows confirmation sheets, signs raw transactions with
 * the current wallet's decrypted private key, broadcasts them and reports the outcome through
 * overridable listener hooks. Errors are reported with numeric codes: -32602 for bad parameters,
 * -32603 for internal or broadcast errors and 4001 when the user rejects a request. resolveSend
 * signs a transaction, then shows a loader, then broadcasts. saveTx reads gasPriceResult and nonce
 * as they are when it is called, and stores them in the pending record.
 */
package com.o3.o3wallet.components

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.pages.dapp.EthDappPaymentBottomSheet
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.eth.EthStructuredDataEncoder
import com.o3.o3wallet.utils.eth.EthUtils
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

abstract class EthTransaction(_context: Context, _manager: FragmentManager) {

    /**
     * resolveSend creates this and internalError dismisses it, so before any resolveSend the
     * dismiss call does nothing.
     */
    internal var loader: DialogLoader? = null
    internal var mContext: Context = _context
    internal var mManage: FragmentManager = _manager
    /**
     * This is a gas price in gwei. While it stays "0", the fee that saveTx records is 0.
     */
    internal var gasPriceResult: String = "0"
    /**
     * When this is null, saveTx records a nonce of 0.
     */
    internal var nonce: BigInteger? = null

    /**
     * Every listener hook does nothing unless a subclass overrides it.
     */
    open fun successListener(txHash: String) {}

    open fun failedListener(errorCode: Long, errorMsg: String) {}

    open fun successSignTransactionListener(hash: String) {}

    open fun signMessageListener(signResult: String) {}

    /**
     * Switches to the main dispatcher so that dismissing the dialog and calling the listener both
     * happen on the UI thread.
     */
    internal fun internalError() {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                failedListener(-32603, "Internal error")
            }
        }
    }

    /**
     * Signing happens before the loader is created, so a signing exception escapes without showing
     * a dialog. The loader is not dismissed here.
     */
    internal suspend fun resolveSend(rawTransaction: RawTransaction): O3Result<Pair<Long, String>> {
        val str = signTransaction(rawTransaction)
        withContext(Dispatchers.Main) {
            loader = DialogLoader()
            loader?.show(mManage, null)
        }

        return EthRepository().sendRawTransaction(str, AppPreferences.walletType)

    }

    internal fun saveTx(ethCallParameters: ArrayList<EthCallParameters>, timeStamp: Long, hash: String) {
        // fall back to the default gas limit and a zero value when the dapp leaves them out
        val gas = ethCallParameters[0].gas ?: "0x15f90"
        val pCallValue = ethCallParameters[0].value ?: "0x0"


        // Both branches parse base 16, so an unprefixed "10" is read as 16 wei.
        val value = if (pCallValue.startsWith("0x")) {
            BigInteger(pCallValue.substring(2, pCallValue.length), 16)
        } else {
            BigInteger(pCallValue, 16)
        }

        // This parses the gas limit the same way. The default 0x15f90 becomes 90000.
        val tGasPrice = if (gas.startsWith("0x")) {
            BigInteger(gas.substring(2, gas.length), 16)
        } else {
            BigInteger(gas, 16)
        }

        // fee: gas limit times gas price (gwei), shown in ether
        val gasUsed = BigDecimal(tGasPrice.toString()).multiply(BigDecimal(gasPriceResult)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()

        // Converts wei to ether. For example, 1500000000000000000 wei becomes "1.5", and it is
        // stored below as "-1.5" for an outgoing amount.
        val valueString = BigDecimal(value).divide(BigDecimal("10").pow(18)).toPlainString()

        // Only the first parameter's from and to addresses are recorded, and the entry starts in
        // the Confirming status.
        TransactionState.saveEthConfirmTx("", EthTxListItem(
                hash, arrayListOf(ethCallParameters[0].from), arrayListOf(ethCallParameters[0].to), "-$valueString", 0, timeStamp, 0, gasUsed, EthTxTokenTransfer(),
                TxStatus.Confirming.status, tGasPrice.toLong(), 0, gasPriceResult, nonce?.toLong() ?: 0))
    }

    /**
     * Runs the wallet lookup on the default dispatcher. The !! throws when there is no database or
     * no current wallet.
     */
    internal suspend fun signTransaction(rawTransaction: RawTransaction): String {
        val currentWallet = withContext(Dispatchers.Default) {
            O3Database.getInstance(mContext)?.ethWalletDao?.getCurrentWallet()!!
        }

        val signedMessage = TransactionEncoder.signMessage(rawTransaction, Credentials.create(EthUtils.decryptPrivateKey(currentWallet)))

        return Numeric.toHexString(signedMessage)
    }


    /**
     * The argument is an already-signed hex transaction. On success, the second element of the
     * returned pair goes to successListener, and any other result becomes -32603.
     */
    fun sendRawTransaction(hash: String) {
        GlobalScope.launch {
            val result = EthRepository().sendRawTransaction(hash, AppPreferences.walletType)
            withContext(Dispatchers.Main) {
                if (result is O3Result.Success) {
                    successListener(result.data.second)
                } else {
                    failedListener(-32603, "Internal error")
                }
            }
        }

    }

    /**
     * Accepts either one EthCallParameters or any value whose toString is a JSON array of them. An
     * unparsable or empty list fails with -32602. Only the first entry is shown in the sheet, and
     * a null isComplete calls neither path.
     */
    fun sendTransaction(params: Any, url: String, logo: Any, isBroad: Boolean = true) {
        val parameters: ArrayList<EthCallParameters>? = if (params is EthCallParameters) {
            arrayListOf(params)
        } else {
            try {
                Gson().fromJson(params.toString(), object : TypeToken<ArrayList<EthCallParameters>>() {}.type)
            } catch (e: Throwable) {
                null
            }
        }

        if (parameters == null || parameters.size <= 0) {
            failedListener(-32602, "The parameters were invalid")
        } else {
            EthDappPaymentBottomSheet.show(mManage, url, logo, parameters[0], callback = { isComplete, gasPrice, _ ->
                if (isComplete == true) GlobalScope.launch { sendTransactionBody(gasPrice, parameters, isBroad) }
                if (isComplete == false) failedListener(4001, "User rejected the request.")
            })
        }
    }

    /**
     * The encoder's constructor validates the message. If it throws, the method reports -32602 and
     * returns before any sheet is shown, and the domain name becomes the sheet's title.
     */
    fun signTypedData(message: String, url: String = BaseApplication.walletConnect.wcWebUrl, logo: Any? = BaseApplication.walletConnect.wcWebLogo) {
        val structuredDataBean = try {
            EthStructuredDataEncoder(message)
        } catch (e: Throwable) {
            failedListener(-32602, "The parameters were invalid")
            null
        } ?: return
        DialogEthSignBottomSheet.show(mManage, url, logo, structuredDataBean.domain.name,
                message, SignTypedDataConfirmListener(this, message))
    }

    /**
     * Approval opens a password dialog rather than signing at once, and a null answer does
     * nothing.
     */
    fun personalSign(_message: String, url: String = BaseApplication.walletConnect.wcWebUrl, logo: Any? = BaseApplication.walletConnect.wcWebLogo,
                     title: String = BaseApplication.walletConnect.wcWebTitle) {
        DialogEthSignBottomSheet.show(mManage, url, logo, title, _message, {
            if (it == true) DialogTransferPass.show(mManage, callback = PersonalSignPasswordCallback(this, _message))
            if (it == false) failedListener(4001, "User rejected the request.")
        })
    }

}

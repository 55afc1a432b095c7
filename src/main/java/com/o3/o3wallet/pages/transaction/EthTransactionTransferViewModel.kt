/*
 * Drives a screen that sends a chain's native coin or a token from the current wallet on the chain
 * named by chainType. getAssetList loads fiat rates, balances and watch assets, then calls
 * selectAsset, which looks up any locked O3 amount and reruns updateGasPrice; initFee then applies
 * the chain's fast gas price. Fees are gasLimit times gasPrice in GWEI divided by 10^9, giving an
 * amount of the native coin. resolveTx fetches the nonce, checks the balance and posts an unsigned
 * RawTransaction or an error code through transactionResult. resolveSend broadcasts the signed
 * transaction, records it as a pending entry and reports the outcome through sendResult.
 */
package com.o3.o3wallet.pages.transaction

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.EthAssetState
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.SharedPrefUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.swap.PolyUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.crypto.RawTransaction
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService

open class EthTransactionTransferViewModel (private val ethAssetRepository: EthAssetRepository, private val assetRepository: AssetRepository, private val ethRepository: EthRepository) : BaseViewModel(){

    /**
     * Chain name compared against ChainEnum names and passed to every repository and utility call,
     * so it must be set before getAssetList runs.
     */
    var chainType = ""

    val walletName = ObservableField("")

    /**
     * Empty for the native coin, otherwise the selected token's contract; an empty value is what
     * switches fee and history handling to the native path.
     */
    var contractAddress = ""
    val symbol = ObservableField("")
    val balanceText = ObservableField("")
    var selections = arrayOf<BottomSelectorList.Selection>()
    val amount = ObservableField("")
    val fiatAmount = ObservableField("")
    val target = ObservableField("")
    val gasFee = ObservableField("")
    /**
     * Plain decimal fee in native units, kept separate from gasFee, which carries the asset name,
     * so that it can be parsed by computeTotalAmount.
     */
    val gasUsedNumber = ObservableField("0")
    val feeFiat = ObservableField("")
    val gasPriceText = ObservableField("")
    var fiatRate: FiatRate? = null
    var rateJson: com.google.gson.JsonObject? = null
    /**
     * Price in GWEI, stored as text and parsed into BigDecimal wherever a fee is computed.
     */
    var gasPrice = "0"
    var gasLimit = "60000"
    var assets = arrayListOf<EthToken>()
    val selectedAsset = ObservableField(EthToken())
    val lockedO3 = ObservableField("0")
    val lockedO3Label = ObservableField("")
    /**
     * Holds either a built transaction with a null code, or null with an ErrorEnum code.
     */
    private val transactionResultLiveData = MutableLiveData<Pair<RawTransaction?, Int?>>()
    val transactionResult: LiveData<Pair<RawTransaction?, Int?>>
        get() = transactionResultLiveData
    private val sendResultLiveData = MutableLiveData<Pair<Boolean, Int?>>()
    val sendResult: LiveData<Pair<Boolean, Int?>>
        get() = sendResultLiveData
    /**
     * Pending transaction count from resolveTx; stays null if that lookup fails, and is then
     * passed on as null or recorded as 0.
     */
    private var nonce: BigInteger? = null

    /**
     * Reads the locked O3 amount by calling lockedOf(wallet) on the token contract through the RPC
     * endpoint for the wallet type, against the pending block. The hex result is parsed base 16
     * and divided by 10^18, so a raw value of 2·10^18 is returned as "2".
     */
    private suspend fun getLockO3(token: EthToken): String {
        val wallet = SharedPrefUtils.getAddress()
        val rpcUrl = PolyUtils.rpcUrls[SharedPrefUtils.getWalletType()]
        val myFunction = Function(
            "lockedOf",
            listOf<Type<*>>(
                Address(160, wallet)
            ),
            emptyList()
        )
        val polyHttpService = HttpService(rpcUrl)
        val polyWeb3j = Web3j.build(polyHttpService)
        val data = FunctionEncoder.encode(myFunction)

        val ethCallResult = withContext(Dispatchers.IO) {
            polyWeb3j.ethCall(
                Transaction.createEthCallTransaction(wallet, token.contract, data),
                DefaultBlockParameterName.PENDING
            ).send()
        }

        return BigDecimal(CommonUtils.removeHexPrefix(ethCallResult.value.toString()).toBigInteger(16).toString(10)).divide(BigDecimal(10).pow(18)).toPlainString()
    }

    /**
     * On failure the gas price stays at its previous value, which is "0" until one is set.
     */
    private suspend fun initFee() {
        val gasFeeResult = EthTransactionRepository().getTransferFee(chainType)
        if ( gasFeeResult is O3Result.Success) {
            updateGasPrice(gasFeeResult.data.fast_gas_price)
        }
    }

    /**
     * Last limit computed by updateGasPrice; isAmountValid compares gasLimit with it to tell a
     * user-set limit from an estimate.
     */
    var defaultGasLimit = "60000"

    /**
     * Saves the broadcast transaction as a Confirming history entry, with the amount prefixed by
     * "-" to mark it as outgoing. Native transfers fill the from and to lists, while token
     * transfers leave them empty and fill an EthTxTokenTransfer instead. The fee uses the same
     * formula as updateGasPrice, for example 21000 × 50 / 10^9 = 0.00105.
     */
    private fun recordPendingTx(time: Long, txid: String) {
        val gasLimitNumber = BigDecimal(gasLimit)
        val gasUsed = gasLimitNumber
            .multiply(BigDecimal(gasPrice)).divide(BigDecimal(10).pow(9))
            .stripTrailingZeros().toPlainString()
        TransactionState.saveEthConfirmTx(contractAddress, EthTxListItem(txid,
            if (contractAddress.isEmpty()) arrayListOf(SharedPrefUtils.getAddress()) else arrayListOf(),
            if (contractAddress.isEmpty()) arrayListOf(target.get()!!) else arrayListOf(),
            "-" + amount.get(), 0L, time, 0L, gasUsed,
            if (contractAddress.isNotEmpty()) EthTxTokenTransfer(
                from = SharedPrefUtils.getAddress(),
                to = target.get()!!,
                token = selectedAsset.get()!!.contract,
                name = selectedAsset.get()!!.name,
                symbol = selectedAsset.get()!!.symbol,
                decimals = selectedAsset.get()!!.decimals,
                value = "-" + amount.get()!!
            ) else EthTxTokenTransfer(),
            TxStatus.Confirming.status,
            gasLimitNumber.toLong(), 0,gasPrice, nonce?.toLong() ?: 0 ), chainType)
    }

    /**
     * For the native coin the fee is added because it comes out of the same balance, so sending 1
     * with a fee of 0.00105 needs 1.00105. For tokens only the amount counts. Any parse failure
     * yields zero.
     */
    private fun computeTotalAmount(): BigDecimal {
        return try {
            var sendAmount = if (amount.get() != null && amount.get()!!.isNotEmpty()) BigDecimal(amount.get()) else BigDecimal.ZERO
            var minerFee = BigDecimal(gasUsedNumber.get() ?: "0")
            if(selectedAsset.get() != null && selectedAsset.get()!!.contract.isEmpty()){
                sendAmount = sendAmount.add(minerFee)
            }
            sendAmount
        } catch (ex: Throwable) {
            BigDecimal.ZERO
        }
    }

    /**
     * Set only by updateMaxAmount, and always to true, so later gas changes can shrink a maximum
     * amount that no longer fits.
     */
    var maxApplied = false
        private set
    fun resolveSend(rawTx: String) {
        launchOnUI {
            // On success the data pair carries the time and the transaction id, which
            // recordPendingTx stores in that order.
            val sendRep = ethRepository.sendRawTransaction(rawTx, chainType)
            CommonUtils.log(sendRep.toString())
            if ( sendRep is O3Result.Success ) {
                val result = sendRep.data
                recordPendingTx(result.first, result.second)
                sendResultLiveData.value = Pair(true, null)
            } else if (sendRep is O3Result.Error) {
                sendResultLiveData.value = Pair(false, sendRep.errorCode)
            }
        }
    }

    fun resolveTx() {
        launchOnUI {
            // The pending count is used as the nonce so that transactions not yet mined are
            // counted.
            var txResp = withContext(Dispatchers.IO) {
                ethRepository.ethGetTransactionPendingCount(SharedPrefUtils.getAddress(), chainType)
            }
            if ( txResp is O3Result.Success ) {
                nonce = txResp.data
            }

            // A 64-character value gains a "0x" prefix, while a 42-character value has its first
            // two characters removed.
            if (contractAddress.length == 64) {
                contractAddress = "0x" + contractAddress
            } else if (contractAddress.length == 42) {
                contractAddress = contractAddress.substring(2, contractAddress.length)
            }
            // insufficient balance
            if (computeTotalAmount() > BigDecimal(
                    if (selectedAsset.get()?.balance.isNullOrEmpty()) "0" else selectedAsset.get()?.balance
                ).subtract(BigDecimal(lockedO3.get()))) {
                transactionResultLiveData.value = Pair(null, ErrorEnum.ErrorTransferInsufficientBalance.code)
                return@launchOnUI
            }
            var rawTx: RawTransaction? = null
            // An empty contract builds a value transfer; otherwise a token transfer is built. A
            // null result from either builder is reported as ErrorTransferCreate.
            if (selectedAsset.get()!!.contract.isEmpty()) {
                rawTx = EthUtils.createEthTransaction(target.get()!!, amount.get()!!, gasPrice, selectedAsset.get()!!, nonce?.toLong(), gasLimit, chainType)
            } else {
                rawTx = EthUtils.createTokenTransaction(target.get()!!, amount.get()!!, gasPrice, selectedAsset.get()!!, nonce?.toLong(), gasLimit, chainType)
            }
            if ( rawTx == null ) {
                transactionResultLiveData.value = Pair(null, ErrorEnum.ErrorTransferCreate.code)
            } else {
                transactionResultLiveData.value = Pair(rawTx, null)
            }
        }
    }

    fun selectAsset(index: Int) {
        // indexOfFirst returns -1 when no contract matches, which falls back to the first asset,
        // the native token.
        val validIndex = if (index < 0) 0 else index
        selectedAsset.set(assets[validIndex])
        launchOnUI {
            // Only O3 assets need the on-chain lock lookup; other assets reset the locked amount
            // to "0" so that the balance subtraction below leaves them unchanged.
            if(!SwapUtils.isO3Asset(selectedAsset.get()?.contract!!)){
                lockedO3.set("0")
                lockedO3Label.set("")
            } else {
                val locked = getLockO3(selectedAsset.get()!!)
                lockedO3.set(locked)
                lockedO3Label.set(BaseApplication.CONTEXT.getString(R.string.pk_locked) + " " + locked + " O3")
            }
            // The balance shown is the spendable amount, so an O3 balance of 10 with 3 locked
            // displays 7.
            balanceText.set(BaseApplication.CONTEXT.getString(R.string.pk_balance) + " " + BigDecimal(
                if (selectedAsset.get()?.balance.isNullOrEmpty()) "0" else selectedAsset.get()?.balance
            ).subtract(BigDecimal(lockedO3.get())).toPlainString() + " " + selectedAsset.get()?.symbol)
            contractAddress = selectedAsset.get()?.contract ?: ""
            symbol.set(selectedAsset.get()!!.symbol)
            // Reruns the fee with the current price because the gas limit depends on whether the
            // new asset is a token.
            updateGasPrice(gasPrice)
        }
    }

    fun updateFiatAmount(newAmount: String) {
        // Parsing first makes non-numeric input, such as an empty field, clear the fiat text
        // through the catch.
        try {
            var amountNumber = BigDecimal(newAmount)
            fiatAmount.set(CommonUtils.getFiatValue(newAmount, rateJson, fiatRate,
                selectedAsset.get()!!.symbol,
                selectedAsset.get()!!.contract,
                false,
                decimals = if (chainType == ChainEnum.HECO.name) 6 else 2))
        } catch (e: Throwable) {
            fiatAmount.set("")
        }
    }

    fun updateGasPrice(newGasPrice: String, newGasLimit: String? = null) {
        launchOnUI {
            gasPrice = newGasPrice
            // A native transfer uses the fixed 21000 limit. A token transfer asks EthUtils for an
            // estimate based on the sender, contract and current target.
            defaultGasLimit = if (selectedAsset.get()!!.contract.isEmpty()) {
                "21000"
            } else {
                EthUtils.getTokenTransferGasLimit(
                    SharedPrefUtils.getAddress(),
                    contractAddress,
                    toAddress = target.get() ?: "",
                    chainType = chainType
                ).toString()
            }
            gasLimit = newGasLimit ?: defaultGasLimit
            val gasUsed = BigDecimal(gasLimit).multiply(BigDecimal(newGasPrice))
                .divide(BigDecimal(10).pow(9)).stripTrailingZeros()
                .toPlainString()
            gasFee.set(
                gasUsed + " " + WalletsUtils.getAssetName(chainType)
            )
            gasUsedNumber.set(gasUsed)
            // Produces text such as "50 GWEI * GAS( 21,000 )", with the limit grouped by
            // thousands.
            gasPriceText.set(
                "$newGasPrice GWEI * GAS( ${DecimalFormat("#,##0").format( BigDecimal(
                    gasLimit) )} )"
            )
            feeFiat.set(
                CommonUtils.getFiatValue(gasUsed, rateJson, fiatRate, WalletsUtils.getAssetName(chainType), "", false)
            )
            // After a maximum was applied, a higher fee can push the total above the spendable
            // amount, so the maximum is recomputed.
            if (maxApplied) {
                if (computeTotalAmount() > BigDecimal(selectedAsset.get()?.balance).subtract(BigDecimal(lockedO3.get()))) {
                    updateMaxAmount()
                }
            }
        }
    }

    fun updateMaxAmount() {
        var balanceAmount = selectedAsset.get()?.balance ?: "0"
        // Token fees are paid in the native coin, so a token maximum is the full balance, less the
        // locked amount for O3 assets.
        if (selectedAsset.get()!!.contract.isNotEmpty()) {
            if (SwapUtils.isO3Asset(selectedAsset.get()!!.contract)) {
                amount.set(BigDecimal(selectedAsset.get()?.balance ?: "0").subtract(BigDecimal(lockedO3.get() ?: "0")).toPlainString())
                balanceAmount = amount.get()?.toString() ?: "0"
            } else {
                amount.set(selectedAsset.get()?.balance ?: "0")
            }
        } else {
            // The native maximum reserves a fee using a fixed limit rather than gasLimit: 21000 on
            // the ETH chain, otherwise 60000. With a balance of 1 and a price of 50, 1 − 0.00105 =
            // 0.99895.
            val value = if(contractAddress.isEmpty() && chainType == ChainEnum.ETH.name){"21000"}else{"60000"}
            val fee = BigDecimal(value).multiply(BigDecimal(gasPrice))
                .divide(BigDecimal(10).pow(9))
            val maxValue = try {
                BigDecimal(selectedAsset.get()?.balance?: "0" ).subtract(fee)
            }catch ( e: Exception){
                BigDecimal.ZERO
            }
            // A fee larger than the balance yields "0" instead of a negative amount.
            if (maxValue.compareTo(BigDecimal.ZERO) > 0) {
                amount.set(
                    maxValue.stripTrailingZeros().toPlainString()
                )
            }
            else {
                amount.set("0")
            }
        }
        updateFiatAmount(balanceAmount)
        maxApplied = true
    }

    fun isAmountValid(): Boolean {
        // A valid target reruns the gas estimate. A limit that differs from the estimate is kept;
        // otherwise the limit is re-estimated for the new target.
        if (WalletsUtils.isValidAddress(target.get()!!, "address", chainType))
            updateGasPrice(gasPrice, if (gasLimit == defaultGasLimit) null else gasLimit)
        // Both values are parsed only to check they are numeric; any failure makes the amount
        // invalid.
        try {
            BigDecimal(amount.get())
            BigDecimal(selectedAsset.get()?.balance?: "0" )
        }catch (e: Exception){
            return false
        }
        // A lone "." is rejected explicitly, and the amount must be strictly positive.
        return (WalletsUtils.isValidAddress(target.get()!!, "address", chainType) && selectedAsset.get() != null &&
                !(amount.get()?.isEmpty() ?: true) &&
                amount.get() != "." &&
               ( amount.get()?.toDouble() ?:0.0) > 0.0 )
    }

    fun getAssetList() {
        launchOnUI {
            // The two rate calls run one after the other; a failed call leaves the previous value
            // in place.
            var fiatRateResp = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            var rateJsonResp = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }
            if ( fiatRateResp is O3Result.Success) {
                fiatRate = fiatRateResp.data
            }
            if ( rateJsonResp is O3Result.Success) {
                rateJson = rateJsonResp.data
            }
            // The native token is placed first, with its balance and image taken from the balance
            // response, followed by the listed tokens.
            val eth = ethAssetRepository.getBalances(true, chainType)
            if( eth is O3Result.Success ){
                val nativeToken = WalletsUtils.getNativeToken(chainType)
                nativeToken.balance = eth.data.balance
                nativeToken.image_url = eth.data.image_url

                assets = arrayListOf(nativeToken)
                assets.addAll(eth.data.tokens ?: arrayListOf<EthToken>())

                // add watch assets
                for (token in EthAssetState.watchAssets(chainType)) {
                    // Watch assets are added only when no listed asset has the same contract
                    // address.
                    if ( assets.find { CommonUtils.isSameAddress(it.contract, token.contract) } == null ) {
                        assets.add(token)
                    }
                }
                // With no contract chosen yet, the first asset, the native token, becomes the
                // default.
                if ( contractAddress == "" && assets.size > 0 ) {
                    contractAddress = assets[0].contract
                    symbol.set(assets[0].symbol)
                }
                // generate selections
                selections = arrayOf()
                assets.forEach {
                    // Only the entry whose contract exactly equals contractAddress is marked
                    // selected; the index lookup below matches addresses through isSameAddress.
                    selections += BottomSelectorList.Selection(it.symbol, "",
                        it.contract == contractAddress)
                }
                // select asset
                var selectedIndex = assets.indexOfFirst { CommonUtils.isSameAddress(it.contract, contractAddress) }
                selectAsset(selectedIndex)
            }
            // Runs whether or not the balance call succeeded.
            initFee()
        }
    }
}

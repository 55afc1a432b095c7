/*
 * Drives a BNB Smart Chain transfer screen: it loads balances and fiat rates, lets the user pick
 * an asset, prices gas, builds an unsigned raw transaction and broadcasts a signed one.
 * getAssetList fills `assets`, then calls selectAsset and initFee; both end in updateGasPrice,
 * which sets gasPrice, gasLimit and the fee fields. resolveTx reads those fields plus the pending
 * nonce and posts its result to transactionResultLive. resolveSend broadcasts a signed hex string,
 * stores a confirming history entry built from the same fields, and reports through
 * sendResultLive. `selectedContract`, `gasPrice`, `gasLimit`, `nonce` and `lockedO3` are shared
 * state, so each step relies on the earlier ones having run.
 */
package com.o3.o3wallet.pages.transaction

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.api.repository.BscTransactionRepository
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
import com.o3.o3wallet.states.BscAssetState
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.swap.PolyUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.crypto.RawTransaction
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService

class BscTransactionTransferViewModel(private val bscAssetRepository: BscAssetRepository, private val assetRepository: AssetRepository, private val ethRepository: EthRepository) : BaseViewModel(){

    var rateJson : JsonObject? = null
    var fiatRate: FiatRate? = null
    /**
     * Only setMaxAmount sets this, and only to true, so after one "max" tap every later gas update
     * re-runs setMaxAmount whenever the total exceeds the spendable balance.
     */
    var isMaxAmount = false
        private set
    /**
     * Pending transaction count from resolveTx. It stays at its previous value, initially null, if
     * that call fails; savePendingTransaction then records 0.
     */
    private var nonce : BigInteger? = null

    val note = ObservableField("")

    /**
     * An empty string means the native coin. savePendingTransaction and the fee branches use it to
     * tell native transfers from token transfers.
     */
    var selectedContract = ""
    private val symbol2 = ObservableField("")
    fun getSymbol2(): ObservableField<String> {
        return symbol2
    }

    val balanceText = ObservableField("")
    var selections: Array<BottomSelectorList.Selection> = arrayOf()
    val amount = ObservableField("")
    val fiatAmount = ObservableField("")
    val target = ObservableField("")
    val feeText = ObservableField("")
    /**
     * Fee in native coin units as a plain decimal string; calculateTotalAmount adds it to the
     * amount for native transfers.
     */
    val feeAmount = ObservableField("0")
    val fiatFee = ObservableField("")
    val gasDescription = ObservableField("")

    //gwei
    var gasPrice = "0"
    //unit
    var estimatedGasLimit = "60000"
    /**
     * Limit actually used in transactions and fee text. It equals estimatedGasLimit unless
     * updateGasPrice was given an explicit limit.
     */
    var gasLimit = "60000"
    var assets = ArrayList<EthToken>()
    val selectedAsset = ObservableField<EthToken>(EthToken())
    val lockedO3 = ObservableField("0")
    val lockedText = ObservableField("")

    /**
     * Holds either a built transaction with a null code, or a null transaction with an ErrorEnum
     * code.
     */
    private val transactionResult = MutableLiveData<Pair<RawTransaction?,Int?>>()
    val transactionResultLive : LiveData<Pair<RawTransaction?,Int?>>
         get() = transactionResult
    private val sendResult = MutableLiveData<Pair<Boolean,Int?>>()
    val sendResultLive : LiveData<Pair<Boolean,Int?>>
         get() = sendResult

    private fun savePendingTransaction(timeStamp : Long,hash : String){
        val gasUsed = BigDecimal(gasLimit)
        // Gwei to coin: 21000 gas at gasPrice "5" gives 105000 / 10^9 = 0.000105. Division by a
        // power of ten always terminates, so no rounding mode is needed.
        val txn_fee = gasUsed.multiply(BigDecimal(gasPrice)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()

        // Native transfers list the sender and recipient here. Token transfers leave both lists
        // empty and carry the details in token_transfer instead.
        val from = if (selectedContract.isEmpty()) arrayListOf(AppPreferences.chosenAddress) else arrayListOf()
        val to = if (selectedContract.isEmpty()) arrayListOf(target.get()!!) else arrayListOf()
        // The leading minus marks the entry as outgoing.
        val value = "-"+amount.get()
        val gas = gasUsed.toLong()
        val gas_price = gasPrice
        val nonce = nonce?.toLong()?:0
        val token_transfer = if (selectedContract.isNotEmpty()){
            val asset = selectedAsset.get()!!
            EthTxTokenTransfer(token = asset.contract,from = AppPreferences.chosenAddress,to = target.get()!!,name = asset.name,decimals = asset.decimals,symbol = asset.symbol,value = "-"+amount.get()!!)
        }else EthTxTokenTransfer()
        val status = TxStatus.Confirming.status
        val res = EthTxListItem(hash,from,to,value,0,timeStamp,0,txn_fee,token_transfer,status,gas,0,gas_price,nonce)
        TransactionState.saveEthConfirmTx(selectedContract,res)
    }

    private fun calculateTotalAmount() : BigDecimal{
        return try {
             // Amount plus fee for the native coin (1.5 + 0.000105 = 1.500105); tokens use the
             // amount alone. Any unparsable field makes the result zero.
             var amountBig = if (amount.get().isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(amount.get())
             val feeBig = BigDecimal(feeAmount.get() ?: "0")
             // With no selected asset the contract is null rather than "", so no fee is added.
             if (selectedAsset.get()?.contract == "") amountBig = amountBig.add(feeBig)
             amountBig
        }catch (e : Throwable){
             BigDecimal.ZERO
        }
    }

    suspend fun initFee(){
        val res = BscTransactionRepository().getTransferFee()
        if (res is O3Result.Success){
            // Takes the fast gas price and re-estimates the limit for the current asset; on
            // failure the previous price is kept.
            updateGasPrice(res.data.fast_gas_price)
        }
    }

    fun isInputValid() : Boolean{
        //update gas limit in estimated gas update method
        if (BscUtils.isValidInput(target.get()!!,"address")){
            // A limit that differs from the estimate is kept; otherwise the limit is re-estimated
            // for the new target.
            updateGasPrice(gasPrice,if (gasLimit == estimatedGasLimit) null else gasLimit)
        }
        return BscUtils.isValidInput(target.get()!!,"address") && selectedAsset.get() != null && !amount.get().isNullOrEmpty() && amount.get()!! != "." && amount.get()!!.toDouble() > 0
    }

    fun resolveSend(rawTx : String){
        launchOnUI {
            val res = ethRepository.sendRawTransaction(rawTx,ChainEnum.BSC.name)
            CommonUtils.log(res.toString())
            if (res is O3Result.Success){
                 val fakeData = res.data
                 savePendingTransaction(fakeData.first.toLong(),fakeData.second)
                 sendResult.value = Pair(true,null)
            }else if (res is O3Result.Error){
                 sendResult.value = Pair(false,res.errorCode)
            }
        }
    }

    fun resolveTx(){
        launchOnUI {
            val res = withContext(Dispatchers.IO){ ethRepository.ethGetTransactionPendingCount(AppPreferences.chosenAddress,ChainEnum.BSC.name) }
            // On failure the nonce from any earlier call is kept.
            if (res is O3Result.Success){ nonce = res.data }

            //add the 0x prefix to 64-char values, remove it from 42-char ones
            if (selectedContract.length == 64) selectedContract = ("0x" +selectedContract)
            else if (selectedContract.length == 42) selectedContract = selectedContract.substring(2,selectedContract.length)

            // Spendable is balance minus locked O3. For example, balance 10 with 2 locked leaves
            // 8, so a total of 8.5 reports insufficient balance.
            if (calculateTotalAmount().compareTo(BigDecimal(if (selectedAsset.get()?.balance.isNullOrEmpty()) "0" else selectedAsset.get()?.balance).subtract(BigDecimal(lockedO3.get()))) > 0) transactionResult.value = Pair(null,ErrorEnum.ErrorTransferInsufficientBalance.code)
            else {
                // A native coin transfer and a token transfer use different builders; a null
                // result becomes ErrorTransferCreate.
                val tx = if (selectedAsset.get()!!.contract.isEmpty()) EthUtils.createEthTransaction(target.get()!!,amount.get()!!,gasPrice,selectedAsset.get()!!,nonce?.toLong(),gasLimit,ChainEnum.BSC.name)
                        else EthUtils.createTokenTransaction(target.get()!!, amount.get()!!,gasPrice, selectedAsset.get()!!,nonce?.toLong(), gasLimit, ChainEnum.BSC.name)
                if (tx == null) transactionResult.value = Pair(null,ErrorEnum.ErrorTransferCreate.code) else transactionResult.value = Pair(tx,null)
            }
        }
    }

    fun selectAsset(index : Int){
        // A negative index, such as -1 from a failed indexOfFirst in getAssetList, falls back to
        // the first asset.
        selectedAsset.set(assets[if (index < 0 ) 0 else index])
        launchOnUI {
            // For O3 assets the locked amount is read from the chain before the balance text is
            // built, so the text shows the spendable figure.
            if (selectedAsset.get()!!.contract.let { SwapUtils.isO3Asset(it) }){
               val locked = getLockO3(selectedAsset.get()!!)
               lockedO3.set(locked)
               lockedText.set("${BaseApplication.CONTEXT.getString(R.string.swap_fund)} $locked O3")
            }else{
                lockedO3.set("0")
                lockedText.set("")
            }
            balanceText.set("${BaseApplication.CONTEXT.getString(R.string.balance)} ${BigDecimal(if (selectedAsset.get()?.balance.isNullOrEmpty()) "0" else selectedAsset.get()?.balance).subtract(BigDecimal(lockedO3.get())).toPlainString()} ${selectedAsset.get()?.symbol}")
            selectedContract = selectedAsset.get()?.contract?:""
            symbol2.set(selectedAsset.get()!!.symbol)
            // The gas estimate depends on the selected contract, so it is recomputed with the
            // current price.
            updateGasPrice(gasPrice)
        }
    }

    /**
     * Input that is not a number leaves fiatAmount unchanged, because the exception is swallowed.
     */
    fun updateFiatAmount(newAmount : String){
        try {
            // throws for input that is not a number
            BigDecimal(newAmount)
            val tokenSymbol = selectedAsset.get()!!.symbol
            val tokenHash = selectedAsset.get()!!.contract
            fiatAmount.set(CommonUtils.getFiatValue(newAmount,rateJson,fiatRate,tokenSymbol,tokenHash,false))
        }catch (e : Throwable){
        }
    }

    fun updateGasPrice(newGasPrice : String,newGasLimit: String? = null){
        launchOnUI {
            gasPrice = newGasPrice
            // A native transfer uses a fixed 21000; a token transfer asks EthUtils for an estimate
            // for the current sender, contract and target.
            estimatedGasLimit = if (selectedAsset.get()!!.contract.isEmpty()) "21000" else EthUtils.getTokenTransferGasLimit(AppPreferences.chosenAddress, selectedContract, toAddress = target.get()?:"", chainType = ChainEnum.BSC.name).toString()
            // A caller-supplied limit overrides the estimate; isInputValid passes one only when
            // the user changed it.
            gasLimit = newGasLimit?:estimatedGasLimit
            val calculateGasFee = BigDecimal(gasLimit).multiply(BigDecimal(newGasPrice)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()

            feeText.set("$calculateGasFee ${ChainEnum.BSC.assetName}")
            feeAmount.set(calculateGasFee)

            // For example, "5 GWEI * GAS( 60,000 )".
            gasDescription.set("$newGasPrice GWEI * GAS( ${DecimalFormat("#,##0").format(BigDecimal(gasLimit))} )")
            fiatFee.set(CommonUtils.getFiatValue(calculateGasFee,rateJson,fiatRate,ChainEnum.BSC.assetName,"",false))

            // In max mode a higher fee can push amount + fee over the balance, so the maximum is
            // recomputed.
            if (isMaxAmount && calculateTotalAmount().compareTo(BigDecimal(selectedAsset.get()?.balance).subtract(BigDecimal(lockedO3.get()))) > 0) setMaxAmount()
        }

    }

    fun setMaxAmount(){
            var balance = selectedAsset.get()?.balance?:"0"
            // The fee is paid in the native coin, so a token maximum is its full balance, less
            // locked O3 for O3 assets.
            if (selectedAsset.get()!!.contract.isNotEmpty()){
                if (selectedAsset.get()!!.contract.let { SwapUtils.isO3Asset(it) }) {
                    balance = BigDecimal(selectedAsset.get()?.balance?:"0").subtract(
                        BigDecimal(lockedO3.get()?:"0")).toPlainString()
                    amount.set(balance)
                } else amount.set(selectedAsset.get()?.balance?:"0")
            }else{
                // The native maximum subtracts a fee priced at 60000 gas: at 5 gwei that is
                // 0.0003, so a balance of 1 gives 0.9997, and a result of zero or less gives "0".
                val fee = BigDecimal("60000").multiply(BigDecimal(gasPrice)).divide(BigDecimal(10).pow(9))
                val maxBalance = BigDecimal(selectedAsset.get()?.balance?:"0").subtract(fee)
                 if (maxBalance.compareTo(BigDecimal.ZERO) > 0){
                     amount.set(maxBalance.stripTrailingZeros().toPlainString())
                 }else{
                     amount.set("0")
                 }
            }
            updateFiatAmount(amount.get()?:"0")
            isMaxAmount = true
    }

    fun getAssetList(){
        launchOnUI {
            // Rates are fetched one after another; a failed call keeps the previous fiatRate or
            // rateJson.
            val resFiat = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
            val resRate = withContext(Dispatchers.IO){ assetRepository.getRateList() }
            if (resFiat is O3Result.Success) fiatRate = resFiat.data
            if (resRate is O3Result.Success) rateJson = resRate.data

            val res = bscAssetRepository.getBalances(true)
            if (res is O3Result.Success){
                 val balances = res.data
                 // The native coin is always first, so index 0 is the default selection and its
                 // empty contract marks native.
                 val tokenList = arrayListOf(BscUtils.getNativeToken()).also {
                     it.first().balance = balances.balance
                     it.first().image_url = balances.image_url
                 }
                tokenList.addAll(balances.tokens?: arrayListOf())
                assets = tokenList
                 //add watch list
                BscAssetState.getWatchList().forEach {
                    // A watch-list token is added only if no listed asset has the same contract
                    // address.
                    if (assets.none { asset -> CommonUtils.isSameAddress(asset.contract, it.contract) }){
                        assets.add(it)
                    }
                }
                // The first asset is selected only when nothing was chosen earlier; an earlier
                // choice is kept across reloads.
                if (selectedContract == "" && assets.size > 0){
                    selectedContract = assets[0].contract
                    symbol2.set(assets[0].symbol)
                }
                selections = arrayOf()
                assets.forEach {
                    // This flag uses plain string equality, while selectAsset below matches with
                    // isSameAddress.
                    selections+=BottomSelectorList.Selection(it.symbol,"",it.contract == selectedContract)
                }
                selectAsset(assets.indexOfFirst {a -> CommonUtils.isSameAddress(a.contract,selectedContract) })
            }
            // Runs even when the balance request fails, so a gas price is still set.
            initFee()
        }
    }

    /**
     * Reads lockedOf(address) from the token contract with an eth_call at the pending block, on
     * the RPC URL chosen by wallet type. The hex result is scaled by 18 decimals, so a raw value
     * of 2×10^18 returns "2".
     */
    suspend fun getLockO3(token : EthToken) : String{
         val address = AppPreferences.chosenAddress
         val url = PolyUtils.rpcUrls[AppPreferences.walletType]
         val f = Function("lockedOf", listOf<Type<*>>(Address(160, address)), listOf<TypeReference<*>>())
         // A new client is built on every call.
         val web3j = Web3j.build(HttpService(url))
         val data = FunctionEncoder.encode(f)
         val response = withContext(Dispatchers.IO){ web3j.ethCall(Transaction.createEthCallTransaction(address, token.contract ,data), DefaultBlockParameterName.PENDING).send()}

        val hex = CommonUtils.removeHexPrefix(response.value.toString())
        val padded: BigInteger = BigInteger(hex,16)
        val res = padded.toString(10)
        return BigDecimal(res).divide(BigDecimal(10).pow(18)).toPlainString()
    }

}

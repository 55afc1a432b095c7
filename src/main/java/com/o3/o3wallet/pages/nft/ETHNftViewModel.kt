/*
 * Backs the ETH NFT screens: it loads NFT collections and paged tokens into LiveData, reads stored
 * transfer records and the account nonce, estimates fees, builds NFT transfer transactions,
 * broadcasts signed ones and saves a local record. A send runs in order: updateGasPrice (or
 * initFee) sets gasPrice and gasLimit, then resolveTx combines them with targetField and
 * selectedNft and emits sendRequest, then the caller passes the raw string and RawTransaction to
 * resolveSend, which emits sendResult and a jump flag on nftListState. walletAddress, chainType
 * and selectedNft must be set before the fee and transaction calls. clearFields resets the form
 * between sends.
 */
package com.o3.o3wallet.pages.nft

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthNftRepository
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TransactionReceipt
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.SharedPrefUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.eth.EthUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

class ETHNftViewModel : BaseViewModel() {

    private val ethNftRepositoryLazy by lazy { EthNftRepository() }
    private val ethRepositoryLazy by lazy { EthRepository() }

    var fiatRate: FiatRate? = null
    var rateJson: JsonObject? = null

    var selectedNft: EthNftListItem? = null

    var titleField = ObservableField("")
        private set
    var subtitleField = ObservableField("")
        private set
    var feeField = ObservableField("")
        private set

    var gasFeeText = ObservableField("")
        private set
    var gasFeeFiatText = ObservableField("")
        private set
    var gasPriceText = ObservableField("0")
        private set
    var gasFeeDetailText = ObservableField("")
        private set

    var gasPrice = "0"
    /**
     * defaultGasLimit keeps the latest estimate and gasLimit the value actually used; clearFields
     * puts both back to 60000.
     */
    var defaultGasLimit: String = "60000"
    var gasLimit: String = "60000"
    /**
     * Stays -1 until fetchNftTxList gets a successful count; a failed lookup keeps the previous
     * value.
     */
    var nonce: Long = -1
    var walletAddress: String = ""
    var tokenSymbol: String = ""
    var chainType: String = ChainEnum.ETH.name

    val dataField = ObservableField("")
    var targetField = ObservableField("")
        private set
    private var balanceField = ObservableField("0.0")
    /**
     * Holds the records from the last fetchNftTxList call; refreshTxStatuses picks its pending
     * entries from here.
     */
    var txList: ArrayList<EthNftTransRecord> = arrayListOf()
        private set

    val nftListState: MutableLiveData<StateModel> = MutableLiveData()

    private var nftTokensState: MutableLiveData<UiModel<ArrayList<EthNftListItem>?>> = MutableLiveData()
    val nftTokens: LiveData<UiModel<ArrayList<EthNftListItem>?>>
        get() = nftTokensState

    private var nftTxListState: MutableLiveData<UiModel<ArrayList<EthNftTransRecord>>?> = MutableLiveData()
    val nftTxList: LiveData<UiModel<ArrayList<EthNftTransRecord>>?>
        get() = nftTxListState

    private var sendRequestState: UnPeekLiveData<Pair<RawTransaction?, Int?>> = UnPeekLiveData<Pair<RawTransaction?, Int?>>()
    val sendRequest: ProtectedUnPeekLiveData<Pair<RawTransaction?, Int?>>
        get() = sendRequestState

    private var sendResultState: UnPeekLiveData<Pair<Boolean, Int?>> = UnPeekLiveData<Pair<Boolean, Int?>>()
    val sendResult: ProtectedUnPeekLiveData<Pair<Boolean, Int?>>
        get() = sendResultState

    private var txReceiptsState: MutableLiveData<List<TransactionReceipt>> = MutableLiveData<List<TransactionReceipt>>()
    val txReceipts: LiveData<List<TransactionReceipt>>
        get() = txReceiptsState

    /**
     * Carries either a loaded list or a jump request; resolveSend posts a null list with the flag
     * set to true.
     */
    data class StateModel(
        val nftList: ArrayList<EthNftListItem>? = null,
        val jumpToTxListFragment: Boolean? = null
    )

    /**
     * A failed request posts an empty list, so observers see the same result as an account with no
     * NFTs.
     */
    fun fetchEthNftList(chainType: String, force: Boolean) {
        launchOnUI {
            val res = ethNftRepositoryLazy.getEthNftList(chainType, force)
            nftListState.value = StateModel(
                when (res) {
                    is O3Result.Success -> {
                        res.data
                    }
                    else -> {
                        arrayListOf<EthNftListItem>()
                    }
                }
            )
        }
    }

    fun fetchNftTokens(force: Boolean = false, isLoadMore: Boolean = false) {
        // The page counter is shared on EthNftTokenListFragment: a load-more moves it forward
        // before the request and a refresh resets it to 1, and a failed load-more does not move it
        // back.
        if (isLoadMore) EthNftTokenListFragment.page++ else EthNftTokenListFragment.page = 1
        launchOnUI {
            val res = withContext(Dispatchers.IO) { ethNftRepositoryLazy.getNftTokens(walletAddress, EthNftTokenListFragment.page, 20, force, chainType) }
            if (res is O3Result.Success) {
                nftTokensState.value = UiModel(
                    isRefresh = if (isLoadMore) {
                        false
                    } else {
                        force
                    },
                    isLoadMore = isLoadMore,
                    isSuccess = true,
                    noMoreData = if (isLoadMore) {
                        // Only a load-more can end paging, when its page comes back null or empty;
                        // for example, if page 3 returns [] then noMoreData is true, while a first
                        // page never sets it.
                        res.data.isNullOrEmpty()
                    } else {
                        false
                    },
                    data = res.data
                )
            }
            if (res is O3Result.Error) {
                CommonUtils.log("${res.exception.message ?: res.errorCode}")
                nftTokensState.value = UiModel(isRefresh = force, isLoadMore = isLoadMore, isSuccess = false, errorCode = res.errorCode, data = arrayListOf())
            }
        }
    }

    /**
     * Records are selected by the account address, walletAddress and chainType; results are posted
     * with setValue, so callers must resume on the main thread.
     */
    suspend fun fetchNftTxList(force: Boolean = false, isLoadMore: Boolean = false) {
        val txList = withContext(Dispatchers.IO) {
            O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao?.getTokenRecords(
                SharedPrefUtils.getAddress(),
                walletAddress,
                chainType
            )
        }
        val nonceRes = withContext(Dispatchers.IO) {
            ethRepositoryLazy.ethGetTransactionLatestCount(SharedPrefUtils.getAddress(), chainType)
        }
        if (nonceRes is O3Result.Success) {
            nonce = nonceRes.data.toLong()
        }
        this.txList.clear()
        // The list is refilled in place, so code holding the txList reference sees the new
        // records.
        this.txList.addAll(txList as ArrayList<EthNftTransRecord>)
        nftTxListState.value = UiModel(isRefresh = force, isLoadMore = isLoadMore, isSuccess = true, data = txList)
    }

    /**
     * The two requests run one after the other, and each field is replaced only on success, so a
     * failure keeps the earlier rate.
     */
    suspend fun getRate() {
        val rateRes = withContext(Dispatchers.IO) { AssetRepository().getFiatRate() }
        val rateJsonRes = withContext(Dispatchers.IO) { AssetRepository().getRateList() }
        if (rateRes is O3Result.Success) {
            fiatRate = rateRes.data
        }
        if (rateJsonRes is O3Result.Success) {
            rateJson = rateJsonRes.data
        }
    }

    suspend fun refreshTxStatuses() {
        // Only records that are neither Success nor Failed are sent for receipts; with none
        // pending, txReceipts keeps its last value.
        val txs = txList.filter {
            it.status != TxStatus.Success.status && it.status != TxStatus.Failed.status
        }
        if (txs.isEmpty()) return
        val res = ethRepositoryLazy.getTransactionReceiptMulti(txs, walletAddress, chainType)
        if (res is O3Result.Success) {
            txReceiptsState.value = res.data
        }
    }

    suspend fun initFee() {
        // The fast gas price is used as the default, and the gas limit is left to updateGasPrice's
        // estimate.
        val feeRes = EthTransactionRepository().getTransferFee(chainType)
        if (feeRes is O3Result.Success) {
            updateGasPrice(feeRes.data.fast_gas_price)
        }
    }

    /**
     * rawTx is what gets broadcast; tx only supplies nonce, gas and data for the saved record.
     */
    fun resolveSend(rawTx: String, tx: RawTransaction) {
        CommonUtils.log("resolveSend--${tx.data}")
        launchOnUI {
            val txRes = ethRepositoryLazy.sendRawTransaction(rawTx, chainType)
            CommonUtils.log("$txRes")
            if (txRes is O3Result.Success) {
                withContext(Dispatchers.IO) {
                    // The result's first value is stored as the time and the second as the txid,
                    // matching saveTransaction's parameters.
                    saveTransaction(txRes.data.first, txRes.data.second, tx)
                }
                sendResultState.value = Pair(true, null)
                // Tells the list screen to switch to the transaction list once the send succeeds.
                nftListState.value = StateModel(null, true)
            } else if (txRes is O3Result.Error) {
                sendResultState.value = Pair(false, txRes.errorCode)
            }
        }
    }

    fun resolveTx() {
        launchOnUI {
            // Needs a recipient in targetField and a selected NFT, and uses the gasPrice and
            // gasLimit set by the last updateGasPrice call.
            val tx = EthUtils.createNftTransaction(targetField.get()!!, walletAddress, selectedNft?.token_id!!, null,
                    gasPrice, gasLimit, chainType)
            if (tx == null) {
                sendRequestState.value = Pair(null, ErrorEnum.ErrorTransferCreate.code)
            } else {
                sendRequestState.value = Pair(tx, null)
            }
        }
    }

    fun updateGasPrice(newGasPrice: String, newGasLimit: String? = null) {
        launchOnUI {
            gasPrice = newGasPrice
            // The gas limit is estimated again on each call for the selected token, so selectedNft
            // must be set first.
            val estimateGas = EthUtils.getNftTransferGasLimit(SharedPrefUtils.getAddress(), walletAddress, selectedNft?.token_id!!, chainType)
            defaultGasLimit = estimateGas.toString()
            // An explicit limit replaces the estimate, while defaultGasLimit still keeps the
            // estimate.
            gasLimit = newGasLimit ?: defaultGasLimit
            // fee in native units: gas limit * gas price (GWEI) / 10^9
            val fee = BigDecimal(gasLimit).multiply(BigDecimal(newGasPrice)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()
            // Dividing by a power of ten always gives an exact BigDecimal result; for example,
            // 60000 gas at 20 GWEI gives 1200000 / 10^9 = 0.0012.
            gasFeeText.set("${fee} ${WalletsUtils.getAssetName(chainType)}")
            // Despite its name, gasPriceText receives the fee amount without the asset name.
            gasPriceText.set(fee)
            // Renders, for example, "20 GWEI * GAS( 60,000 )" using grouped thousands.
            gasFeeDetailText.set("${gasPrice} GWEI * GAS( ${DecimalFormat("#,##0").format(BigDecimal(gasLimit))} )")
            gasFeeFiatText.set(CommonUtils.getFiatValue(fee, rateJson, fiatRate, WalletsUtils.getAssetName(chainType), "", false))
        }
    }

    private fun saveTransaction(time: Long, txid: String, tx: RawTransaction) {
        O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao?.let {
            val nonce = tx.nonce.toLong()
            val gasLimit = tx.gasLimit.toString()
            // Converts the wei price back to GWEI for storage, for example 20000000000 becomes
            // "20".
            val gasPrice = BigDecimal(tx.gasPrice).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()
            val sentFromAddress = SharedPrefUtils.getAddress()
            // The recipient is read from the form at save time, not from the transaction.
            val sentToAddress = targetField.get()

            val item = EthNftTransRecord(
                -1,
                txid,
                gasLimit,
                gasPrice,
                nonce,
                null,
                sentFromAddress,
                sentToAddress,
                walletAddress,
                selectedNft?.token_id,
                null,
                time,
                selectedNft?.name,
                selectedNft?.symbol,
                selectedNft?.desc,
                selectedNft?.image_url,
                tx.data,
                chainType,
                null
            )
            it.insert(item)
        }
    }

    /**
     * Restores the form values to their initial defaults; walletAddress, chainType, rates, nonce
     * and txList are left unchanged.
     */
    fun clearFields() {
        targetField.set("")
        gasFeeDetailText.set("")
        gasFeeFiatText.set("")
        gasFeeText.set("")
        gasPriceText.set("0")
        selectedNft = null
        gasPrice = "0"
        defaultGasLimit = "60000"
        gasLimit = "60000"
        dataField.set("")
    }

    /**
     * The checks run in order, so the address check with !! only runs on non-blank text, and a
     * blank fee means no estimate has finished yet.
     */
    fun isFormValid(): Boolean {
        return when {
            targetField.get().isNullOrBlank() -> false
            gasFeeText.get().isNullOrBlank() -> false
            !WalletsUtils.isValidAddress(targetField.get()!!, "address", chainType) -> false
            else -> true
        }
    }
}

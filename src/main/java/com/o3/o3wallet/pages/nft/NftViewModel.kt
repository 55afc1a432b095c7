/*
 * Backs the NFT screens by loading an asset's detail, its token list and its transfer history, all
 * keyed by assetHash, and by building and broadcasting a token transfer. Each loader runs in
 * launchOnUI and posts to a private MutableLiveData that is exposed as read-only LiveData. Results
 * arrive either as pairs of value and error code or as UiModel objects that carry paging flags.
 * Sending takes two steps: resolveTx builds a TransactionModel from selectedNft, target, fee and
 * address and posts it to txResult, then resolveSend broadcasts the raw transaction and records a
 * confirming entry. assetHash and selectedNft must be set before these calls.
 */
package com.o3.o3wallet.pages.nft

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.neo.NeoUtils

class NftViewModel(private val assetRepository: AssetRepository,
                   private var transactionRepository: TransactionRepository,
                   private val neoRepository: NEORepository
) : BaseViewModel() {

    /**
     * Key read by getAssetDetail, getNftTokens and getNftTxList at the moment each runs, so set it
     * before calling them.
     */
    var assetHash = ""
    private val placeholderHash = ""
    private val placeholderId = ""

    /**
     * Carries either the loaded NFT with a null code or null with an error code.
     */
    private val mutableNftDetail = MutableLiveData<Pair<NFT?, Int?>>()
    val nftDetail: LiveData<Pair<NFT?, Int?>>
        get() = mutableNftDetail

    private val mutableNftTokens = MutableLiveData<UiModel<ArrayList<NFT>>>()
    val nftTokens: LiveData<UiModel<ArrayList<NFT>>>
        get() = mutableNftTokens

    private val mutableNftTxList = MutableLiveData<UiModel<ArrayList<NFTTxItem>>>()
    val nftTxList: LiveData<UiModel<ArrayList<NFTTxItem>>>
        get() = mutableNftTxList

    /***
     * send nft
     */
    val target = ObservableField<String>("")
    var txid = ""
    /**
     * Read once when the view model is built, so a later change of chosen address is not seen by
     * resolveTx or resolveSend.
     */
    private var address = AppPreferences.chosenAddress
    val fee = ObservableField<String>("0.0")
    val memPoolText = ObservableField<String>("")

    /**
     * resolveTx posts either the built model with a null code or null with an error code here.
     */
    private val mutableTxResult = MutableLiveData<Pair<TransactionModel?, Int?>>()
    val txResult: LiveData<Pair<TransactionModel?, Int?>>
        get() = mutableTxResult

    /**
     * true with a null code after a broadcast succeeds, false with the error code when it fails.
     */
    private val mutableSendResult = MutableLiveData<Pair<Boolean?, Int?>>()
    val sendResult: LiveData<Pair<Boolean?, Int?>>
        get() = mutableSendResult
    var selectedNft: NFT? = null
    val amount = ObservableField<String>("")


    /**
     * Broadcasts rawTx and, on success, stores a pending NFTTxItem under the asset id so the
     * history can list it before it confirms. txid is kept bare in the field but gets "0x"
     * prefixed on the item, so "ab12" becomes "0xab12". The amount is the whole balance of
     * selectedNft, negated as text, so balance "1" gives "-1".
     */
    fun resolveSend(txid: String, rawTx: String) {
        launchOnUI {
            this@NftViewModel.txid = txid
            // The Success data is turned into a Long for the new item, so it must parse as a whole
            // number.
            val ontResult = neoRepository.sendRawTransaction(rawTx)
            if (ontResult is O3Result.Success) {
                val txItem = NFTTxItem(
                    selectedNft?.asset_id ?: "",
                    "-" + selectedNft?.balance,
                    ontResult.data.toLong(),
                    address,
                    -1,
                    selectedNft?.symbol ?: "",
                    target.get() ?: "",
                    selectedNft?.token_id ?: "",
                    selectedNft?.info?.name ?: "",
                    "0x$txid",
                    TxStatus.Confirming.status)
                TransactionState.saveNftConfirmTx(
                    selectedNft?.asset_id ?: "",
                    txItem)
                mutableSendResult.value = Pair(true, null)
            } else if (ontResult is O3Result.Error) {
                mutableSendResult.value = Pair(false, ontResult.errorCode)
            }
        }
    }

    /**
     * Builds a transfer of the whole balance of selectedNft to target. A blank fee is first reset
     * to "0.0". With a fee above zero, it fetches UTXOs for address and passes them along with the
     * fee; otherwise it builds a model without them. A UTXO error posts its code and stops, and a
     * null model posts ErrorTransferCreate.
     */
    fun resolveTx() {
        launchOnUI {
            if (fee.get()!! == "") {
                fee.set("0.0")
            }
            val model: TransactionModel? = if (fee.get()!!.toDouble() > 0) {
                // Fee inputs are drawn from the UTXOs of this one fixed asset hash at address.
                val utxores = transactionRepository.getUTXO(
                    address, "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7")
                if (utxores is O3Result.Error) {
                    mutableTxResult.value = Pair(null, utxores.errorCode)
                    return@launchOnUI
                }
                // Reaching this line means the result was not Error, so it is taken as Success.
                val utxos = (utxores as O3Result.Success).data
                // When selectedNft is missing, the defaults are balance 0.0, 8 decimals and token
                // id "0".
                TransactionModel.forToken(
                    selectedNft?.asset_id ?: "",
                    address,
                    target.get()!!,
                    selectedNft?.balance?.toDoubleOrNull()
                        ?: 0.0,
                    selectedNft?.decimals ?: 8,
                    selectedNft?.token_id ?: "0",
                    fee.get()!!.toDouble(),
                    utxos)
            } else {
                TransactionModel.forToken(
                    selectedNft?.asset_id ?: "",
                    address,
                    target.get()!!,
                    selectedNft?.balance?.toDoubleOrNull()
                        ?: 0.0,
                    selectedNft?.decimals ?: 8,
                    selectedNft?.token_id ?: "0")
            }
            if (model == null) {
                mutableTxResult.value = Pair(null, ErrorEnum.ErrorTransferCreate.code)
            } else {
                mutableTxResult.value = Pair(model, null)
            }
        }
    }

    /**
     * Checks target against the "address" key format; target must not be null.
     */
    fun isAddressValid(): Boolean {
        return NeoUtils.isValidKeyFormat(
            target.get()!!, "address")
    }

    fun getAssetDetail() {
        launchOnUI {
            val assetResult = assetRepository.getNftDetail(assetHash)
            if (assetResult is O3Result.Success) {
                mutableNftDetail.value = Pair(assetResult.data, null)
            }
            if (assetResult is O3Result.Error) {
                mutableNftDetail.value = Pair(null, assetResult.errorCode)
            }
        }
    }

    /**
     * force marks a refresh, and maxId above 0 or isNext marks a load-more. noMoreData is true
     * only when a load-more returns an empty list: maxId 120 with 0 items gives true, while a
     * first load with 0 items gives false. On error, data is an empty list and noMoreData is null.
     */
    fun getNftTokens(
        force: Boolean = false,
        maxId: Long = 0L,
        isNext: Boolean = false
    ) {
        launchOnUI {
            val tokenResult = assetRepository.getNftTokens(assetHash, force, maxId)
            if (tokenResult is O3Result.Success) {
                val model = UiModel(
                    isRefresh = force,
                    isLoadMore = maxId > 0 || isNext,
                    isSuccess = true,
                    noMoreData = (maxId > 0 || isNext) && tokenResult.data.size == 0,
                    errorCode = null,
                    data = tokenResult.data)
                mutableNftTokens.value = model
            }
            if (tokenResult is O3Result.Error) {
                mutableNftTokens.value = UiModel(
                    isRefresh = force,
                    isLoadMore = maxId > 0 || isNext,
                    isSuccess = false,
                    noMoreData = null,
                    errorCode = tokenResult.errorCode,
                    data = ArrayList())
            }
        }
    }

    /**
     * Applies the same paging flags as getNftTokens to the transfer history from
     * transactionRepository.
     */
    fun getNftTxList(
        force: Boolean = false,
        maxId: Long = 0L,
        isNext: Boolean = false
    ) {
        launchOnUI {
            val nftTxResult = transactionRepository.getNftTxList(assetHash, force, maxId)
            if (nftTxResult is O3Result.Success) {
                val model = UiModel(
                    isRefresh = force,
                    isLoadMore = maxId > 0 || isNext,
                    isSuccess = true,
                    noMoreData = (maxId > 0 || isNext) && nftTxResult.data.size == 0,
                    errorCode = null,
                    data = nftTxResult.data)
                mutableNftTxList.value = model
            }
            if (nftTxResult is O3Result.Error) {
                mutableNftTxList.value = UiModel(
                    isRefresh = force,
                    isLoadMore = maxId > 0 || isNext,
                    isSuccess = false,
                    noMoreData = null,
                    errorCode = nftTxResult.errorCode,
                    data = ArrayList())
            }
        }
    }

    /**
     * Sets memPoolText to the count of unverified mempool entries. On any other result it shows
     * "0", so the text is always set.
     */
    fun getRawMemPool(context: Context) {
        launchOnUI {
            val utxores = neoRepository.getRawMemPool()
            if (utxores is O3Result.Success) {
                memPoolText.set(context.getString(R.string.transaction_wait_confirm,
                    utxores.data.unverified.size.toString()))
            } else {
                memPoolText.set(context.getString(R.string.transaction_wait_confirm,
                    "0"))
            }
        }
    }
}

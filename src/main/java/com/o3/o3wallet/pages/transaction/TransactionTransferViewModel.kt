/*
 * Backs a transfer screen with observable form fields and LiveData results for either the NEO or
 * the ONT chain, picked by BaseApplication.deviceId. The load methods fill the asset list and then
 * call selectAsset, which indexes into that list and fills the balance and symbol fields. For NEO,
 * resolveTx reads those fields, fetches UTXOs through transactionRepository and posts a
 * TransactionModel or an error code to txResult. resolveSend then broadcasts the raw transaction.
 * For ONT, resolveOntSend builds and sends the transfer in one call. Both send paths record a
 * pending entry in TransactionState and post to sendResult. The methods share selectedAssetId, so
 * a list must be loaded before selection and sending.
 */
package com.o3.o3wallet.pages.transaction

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.models.ONTTransfer
import com.o3.o3wallet.models.ONTTxItem
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.neo.neoutils.Neoutils
import com.o3.o3wallet.states.AssetState
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionTransferViewModel(
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val neoRepository: NEORepository,
    private val ontRepository: ONTRepository
) : BaseViewModel() {
    /**
     * Read once when the view model is built, so a later change to AppPreferences.chosenAddress
     * does not reach resolveTx. The send paths read AppPreferences.chosenAddress directly instead.
     */
    private val walletAddress = AppPreferences.chosenAddress

    /**
     * Posts a success flag, plus an error code on failure: (true, null) after a send, or (false,
     * code) when it fails.
     */
    private val _sendResult = MutableLiveData<Pair<Boolean?, Int?>>()
    val sendResult: LiveData<Pair<Boolean?, Int?>>
        get() = _sendResult
    /**
     * Posts either a built transaction with a null code, or null with an ErrorEnum or repository
     * error code.
     */
    private val _txResult = MutableLiveData<Pair<TransactionModel?, Int?>>()
    val txResult: LiveData<Pair<TransactionModel?, Int?>>
        get() = _txResult
    private val _inputAddress = ObservableField("")
    val inputAddress: ObservableField<String>
        get() = _inputAddress
    private val _memPoolText = ObservableField("")
    private val _assetSymbol = ObservableField("")
    private val _balanceText = ObservableField("")
    private val _amount = ObservableField("")
    private val _targetAddress = ObservableField("")
    val targetAddress: ObservableField<String>
        get() = _targetAddress
    private val _gasFee = ObservableField("0")
    private val _selectedAsset = ObservableField(AssetItem())
    private val _selectedOntAsset = ObservableField(ONTAssetItem())
    /**
     * Holds a NEO asset id, or an ONT asset name on the ONT chain. resolveTx can shorten a
     * 42-character id before using it.
     */
    var selectedAssetId = ""
    var assetList = arrayListOf<AssetItem>()
    /**
     * Rebuilt on each list load with one entry per asset, in list order. An entry is flagged when
     * its id or name equals selectedAssetId.
     */
    var selections = emptyArray<BottomSelectorList.Selection>()

    val amount: ObservableField<String>
        get() = _amount
    val assetSymbol: ObservableField<String>
        get() = _assetSymbol
    val gasFee: ObservableField<String>
        get() = _gasFee
    val memPoolText: ObservableField<String>
        get() = _memPoolText
    val selectedAsset: ObservableField<AssetItem>
        get() = _selectedAsset
    val balanceText: ObservableField<String>
        get() = _balanceText
    val selectedOntAsset: ObservableField<ONTAssetItem>
        get() = _selectedOntAsset

    /**
     * The default is replaced when loadOntAssetList fetches a gas price. ontologyTransfer uses it
     * with a fixed limit of 20000.
     */
    var gasPrice = 2500L
    var ontAssetList = arrayListOf<ONTAssetItem>()
    /**
     * Sends the ONT transfer, records it as a pending entry under the asset name and posts the
     * outcome. The amount is parsed to a Double only for the transfer call. The stored record
     * keeps the typed text.
     */
    fun resolveOntSend(wif: String) {
        launchOnUI {
            try {
                // The blocking network transfer runs on the IO dispatcher. It returns the
                // transaction id, which the saved record below uses.
                val txId = withContext(Dispatchers.IO) { Neoutils.ontologyTransfer(
                    com.o3.o3wallet.api.ApiClient.server("http://ont-mainnet.o3node.org:20336"),
                    gasPrice,
                    20000L,
                    wif,
                    assetSymbol.get()!!,
                    targetAddress.get()!!,
                    amount.get()!!.toDouble()
                ) }
                // The time is stored in seconds: for example, 1,700,000,500 ms becomes 1,700,000.
                // Null asset names and contract hashes become empty strings.
                TransactionState.saveOntConfirmTx(
                    selectedOntAsset.get()?.asset_name ?: "",
                    ONTTxItem(
                        txId,
                        tx_type = 209L,
                        tx_time = System.currentTimeMillis() / 1000,
                        fee = gasFee.get()!!,
                        transfers = arrayListOf(
                            ONTTransfer(
                                amount.get()!!,
                                AppPreferences.chosenAddress,
                                to_address = targetAddress.get()!!,
                                asset_name = selectedOntAsset.get()?.asset_name ?: "",
                                contract_hash = selectedOntAsset.get()?.contract_hash ?: ""
                            )
                        )
                    )
                )
                _sendResult.value = Pair(true, null)
            } catch (e: Exception) {
                // Any exception maps to this one fixed code, whatever its cause. That includes a
                // null field hitting !! and amount text that does not parse.
                _sendResult.value = Pair(false, 205001)
            }
        }

    }

    /**
     * Broadcasts an already built raw NEO transaction. The caller supplies txid, so this method
     * does not derive it from rawTx.
     */
    fun resolveSend(txid: String, rawTx: String) {
        launchOnUI {
            val result = neoRepository.sendRawTransaction(rawTx)
            when (result) {
                is O3Result.Success -> {
                    // The entry is stored under selectedAssetId, with the amount prefixed by a
                    // minus sign: amount "1.5" is stored as "-1.5". The status is Confirming, and
                    // a null amount or fee falls back to "0".
                    TransactionState.saveAssetConfirmTx(
                        selectedAssetId, TxListItem(
                            selectedAssetId,
                            result.data,
                            arrayListOf(AppPreferences.chosenAddress),
                            -1L,
                            selectedAsset.get()?.symbol ?: "",
                            arrayListOf(targetAddress.get()!!),
                            txid = "" + txid,
                            value = "-" + (amount.get() ?: "0"),
                            status = TxStatus.Confirming.status,
                            net_fee = gasFee.get() ?: "0"
                        )
                    )
                    _sendResult.value = Pair(true, null)
                }
                is O3Result.Error -> _sendResult.value = Pair(false, result.errorCode)
            }
        }
    }

    /**
     * Validates the form and builds a NEO transaction. Each failure posts (null, code) and stops,
     * so at most one branch posts a transaction.
     */
    fun resolveTx() {
        launchOnUI {
            val tx: TransactionModel?
            if (selectedAssetId.length == 64) {
                selectedAssetId = "$selectedAssetId"
            } else if (selectedAssetId.length == 42) {
                selectedAssetId = selectedAssetId.substring(2, selectedAssetId.length)
            }

            if (gasFee.get()!! == "") {
                gasFee.set("0.0")
            }

            // Compares as doubles, with a null amount or balance counting as 0.0. For example,
            // amount 5 against balance 3.2 posts the insufficient-balance code.
            if ((amount.get()?.toDouble() ?: 0.0) > (selectedAsset.get()?.balance?.toDouble()
                    ?: 0.0)
            ) {
                _txResult.value = Pair(null, ErrorEnum.ErrorTransferInsufficientBalance.code)
                return@launchOnUI
            }
            // This is the token path: an id that fails the "asset" format but passes the "script"
            // format. Any other id goes to the asset branch below.
            if (!NeoUtils.isValidKeyFormat(selectedAssetId, "asset") && NeoUtils.isValidKeyFormat(
                    selectedAssetId, "script"
                )
            ) {
                // A positive fee needs spendable UTXOs to pay it, fetched with an empty asset
                // filter. With no fee, the token transfer is built without UTXOs.
                if (gasFee.get()!!.toDouble() > 0.0) {
                    val utxo = transactionRepository.getUTXO(walletAddress, "")
                    when (utxo) {
                        is O3Result.Error -> {
                            _txResult.value = Pair(null, utxo.errorCode)
                            return@launchOnUI
                        }
                        is O3Result.Success -> {
                            // The token's decimals default to 8 when the selected asset is null.
                            tx = TransactionModel.forToken(
                                selectedAssetId, walletAddress,
                                targetAddress.get()!!, amount.get() ?: "0.0",
                                selectedAsset.get()?.decimals ?: 8,
                                gasFee.get()!!.toDouble(), utxo.data
                            )
                        }
                    }
                } else {
                    tx = TransactionModel.forToken(
                        selectedAssetId, walletAddress, targetAddress.get()!!, amount.get()
                            ?: "0.0", selectedAsset.get()?.decimals ?: 8
                    )
                }
            } else {
                // An id that is neither script-formatted nor asset-formatted cannot be built.
                if (!NeoUtils.isValidKeyFormat(selectedAssetId, "asset")) {
                    _txResult.value = Pair(null, ErrorEnum.ErrorTransferCreate.code)
                    tx = null
                } else {
                    // An asset transfer spends UTXOs of the asset itself, so they are fetched
                    // first, filtered by selectedAssetId.
                    val utxoAss = transactionRepository.getUTXO(walletAddress, selectedAssetId)
                    when (utxoAss) {
                        is O3Result.Error -> {
                            _txResult.value = Pair(null, utxoAss.errorCode)
                            return@launchOnUI
                        }

                        is O3Result.Success -> {
                            // A positive fee needs a second UTXO set, from the empty filter, and
                            // both sets go to forAsset.
                            if (gasFee.get()!!.toDouble() > 0.0) {
                                val utxoGas = transactionRepository.getUTXO(
                                    walletAddress, ""
                                )
                                if (utxoGas is O3Result.Error) {
                                    _txResult.value = Pair(null, utxoGas.errorCode)
                                    return@launchOnUI
                                }
                                // The Error case returned just above, so this cast cannot fail.
                                utxoGas as O3Result.Success
                                tx = TransactionModel.forAsset(
                                    utxoAss.data, walletAddress, targetAddress.get()!!,
                                    amount.get() ?: "0.0",
                                    selectedAssetId, gasFee.get()!!.toDouble(), utxoGas.data
                                )
                            } else {
                                tx = TransactionModel.forAsset(
                                    utxoAss.data, walletAddress, targetAddress.get()!!, amount.get()
                                        ?: "0.0", selectedAssetId
                                )
                            }
                        }
                    }
                }
            }

            if (tx == null) {
                _txResult.value = Pair(null, ErrorEnum.ErrorTransferInsufficientBalance.code)
            } else {
                _txResult.value = Pair(tx, null)
            }
        }
    }

    /**
     * Makes the list entry at position the current asset and updates the balance text, the symbol
     * and selectedAssetId. A deviceId that matches neither chain changes nothing.
     */
    fun selectAsset(position: Int) {
        // indexOfFirst gives -1 when nothing matches, and that falls back to the first entry. An
        // empty list still throws.
        val index = if (position < 0) 0 else position
        when (BaseApplication.deviceId) {
            ChainEnum.NEO.name -> {
                selectedAsset.set(assetList[index])
                balanceText.set("" + BaseApplication.CONTEXT.getString(R.string.o3_balance_text) + " ${selectedAsset.get()?.balance} ${selectedAsset.get()?.symbol}")
                selectedAssetId = selectedAsset.get()?.asset_id ?: ""
                assetSymbol.set(selectedAsset.get()!!.symbol)
            }
            ChainEnum.ONT.name -> {
                var asset = ontAssetList[index]
                if (asset.asset_name!!.lowercase() == "") {
                    asset.decimals = 0
                    selectedOntAsset.set(asset)
                } else if (asset.asset_name!!.lowercase() == "") {
                    asset.decimals = 8
                    selectedOntAsset.set(asset)
                } else {
                    // The token's decimals arrive only after the detail lookup returns. If the
                    // lookup fails, selectedOntAsset keeps its previous value.
                    launchOnUI {
                        val result = ontRepository.getTokenDetail(asset.asset_type, asset.contract_hash)
                        when (result) {
                            is O3Result.Success -> {
                                asset.decimals = result.data.decimals
                                selectedOntAsset.set(asset)
                            }
                            else -> {}
                        }
                    }
                }
                // These lines use the local asset, so the balance, id and symbol update without
                // waiting for the decimals lookup.
                balanceText.set("" + BaseApplication.CONTEXT.getString(R.string.o3_balance_text) + " ${asset.balance} ${asset.asset_name}")
                selectedAssetId = asset.asset_name ?: ""
                assetSymbol.set(asset.asset_name)
            }
        }
    }

    /**
     * Fills the amount with the full balance of the selected asset. On NEO, when asset_id equals
     * "", the fee is subtracted first.
     */
    fun updateMaxAmount() {
        when (BaseApplication.deviceId) {
            ChainEnum.NEO.name -> {
                if (selectedAsset.get()?.asset_id == "") {
                    try {
                        // Exact decimal subtraction: balance "10.5" minus fee "0.1" gives "10.4".
                        // stripTrailingZeros and toPlainString avoid forms like "10.40" or "1E+1".
                        val result = BigDecimal(selectedAsset.get()?.balance ?: "")
                            .subtract(BigDecimal(gasFee.get()))
                        amount.set("${result.stripTrailingZeros().toPlainString()}")
                    } catch (e: Throwable) {
                        // A null balance makes BigDecimal("") throw, and a null fee fails too.
                        // Either way the full balance, or 0, is used.
                        amount.set("${selectedAsset.get()?.balance ?: 0}")
                    }
                } else {
                    amount.set("${selectedAsset.get()?.balance ?: 0}")
                }
            }
            ChainEnum.ONT.name -> {
                amount.set("${selectedOntAsset.get()?.balance ?: 0}")
            }
        }

    }

    fun isTransferValid(): Boolean {
        return (NeoUtils.isValidKeyFormat(targetAddress.get()!!, "address")
                && selectedAsset.get() != null && (amount.get()?.isNotEmpty() == true) && amount.get() != "."
                && amount.get()!!.toDouble() > 0)
    }

    /**
     * Loads the NEO assets, adds watched assets, rebuilds the selections and reselects the current
     * asset.
     */
    fun loadAssetList() {
        launchOnUI {
            val result = assetRepository.getAssetList(true)
            when (result) {
                is O3Result.Success -> {
                    assetList = arrayListOf()
                    assetList = AssetState.getAssetItems(result.data)
                    // A watched asset is added only when no loaded entry has the same asset_id, so
                    // ids are not listed twice.
                    for (item in AssetState.watchAssets) {
                        val index = assetList.indexOfFirst { it.asset_id == item.asset_id }
                        if (index < 0) {
                            assetList.add(item)
                        }
                    }
                    // With nothing chosen yet, the first asset becomes the default. An empty list
                    // would throw here.
                    if (selectedAssetId == "") {
                        selectedAssetId = assetList[0].asset_id!!
                        assetSymbol.set(assetList[0].symbol)
                    }
                    selections = emptyArray()
                    assetList.forEach {
                        selections += BottomSelectorList.Selection(
                            it.symbol, "",
                            it.asset_id == selectedAssetId
                        )
                    }
                    // The match uses CommonUtils.isSameAddress, while the selection flags above
                    // use plain equality.
                    val index = assetList.indexOfFirst { CommonUtils.isSameAddress(it.asset_id, selectedAssetId) }
                    selectAsset(index)
                }
                else -> {}
            }
        }
    }

    /**
     * Loads the ONT balances and the gas price, sets the fee, then rebuilds the selections and
     * reselects the asset.
     */
    fun loadOntAssetList() {
        launchOnUI {
            val result = ontRepository.getBalance(true)
            // The gas price is fetched on the IO dispatcher after the balance call. The fee is set
            // before the balances are processed.
            val gas = withContext(Dispatchers.IO) {
                ontRepository.getGasPrice()
            }
            when(gas) {
                is O3Result.Success -> {
                    gasPrice = gas.data
                    // fee = gasPrice × 20000 / scale: a price of 2500 gives 50,000,000 / scale.
                    // The fallback below uses that same 50,000,000, which is the default gasPrice
                    // times 20000.
                    gasFee.set(""+ gas.data.toDouble() * 20000.0 / ontRepository.scale)
                }
                else -> {
                    gasFee.set(""+ (50000000).toDouble() / ontRepository.scale)
                }
            }

            when(result) {
                is O3Result.Success -> {
                    ontAssetList = arrayListOf()
                    // Drops the two entries named "unboundong" and "waitboundong" before they are
                    // listed.
                    ontAssetList = ArrayList(result.data.filter {
                        it.asset_name != "unboundong" && it.asset_name != "waitboundong"
                    })
                    // The first remaining asset name becomes the default. The list must not be
                    // empty after filtering.
                    if (selectedAssetId == "") {
                        selectedAssetId = ontAssetList[0].asset_name!!
                        assetSymbol.set(ontAssetList[0].asset_name)
                    }
                    selections = emptyArray()
                    ontAssetList.forEach {
                        selections += BottomSelectorList.Selection(
                            it.asset_name, "", it.asset_name == selectedAssetId
                        )
                    }
                    // A missing name gives -1, which selectAsset maps to the first entry.
                    val index = ontAssetList.indexOfFirst { it.asset_name == selectedAssetId }
                    selectAsset(index)
                }
                is O3Result.Error -> {
                    // On failure the list and selection stay as they were, and the error code is
                    // shown in a dialog.
                    DialogUtils.showErrorCode(BaseApplication.CONTEXT, result.errorCode)
                }
            }
        }
    }

    /**
     * The ONT pool count is the response's string form. A failed call shows "0".
     */
    fun loadOntRawMemPool() {
        launchOnUI {
            val rawPool = ontRepository.getRawMemPool()
            when (rawPool) {
                is O3Result.Success -> {
                    memPoolText.set(BaseApplication.CONTEXT.getString(R.string.o3_mem_pool_rawMemPool,
                        rawPool.data.toString()))
                }
                else -> {
                    memPoolText.set(BaseApplication.CONTEXT.getString(R.string.o3_mem_pool_rawMemPool, "0"))
                }
            }
        }
    }

    /**
     * For NEO, the count shown is the number of unverified transactions in the response. A failed
     * call shows "0".
     */
    fun loadRawMemPool() {
        launchOnUI {
            val rawPool = neoRepository.getRawMemPool()
            when (rawPool) {
                is O3Result.Success -> {
                    memPoolText.set(BaseApplication.CONTEXT.getString(R.string.o3_mem_pool_rawMemPool,
                        rawPool.data.unverified.size.toString()))
                }
                else -> {
                    memPoolText.set(BaseApplication.CONTEXT.getString(R.string.o3_mem_pool_rawMemPool, "0"))
                }
            }
        }
    }
}

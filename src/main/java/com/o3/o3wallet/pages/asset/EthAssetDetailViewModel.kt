/*
 * Backs an Ethereum-style asset detail screen: the caller sets the token address, symbol, last
 * txid and nonce, then loads the asset's balance, fiat value and transaction history on coroutines
 * started by launchOnUI. loadAssetDetail fetches fiat and rate data, then looks up either the
 * native token (empty symbol) or a named token, publishing a token-or-error pair and updating the
 * observable balance and total value. loadTransactionList fetches a page of transactions plus the
 * latest transaction count, stores the count as nonce, and publishes a UiModel flagged as refresh
 * or load-more. Both load methods read symbol and tokenAddress, so the setters must run first.
 */
package com.o3.o3wallet.pages.asset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EthAssetDetailViewModel(
    private val assetRepository: AssetRepository,
    private val transactionRepository: EthTransactionRepository,
    private val ethAssetRepository: EthAssetRepository,
    private val ethRepository: EthRepository
) : BaseViewModel() {
    /**
     * Passed as the network argument for balance lookups, to the native-token and asset-name
     * helpers, and as the last argument to the transaction and count calls; empty until
     * setTokenAddress is called.
     */
    private var tokenAddress = ""
    /**
     * Starts at "0" and changes only when the asset lookup and both rate lookups succeed; any
     * failure leaves the previous value in place.
     */
    private val totalValue = ObservableField("0")
    /**
     * Mirrors the balance string of the most recent successful asset lookup.
     */
    private val balance3 = ObservableField("0")
    /**
     * An empty symbol sends loadAssetDetail down the native-token path; any other value uses the
     * named-token lookup.
     */
    private var symbol = ""
    private var lastTxid = ""
    /**
     * -1 means no count has been fetched; loadTransactionList overwrites it only when the count
     * call succeeds.
     */
    private var nonce = -1L


    /**
     * On success the pair holds the token and a null second value; on failure the token is null
     * and the second value carries the error code.
     */
    private val assetDetailLiveData = MutableLiveData<Pair<EthToken?, Int?>>()
    private val transactionListLiveData =
        MutableLiveData<BaseViewModel.UiModel<ArrayList<EthTxListItem>>>()

    fun getAssetDetailLiveData(): LiveData<Pair<EthToken?, Int?>> {
        return assetDetailLiveData
    }

    fun getBalance3(): ObservableField<String> {
        return balance3
    }

    fun getLastTxid(): String {
        return lastTxid
    }

    fun getTokenAddress(): String {
        return tokenAddress
    }

    fun getSymbol2(): String {
        return symbol
    }

    fun getTotalValue(): ObservableField<String> {
        return totalValue
    }

    fun getNonce(): Long {
        return nonce
    }

    fun getTransactionListLiveData(): LiveData<BaseViewModel.UiModel<ArrayList<EthTxListItem>>> {
        return transactionListLiveData
    }

    fun setLastTxid(value: String) {
        lastTxid = value
    }

    fun setTokenAddress(value: String) {
        tokenAddress = value
    }

    fun setSymbol(value: String) {
        symbol = value
    }

    fun setNonce(value: Long) {
        nonce = value
    }

    fun loadAssetDetail() {
        launchOnUI {
            // These two withContext calls suspend one after another, so the rate lookups complete
            // before the asset lookup starts; their results are O3Result values, not deferreds.
            val fiatRateDeferred = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }

            val rateInfoDeferred = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }

            if (symbol.isEmpty()) {
                // Not wrapped in withContext, so the thread this runs on depends on the
                // repository's own implementation.
                val assetResultDeferred = ethAssetRepository.getBalances(network = tokenAddress)
                if (assetResultDeferred is O3Result.Success) {
                    // The helper supplies a token object for the address, and the fetched balance
                    // and image are copied into it before it is published.
                    val eth = WalletsUtils.getNativeToken(tokenAddress).apply {
                        balance = assetResultDeferred.data.balance
                        image_url = assetResultDeferred.data.image_url
                    }
                    assetDetailLiveData.value = Pair(eth, null)
                    balance3.set(assetResultDeferred.data.balance)
                    when (fiatRateDeferred) {
                        is O3Result.Success -> {
                            when (rateInfoDeferred) {
                                is O3Result.Success<*> -> {
                                    // Needs both rate results; for example, if getFiatRate returns
                                    // an error but getRateList succeeds, totalValue keeps its old
                                    // value while the balance still updates.
                                    totalValue.set(
                                        CommonUtils.getFiatValue(
                                            assetResultDeferred.data.balance,
                                            rateInfoDeferred.data as JsonObject,
                                            fiatRateDeferred.data,
                                            WalletsUtils.getAssetName(tokenAddress),
                                            "",
                                            false
                                        )
                                    )

                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                // Checked separately from Success, so any other O3Result subtype posts nothing.
                if (assetResultDeferred is O3Result.Error) {
                    assetDetailLiveData.value = Pair(null, assetResultDeferred.errorCode)

                }
            } else {
                // Named tokens are looked up by symbol and address, and the returned token object
                // is published as is.
                val assetResultDeferred = ethAssetRepository.getAssetDetail(symbol, tokenAddress)
                if (assetResultDeferred is O3Result.Success) {
                    assetDetailLiveData.value = Pair(assetResultDeferred.data, null)
                    balance3.set(assetResultDeferred.data.balance)
                    when (fiatRateDeferred) {
                        is O3Result.Success -> {
                            when (rateInfoDeferred) {
                                is O3Result.Success<*> -> {
                                    // Unlike the native path, this passes both the symbol returned
                                    // by the lookup and the stored symbol to the fiat conversion.
                                    totalValue.set(
                                        CommonUtils.getFiatValue(
                                            assetResultDeferred.data.balance,
                                            rateInfoDeferred.data as JsonObject,
                                            fiatRateDeferred.data,
                                            assetResultDeferred.data.symbol,
                                            symbol,
                                            false
                                        )
                                    )

                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                if (assetResultDeferred is O3Result.Error) {
                    assetDetailLiveData.value = Pair(null, assetResultDeferred.errorCode)
                }
            }


        }
    }

    /**
     * force marks the result as a refresh; a non-empty txid or isNext marks it as a load-more
     * page, and txid is also passed to the repository.
     */
    fun loadTransactionList(
        force: Boolean = false,
        txid: String = "",
        isNext: Boolean = false
    ) {
        launchOnUI {
            val txListDeferred = withContext(Dispatchers.IO) {
                transactionRepository.getTxList(
                    symbol,
                    force,
                    txid,
                    tokenAddress
                )
            }

            // Runs only after the transaction list call has returned, for the chosen address on
            // this token address.
            val nonceDefer = withContext(Dispatchers.IO) {
                ethRepository.ethGetTransactionLatestCount(
                    AppPreferences.chosenAddress,
                    tokenAddress
                )
            }

            if (nonceDefer is O3Result.Success) {
                nonce = nonceDefer.data.toLong()
            }

            if (txListDeferred is O3Result.Success) {
                // Pages are treated as full at 15 items: 14 returned items set noMoreData to true,
                // while 15 leave paging open.
                transactionListLiveData.value =
                    BaseViewModel.UiModel(
                        isSuccess = true,
                        isRefresh = force,
                        isLoadMore = txid.isNotEmpty() || isNext,
                        noMoreData = txListDeferred.data.size < 15,
                        data = txListDeferred.data
                    )
            }
            // Shows the exception message as a toast (an empty string if it has none) and
            // publishes an empty list so observers can end their loading state.
            if (txListDeferred is O3Result.Error) {
                CommonUtils.showToast(txListDeferred.exception.message ?: "")
                transactionListLiveData.value =
                    BaseViewModel.UiModel(
                        isSuccess = false,
                        isRefresh = force,
                        isLoadMore = txid.isNotEmpty() || isNext,
                        errorCode = txListDeferred.errorCode,
                        data = ArrayList()
                    )
            }
        }
    }
}

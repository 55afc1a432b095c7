/*
 * Fetches the wallet's balances for one chain together with fiat-rate and exchange-rate data and
 * publishes them as a single AssetModel through LiveData. fetchWalletEthBalances runs inside
 * launchOnUI, puts the chain's native token first and sorts the remaining tokens by fiat value,
 * substituting empty rate objects when either rate call fails. A failed balance call publishes an
 * empty list with error code -1 and refreshFinish false; a success publishes a null code and true.
 * chainType must be set before fetching, since it selects both the balance data and the native
 * token.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.WalletsUtils
import java.math.BigDecimal

class EthAssetsViewModel(
    private val assetRepository: AssetRepository,
    private val ethAssetRepository: EthAssetRepository
) : BaseViewModel() {

    var chainType = ""

    /**
     * Only this class writes it; observers get the read-only assets view.
     */
    private val assetsLiveData = MutableLiveData<AssetModel>()

    val assets: LiveData<AssetModel>
        get() = assetsLiveData


    fun fetchWalletEthBalances(
        force: Boolean = false
    ) {
        launchOnUI {

            // force is passed straight through; the fragment sets it on wallet change and explicit
            // refresh.
            val ethBalance = ethAssetRepository.getBalances(force, chainType)
            val fiatRateDeferred = assetRepository.getFiatRate()
            val rateListDeferred = assetRepository.getRateList()

            // The native token object takes the response's top-level balance and image and sits
            // first in the list, ahead of the sorted tokens.
            val chainToken = WalletsUtils.getNativeToken(chainType)
            if (ethBalance is O3Result.Success) {
                ethBalance.data.let {
                    chainToken.balance = it.balance
                    chainToken.image_url = it.image_url
                }
                val assetList =
                    arrayListOf(
                        chainToken)
                // Highest fiat value first, ties broken by the larger raw balance
                val sortedTokens = ethBalance.data.tokens?.sortedWith(Comparator { o1, o2 ->
                    val sum1 = CommonUtils.calculateFiatValue(
                        o2.balance,
                        if (rateListDeferred is O3Result.Success) rateListDeferred.data else JsonObject(),
                        if (fiatRateDeferred is O3Result.Success) fiatRateDeferred.data else FiatRate(),
                        o2.symbol,
                        o2.contract
                    )
                    // sum1 is computed from o2 and sum2 from o1, so the order is descending: with
                    // A worth 10 and B worth 5, comparing (A, B) gives compareValues(5, 10) < 0
                    // and A comes first.
                    val sum2 = CommonUtils.calculateFiatValue(
                        o1.balance,
                        if (rateListDeferred is O3Result.Success) rateListDeferred.data else JsonObject(),
                        if (fiatRateDeferred is O3Result.Success) fiatRateDeferred.data else FiatRate(),
                        o1.symbol,
                        o1.contract
                    )


                    val result = compareValues(sum1, sum2)

                    if (result == 0) {
                        // Equal fiat values fall back to raw balances, again larger first; blank
                        // balances count as zero because BigDecimal rejects an empty string.
                        val p1 = if (o2.balance.isBlank()) "0" else o2.balance
                        val p2 = if (o1.balance.isBlank()) "0" else o1.balance
                        compareValues(BigDecimal(p1), BigDecimal(p2))
                    } else {
                        result
                    }
                })

                // A null token list in the response leaves only the native token.
                assetList.addAll(sortedTokens ?: arrayListOf())

                // Success carries a null error code and refreshFinish true, so the fragment ends
                // the refresh as successful.
                assetsLiveData.value = AssetModel(
                    assetList,
                    if (rateListDeferred is O3Result.Success) rateListDeferred.data else JsonObject(),
                    if (fiatRateDeferred is O3Result.Success) fiatRateDeferred.data else FiatRate(),
                    null,
                    true
                )
            } else {
                // Only the balance call decides this branch; rate data is still passed on if it
                // loaded.
                assetsLiveData.value = AssetModel(
                    arrayListOf(),
                    if (rateListDeferred is O3Result.Success) rateListDeferred.data else JsonObject(),
                    if (fiatRateDeferred is O3Result.Success) fiatRateDeferred.data else FiatRate(),
                    -1,
                    false
                )
            }
        }
    }


    /**
     * Carries the list, rate data and status flags from one fetch; the fragment appends watched
     * assets to assetList in place, so the list is mutable.
     */
    data class AssetModel(
        val assetList: ArrayList<EthToken> = arrayListOf(),
        val rateList: JsonObject = JsonObject(),
        val fiatRate: FiatRate = FiatRate(),
        val errorCode: Int? = null,
        val refreshFinish: Boolean? = null
    )
}

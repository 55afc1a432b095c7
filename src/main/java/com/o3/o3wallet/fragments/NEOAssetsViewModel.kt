/*
 * Loads a NEO wallet's assets, rates, NFTs and claim data through the injected repositories, and
 * builds, signs and sends claim transactions. Every outcome reaches the UI through one LiveData of
 * UiModel snapshots. Each public method starts a coroutine with launchOnUI, does its database or
 * network work, then writes a UiModel. The claimable and unclaimed fields are shared state:
 * loadClaims and walletRefresh fill them and claim reads them, so claims should be loaded before
 * claim is called. Every write replaces the whole UiModel, so each snapshot carries only the
 * fields that one step produced.
 */
package com.o3.o3wallet.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.Claimable
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.models.Unclaimed
import com.o3.o3wallet.states.AssetState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NEOAssetsViewModel(
  private val assetRepository: AssetRepository,
  private val transactionRepository: TransactionRepository,
  private var neoRepository: NEORepository
) : BaseViewModel() {
  /**
   * Exposed read-only through getUiState. Observers get one UiModel per write and should read a
   * null field as "not part of this update", not as cleared data.
   */
  private val uiState = MutableLiveData<UiModel>()
  /**
   * Read from preferences once, when the view model is created. The setter is private and no
   * method here reassigns it, so every request in this class uses that first value.
   */
  var address: String = AppPreferences.chosenAddress
    private set
  /**
   * These start as default objects and are replaced by the pair that fetchClaim returns. claim
   * builds its transaction from whatever values they hold at that moment.
   */
  var claimable = Claimable()
  var unclaimed = Unclaimed()

  /**
   * One update for the observer. Every field defaults to null, so a step can set only what it has.
   */
  data class UiModel(
    val assetList: ArrayList<AssetItem>? = null,
    val rateList: JsonObject? = null,
    val fiatRate: FiatRate? = null,
    val errorCode: Int? = null,
    val claimStatus: Boolean? = null,
    val nftList: ArrayList<NFT>? = null,
    val claims: Pair<Claimable, Unclaimed>? = null,
    val refreshFinish: Boolean? = null
  )

  fun getUiState(): LiveData<UiModel> = uiState

  /**
   * Fills only the named arguments and leaves the rest null, then assigns the result through
   * LiveData's value setter, which must run on the main thread.
   */
  private fun postUiModel(
    assetList: ArrayList<AssetItem>? = null,
    rateList: JsonObject? = null,
    fiatRate: FiatRate? = null,
    errorCode: Int? = null,
    claimStatus: Boolean? = null,
    nftList: ArrayList<NFT>? = null,
    claims: Pair<Claimable, Unclaimed>? = null,
    refreshFinish: Boolean? = null
  ) {
    uiState.value =
      UiModel(
        assetList,
        rateList,
        fiatRate,
        errorCode,
        claimStatus,
        nftList,
        claims,
        refreshFinish
      )
  }

  /**
   * Builds a claim transaction from the stored claimable and unclaimed amounts, signs it with the
   * WIF stored for the chosen address and sends it. A null transaction, a failed signing or any
   * send result other than Success posts claimStatus false.
   */
  fun claim() {
    launchOnUI {
      // Set inside the Default block and read later on Main. It falls back to an empty string when
      // the database or DAO is unavailable or returns nothing.
      var wif = ""
      val newTx = withContext(Dispatchers.Default) {
        wif = (O3Database.getInstance(BaseApplication.CONTEXT)?.transactionDao
          ?.getWifByAddress(AppPreferences.chosenAddress)) ?: ""
        TransactionModel.forClaim(
          claimable.claimable, unclaimed.available, address
        )
      }
      withContext(Dispatchers.Main) {
        val tx = newTx
        if (tx == null) {
          postUiModel(claimStatus = false)
          return@withContext
        }
        if (!tx.sign(wif)) {
          postUiModel(claimStatus = false)
          return@withContext
        }
        val txSignature = tx.serialize(true)
        // Success posts a true claimStatus and a failed send posts a false one.
        when (neoRepository.sendRawTransaction(txSignature)) {
          is O3Result.Success -> postUiModel(claimStatus = true)
          else -> postUiModel(claimStatus = false)
        }
      }
    }
  }

  /**
   * Fetches the UTXOs of the fixed asset id for this address, then builds a transfer of "1" of
   * that asset from the address to itself. claimStatus is true only when signing works and the
   * send returns Success.
   */
  fun claimSync() {
    launchOnUI {
      var wif = ""
      val result = withContext(Dispatchers.Default) {
        wif = (O3Database.getInstance(BaseApplication.CONTEXT)?.transactionDao
          ?.getWifByAddress(AppPreferences.chosenAddress)) ?: ""
        transactionRepository.getUTXO(
          address,
          "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
        )
      }
      withContext(Dispatchers.Main) {
        when (result) {
          is O3Result.Success -> {
            val tx = TransactionModel.forAsset(
              result.data, address, address, "1",
              "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
            )
            if (tx == null) {
              postUiModel(claimStatus = false)
              return@withContext
            }
            if (!tx.sign(wif)) {
              postUiModel(claimStatus = false)
            } else {
              val txSignature = tx.serialize(true)
              // Any send result that is not Success counts as false, not only Error.
              postUiModel(claimStatus = neoRepository.sendRawTransaction(txSignature) is O3Result.Success)
            }
          }
          else -> postUiModel(claimStatus = false)
        }
      }
    }
  }

  /**
   * Fetches the asset list, passing force on to the repository, then the fiat rate and the rate
   * list on IO, one after another. It posts one snapshot that combines all three.
   */
  fun getWalletAsset(force: Boolean = false) {
    launchOnUI {
      // Stays -1 unless the asset list itself fails. When only a rate call fails, -1 is still
      // posted; full success posts no errorCode at all.
      var errorCode = -1
      val assetRes =
        assetRepository.getAssetList(force)
      CommonUtils.log(assetRes.toString())
      val fiatRateRes = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
      val rateRes = withContext(Dispatchers.IO) { assetRepository.getRateList() }
      when (assetRes is O3Result.Success && fiatRateRes is O3Result.Success && rateRes is O3Result.Success) {
        true ->
          uiState.value = UiModel(
            assetList = AssetState.getAssetItems(
              assetRes.data, rateRes.data,
              fiatRateRes.data
            ),
            rateList = rateRes.data,
            fiatRate = fiatRateRes.data
          )
        else -> {
          // Partial failure: a missing rate part is replaced by an empty JsonObject or a default
          // FiatRate, so the assets can still be itemised. For example, assets Success, rates
          // Error and fiat Success gives items built with an empty rate object and errorCode -1.
          uiState.value = UiModel(
            assetList = when (assetRes) {
              is O3Result.Success -> AssetState.getAssetItems(
                assetRes.data,
                when (rateRes) {
                  is O3Result.Success -> rateRes.data
                  else -> JsonObject()
                },
                when (fiatRateRes) {
                  is O3Result.Success -> fiatRateRes.data
                  else -> FiatRate()
                }
              )
              is O3Result.Error -> {
                // The repository's error code replaces -1, and the asset list is posted empty.
                errorCode = assetRes.errorCode
                ArrayList()
              }
            },
            rateList = when (rateRes) {
              is O3Result.Success -> rateRes.data
              is O3Result.Error -> JsonObject()
            },
            fiatRate = when (fiatRateRes) {
              is O3Result.Success -> fiatRateRes.data
              is O3Result.Error -> FiatRate()
            },
            errorCode = errorCode
          )
        }
      }
    }
  }

  /**
   * Posts nftList only on Success. A failure leaves uiState unchanged.
   */
  fun getWalletNft(force: Boolean = false) {
    launchOnUI {
      val nftRes = assetRepository.getNftList(force)

      when (nftRes) {
        is O3Result.Success -> {
          postUiModel(nftList = nftRes.data)
        }
        else -> {}
      }
    }
  }

  /**
   * Stores the fetched pair in claimable and unclaimed before posting it, which is what claim
   * reads later. A failed fetch keeps the earlier values.
   */
  fun loadClaims() {
    launchOnUI {
      val result = transactionRepository.fetchClaim(address)
      when (result) {
        is O3Result.Success -> {
          claimable = result.data.first
          unclaimed = result.data.second
          postUiModel(claims = Pair(claimable, unclaimed))
        }
        else -> {}
      }
    }
  }

  /**
   * Runs three steps in order: claims, a forced asset reload and, only when type is 1, a forced
   * NFT reload. Each result is posted as it arrives, and a final snapshot carries refreshFinish.
   */
  fun walletRefresh(type: Int) {
    launchOnUI {
      // Number of sub-requests that succeeded; the refresh counts as finished when all of them did
      var finishCount = 0
      val claimRes = transactionRepository.fetchClaim(address)
      when (claimRes) {
        is O3Result.Success -> {
          claimable = claimRes.data.first
          unclaimed = claimRes.data.second
          postUiModel(claims = Pair(claimable, unclaimed))
          finishCount += 1
        }
        else -> {}
      }
      // Same combination as getWalletAsset, but always forced and without an errorCode. Only the
      // all-Success branch adds to finishCount.
      val assetRes =
        assetRepository.getAssetList(true)
      val fiatRateRes = withContext(Dispatchers.IO) { assetRepository.getFiatRate() }
      val rateRes = withContext(Dispatchers.IO) { assetRepository.getRateList() }
      when (assetRes is O3Result.Success && fiatRateRes is O3Result.Success && rateRes is O3Result.Success) {
        true -> {
          uiState.value = UiModel(
            assetList = AssetState.getAssetItems(
              assetRes.data,
              rateRes.data,
              fiatRateRes.data
            ),
            rateList = rateRes.data,
            fiatRate = fiatRateRes.data
          )
          finishCount += 1
        }
        else -> uiState.value = UiModel(
          assetList = when (assetRes) {
            is O3Result.Success -> AssetState.getAssetItems(
              assetRes.data,
              when (rateRes) {
                is O3Result.Success -> rateRes.data
                else -> JsonObject()
              },
              when (fiatRateRes) {
                is O3Result.Success -> fiatRateRes.data
                else -> FiatRate()
              }
            )
            is O3Result.Error -> ArrayList()
          },
          rateList = when (rateRes) {
            is O3Result.Success -> rateRes.data
            is O3Result.Error -> JsonObject()
          },
          fiatRate = when (fiatRateRes) {
            is O3Result.Success -> fiatRateRes.data
            is O3Result.Error -> FiatRate()
          }
        )
      }
      if (type == 1) {
        val nftRes =
          assetRepository.getNftList(true)
        when (nftRes) {
          is O3Result.Success -> {
            postUiModel(nftList = nftRes.data)
          }
          else -> {}
        }
        // Added once the NFT call returns, whatever its result.
        finishCount += 1
      }

      when {
          // Type 0 needs both claims and assets to succeed. Type 1 needs a count of 3, so with
          // claims Error, assets Success and NFTs returned the count is 2 and refreshFinish is
          // false. Any other type value always posts false.
          finishCount >= 2 && type == 0 -> postUiModel(refreshFinish = true)
          finishCount >= 3 && type == 1 -> postUiModel(refreshFinish = true)
          else -> postUiModel(refreshFinish = false)
      }
    }
  }
}

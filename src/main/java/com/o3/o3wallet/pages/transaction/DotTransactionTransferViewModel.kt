/*
 * Drives a DOT transfer screen, from loading the wallet and balance through fee estimation to
 * signing and sending. initWallet loads the current wallet from the database, and initBalance
 * fetches the balance and fiat rates and then asks updateMinerFee for a fee estimate. Amount edits
 * go through updateFiatAmount, which refreshes the fee again. resolveTx checks the funds and
 * builds an unsigned extrinsic, while resolveSend signs, submits and records the transfer. The
 * string fields availableBalance and minerFee, the sendMax flag and the nonce are shared across
 * these calls, and initWallet must finish before resolveSend runs.
 */
package com.o3.o3wallet.pages.transaction

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.api.dot.DotRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.api.repository.DotTransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.dot.DotUtils
import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.util.encoders.Hex
import java.math.BigDecimal

class DotTransactionTransferViewModel(
        private val assetRepository: AssetRepository,
        private val dotAssetRepository: DotAssetRepository,
        private val dotTransactionRepository: DotTransactionRepository,
        private val dotRepository: DotRepository
) : BaseViewModel() {

    /**
     * Stays null until the initWallet coroutine finishes; resolveSend and recordTransfer
     * dereference it with !!.
     */
    var currentWallet: DotWallet? = null

    val walletLabel = ObservableField("")
    val symbol = ObservableField("DOT")
    val balance = ObservableField("0")
    /**
     * Plain decimal string in DOT, "0" until initBalance succeeds; every total is compared against
     * it.
     */
    var availableBalance = "0"
    /**
     * DOT string written by updateMinerFee and parsed as BigDecimal by computeTotal and
     * refreshMaxAmount.
     */
    var minerFee = "0"

    val amount = ObservableField("")
    val fiatAmount = ObservableField("")
    val target = ObservableField("")

    val minerFeeText = ObservableField("")
    /**
     * Tip that is passed into every extrinsic build and also counted in the total.
     */
    val fee = ObservableField("0")

    /**
     * Holds either the built extrinsic with a null code, or null with an ErrorEnum code.
     */
    private val _txResult = MutableLiveData<Pair<String?, Int?>>()
    val txResult: LiveData<Pair<String?, Int?>>
        get() = _txResult
    private val _sendResult = MutableLiveData<Pair<Boolean, Int?>>()
    val sendResult: LiveData<Pair<Boolean, Int?>>
        get() = _sendResult

    var fiatRate: FiatRate? = null
    var rates: JsonObject? = null
    /**
     * Set by refreshMaxAmount; when a new fee estimate pushes the total above the balance,
     * updateMinerFee recomputes the maximum.
     */
    var sendMax = false

    /**
     * Filled only by a successful count fetch in resolveSend; a failed fetch leaves the earlier
     * value, which is null on the first send.
     */
    private var nonce: Long? = null

    fun initWallet() {
        launchOnUI {
            withContext(Dispatchers.Default) {
                val db = O3Database.getInstance(BaseApplication.CONTEXT)
                currentWallet = db?.dotWalletDao?.getCurrentWallet()
            }
            // Runs back on the launching context after the database read; with no wallet, "null"
            // is appended as the name.
            walletLabel.set(BaseApplication.CONTEXT.getString(R.string.label_wallet_label) + " " + currentWallet?.name)
        }
    }

    /**
     * Adds amount, minerFee and fee, treating an empty amount or fee as zero, and any parse
     * failure gives zero. For example "1.5" + "0.0156" + "0" gives 1.5156.
     */
    private fun computeTotal(): BigDecimal {
        return try {
            val amt = amount.get()
            val amountValue = if (!amt.isNullOrEmpty()) {
                BigDecimal(amt)
            } else {
                BigDecimal.ZERO
            }

            val fee = fee.get()
            val feeValue = if (!fee.isNullOrEmpty()) BigDecimal(fee) else BigDecimal.ZERO
            amountValue.add(BigDecimal(minerFee)).add(feeValue)
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }
    }

    fun initBalance() {
        launchOnUI {
            // The three fetches run one after another, each on the IO dispatcher.
            val balanceResourceList = withContext(Dispatchers.IO) {
                dotAssetRepository.getBalances(true)
            }
            val fiatRateResource = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            val rateResource = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }

            if(fiatRateResource is O3Result.Success){
                fiatRate = fiatRateResource.data
            }

            if(rateResource is O3Result.Success){
                rates = rateResource.data
            }

            if (balanceResourceList is O3Result.Success) {
                // The free balance has trailing zeros stripped, so "12.3400" becomes "12.34". On
                // failure, both balance fields keep their old values.
                availableBalance = BigDecimal(balanceResourceList.data.data.free).stripTrailingZeros().toPlainString()
                balance.set("${BaseApplication.CONTEXT.getString(R.string.label_available_balance)} $availableBalance DOT")
            }
            // The fee is re-estimated whether or not the fetches above succeeded.
            updateMinerFee()
        }
    }

    fun updateFiatAmount(newAmount: String) {
        try {
            // Parsing rejects non-numeric input; the exception skips both the fiat text and the
            // fee refresh.
            val amountDecimal = BigDecimal(newAmount)

            fiatAmount.set("${AppPreferences.rateSymbol} ${CommonUtils.getFiatValue(newAmount, rates, fiatRate, "dot", "", false)}")
            updateMinerFee()
        } catch (e: Throwable) {
        }
    }

    fun resolveTx() {
        launchOnUI {
            //创建交易之前在前端做下余额判断
            if (computeTotal() > BigDecimal(availableBalance)) {
                _txResult.value = Pair<String?, Int?>(null, ErrorEnum.ErrorTransferInsufficientBalance.code)
                return@launchOnUI
            }
            try {
                // A null keypair and nonce give an unsigned extrinsic. A null target or amount
                // throws inside the try and is reported as ErrorTransferCreate.
                val txStr = DotUtils.buildSubmittableExtrinsic(null, target.get()!!,null,fee.get() ?: "0",amount.get()!!)
                _txResult.value = Pair<String?, Int?>(txStr, null)
            }catch (e:Throwable) {
                _txResult.value = Pair<String?, Int?>(null, ErrorEnum.ErrorTransferCreate.code)
            }
        }
    }

    fun updateMinerFee() {
        launchOnUI {
            //重新更新一下交易缓存手续费
            val extrinsic = DotUtils.buildSubmittableExtrinsic(null, target.get() ?: "",null, fee.get() ?: "0",amount.get() ?: "0")
            var paymentInfoResponse = withContext(Dispatchers.IO) {
                dotRepository.getTransferFee(extrinsic)
            }
            if (paymentInfoResponse is O3Result.Success) {
                // partialFee is divided by 10^10 to give DOT, so "156000000" becomes 0.0156. A
                // failed query leaves the previous minerFee in place.
                minerFee = BigDecimal(paymentInfoResponse.data.partialFee).divide(BigDecimal("10").pow(10)).stripTrailingZeros().toPlainString()
                minerFeeText.set("${BigDecimal(paymentInfoResponse.data.partialFee).divide(BigDecimal("10").pow(10)).stripTrailingZeros().toPlainString()} DOT")
                //如果此时处于max的状态，重新计算下max
                if (sendMax && computeTotal() > BigDecimal(availableBalance)) {
                    refreshMaxAmount()
                }
            }
        }
    }

    fun refreshMaxAmount() {
        // The maximum is the balance minus minerFee and the tip, so 10 - 0.0156 - 0 gives 9.9844.
        val amountDecimal = BigDecimal(availableBalance).subtract(BigDecimal(minerFee)).subtract(BigDecimal(fee.get() ?: "0"))
        if (amountDecimal.compareTo(BigDecimal.ZERO) > 0) {
            // The fee is re-queried in its own coroutine; if the new fee makes the total too
            // large, its sendMax check calls back here to shrink the amount.
            updateMinerFee()
            amount.set(amountDecimal.stripTrailingZeros().toPlainString())
        } else {
            // A non-positive remainder is clamped to "0".
            amount.set("0")
        }
        sendMax = true
    }

    fun resolveSend() {
        launchOnUI {
            // The keypair is built outside the try, so decode failures here do not set sendResult.
            val privateKey = Hex.decode(DotUtils.decryptPrivateKey(currentWallet!!))
            val publicKey = DotUtils.addressCodec.decode(currentWallet!!.address)
            val nonce = Hex.decode(currentWallet!!.keypairNonce)
            val keypair = Keypair(privateKey,publicKey,nonce)

            try {
                val nonceResponse = withContext(Dispatchers.IO) {
                    dotRepository.dotGetTransactionCount()
                }
                if (nonceResponse is O3Result.Success) {
                    this@DotTransactionTransferViewModel.nonce = nonceResponse.data
                }

                //签名
                val signature = DotUtils.buildSubmittableExtrinsic(keypair, target.get()!!, this@DotTransactionTransferViewModel.nonce, fee.get() ?: "0", amount.get()!!)
                //发送
                val sendResponse = dotRepository.sendRawTransaction(signature)
                if (sendResponse is O3Result.Success) {
                    // 添加到等待被确认的list中
                    if (this@DotTransactionTransferViewModel.nonce != null) {
                        // first is the block time and second is the extrinsic hash returned by the
                        // send.
                        recordTransfer(sendResponse.data.first, sendResponse.data.second)
                    }
                    _sendResult.value = Pair<Boolean, Int?>(true, null)
                } else if (sendResponse is O3Result.Error) {
                    _sendResult.value = Pair<Boolean, Int?>(false, sendResponse.errorCode)
                }
            } catch (e: Throwable) {
                // Any exception in signing or sending reports failure with the fixed code 99698.
                _sendResult.value = Pair<Boolean, Int?>(false, 99698)
            }
        }
    }

    /**
     * True only when target is a valid address and amount is non-empty, not ".", and greater than
     * zero. A null target or an unparseable amount gives false.
     */
    fun isAmountValid(): Boolean {
        return try {
            if (DotUtils.isValid(target.get()!!,"address") &&
                    amount.get()?.isNotEmpty() == true && amount.get() != "." &&
                    amount.get()!!.toDouble() > 0.0) {
                true
            }else {
                false
            }
        } catch (ignored: Throwable) {
            false
        }
    }

    /**
     * Saves the sent transfer as Confirming, with the amount negated, minerFee as the partial fee
     * and fee as the tip. currentWallet, target, amount, nonce and fee must all be non-null.
     */
    private fun recordTransfer(time: Long, txid: String) {
        TransactionState.saveDotConfirmTx(
                DotTxItem(
                        currentWallet!!.address,
                        block_time = time,
                        call = "transfer",
                        destination = target.get()!!,
                        extrinsic_hash = txid,
                        value = "-${amount.get()!!}",
                        nonce = nonce!!,
                        partial_fee = minerFee,
                        status = TxStatus.Confirming.status,
                        tip = fee.get()!!
                )
        )
    }
}

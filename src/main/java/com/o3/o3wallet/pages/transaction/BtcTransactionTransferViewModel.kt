/*
 * Runs a Bitcoin transfer screen: it loads the current wallet, fiat rates, spendable UTXOs and a
 * fee rate, then shows the balance, fee and fiat values through observable fields. initWallet
 * should finish before initUtxo, resolveTx or resolveSend, because each of them dereferences
 * wallet. The utxos list, gasUsed and balanceValue are shared by the fee estimate, the send-all
 * amount, the balance check and transaction building. resolveTx posts either a signed raw
 * transaction or an error code to txResult. resolveSend broadcasts that raw transaction, stores a
 * history entry and posts to sendResult.
 */
package com.o3.o3wallet.pages.transaction

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.api.btc.BtcRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.BtcChildAddress
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.BtcTransferGasPrice
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.models.BtcUTXO
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BtcTransactionTransferViewModel(private val assetRepository: AssetRepository, private val btcTransactionRepository: BtcTransactionRepository, BtcRepository: BtcRepository) : BaseViewModel() {
    private val btcRepository = BtcRepository
    var walletLabel = ObservableField("")
        private set
    var symbol = ObservableField("BTC")
        private set
    var balance = ObservableField("0")
        private set
    /**
     * Plain BTC decimal with no label, used in comparisons; balance holds the display text.
     */
    var balanceValue = "0"
        private set
    var amount = ObservableField("")
        private set
    var fiatAmount = ObservableField("")
        private set
    var targetAddress = ObservableField("")
        private set
    var minerFeeBtc = ObservableField("")
        private set
    /**
     * Mirrors gasUsed, and getTotalAmount reads it.
     */
    private var gasUsedNumber = ObservableField("0")
    var gasUsedFiat = ObservableField("")
        private set
    var gasPriceDescription = ObservableField("")
        private set
    var wallet: BtcWallet? = null
    private var fiatRate: FiatRate? = null
    private var rateJson: JsonObject? = null
    var gasPrice = "0"
        private set
    var gasUsed = "0"
        private set
    /**
     * 225 is what updateGasPrice's formula gives for one input: 148 + 68 + 10 - 1.
     */
    var txSize = "225"
        private set
    /**
     * Only applyMaxAmount sets this, and nothing in this class clears it, so every later fee
     * change re-caps the amount.
     */
    private var sendAllEnabled = false
    /**
     * One derived child entry for each distinct UTXO path; entries are added on every getUsdeUtxo
     * call and never removed.
     */
    var addressUtxos = arrayListOf<BtcChildAddress>()
        private set

    private var utxos = arrayListOf<BtcUTXO>()

    /**
     * First is the raw transaction on success; second is an ErrorEnum code on failure.
     */
    private var _txResult = MutableLiveData<Pair<String?, Int?>>()
    val txResult: LiveData<Pair<String?, Int?>>
        get() = _txResult
    private var _sendResult = MutableLiveData<Pair<Boolean, Int?>>()
    val sendResult: LiveData<Pair<Boolean, Int?>>
        get() = _sendResult

    /**
     * Gathers the distinct derivation paths of the loaded UTXOs and derives one child address for
     * each. It then asks the repository which transactions from those addresses are already used
     * and drops the matching UTXOs. Needs wallet to be loaded.
     */
    private suspend fun getUsdeUtxo() {
        val paths = arrayListOf<String>()
        utxos.forEach { utxo ->
            if (!paths.contains(utxo.path)) {
                paths.add(utxo.path)
            }
        }
        val addresses = arrayListOf<String>()
        paths.forEach { path ->
            val child = BtcUtils.deriveWallet(wallet!!, path)
            addressUtxos.add(child)
            addresses.add(child.address)
        }

        val result = btcTransactionRepository.getUsedUtxoByAddresses(addresses)

        if (result is O3Result.Success) {
            result.data.forEach { txResult ->
                utxos = ArrayList<BtcUTXO>(utxos.filter {it.txid != txResult.txid})
            }
        }
    }

    private suspend fun initFee() {
        // If this fails, gasPrice and gasUsed keep their earlier values.
        val result = btcTransactionRepository.getTransferFee()
        if (result is O3Result.Success) {
            updateGasPrice(result.data.fastest_fee)
        }
    }

    fun initUtxo() {
        launchOnUI {
            // Rates load before the fee, so updateGasPrice can convert the fee to fiat.
            val fiatRateResult = withContext(Dispatchers.IO) {
                assetRepository.getFiatRate()
            }
            val rateListResult = withContext(Dispatchers.IO) {
                assetRepository.getRateList()
            }
            if (fiatRateResult is O3Result.Success) {
                setFiatRate(fiatRateResult.data)
            }
            if (rateListResult is O3Result.Success) {
                setRateJson(rateListResult.data)
            }
            val result = btcTransactionRepository.getUtxo()
            if (result is O3Result.Success) {
                if (result.data.size > 0) {
                    utxos = result.data
                    // Only the first UTXO's path is checked to decide whether the used-UTXO
                    // filtering runs.
                    if (utxos[0].path.isNotEmpty()) {
                        getUsdeUtxo()
                    }
                    // Runs after filtering, so the balance counts only the remaining UTXOs.
                    updateBalance()
                }
            }

            // Must follow UTXO loading, because the size estimate uses utxos.size; with no UTXOs
            // the size is 0 + 68 + 10 - 0 = 78 bytes.
            initFee()

            // Largest UTXOs first
            if (utxos.size > 1) {
                // p1 is compared against p0, which gives descending order by satoshi value.
                utxos.sortWith(Comparator { p0, p1 ->
                    compareValues(BigDecimal(p1.value).toLong(), BigDecimal(p0.value).toLong())
                })
            }

        }
    }

    fun initWallet() {
        launchOnUI {
            withContext(Dispatchers.Default) {
                wallet = O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
            }
            walletLabel.set(BaseApplication.CONTEXT.getString(R.string.current_wallet) + " " + wallet?.name)
        }
    }

    fun setRateJson(rateJson: JsonObject?) {
        this.rateJson = rateJson
    }

    /**
     * Sums satoshi values and divides by 10^8; this division always terminates. Example: 150000000
     * + 50000000 satoshi gives "2".
     */
    private fun updateBalance() {
        var total = BigDecimal.ZERO
        utxos.forEach {utxo ->
            total = total.add(BigDecimal(utxo.value))
        }
        val amount = total.divide(BigDecimal("100000000")).stripTrailingZeros().toPlainString()
        balanceValue = amount
        balance.set(BaseApplication.CONTEXT.getString(R.string.btc_balance) + " " + amount + " BTC")
    }

    fun updateFiatAmount(newAmount: String) {
        try {
            // Parsing here rejects non-numeric input; the exception is swallowed, so fiatAmount
            // keeps its previous text.
            BigDecimal(newAmount)
            val fiat = CommonUtils.getFiatValue(
                newAmount,
                rateJson,
                fiatRate, "btc", "", false
            )
            fiatAmount.set("${AppPreferences.rateSymbol} $fiat")
        } catch (_:Throwable) { }
    }

    /**
     * newGasPrice is in satoshi per byte. The fee is size times rate, converted to BTC. Example: 3
     * UTXOs at 20 sat/b gives 444 + 68 + 10 - 3 = 519 bytes and 10380 satoshi, so the fee is
     * 0.0001038 BTC.
     */
    fun updateGasPrice(newGasPrice: String) {
        gasPrice = newGasPrice
        // Estimated size in bytes: 148 per input, two 34-byte outputs and 10 bytes overhead
        val size = BigDecimal(utxos.size.toString()).multiply(BigDecimal(148)).add(
            BigDecimal("2").multiply(BigDecimal("34"))
        ).add(BigDecimal("10")).subtract(BigDecimal(utxos.size))
        txSize = size.stripTrailingZeros().toPlainString()
        val value = size.multiply(BigDecimal(newGasPrice)).divide(BigDecimal(10).pow(8)).stripTrailingZeros().toPlainString()
        gasUsed = value
        minerFeeBtc.set("$value BTC")
        gasUsedNumber.set(value)
        // The grouping pattern shows a size such as 1183 as 1,183.
        gasPriceDescription.set("$newGasPrice sat/b * ${DecimalFormat("#,##0").format(size)} byte")
        gasUsedFiat.set("${AppPreferences.rateSymbol} ${CommonUtils.getFiatValue(value, rateJson, fiatRate, "btc", "", false)}")

        // When the user chose send-all and a higher fee pushes amount plus fee above the balance,
        // the amount is lowered again.
        if (sendAllEnabled && getTotalAmount().compareTo(BigDecimal(balanceValue)) > 0) {
            applyMaxAmount()
        }
    }

    fun applyMaxAmount() {
        // Example: a balance of 0.01 and a fee of 0.0001038 give 0.0098962. A negative result
        // becomes "0".
        val newAmount = BigDecimal(balanceValue).subtract(BigDecimal(gasUsed))
        if (newAmount.compareTo(BigDecimal.ZERO) > 0) {
            amount.set(newAmount.stripTrailingZeros().toPlainString())
        } else {
            amount.set("0")
        }
        sendAllEnabled = true
    }

    /**
     * Returns the amount plus the fee in BTC. An empty amount counts as zero, and any parse
     * failure makes the whole result zero.
     */
    private fun getTotalAmount(): BigDecimal {
        return try {
            val amountValue = if (amount.get() != null && amount.get()!!.isNotEmpty()) {
                BigDecimal(amount.get())
            } else {
               BigDecimal.ZERO
            }
            val gasValue = BigDecimal(gasUsedNumber.get() ?: "0")

            amountValue.add(gasValue)
        } catch (_:Throwable) {
            BigDecimal.ZERO
        }
    }

    fun isSendable(): Boolean {
        // targetAddress must be non-null here. The amount must be non-empty, not a lone ".", and
        // greater than zero.
        val valid = BtcUtils.isValid(targetAddress.get()!!, "address")
        if (valid) {
            val value = amount.get()
            if (!value.isNullOrEmpty() && value != ".") {
                if (value.toDouble() > 0) {
                    return true
                }
            }
        }
        return false
    }

    fun resolveTx() {
        launchOnUI {
            // If the amount plus the fee exceeds the balance, no transaction is built.
            if (getTotalAmount().compareTo(BigDecimal(balanceValue)) > 0) {
                _txResult.value = Pair(null, ErrorEnum.ErrorTransferInsufficientBalance.code)
            } else {
                try {
                    // Addresses starting with 3 are P2SH under Bitcoin's address format, so they
                    // take the segwit builder.
                    val isSegwit = wallet?.address?.startsWith("3") == true
                    val result = if (isSegwit) {
                        // Both builders receive the UTXOs sorted largest first, the amount as BTC
                        // text and gasUsed as the fee in BTC.
                        BtcUtils.buildSegwitTransaction(
                            utxos, wallet!!,
                            targetAddress.get()!!,
                            amount.get()!!,
                            gasUsed)
                    } else {
                        BtcUtils.buildSignedTransaction(
                            utxos, wallet!!,
                            targetAddress.get()!!,
                            amount.get()!!,
                            gasUsed)
                    }

                    _txResult.value = Pair(result, null)

                } catch (_:Throwable) {
                    // Any failure while building or signing is reported as ErrorTransferCreate.
                    _txResult.value = Pair(null, ErrorEnum.ErrorTransferCreate.code)
                }
            }
        }
    }

    fun resolveSend(rawTx: String) {
        launchOnUI {
            // On success, data holds the block time first and the txid second.
            val result = btcRepository.sendRawTransaction(rawTx)
            if (result is O3Result.Success) {
                // The history entry is stored before success is posted. Result types other than
                // Success and Error leave sendResult unchanged.
                recordTransaction(result.data.first, result.data.second)
                _sendResult.value = Pair(true, null)
            } else if (result is O3Result.Error) {
                _sendResult.value = Pair(false, result.errorCode)
            }
        }
    }

    /**
     * Stores a history entry at block height 0 from the chosen address to the target address.
     * Value and fee are converted to satoshi strings.
     */
    private fun recordTransaction(time: Long, txid: String) {
        val address      = AppPreferences.chosenAddress
        val from         = arrayListOf(address)
        val to           = arrayListOf(targetAddress.get()!!)
        // The multiplication keeps the amount's scale, so 0.5 BTC is stored as "-50000000.0".
        val txValue      = "-" + BigDecimal(amount.get()!!).multiply(BigDecimal("100000000")).toString()
        // Example: 0.0001038 BTC becomes "10380"; toPlainString avoids the exponent that
        // stripTrailingZeros would otherwise give.
        val gas          = BigDecimal(gasUsed).multiply(
            BigDecimal(10).pow(8)
        ).stripTrailingZeros().toPlainString()

        TransactionState.saveBtcConfirmTx(BtcTxListItem(
            txid, from, to, txValue, block_time = time, block_height = 0L, fees = gas
        ))
    }

    fun setFiatRate(rate: FiatRate?) {
        fiatRate = rate
    }

}

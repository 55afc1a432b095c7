/*
 * Shows the details of one transaction on either of two chains, picked by the wallet_type extra.
 * initView copies the intent extras into the fields and then calls initPage. initPage starts a
 * main-thread coroutine that either rebuilds a pending entry cached in TransactionState or fetches
 * the detail from a repository. One bind method then fills the amount, time, hash, address rows
 * and fee texts, and refreshStatusView sets the status look. assetId and symbol are shared: values
 * from the intent win, and the bind methods fill them from the transaction data only when they are
 * empty.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.o3.o3wallet.R
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.databinding.ActivityTransactionDetailBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ONTTransactionDetail
import com.o3.o3wallet.models.ONTTransactionDetailTransfer
import com.o3.o3wallet.models.TxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DecimalFormatter
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.web3j.crypto.Keys

class TransactionDetailActivity : BaseActivity<ActivityTransactionDetailBinding>() {
    /**
     * A value of 2 selects the NFT path in initPage and the top-level from/to handling in
     * bindNeoTx. Any other value, including 0 when the extra is missing, takes the asset path.
     */
    private var assetType = 0
    private var revoker = 1
    private var txHash = ""
    /**
     * Compared with TxStatus.Success.status in initPage to decide whether a cached pending entry
     * is used. refreshStatusView treats 1 as completed and every other value as unconfirmed.
     */
    private var status = 1
    /**
     * An empty string means the intent did not supply the value. The bind methods then take it
     * from the transaction data.
     */
    private var assetId = ""
    private var assetName = ""
    private var symbol = ""
    /**
     * Matched against the ChainEnum names in initPage. Any other value launches the coroutine but
     * binds nothing.
     */
    private var walletType = ""
    /**
     * Holds the page coroutine so that onDestroy can cancel it. GlobalScope does not stop it on
     * its own.
     */
    private var pageJob: Job? = null

    /**
     * Binds a pending asset entry from the local list. The value is shown as stored, there is one
     * tappable row per sender and receiver, and the system fee row is fixed at zero.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTxListItem(txDetail: TxListItem) {
        val froms = txDetail.from
        val tos = txDetail.to
        assetId = if (assetId.isEmpty()) txDetail.asset_id else assetId
        symbol = if (symbol.isEmpty()) txDetail.symbol else symbol
        val value = txDetail.value
        binding.hashText.text = "$value $symbol"
        // Both row containers are cleared first, so binding again replaces the address rows
        // instead of adding more.
        binding.headerLayout.removeAllViews()
        binding.contentLayout.removeAllViews()
        // block_time is in seconds and formatTime receives milliseconds, e.g. 1600000000 becomes
        // 1600000000000.
        binding.valueText.text = CommonUtils.formatTime(txDetail.block_time * 1000)
        binding.headerText.text = txHash
        binding.headerText.setOnClickListener {
            copyToClipboard(txHash)
        }
        // Each sender gets its own row in headerLayout, and tapping a row copies that address.
        froms.map { from ->
            createAddressView(from)?.apply {
                binding.headerLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(from)
            }
        }
        tos.map { to ->
            createAddressView(to)?.apply {
                binding.contentLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(to)
            }
        }
        binding.toText.text = "${txDetail.net_fee} GAS"
        binding.noteText.text = "0 GAS"
        binding.feeText.text = getString(R.string.free)
    }

    /**
     * Computes the net change of the shown symbol for the chosen address. It also lists up to
     * three distinct senders and three distinct receivers.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOntDetail(txDetail: ONTTransactionDetail) {
        val address = AppPreferences.chosenAddress
        var froms: MutableList<String> = mutableListOf()
        val tos: MutableList<String> = mutableListOf()
        var amount = BigDecimal(0)
        // Only transfers whose asset_name equals symbol count. A transfer to the chosen address
        // adds its amount and any other transfer subtracts it, e.g. receiving 10 and sending 3
        // gives 7.
        txDetail.detail.transfers.map {
            if (it.asset_name == symbol) {
                if (it.to_address == address) {
                    amount = amount.add(BigDecimal(it.amount))
                } else {
                    amount = amount.subtract(BigDecimal(it.amount))
                }
            }
        }

        // ONG transfers include the fee, which is taken back out of the shown amount
        if (symbol.toLowerCase() == "ong" && amount != BigDecimal(0)) {
            // The fee is negated and then subtracted, so it is added to the sum. For example, a
            // sum of -5.01 with a fee of 0.01 becomes -5.00. A zero sum is left as it is, so the
            // fee alone never appears as an amount.
            val fee = BigDecimal(txDetail.fee).negate()
            amount = amount.subtract(fee)
        }
        // The BigDecimal passes through a double and is formatted with 8 decimals.
        binding.hashText.text =
            DecimalFormatter.formatDecimal(amount.toDouble(), 8) + " " + symbol
        // Walks the transfers in order and keeps the first three distinct senders and receivers of
        // the shown symbol. indexOfFirst returning -1 means the address is not yet in the list.
        for (index in txDetail.detail.transfers.indices) {
            val transfer = txDetail.detail.transfers[index]
            if (transfer.asset_name == symbol) {
                if (froms.count() < 3) {
                    val index = froms.indexOfFirst { c -> c == transfer.from_address }
                    if (index < 0) {
                        froms.add(transfer.from_address)
                    }
                }
                if (tos.count() < 3) {
                    val index = tos.indexOfFirst { c -> c == transfer.to_address }
                    if (index < 0) {
                        tos.add(transfer.to_address)
                    }
                }
                if (tos.count() >= 3 && froms.count() > 3) {
                    break
                }
            }
        }

        binding.headerLayout.removeAllViews()
        binding.contentLayout.removeAllViews()
        // tx_time is in seconds and is converted to milliseconds for formatTime.
        binding.valueText.text = CommonUtils.formatTime(txDetail.tx_time * 1000)
        binding.headerText.text = txHash
        binding.headerText.setOnClickListener {
            copyToClipboard(txHash)
        }
        froms.map { from ->
            createAddressView(from)?.apply {
                binding.headerLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(from)
            }
        }
        tos.map { to ->
            createAddressView(to)?.apply {
                binding.contentLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(to)
            }
        }

        // On this chain the fromText and toText views carry the block index and the fee in ONG.
        // The note, amount, separator and divider rows are hidden.
        binding.fromText.text = txDetail.block_index.toString()
        binding.toText.text = "${txDetail.fee} ONG"
        binding.noteLayout.visibility = View.GONE
        binding.amountLayout.visibility = View.GONE
        binding.separator.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.feeText.text = getString(R.string.free)
    }

    /**
     * Binds a fetched transaction. It reads the addresses from vin/vout for the two asset ids
     * checked below and from the nep5 entries for every other asset.
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    private fun bindNeoTx(txDetail: TxItem) {
        // The address used to filter receivers comes from the "address" extra, or else is the
        // checksum form of the chosen address.
        val address = intent.getStringExtra("address")?:Keys.toChecksumAddress(AppPreferences.chosenAddress)
        val froms = mutableListOf<String>()
        val tos = mutableListOf<String>()
        assetId = if (assetId.isEmpty()) txDetail.asset_id else assetId
        symbol = if (symbol.isEmpty()) txDetail.symbol else symbol
        // for this asset the amount is shown without the system and network fees
        val value = if(assetId == "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") CommonUtils.add(
            CommonUtils.add(NeoUtils.getTxAmount(txDetail, assetId).toDouble(), -txDetail.sys_fee.toDouble()),
            -txDetail.net_fee.toDouble()
        ).toString() else NeoUtils.getTxAmount(txDetail, assetId)
        // value is a string in both branches, so the text is the amount, a space and the symbol.
        binding.hashText.text = "$value $symbol"
        // For these two ids the inputs and outputs carry the addresses, filtered by matching
        // asset_id.
        if (assetId == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
            || assetId == "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") {
            // vin may be null and is then skipped. Collection stops once three distinct senders
            // are found.
            if (txDetail.vin != null) {
                for (i in txDetail.vin.indices) {
                    if (txDetail.vin[i].asset_id == assetId) {
                        val fromAddress = txDetail.vin[i].address
                        if (froms.count() < 3) {
                            val index = froms.indexOfFirst { c -> c == fromAddress }
                            if (index < 0) {
                                froms.add(fromAddress)
                            }
                        }
                        if (froms.count() >= 3) {
                            break
                        }
                    }
                }
            }
            // vout may be null. The loop runs over every output but adds no receiver after the
            // third distinct one.
            if (txDetail.vout != null) {
                for (i in txDetail.vout.indices) {
                    if (txDetail.vout[i].asset_id == assetId) {
                        val toAddress = txDetail.vout[i].address
                        if (tos.count() < 3) {
                            val index = tos.indexOfFirst { c -> c == toAddress }
                            if (index < 0) {
                                if(txDetail.vout.size > 1 && toAddress != address){
                                    tos.add(toAddress)
                                }else{
                                    tos.add(toAddress)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A null nep5 list counts as zero entries, so no addresses are collected from it.
            val count = if (txDetail.nep5 == null) 0 else txDetail.nep5.size
            if (count > 0) {
                for (i in 0 until count) {
                    val nep = txDetail.nep5!![i]
                    if (froms.count() < 3) {
                        val index = froms.indexOfFirst { c -> c == nep.from }
                        if (index < 0) {
                            froms.add(nep.from)
                        }
                    }
                    if (tos.count() < 3) {
                        val index = tos.indexOfFirst { c -> c == nep.to }
                        if (index < 0) {
                            // With several entries a receiver equal to the filter address is left
                            // out, while a single entry always keeps it. For example, with two
                            // entries where one goes to the address itself, only the other
                            // receiver is listed.
                            if((txDetail.nep5.size > 1 && nep.to != address) || txDetail.nep5.size == 1){
                                tos.add(nep.to)
                            }
                        }
                    }
                    if (tos.count() >= 3 && froms.count() > 3) {
                        break
                    }
                }
            }
            // For NFT transactions the top-level from and to are appended after the loop. They
            // skip the three-entry limit and the duplicate check.
            if(assetType == 2){
                froms.add(txDetail.from)
                tos.add(txDetail.to)
            }
        }
        binding.headerLayout.removeAllViews()
        binding.contentLayout.removeAllViews()
        binding.valueText.text = CommonUtils.formatTime(txDetail.block_time * 1000)
        binding.headerText.text = txHash
        binding.headerText.setOnClickListener {
            copyToClipboard(txHash)
        }
        froms.map { from ->
            createAddressView(from)?.apply {
                binding.headerLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(from)
            }
        }
        tos.map { to ->
            createAddressView(to)?.apply {
                binding.contentLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(to)
            }
        }
        // On this chain the status, from, to and note views carry the size in bytes, the block
        // index, the network fee and the system fee.
        binding.statusText.text = "${txDetail.size} Bytes"
        binding.fromText.text = txDetail.block_index.toString()
        binding.toText.text = "${txDetail.net_fee} GAS"
        binding.noteText.text = "${txDetail.sys_fee} GAS"
        binding.feeText.text = getString(R.string.free)
    }

    /**
     * Applies the completed look when status is 1. Otherwise it changes only the text and the icon
     * and leaves the colours and block background as they are.
     */
    private fun refreshStatusView() {
        if (status == 1) {
            binding.typeText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.textBlack
                )
            )
            binding.hashText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.textDarkContent
                )
            )
            binding.blockText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.mainBlue
                )
            )
            binding.blockLayout.background =
                ContextCompat.getDrawable(this, R.drawable.blue_rect_item)
            binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.transfer_icon))
            binding.typeText.text = getString(R.string.completed)
        } else {
            binding.typeText.text = getString(R.string.unconfirmed)
            binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.block_icon))
        }
    }

    /**
     * Inflates one address_item row with no parent; the caller adds it to a container. It always
     * returns a view.
     */
    private fun createAddressView(address: String): View {
        val viewContainer = View.inflate(this, R.layout.address_item, null)
        val addressText = viewContainer.findViewById<TextView>(R.id.addressText)
        addressText.text = address
        return viewContainer
    }

    /**
     * Binds an NFT entry with exactly one sender and one receiver, taken from its from and to
     * fields. The system fee row is fixed at zero.
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    private fun bindNftDetail(txDetail: NFTTxItem) {
        val froms = mutableListOf(txDetail.from)
        val tos = mutableListOf(txDetail.to)
        assetId = if (assetId.isEmpty()) txDetail.asset_id else assetId
        symbol = if (symbol.isEmpty()) txDetail.symbol else symbol
        binding.headerLayout.removeAllViews()
        binding.contentLayout.removeAllViews()
        binding.valueText.text = CommonUtils.formatTime(txDetail.block_time * 1000)
        binding.headerText.text = txHash
        binding.headerText.setOnClickListener {
            copyToClipboard(txHash)
        }
        froms.map { from ->
            createAddressView(from)?.apply {
                binding.headerLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(from)
            }
        }
        tos.map { to ->
            createAddressView(to)?.apply {
                binding.contentLayout.addView(this)
            }?.setOnClickListener {
                copyToClipboard(to)
            }
        }

        binding.toText.text = "${txDetail.net_fee} GAS"
        binding.noteText.text = "0 GAS"
        binding.feeText.text = getString(R.string.free)
    }

    /**
     * Chooses between cached and fetched data for each chain. It must run after initView has
     * filled the fields.
     */
    private fun initPage() {
        val transactionRepository = TransactionRepository()
        // The coroutine runs on Dispatchers.Main, so the bind methods can change views directly
        // after each repository call.
        pageJob = GlobalScope.launch(Dispatchers.Main) {
            when (walletType) {
                ChainEnum.NEO.name -> {
                    // Both lookups run whatever the asset type is; the condition below picks which
                    // one counts.
                    val item = TransactionState.findAssetTx(assetId, txHash)
                    val nftItem = TransactionState.findNftTx(assetId, txHash)
                    // A cache hit in the list matching assetType counts as pending.
                    if (status != TxStatus.Success.status && (if (assetType != 2) item != null else nftItem != null)) {
                        binding.typeText.text = getString(R.string.unconfirmed)
                        binding.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@TransactionDetailActivity,
                                R.drawable.block_icon
                            )
                        )
                        binding.amountLayout.visibility = View.GONE
                        binding.fromLayout.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                        if (assetType != 2) {
                            // item is non-null here because the condition above required it when
                            // assetType is not 2.
                            bindTxListItem(item!!)
                            refreshStatusView()
                        } else {
                            bindNftDetail(nftItem!!)
                            refreshStatusView()
                        }
                    } else {
                        if (assetType == 2) {
                            // The NFT detail is bound through bindNeoTx, where assetType 2 adds
                            // the top-level from and to addresses.
                            val result = transactionRepository.getNftTxDetail(txHash)
                            if (result is O3Result.Success) {
                                bindNeoTx(result.data)
                                refreshStatusView()
                            }
                            // An error shows its code in a dialog and leaves the page unbound.
                            if (result is O3Result.Error) {
                                DialogUtils.showErrorCode(this@TransactionDetailActivity,result.errorCode)
                            }
                        } else {
                            val result = transactionRepository.getAssetTxDetail(txHash)
                            if (result is O3Result.Success) {
                                bindNeoTx(result.data)
                                refreshStatusView()
                            }
                            if (result is O3Result.Error) {
                                DialogUtils.showErrorCode(this@TransactionDetailActivity,result.errorCode)
                            }
                        }
                    }
                    // On this chain the explorer link is set for both cached and fetched
                    // transactions.
                    binding.timeText.text = "neotube.io"
                    binding.timeText.setOnClickListener {
                        CommonUtils.openUrl(
                            this@TransactionDetailActivity,
                            "https://neotube.io/transaction/$txHash?utm_source=O3Wallet"
                        )
                    }
                }
                ChainEnum.ONT.name -> {
                    // A cached entry is wrapped in an ONTTransactionDetail so that bindOntDetail
                    // can bind it like a fetched one.
                    val item = TransactionState.findOntTx(assetId, txHash)
                    if (status != TxStatus.Success.status && item != null) {
                        bindOntDetail(
                            ONTTransactionDetail(
                                item.tx_hash,
                                item.tx_type.toInt(),
                                item.tx_time,
                                fee = item.fee,
                                detail = ONTTransactionDetailTransfer(transfers = item.transfers)
                            )
                        )
                        refreshStatusView()
                    } else {
                        val result = ONTRepository().getTransactionDetail(txHash)
                        if (result is O3Result.Success) {
                            bindOntDetail(result.data)
                            refreshStatusView()
                        }
                        if (result is O3Result.Error) {
                            DialogUtils.showErrorCode(this@TransactionDetailActivity,result.errorCode)
                        }
                        // Unlike the other chain, the explorer link is set only on the fetched
                        // path.
                        binding.timeText.text = "explorer.ont.io"
                        binding.timeText.setOnClickListener {
                            CommonUtils.openUrl(
                                this@TransactionDetailActivity,
                                "https://explorer.ont.io/transaction/$txHash?utm_source=O3Wallet"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads all extras before initPage starts, because the coroutine reads these fields.
     */
    override fun initView() {
        enableLightStatusBar()
        // txid is required; the non-null assertion throws if it is absent.
        txHash = intent.getStringExtra("txid")!!
        status = intent.getIntExtra("status", TxStatus.Success.status)
        assetId = intent.getStringExtra("asset_id") ?: ""
        assetName = intent.getStringExtra("asset_name") ?: ""
        symbol = intent.getStringExtra("symbol") ?: ""
        walletType =
            intent.getStringExtra("wallet_type") ?: BaseApplication.deviceId
        // asset_type arrives as a string and is parsed to an Int. An absent or empty value gives
        // 0, and a non-numeric value throws NumberFormatException.
        assetType = if ((intent.getStringExtra("asset_type") ?: "").isNotEmpty()) {
            intent.getStringExtra("asset_type")!!.toInt()
        } else {
            0
        }
        revoker = intent.getIntExtra("revoker", -1)
        // The extras must be read first, since initPage uses walletType, status, assetId and
        // txHash.
        initPage()
    }

    /**
     * Replaces the stored intent so that later reads see it. initView is not run again here, so
     * the page still shows the earlier transaction.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onDestroy() {
        // Cancelling before super stops the coroutine from binding views after the activity is
        // destroyed.
        pageJob?.cancel()
        super.onDestroy()
    }

}

/*
 * Loads one NFT transfer record from the local database, looked up by the transaction hash and
 * contract passed in the launching intent, and fills a detail screen with it. initView runs the
 * lookup on the IO dispatcher inside the lifecycle scope, stores the result in the transaction
 * field, then applies the status styling, binds the detail rows and sets up the action buttons,
 * all back on the main thread. Cancel and speed-up actions appear only for records that are
 * neither succeeded nor failed and were sent from the chosen address; their dialogs report a
 * nullable Boolean, and true closes the screen. Tapping the hash or an address copies it, and
 * tapping the explorer opens the transaction URL.
 */
package com.o3.o3wallet.pages.nft

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogSpeedUp
import com.o3.o3wallet.components.DialogTransactionCancel
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.ActivityEthNftTransactionDetailBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

class EthNftTransactionDetailActivity : BaseActivity<ActivityEthNftTransactionDetailBinding>() {
    /**
     * Null until the database lookup finishes, and stays null if no row matches or the database
     * instance is null; every later method reads this field.
     */
    private var transaction: EthNftTransRecord? = null

    override fun initView() {
        lifecycleScope.launch {
            val tx = withContext(Dispatchers.IO) {
                // Missing intent extras fall back to empty strings rather than null, so the DAO
                // call always receives two non-null keys.
                O3Database.getInstance(this@EthNftTransactionDetailActivity)?.nftTransRecordDao?.findByTxHashAndContract(
                    intent.getStringExtra("txid") ?: "",
                    intent.getStringExtra("contract") ?: ""
                )
            }
            transaction = tx
            // Each of these three runs only after the lookup has completed. With a null record,
            // bindTransactionDetails returns at once and the status styling matches no branch.
            applyStatusStyle()
            bindTransactionDetails()
            showOperationButtons()
        }
    }

    private fun createAddressView(address: String): View {
        val addressView = View.inflate(this, R.layout.layout_tx_detail_address, null)
        addressView.findViewById<TextView>(R.id.txt_address).text = address
        return addressView
    }

    private fun showOperationButtons() {
        // Any status other than Success or Failed passes, including the cancel, speed-up and
        // confirming states. The address match ignores case, so the same hex address in different
        // letter case still counts as the sender.
        if (transaction?.status != TxStatus.Success.status && transaction?.status != TxStatus.Failed.status) {
            if (transaction?.fromAddress.equals(AppPreferences.chosenAddress, true)) {
                binding.fifthContainer.visibility = View.VISIBLE
                binding.tenthLabel.setOnClickListener(this::onCancelClick)
                binding.eleventhLabel.setOnClickListener(this::onSpeedUpClick)
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Every argument is force-unwrapped, so a record lacking any of these fields throws here.
        // This call has no surrounding try, unlike the speed-up path.
        DialogTransactionCancel.show(
            supportFragmentManager,
            transaction?.contract!!,
            transaction?.txHash!!,
            transaction?.gasPrice!!,
            transaction?.nonce!!,
            transaction?.chainType!!,
        ) {
            // A null result leaves the screen untouched. True toasts and closes the screen, and
            // false shows the generic operation-failed code.
            if (it != null) {
                if (it) {
                    DialogUtils.showResToast(this, R.string.operation_succeeded)
                    finish()
                } else {
                    DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                }
            }
        }
    }

    private fun onSpeedUpClick(view: View) {
        try {
            // The try catches a throw from the force-unwraps or from show itself and reports it as
            // the generic failure. The data field is the only argument passed through as nullable.
            DialogSpeedUp.show(
                supportFragmentManager,
                transaction?.txHash!!,
                transaction?.gasPrice!!,
                transaction?.nonce!!,
                transaction?.toAddress!!,
                transaction?.tokenId!!,
                transaction?.contract!!,
                true,
                transaction?.gasLimit!!,
                transaction?.data,
                transaction?.chainType!!,
            ) {
                if (it != null) {
                    if (it) {
                        DialogUtils.showResToast(this, R.string.operation_succeeded)
                        // Result code reported to the caller after a successful speed-up
                        setResult(2021910)
                        finish()
                    } else {
                        DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                    }
                }
            }
        } catch (e: Throwable) {
            DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
        }
    }

    private fun bindTransactionDetails() {
        val item = transaction ?: return
        // For example, symbol "ABC" and tokenId 7 display as "1 ABC #7".
        findViewById<TextView>(R.id.nftNameText).text = "1 " + item.symbol + " #" + item.tokenId
        findViewById<TextView>(R.id.networkText).text = "${item.chainType} ${getString(R.string.Web_Network)}"
        // The stored time is multiplied by 1000 before formatting, so it is treated as seconds and
        // handed over as milliseconds.
        findViewById<TextView>(R.id.timeText).text = CommonUtils.formatTime(item.time!! * 1000)
        findViewById<TextView>(R.id.txHashText).text = CommonUtils.shortenHash(item.txHash!!)
        findViewById<TextView>(R.id.txHashText).setOnClickListener { onTxHashClick(item, it) }
        // Each call appends a new child to the container, so this binding relies on running once
        // per screen, as it does from initView.
        val fromView = createAddressView(item.fromAddress!!)
        findViewById<ViewGroup>(R.id.fromAddressContainer).addView(fromView)
        fromView.setOnClickListener { onFromAddressClick(item, it) }
        val toView = createAddressView(item.toAddress!!)
        findViewById<ViewGroup>(R.id.toAddressContainer).addView(toView)
        toView.setOnClickListener { onToAddressClick(item, it) }
        item.blockNumber?.let {
            // The block number is stored as hex. After the prefix is removed it is parsed in base
            // 16, so "0x1a" shows as "26".
            findViewById<TextView>(R.id.blockNumberText).text = BigInteger(CommonUtils.removeHexPrefix(it), 16).toString()
        }
        // Fee = gasPrice / 10^9 × gasLimit, which turns the Gwei price shown below into the
        // chain's native unit. For example, price 20 and limit 21000 give 0.00000002 × 21000 =
        // 0.00042. Dividing by a power of ten always terminates, so BigDecimal.divide cannot throw
        // here for lack of a rounding mode.
        findViewById<TextView>(R.id.feeText).text = BigDecimal(item.gasPrice).divide(BigDecimal(10).pow(9)).multiply(BigDecimal(item.gasLimit))
            .stripTrailingZeros().toPlainString() + " " + WalletsUtils.getAssetDisplayName(item.chainType!!)
        findViewById<TextView>(R.id.gasPriceText).text = BigDecimal(item.gasPrice).stripTrailingZeros().toPlainString() + " Gwei"
        // Only the explorer host is shown. Tapping it opens the full transaction URL built from
        // the hash and chain.
        findViewById<TextView>(R.id.explorerText).text = WalletsUtils.getExplorerHost(item.chainType!!)
        findViewById<TextView>(R.id.explorerText).setOnClickListener { onShareClick(item, it) }
    }

    private fun onTxHashClick(item: EthNftTransRecord, view: View) {
        copyToClipboard(item.txHash!!)
    }

    private fun onFromAddressClick(item: EthNftTransRecord, view: View) {
        copyToClipboard(item.fromAddress!!)
    }

    private fun onToAddressClick(item: EthNftTransRecord, view: View) {
        copyToClipboard(item.toAddress!!)
    }

    private fun onShareClick(item: EthNftTransRecord, view: View) {
        CommonUtils.openUrl(this, WalletsUtils.getTxUrl(item.txHash!!, item.chainType!!))
    }

    private fun applyStatusStyle() {
        // The image is made visible first because only the Accelerating branch hides it, swapping
        // in the loading view.
        findViewById<ImageView>(R.id.statusImage).visibility = View.VISIBLE
        // Only Failed and Success change colours and the status background. Pending states change
        // just the label and icon, and an unmatched or null status leaves the layout defaults as
        // they are.
        when (transaction?.status) {
            // Canceling and SpeedUpCanceling share the pending icon and differ only in their
            // label.
            TxStatus.Canceling.status -> {
                findViewById<TextView>(R.id.statusText).text = getString(R.string.label_pending_cancel)
                findViewById<ImageView>(R.id.statusImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nft_transaction_pending))
            }

            TxStatus.SpeedUpCanceling.status -> {
                findViewById<TextView>(R.id.statusText).text = getString(R.string.label_pending_speed_up)
                findViewById<ImageView>(R.id.statusImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nft_transaction_pending))
            }

            TxStatus.Confirming.status -> {
                findViewById<TextView>(R.id.statusText).text = getString(R.string.label_pending_transaction)
                findViewById<ImageView>(R.id.statusImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nft_transaction_confirming))
            }

            TxStatus.Accelerating.status -> {
                findViewById<TextView>(R.id.statusText).text = getString(R.string.label_transaction_speed_up)
                findViewById<ImageView>(R.id.statusImage).visibility = View.GONE
                findViewById<View>(R.id.statusLoadingView).visibility = View.VISIBLE
            }

            // Failed tints both the status text and the NFT title red and uses the failed
            // background.
            TxStatus.Failed.status -> {
                findViewById<TextView>(R.id.statusText).setTextColor(ContextCompat.getColor(this, R.color.c1_red_base))
                findViewById<TextView>(R.id.nftNameText).setTextColor(ContextCompat.getColor(this, R.color.c1_red_base))
                findViewById<View>(R.id.statusLayout).background = ContextCompat.getDrawable(this, R.drawable.eth_nft_transaction_status_failed)
                findViewById<ImageView>(R.id.statusImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nft_transaction_failed))
                findViewById<TextView>(R.id.statusText).text = getString(R.string.label_fail_transaction)
            }

            TxStatus.Success.status -> {
                // Success recolours the status, title and subtitle text and swaps in the success
                // background. Apart from Failed, it is the only status that touches these colours
                // and the background.
                findViewById<TextView>(R.id.statusText).setTextColor(ContextCompat.getColor(this, R.color.c1_text_white))
                findViewById<TextView>(R.id.nftNameText).setTextColor(ContextCompat.getColor(this, R.color.nft_success_title))
                findViewById<TextView>(R.id.subtitleText).setTextColor(ContextCompat.getColor(this, R.color.c1_text_white_60))
                findViewById<View>(R.id.statusLayout).background = ContextCompat.getDrawable(this, R.drawable.eth_nft_transaction_status)
                findViewById<ImageView>(R.id.statusImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nft_transaction_complete))
                findViewById<TextView>(R.id.statusText).text = getString(R.string.label_success_transaction)
            }
        }
    }
}

/*
 * Shows one cached swap transaction as a status card. initView reads a SwapTxCache from the "data"
 * argument and compares its status with the status values of TxStatus.Confirming, Success and
 * Failed. A matching branch sets the card background, the "Swap … for …" label, the status text,
 * and which of the icon, animation and status icon show. A click on the icon calls the close
 * callback, and a click on the content layout calls the confirm callback; callers register both
 * through the two setters.
 */
package com.o3.o3wallet.fragments

import android.view.View

import androidx.core.content.ContextCompat

import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentSwapCacheTransactionBinding
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils

class SwapCacheTransactionFragment : BaseFragment<FragmentSwapCacheTransactionBinding>() {

    /**
     * Starts as an empty default so the field is never null; initView replaces it with the passed
     * argument.
     */
    private var txCache = SwapTxCache()
    private var onCloseListener: (() -> Unit)? = null
    private var onConfirmListener: (() -> Unit)? = null

    override fun initView() {
        // If there are no arguments or no "data" entry, a default cache is used. If its status
        // matches none of the three checks below, no branch runs and the views keep their layout
        // defaults.
        txCache = arguments?.getParcelable<SwapTxCache>("data") ?: SwapTxCache()
        if (txCache.status == TxStatus.Confirming.status) {
            binding.contentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_swap_mint_submitted_input_box)
            // The label is built the same way in all three branches: each amount is formatted with
            // 6 as the second argument, and its asset symbol is appended with no space.
            binding.label.text = "Swap ${ CommonUtils.formatAmount(txCache.amount, 6) }${txCache.fromAsset.symbol} for ${ CommonUtils.formatAmount(txCache.receive, 6) }${txCache.toAsset.symbol}"
            binding.amountText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_swap_onboarding_back)
            // While confirming, the icon is hidden, so its close click cannot fire; only the
            // content layout click stays reachable.
            binding.icon.visibility = View.GONE
            binding.amountText.text = getString(R.string.tx_confirming)
            // The progress animation stands in for the status icon until the transaction settles.
            binding.animation.visibility = View.VISIBLE
            binding.statusIcon.visibility = View.GONE
        }
        if (txCache.status == TxStatus.Success.status) {
            binding.contentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_swap_mint_successful_input_box)
            binding.label.text = "Swap ${ CommonUtils.formatAmount(txCache.amount, 6) }${txCache.fromAsset.symbol} for ${ CommonUtils.formatAmount(txCache.receive, 6) }${txCache.toAsset.symbol}"
            binding.amountText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_swap_main_blue)
            // In the settled states the icon is shown again, so tapping it can close the card.
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_swap_complete))
            binding.amountText.text = getString(R.string.tx_complete)
            binding.animation.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_swap_check))
        }
        if (txCache.status == TxStatus.Failed.status) {
            binding.contentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_swap_mint_failure)
            binding.label.text = "Swap ${ CommonUtils.formatAmount(txCache.amount, 6) }${txCache.fromAsset.symbol} for ${ CommonUtils.formatAmount(txCache.receive, 6) }${txCache.toAsset.symbol}"
            binding.amountText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_swap_slippage_tolerance)
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_swap_failed))
            binding.amountText.text = getString(R.string.tx_failed)
            binding.animation.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_swap_cross))
        }
        // Each listener field is read when the click happens, so setters called after initView
        // still take effect. While a field is null, the click does nothing.
        binding.icon.setOnClickListener {
            onCloseListener?.invoke()
        }

        binding.contentLayout.setOnClickListener {
            onConfirmListener?.invoke()
        }
    }

    /**
     * Only one close callback is kept; a later call replaces the earlier one.
     */
    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    /**
     * Only one confirm callback is kept; it fires on any tap of the content layout in every
     * status.
     */
    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirmListener = listener
    }
}

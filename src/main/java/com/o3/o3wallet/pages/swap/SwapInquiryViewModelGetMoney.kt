package com.o3.o3wallet.pages.swap

import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal

fun SwapInquiryViewModel.getMoney(amountStr: String) = with(SwapUtils) {
    try {
        // The result is discarded; this only rejects text BigDecimal cannot parse.
        BigDecimal(amountStr)
        val hint = formatAmountWithRate(endAsset.get(), amountStr, AppPreferences.rateSymbol, rateInfo, fiatRate)
        hintText.set(hint)
    } catch (e: Throwable) {
        // An amount that cannot be parsed leaves the hint unchanged
    }
}

/*
 * Sorts swap aggregator quotes so the quote whose last amounts entry is largest comes first,
 * parsing that entry as a decimal.
 */
package com.o3.o3wallet.pages.swap

import com.o3.o3wallet.models.SwapAggregatorQuote
import java.util.Comparator
import kotlin.comparisons.compareValues

class AmountComparator<T> : Comparator<SwapAggregatorQuote> {
    // Orders quotes by their last amount, in descending order
    override fun compare(o1: SwapAggregatorQuote?, o2: SwapAggregatorQuote?): Int {
        val o1a = o1?.amounts?.get(o1.amounts.size - 1) as String
        val o2a = o2?.amounts?.get(o2.amounts.size - 1) as String
        // o2 is passed first, so final amounts 5 and 7 put 7 ahead.
        return compareValues(o2a.toBigDecimal(), o1a.toBigDecimal())
    }
}

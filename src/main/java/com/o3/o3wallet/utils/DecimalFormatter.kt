/*
 * Formats a double to a set number of decimals, then drops trailing zeros and a dangling point or
 * comma, since the default locale may use either: 2.50 gives 2.5, and 3.00 gives 3.
 */
package com.o3.o3wallet.utils

object DecimalFormatter {
    fun formatDecimal(number: Double, decimals: Int = 2): String {
        // Trimming is skipped at zero decimals, where it would turn "10" into "1".
        return "%.${decimals}f".format(number).let { if (decimals > 0) it.trimEnd('0') else it }.let{
            if (it.endsWith('.') || it.endsWith(',')){
                it.subSequence(0, it.length - 1).toString()
            }else{
                it
            }
        }
    }
}

/*
 * Immutable settings describing how text matched by reg is styled and made clickable.
 */
package com.o3.o3wallet.models

data class SpannableSetItem(
    val reg: String = "",
    val type: String = "all",
    val color: String = "#000000",
    val clickFn: (() -> Unit)? = null,
    val isUnderlineText: Boolean = false,
    val textSize: Float = -1f,
    val isBold: Boolean = false
    )

/*
 * Wraps a list of claim entries with two totals kept as Strings that default to "0".
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class ClaimRes(
        val claims: ArrayList<ClaimItemRes> = ArrayList(),
        val uncollect_claim: String = "0",
        val unspent_claim: String = "0"
)

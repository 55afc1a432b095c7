/*
 * Records a search key with a numeric time, both mutable and defaulting empty.
 */
package com.o3.o3wallet.models

data class SearchHistory (
        var key : String = "",
        var time : Long = 0
)

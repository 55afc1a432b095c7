/*
 * Holds one block's fields; each defaults to an empty string or zero, so the class can be built
 * without arguments.
 */
package com.o3.o3wallet.models

data class ONTBlock(
        val block_hash:String = "",
        val block_height:Long = 0,
        val txs_root:String = "",
        val bookkeepers:String = "",
        val consensus_data:String = "",
        val block_size:Long = 0,
        val block_time:Long = 0,
        val tx_count:Long = 0
)

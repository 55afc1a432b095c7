/*
 * Holds one message record; every field except title defaults to a non-null value, and only
 * is_read can change after construction.
 */
package com.o3.o3wallet.models

data class Msg (
        val title: String? = null,
        val content: String ="",
        val system_msg_id: Long=0,
        val detail: String = "" ,
        val address: String ="" ,
        val amount: String = "",
        val asset_id: String = "",
        val chain: String ="",
        val created_at: Long=0,
        val id: Long=0 ,
        var is_read: Long =0 ,
        val symbol: String = "",
        val txid: String = "",
        val type: String = ""
)

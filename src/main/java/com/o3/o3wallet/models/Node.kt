/*
 * Describes one node by its URL, block count and peer count.
 */
package com.o3.o3wallet.models

data class Node(
        val url: String,
        val blockcount: Int,
        val peercount: Int
)

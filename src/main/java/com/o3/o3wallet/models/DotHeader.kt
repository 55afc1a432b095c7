/*
 * Models a block header; it reuses the block's digest type and keeps the number as a string.
 */
package com.o3.o3wallet.models

data class DotHeader(
    val digest: DotBlock.Digest = DotBlock.Digest(),
    val extrinsicsRoot: String = "",
    val number: String = "",
    val parentHash: String = "",
    val stateRoot: String = ""
)

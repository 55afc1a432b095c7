/*
 * Models a fetched block, with its optional justification, nesting the block body and digest.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class DotBlock(
    val block: Block,
    val justification: Any? = null
) {
    data class Block(
        val extrinsics: ArrayList<String> = arrayListOf(),
        val header: DotHeader
    )
    data class Digest(
        val logs: ArrayList<String> = arrayListOf()
    )
}

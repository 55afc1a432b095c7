/*
 * Models a stored key record: address, encoded payload, its encoding and display metadata.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class DotKeystore(
    val address: String = "",
    val encoded: String = "",
    val encoding: Encoding,
    val meta: Meta
) {
    data class Meta(
        val name: String = "",
        val whenCreated: Long = 0L,
        val isHidden: Boolean = false
    )
    /**
     * version has no default, so callers must supply it.
     */
    data class Encoding(
        val content: ArrayList<String> = arrayListOf(),
        val type: ArrayList<String> = arrayListOf(),
        var version: Any
    )
}

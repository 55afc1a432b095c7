package com.o3.o3wallet.utils.eth

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.web3j.crypto.StructuredDataEncoder

/** EIP-712 typed data (eth_signTypedData) on web3j's encoder. */
class EthStructuredDataEncoder(json: String) : StructuredDataEncoder(json) {
    val domain: Domain = Gson().fromJson(JsonParser.parseString(json).asJsonObject["domain"], Domain::class.java)

    class Domain(val name: String = "")

    /** 0x19 0x01, domain separator and message hash: the bytes whose Keccak-256 is signed. */
    fun encode(): ByteArray = structuredData
}

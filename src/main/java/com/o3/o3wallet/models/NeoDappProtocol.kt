/*
 * Groups the request shapes: InvokeRequest and SendRequest describe single calls, while
 * InvokeMultiRequest batches several InvokeArg entries with optional UTXO input and output
 * overrides. Optional parts are nullable and default to null.
 */
package com.o3.o3wallet.models

/**
 * Request bodies of the NEO dAPI, as the dapp page sends them (Gson field names).
 */
object NeoDappProtocol {
    data class Arg(val type: String = "", val value: Any = "")

    /**
     * The property names NEO and GAS are the keys as sent; each is null when the request attaches
     * none of that asset.
     */
    data class AttachedAssets(val NEO: String? = null, val GAS: String? = null)

    data class InvokeArg(
        val scriptHash: String = "",
        val operation: String = "",
        val args: List<Arg>? = null,
        val attachedAssets: AttachedAssets? = null
    )

    /**
     * fee is var, unlike the other properties, so it can be set after the request is parsed.
     */
    data class InvokeRequest(
        val scriptHash: String = "",
        val operation: String = "",
        val args: List<Arg>? = null,
        var fee: String = ""
    )

    data class UtxoInput(val txid: String = "", val index: Int = 0)

    data class UtxoOutput(val asset: String = "", val address: String = "", val value: String = "")

    data class AssetIntentOverrides(
        val inputs: List<UtxoInput>? = null,
        val outputs: List<UtxoOutput>? = null
    )

    data class InvokeMultiRequest(
        val invokeArgs: List<InvokeArg> = listOf(),
        var fee: String = "",
        val assetIntentOverrides: AssetIntentOverrides? = null
    )

    data class SendRequest(
        val toAddress: String = "",
        val asset: String = "",
        val amount: String = "",
        val remark: String = "",
        var fee: String = ""
    )
}

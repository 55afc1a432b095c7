/*
 * Builds transactions for claims, token and NFT transfers, asset sends, contract invocations and
 * two nNeoHash contract calls, then serializes, signs and hashes them as hex strings. Companion
 * builders create a TransactionModel, set type and version, and, where they spend UTXOs, walk the
 * given lists in order until the needed sum is covered, adding payment and change outputs. Every
 * builder appends a 0xF1 attribute made from "O3X" plus the current time in milliseconds. Several
 * builders then hand the half-built transaction to addFee, which appends more inputs and a change
 * output to that same object. Callers then call sign, which signs the unsigned serialization and
 * appends a witness, and serialize(true) to emit the witnesses too.
 */
package com.o3.o3wallet.models

import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.neo.hex.Hex
import com.o3.o3wallet.neo.neo2wallet.KeyStore
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import java.util.Date

/**
 * All fields are read only when serialize runs, so they can be set in any order; once sign has
 * run, any field change alters the serialization, and the witness already in scripts no longer
 * covers it.
 */
class TransactionModel () {
    var type = TxTypeContract
    var version = TxVersionContract
    /**
     * Serialized only when type is TxTypeClaim, as a count followed by each reversed hash and
     * reversed two-byte index.
     */
    var claims = listOf<InputModel>()
    var attributes = arrayListOf<AttributeModel>()
    /**
     * Hex invocation script; for an invocation transaction an empty script makes resolveType write
     * nothing at all, not even a length.
     */
    var script = ""
    /**
     * Witnesses appended by sign, one per successful call; only serialize(true) writes them, in
     * list order.
     */
    var scripts = arrayListOf<ScriptModel>()
    var inputs = arrayListOf<InputModel>()
    var outputs = arrayListOf<OutputModel>()
    /**
     * Written as an 8-decimal fixed number only for invocation transactions with version >= 1;
     * none of the builders here set it, so it stays 0.0 unless a caller changes it.
     */
    var gas = 0.0
    /**
     * Scratch buffer that serialize clears at the start of each call.
     */
    private var result = ""

    companion object {
        /**
         * Passed to SmartContract.invoke by mintNNeo and releaseNeo; its Hex.reverse is the
         * scriptHash of the c56f… asset outputs those two builders create.
         */
        val nNeoHash = "f46719e2d16bf50cddcef9d4bbfece901f73cbb6"

        /**
         * The single output pays value of the 602c… asset to the address `to`; despite its name,
         * fromScript is derived from `to`. No inputs are added, only claim references.
         */
        fun forClaim(claims: ArrayList<ClaimItemRes>, value: Double, to: String): TransactionModel {
            val fromScript = Neo2wallet.addr2Script(to)
            val currentTx = TransactionModel()
            currentTx.type = TxTypeClaim
            currentTx.version = TxVersionClaim
            val txInputs = mutableListOf<InputModel>()
            for (claim in claims) {
                // A 66-character txid loses its first two characters, so a prefixed and an
                // unprefixed 64-digit hash both end as the same 64 characters; any other length is
                // kept as is.
                val txid = if (claim.txid.length == 66) claim.txid.substring(2) else claim.txid
                txInputs.add(InputModel(hash = txid, index = claim.n))
            }
            currentTx.claims = txInputs

            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            // BigDecimal(Double) keeps the exact binary value of the double, so the plain string
            // can be longer than the decimal the caller had in mind.
            currentTx.outputs.add(OutputModel(
                "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7",
                fromScript,
                BigDecimal(value).stripTrailingZeros().toPlainString())
            )
            return currentTx
        }

        /**
         * Returns null when SmartContract.forNEP5 does; the script gets "f1" appended after
         * serielize(). No UTXO inputs are added here, only the optional fee inputs from addFee.
         */
        fun forToken(token: String, from: String, to: String, amount: String, decimals: Int, fee: Double = 0.0, gasUtxo: ArrayList<UtxoModel> = arrayListOf()): TransactionModel? {
            val currentTx = TransactionModel()
            currentTx.type = TxTypeInvocation
            currentTx.version = TxVersionInvocation
            val script = SmartContract.forNEP5(token, from, to, amount, decimals) ?: return null
            currentTx.script = script.serielize() + "f1"

            currentTx.attributes.add(AttributeModel(
                AttrUsageScript,
                Neo2wallet.addr2Script(from)
            ))
            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            // The fee is only added when it is positive and token is neither spelling of the 602c…
            // id; e.g. token "0x602c…" with fee 0.1 returns currentTx with no fee inputs. A null
            // from addFee is passed straight back.
            if (fee > 0.0 && token != "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") {
                if (token != "602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") {
                    return this.addFee(gasUtxo, from, currentTx, fee = fee)
                }
            }
            return currentTx
        }

        /**
         * Unlike the string-amount overload, this one passes tokenId to SmartContract.forNFT and
         * calls addFee for any positive fee whatever the asset.
         */
        fun forToken(asset: String, from: String, to: String, amount: Double, decimals: Int, tokenId: String = "", fee: Double = 0.0, gasUtxo: ArrayList<UtxoModel> = arrayListOf()): TransactionModel? {
            val currentTx = TransactionModel()
            currentTx.type = TxTypeInvocation
            currentTx.version = TxVersionInvocation
            val script = SmartContract.forNFT(asset, from, to, amount, decimals, tokenId) ?: return null
            currentTx.script = script.serielize() + "f1"

            currentTx.attributes.add(AttributeModel(
                AttrUsageScript,
                Neo2wallet.addr2Script(from)
            ))
            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            return if (fee > 0.0) {
                this.addFee(gasUtxo, from, currentTx, fee = fee)
            } else {
                currentTx
            }
        }

        /**
         * Returns null unless both addresses give 40-character script hashes. Outputs are the
         * payment first, then any change back to the sender, then any fee change from addFee.
         */
        fun forAsset(utxo: ArrayList<UtxoModel>, from: String, to: String, amount: String, asset: String, fee: Double = 0.0, gasUtxo: ArrayList<UtxoModel> = arrayListOf()): TransactionModel? {
            val fromScript = Neo2wallet.addr2Script(from)
            val toScript = Neo2wallet.addr2Script(to)

            if (fromScript.length != 40 || toScript.length != 40) {
                return null
            }

            val currentTx = TransactionModel()
            val txInputs = currentTx.inputs
            val txOutputs = currentTx.outputs
            txOutputs.add(OutputModel(
                asset = asset,
                value = BigDecimal(amount).stripTrailingZeros().toPlainString(),
                scriptHash = toScript
            ))
            var available = 0.0.toBigDecimal()
            // Going through toString means a fee of 0.1 becomes exactly 0.1, not the binary
            // expansion BigDecimal(Double) would give. Selection always aims at amount plus fee,
            // even when the fee is later paid from gasUtxo.
            var required = BigDecimal(amount).add(fee.toString().toBigDecimal())

            // Inputs are taken in list order and the check runs after each add. Example: amount
            // "5", fee 0.1, UTXO values 3 and 3 gives required 5.1; after the first available is
            // 3, after the second 6, so both are used.
            for (item in utxo) {
                available = available.add(item.value.toString().toBigDecimal())
                txInputs.add(InputModel(item.hash, item.index))
                if (available >= required) {
                    break
                }
            }
            // For the 602c… asset the fee comes out of the same inputs: in the example above
            // change is 6 − 5 − 0.1 = 0.9. For other assets change is 6 − 5 = 1 and the fee is
            // paid from gasUtxo below.
            val change: BigDecimal = if (asset == "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7" || asset == "602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") {
                available.subtract(BigDecimal(amount)).subtract(fee.toString().toBigDecimal())
            } else {
                available.subtract(amount.toBigDecimal())
            }
            // Negative change means the list could not cover the total, so no transaction is
            // returned; zero change adds no change output.
            if (change < 0.toBigDecimal()) {
                return null
            } else if (change > 0.toBigDecimal()) {

                txOutputs.add(
                    OutputModel(
                        asset = asset,
                        value = change.stripTrailingZeros().toPlainString(),
                        scriptHash = fromScript
                    )
                )
            }
            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            if (fee.toDouble() > 0.0 && asset != "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") {
                if (asset != "602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") {
                    return this.addFee(gasUtxo, from, currentTx, fee = fee)
                }
            }
            return currentTx
        }

        /**
         * The sender is AppPreferences.chosenAddress, not a parameter. With a non-empty gasUtxo a
         * fixed fee of 0.1 is added; the `!!` throws NullPointerException when addFee returns null
         * because gasUtxo does not cover 0.1. With an empty gasUtxo the transaction has no inputs
         * or outputs.
         */
        fun invoke(method: String, hash: String, args: ArrayList<Any>, gasUtxo: ArrayList<UtxoModel> = arrayListOf()): TransactionModel {
            CommonUtils.log(args.toString())
            val currentTx = TransactionModel()
            val address = AppPreferences.chosenAddress
            val smartContract = SmartContract.invoke(method, hash, args)
            currentTx.type = TxTypeInvocation
            currentTx.version = TxVersionInvocation
            currentTx.script = smartContract.serielize()
            CommonUtils.log(currentTx.script)

            currentTx.attributes.add(AttributeModel(
                AttrUsageScript,
                Neo2wallet.addr2Script(address)
            ))
            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            if (gasUtxo.size > 0) {
                return addFee(gasUtxo, address, currentTx, 0.1)!!
            }
            return currentTx
        }

        /**
         * Mutates and returns newTx. Inputs are appended in list order until the CommonUtils.add
         * running total reaches fee, and they are already in newTx when null is returned for a
         * shortfall. With an empty utxo and fee 0, change is 0 and newTx comes back without
         * utxo[0] ever being read.
         */
        fun addFee(utxo: ArrayList<UtxoModel>, from: String, newTx: TransactionModel, fee: Double): TransactionModel? {
            var available = 0.0

            for (item in utxo) {
                available = CommonUtils.add(available, item.value)
                newTx.inputs.add(InputModel(item.hash, item.index))
                if (available >= fee) {
                    break
                }
            }
            val change = CommonUtils.add(available, -fee)

            if (change < 0) {
                return null
            } else if (change > 0) {
                val fromScript = Neo2wallet.addr2Script(from)
                val txOutputs = newTx.outputs
                // The change output carries the asset of the first UTXO only, so the list is
                // expected to hold a single asset; a 66-character "0x" id is cut to 64 characters.
                var assetIdStr = utxo[0].asset
                if (assetIdStr.startsWith("0x") && assetIdStr.length == 66) {
                    assetIdStr = assetIdStr.substring(2)
                }
                txOutputs.add(
                    OutputModel(
                        asset = assetIdStr,
                        value = change.toString(),
                        scriptHash = fromScript
                    )
                )
            }
            return newTx
        }


        /**
         * Returns null when the wallet address does not give a 40-character script hash. The
         * script is every invokeArg's serialized call concatenated in order. Inputs and outputs
         * come either from the balance logic below or, when assetIntentOverrides is set, straight
         * from the request.
         */
        fun invokeMulti(neoUtxo: ArrayList<UtxoModel> = arrayListOf(), gasUtxo: ArrayList<UtxoModel> = arrayListOf(), wallet: NeoWallet, invokeMultiRequest: NeoDappProtocol.InvokeMultiRequest): TransactionModel? {
            val fromScript = Neo2wallet.addr2Script(wallet.address)
            if (fromScript.length != 40) {
                return null
            }
            val currentTx = TransactionModel()
            currentTx.type = TxTypeInvocation
            currentTx.version = TxVersionInvocation

            var script = ""
            for (arg in invokeMultiRequest.invokeArgs) {
                val smartContract = SmartContract.invokeMulti(arg.scriptHash, arg.operation, arg.args)
                script += smartContract?.serielize()
            }
            currentTx.script = script

            if (invokeMultiRequest.assetIntentOverrides == null) {
                var neoInvokingTx: BigDecimal = 0.0.toBigDecimal()
                var gasInvokingTx: BigDecimal = 0.0.toBigDecimal()
                // Each argument with attached GAS or NEO gets an output of that amount to its
                // reversed contract hash, and the totals drive input selection; a missing amount
                // counts as "0".
                for (arg in invokeMultiRequest.invokeArgs) {
                    if (!arg.attachedAssets?.GAS.isNullOrBlank()) {
                        currentTx.outputs.add(
                            OutputModel(
                                asset = "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7",
                                scriptHash = Hex.reverse(arg.scriptHash),
                                value = BigDecimal(arg.attachedAssets?.GAS.orEmpty()).stripTrailingZeros().toPlainString()
                            )
                        )
                    }
                    if (!arg.attachedAssets?.NEO.isNullOrBlank()) {
                        currentTx.outputs.add(
                            OutputModel(
                                asset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                                scriptHash = Hex.reverse(arg.scriptHash),
                                value = BigDecimal(arg.attachedAssets?.NEO.orEmpty()).stripTrailingZeros().toPlainString()
                            )
                        )
                    }
                    neoInvokingTx += BigDecimal(arg.attachedAssets?.NEO ?: "0")
                    gasInvokingTx += BigDecimal(arg.attachedAssets?.GAS ?: "0")
                }
                var neoAvailable = 0.0.toBigDecimal()
                // Here the check runs before each add, so nothing is taken when no NEO is
                // attached. GAS must cover attachments plus fee: attached "1", fee 0.5, UTXO
                // values 1 and 1 takes both (0 then 1 are below 1.5), leaving change 0.5.
                for (item in neoUtxo) {
                    if (neoAvailable >= neoInvokingTx) {
                        break
                    }
                    neoAvailable = neoAvailable.add(item.value.toString().toBigDecimal())
                    currentTx.inputs.add(InputModel(item.hash, item.index))
                }
                var gasAvailable = 0.0.toBigDecimal()
                for (item in gasUtxo) {
                    if (gasAvailable >= gasInvokingTx.add(invokeMultiRequest.fee.toBigDecimal())) {
                        break
                    }
                    gasAvailable = gasAvailable.add(item.value.toString().toBigDecimal())
                    currentTx.inputs.add(InputModel(item.hash, item.index))
                }
                val neoChange = neoAvailable.subtract(neoInvokingTx)
                val gasChange = gasAvailable.subtract(gasInvokingTx).subtract(invokeMultiRequest.fee.toBigDecimal())
                // A shortfall in either asset returns null; only positive change amounts produce
                // outputs back to the wallet.
                if (neoChange < 0.toBigDecimal() || gasChange < 0.toBigDecimal()) {
                    return null
                } else {
                    if (neoChange > 0.toBigDecimal()) {
                        currentTx.outputs.add(
                            OutputModel(
                                asset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                                value = neoChange.stripTrailingZeros().toPlainString(),
                                scriptHash = fromScript
                            )
                        )
                    }
                    if (gasChange > 0.toBigDecimal()) {
                        currentTx.outputs.add(
                            OutputModel(
                                asset = "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7",
                                value = gasChange.stripTrailingZeros().toPlainString(),
                                scriptHash = fromScript
                            )
                        )
                    }
                }
            } else {
                // Override inputs and outputs are copied as given, with no sum check and no change
                // computed.
                invokeMultiRequest.assetIntentOverrides?.inputs?.forEach {
                    currentTx.inputs.add(InputModel(it.txid, it.index))
                }
                invokeMultiRequest.assetIntentOverrides?.outputs?.forEach {
                    currentTx.outputs.add(
                        OutputModel(
                            asset = it.asset,
                            scriptHash = Neo2wallet.addr2Script(it.address),
                            value = it.value
                        )
                    )
                }
            }
            // Inputs are matched against neoUtxo by hash and index; the AttrUsageScript attribute
            // is added only when no selected input is one of those UTXOs.
            val invokingNeo: Boolean = currentTx.inputs.any { p -> neoUtxo.any { q -> q.hash == p.hash && q.index == p.index } }
            if (!invokingNeo) {
                currentTx.attributes.add(
                    AttributeModel(
                        AttrUsageScript,
                        Neo2wallet.addr2Script(wallet.address)
                    )
                )
            }
            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            return currentTx
        }


        /**
         * Spends c56f… UTXOs in list order until amount is covered, pays amount to the reversed
         * nNeoHash and returns any change to the sender. With a non-empty gasUtxo a fee of 0.01 is
         * added, and the `!!` throws NullPointerException when gasUtxo cannot cover it.
         */
        suspend fun mintNNeo (amount: String, from: String = AppPreferences.chosenAddress, neoUtxos: ArrayList<UtxoModel>, gasUtxo: ArrayList<UtxoModel> = arrayListOf()): TransactionModel? {
            val fromScript = Neo2wallet.addr2Script(from)
            val toScript = Hex.reverse(nNeoHash)
            val currentTx = TransactionModel()
            val smartContract = SmartContract.invoke("mintTokens", nNeoHash, arrayListOf())
            var available = 0.0.toBigDecimal()
            val required = BigDecimal(amount)

            for (item in neoUtxos) {
                available = available.add(item.value.toString().toBigDecimal())
                currentTx.inputs.add(InputModel(item.hash, item.index))
                if (available >= required) {
                    break
                }
            }
            // Example: amount "3" with UTXO values 2 and 2 takes both, giving change 1 back to
            // fromScript; amount "5" gives change −1 and null.
            val change = available.subtract(BigDecimal(amount))

            if (change < 0.toBigDecimal()) {
                return null
            } else {
                currentTx.outputs.add(
                    OutputModel(
                        asset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                        value = BigDecimal(amount).stripTrailingZeros().toPlainString(),
                        scriptHash = toScript
                    )
                )
                if (change >= 0.toBigDecimal()) {
                    if (change > 0.toBigDecimal()) {
                        currentTx.outputs.add(
                            OutputModel(
                                asset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                                value = change.stripTrailingZeros().toPlainString(),
                                scriptHash = fromScript
                            )
                        )
                    }
                }
            }
            currentTx.type = TxTypeInvocation
            currentTx.version = TxVersionInvocation
            currentTx.script = smartContract.serielize()
            currentTx.attributes.add(
                AttributeModel(
                    AttrUsageScript,
                    Neo2wallet.addr2Script(from)
                )
            )
            currentTx.attributes.add(AttributeModel(
                0xF1,
                Hex.fromString("O3X" + Date().time.toString())
            ))
            if (gasUtxo.size > 0) {
                return addFee(gasUtxo, from, currentTx, 0.01)!!
            }
            return currentTx
        }
        /**
         * Unlike the other builders, every entry of utxoList becomes an input (there is no early
         * stop), and the sum uses each item's amount field rather than value. The refund call
         * receives the sender's script hash as its only argument.
         */
        fun releaseNeo (amount: String, from: String = AppPreferences.chosenAddress, utxoList: ArrayList<UtxoModel>, neoUtxoList: ArrayList<UtxoModel>): TransactionModel? {
            val fromScript = Neo2wallet.addr2Script(from)
            val toScript = Hex.reverse(nNeoHash)
            val currentTx = TransactionModel()
            val smartContract = SmartContract.invoke("refund", nNeoHash, arrayListOf<Any>(fromScript))
            var available = 0.0.toBigDecimal()

            for (item in utxoList) {
                available = available.add(item.amount.toString().toBigDecimal())
                currentTx.inputs.add(InputModel(item.hash, item.index))
            }
            val change = available.subtract(BigDecimal(amount))

            if (change < 0.toBigDecimal()) {
                return null
            } else {
                currentTx.outputs.add(
                    OutputModel(
                        asset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                        value = BigDecimal(amount).stripTrailingZeros().toPlainString(),
                        scriptHash = toScript
                    )
                )
                if (change > 0.toBigDecimal()) {
                    currentTx.outputs.add(
                        OutputModel(
                            asset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
                            value = change.stripTrailingZeros().toPlainString(),
                            scriptHash = toScript
                        )
                    )
                }
            }
            currentTx.type = TxTypeInvocation
            currentTx.version = TxVersionInvocation
            currentTx.script = smartContract.serielize()
            // Same rule as invokeMulti: the sender's AttrUsageScript attribute is added only when
            // none of the inputs matches an entry of neoUtxoList.
            val invokingNeo: Boolean = currentTx.inputs.any { p -> neoUtxoList.any { q -> q.hash == p.hash && q.index == p.index } }
            if (!invokingNeo) {
                currentTx.attributes.add(
                    AttributeModel(
                        AttrUsageScript,
                        Neo2wallet.addr2Script(from)
                    )
                )
            }
            currentTx.attributes.add(AttributeModel(
                    0xF1,
                    Hex.fromString("O3X" + Date().time.toString())
                ))
            return currentTx
        }
    } // end companion objects

    /**
     * Returns the part between version and attributes: for invocations the length-prefixed script
     * plus optional gas, for claims the claim references, and nothing for every other type.
     */
    private fun resolveType(): String {
        when (this.type) {
            TxTypeInvocation -> { // invoke tx
                if (this.script.isEmpty()) {
                    return ""
                }
                // The length prefix counts bytes, i.e. hex characters / 2: script "00c1" gives
                // fromVarInt(2) followed by "00c1".
                var result = Hex.fromVarInt((this.script.length / 2).toLong()) + this.script
                if (this.version >= 1) {
                    result += Hex.toFixedNum(this.gas, 8)
                }
                return result
            }
            TxTypeClaim -> { // claim tx
                // Each claim is the reversed hash followed by its index as two bytes, reversed.
                var result = Hex.fromVarInt(this.claims.size.toLong())
                for (item in this.claims) {
                    result += Hex.reverse(item.hash) + Hex.reverse(Hex.fromInt(item.index.toLong(), 2, false))
                }
                return result
            }
            else -> {
                return ""
            }
        }
    }
    /**
     * Writes the attribute count, then each usage byte followed by data in a form chosen by usage.
     * Any data longer than 65535 hex characters makes the whole section "00", dropping the
     * attributes already written.
     */
    private fun resolveAttrs(): String {
        var result = Hex.fromVarInt(attributes.size.toLong())
        for (item in attributes) {
            if (item.data.length > 65535) {
                return "00"
            }
            result += Hex.fromInt(item.usage.toLong(), 1, false)
            when {
                item.usage == 0x81 -> {
                    result += Hex.fromInt((item.data.length / 2).toLong(), 1, false) + item.data
                }
                // These usages get a fromVarInt byte count before the data and 0x81 a single-byte
                // count; the 0xf0 written by remark is among them.
                item.usage == 0x90 || item.usage >= 0xf0 -> {
                    result += Hex.fromVarInt((item.data.length / 2).toLong()) + item.data
                }
                // Writes characters 2 to 63 of data, so data must be at least 64 characters long
                // or substring throws StringIndexOutOfBoundsException.
                item.usage == 0x02 || item.usage == 0x03 -> {
                    result += item.data.substring(2, 64)
                }
                else -> {
                    result += item.data
                }
            }
        }
        return result
    }
    /**
     * Each input is written as its hash without a leading "0x", reversed, then the index as two
     * bytes, reversed.
     */
    private fun resolveInputs(): String {
        var result = Hex.fromVarInt(this.inputs.size.toLong())
        for (item in this.inputs) {
            var hash = item.hash
            if (hash.startsWith("0x")) {
                hash = hash.substring(2)
            }
            result += Hex.reverse(hash) + Hex.reverse(Hex.fromInt(item.index.toLong(), 2, false))
        }
        return result
    }
    /**
     * Assets are reversed after "0x" is removed, but scriptHash is written as given, so builders
     * pass hashes already in output order (addr2Script results or reversed contract hashes).
     */
    private fun resolveOutputs(): String {
        var result = Hex.fromVarInt(this.outputs.size.toLong())
        for (item in this.outputs) {
            var asset: String = item.asset
            if (asset.startsWith("0x")) {
                asset = asset.substring(2)
            }
            // value must parse as a Double; it is written as a fixed number with 8 decimals.
            val value: String = Hex.toFixedNum(item.value.toDouble(), 8)
            var scriptHash: String = item.scriptHash
            if (scriptHash.startsWith("0x")) {
                scriptHash = scriptHash.substring(2)
            }
            result += Hex.reverse(asset) + value + scriptHash
        }
        return result
    }

    /**
     * Adds the hex form of data as an attribute; since it changes the serialization, call it
     * before sign.
     */
    fun remark (data: String) {
        this.attributes.add(AttributeModel(
            AttrUsageRemark,
            Hex.fromString(data)
        ))
    }

    /**
     * Order is type, version, type section, attributes, inputs, outputs; witnesses follow only
     * when signed is true and scripts is not empty, each as length-prefixed invocation then
     * verification.
     */
    fun serialize (signed: Boolean = false): String {
        this.result = ""
        this.result += Hex.fromInt(this.type.toLong(), 1, false)
        this.result += Hex.fromInt(this.version.toLong(), 1, false)
        this.result += this.resolveType()
        this.result += this.resolveAttrs()
        this.result += this.resolveInputs()
        this.result += this.resolveOutputs()

        if (signed) {
            if (this.scripts.size > 0) {
                this.result += Hex.fromVarInt(this.scripts.size.toLong())
                for (item in this.scripts) {
                    this.result += Hex.fromVarInt((item.invocation.length / 2).toLong()) + item.invocation
                    this.result += Hex.fromVarInt((item.verification.length / 2).toLong()) + item.verification
                }
            }
        }
        return this.result
    }

    /**
     * Signs serialize() without witnesses, so earlier witnesses do not change what is signed. Each
     * successful call appends one more ScriptModel; on any Throwable it logs the message and
     * returns false, and scripts is untouched because the add is the last step.
     */
    fun sign(wif: String): Boolean {
        return try {
            val signature = Neo2wallet.signature(this.serialize(), Neo2wallet.wif2Priv(wif))
            val invocationScript = "40" + signature
            val verificationScript = "21" + Neo2wallet.priv2Pub(Neo2wallet.wif2Priv(wif)) + "ac"
            this.scripts.add(ScriptModel(invocationScript, verificationScript))
            return true
        } catch (e: Throwable) {
            CommonUtils.log("---------")
            CommonUtils.log(e.message.toString())
            return false
        }
    }

    /**
     * Same as the WIF version but takes both keys from the KeyStore and does not log failures.
     */
    fun sign(wallet: KeyStore): Boolean {
        return try {
            val invocationScript = "40" + Neo2wallet.signature(this.serialize(), wallet.privateKey)
            val verificationScript = "21" + wallet.publicKey + "ac"
            this.scripts.add(ScriptModel(invocationScript, verificationScript))
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Hashes the unsigned serialization, so the result is the same before and after sign.
     */
    fun hash(): String {
        return Hex.hash256(this.serialize())
    }
}

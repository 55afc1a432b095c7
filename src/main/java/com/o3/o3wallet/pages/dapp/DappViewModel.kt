/*
 * Computes dAPI answers and posts each one as a map that copies the request's envelope fields.
 * respondToRequest runs answer on the IO dispatcher. A thrown DapiError puts its type into the
 * error, and any other exception becomes MALFORMED_INPUT. Fund-moving commands build a
 * transaction, after which broadcast posts a CompletableDeferred to passwordRequest and suspends
 * until the activity completes it. The wallet loads asynchronously in init, so requests that
 * arrive before it see CONNECTION_DENIED.
 */
package com.o3.o3wallet.pages.dapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.models.DappMessage
import com.o3.o3wallet.models.NeoDappProtocol
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TransactionModel
import com.o3.o3wallet.utils.neo.NeoUtils
import com.o3.o3wallet.neo.neo2wallet.KeyStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * NEO dAPI model of DappBrowserActivity: answers the page's messages from the current NEO wallet.
 * Each answer goes to responseLiveData with the request's messageId and either "data" or "error".
 */
class DappViewModel(
    private val transactionRepository: TransactionRepository,
    private val assetRepository: AssetRepository,
    private val neoRepository: NEORepository
) : BaseViewModel() {
    /**
     * Null until the init coroutine loads it. The activity also reads it to verify the password.
     */
    var wallet: NeoWallet? = null
    var walletName = ""

    private val gson = Gson()
    /**
     * One stream carries all answers. postValue keeps only the latest value when several are
     * posted before the main thread dispatches them.
     */
    private val _responses = MutableLiveData<Map<String, Any?>>()
    val responseLiveData: LiveData<Map<String, Any?>>
        get() = _responses

    /** Each fund-moving answer waits here for the key the wallet's password opens (null: refused). */
    val passwordRequest = MutableLiveData<CompletableDeferred<KeyStore?>>()

    /**
     * type becomes the error's "type". The description becomes e.message, which reply uses as the
     * error's "description".
     */
    private class DapiError(val type: String, description: String? = null) : Exception(description)

    init {
        launchOnUI {
            wallet = NeoUtils.getWallet()
            walletName = wallet?.name ?: ""
        }
    }

    /**
     * Exactly one of "data" or "error" is added. For an error, data serves as the description:
     * reply(m, "timeout", "RPC_ERROR") gives error = {type: RPC_ERROR, description: timeout}.
     */
    private fun reply(message: DappMessage, data: Any?, error: String? = null) {
        _responses.postValue(mapOf(
            "platform" to message.platform, "blockchain" to message.blockchain, "version" to message.version,
            "messageId" to message.messageId, "command" to message.command, "network" to message.network,
            if (error == null) "data" to data else "error" to mapOf("type" to error, "description" to data)
        ))
    }

    private fun account() = mapOf("address" to signer().address, "label" to walletName)

    /**
     * Throws instead of returning null, so every command that needs the wallet fails with
     * CONNECTION_DENIED until the wallet is loaded.
     */
    private fun signer() = wallet ?: throw DapiError("CONNECTION_DENIED")

    /**
     * Turns a repository failure into RPC_ERROR, with the exception's message as the description.
     */
    private fun <T : Any> O3Result<T>.orThrow(): T = when (this) {
        is O3Result.Success -> data
        is O3Result.Error -> throw DapiError("RPC_ERROR", exception.message)
    }

    fun respondToConnectionRequest(message: DappMessage, accepted: Boolean) {
        // Accepting also needs a loaded wallet. Without one the page gets CONNECTION_DENIED even
        // when the user accepted.
        if (accepted && wallet != null) reply(message, account()) else reply(message, null, "CONNECTION_DENIED")
    }

    /**
     * Answers message (a rejected one with CANCELED); returns whether the answer carries data.
     */
    suspend fun respondToRequest(message: DappMessage, approved: Boolean): Boolean {
        if (!approved) {
            reply(message, null, "CANCELED")
            return false
        }
        // reply runs only after answer returns, so a thrown error sends the error reply alone and
        // never both replies.
        return try {
            reply(message, withContext(Dispatchers.IO) { answer(message) })
            true
        } catch (e: Throwable) {
            reply(message, e.message, (e as? DapiError)?.type ?: "MALFORMED_INPUT")
            false
        }
    }

    private suspend fun answer(message: DappMessage): Any {
        // Request data is re-serialized to JSON so each command can parse it into its own request
        // type.
        val json = gson.toJson(message.data)
        return when (message.command) {
            "getProvider" -> mapOf("name" to "O3", "version" to "2", "website" to "https://o3.network",
                "compatibility" to listOf("NEP-dapi"), "extra" to mapOf("theme" to "Light Mode"))
            "getNetworks" -> mapOf("networks" to listOf("MainNet"), "defaultNetwork" to "MainNet")
            "getAccount" -> account()
            "getBalance" -> transactionRepository.getBalance(json).orThrow()
            "getStorage" -> gson.fromJson<Map<String, String>>(json).let {
                // Missing keys are sent as empty strings.
                neoRepository.getStorage(it["scriptHash"] ?: "", it["key"] ?: "").orThrow()
            }
            "invokeRead" -> gson.fromJson<NeoDappProtocol.InvokeRequest>(json).let {
                // Null args are sent as an empty list.
                neoRepository.readOnlyInvoke(it.scriptHash, it.operation, it.args ?: listOf()).orThrow()
            }
            "invoke" -> gson.fromJson<NeoDappProtocol.InvokeRequest>(json).let {
                // A single invoke is wrapped as a one-element invokeMulti with the same fee, so
                // both commands share the same signing and broadcast path.
                invokeMulti(NeoDappProtocol.InvokeMultiRequest(listOf(NeoDappProtocol.InvokeArg(it.scriptHash, it.operation, it.args)), it.fee))
            }
            "invokeMulti" -> invokeMulti(gson.fromJson(json))
            "send" -> send(gson.fromJson(json))
            else -> throw DapiError("MALFORMED_INPUT", message.command)
        }
    }

    private suspend fun invokeMulti(request: NeoDappProtocol.InvokeMultiRequest): Any {
        val w = signer()
        // An empty fee is treated as "0".
        request.fee = request.fee.ifEmpty { "0" }
        // Unspent outputs of both assets are fetched for the signer. Either fetch failing aborts
        // the request with RPC_ERROR.
        val neo = transactionRepository.getUTXO(w.address, NEO_ID).orThrow()
        val gas = transactionRepository.getUTXO(w.address, GAS_ID).orThrow()
        return broadcast(TransactionModel.invokeMulti(neo, gas, w, request))
    }

    private suspend fun send(request: NeoDappProtocol.SendRequest): Any {
        val w = signer()
        // Matches by symbol ignoring case, or by id with or without the 0x prefix. No match gives
        // MALFORMED_INPUT naming the requested asset.
        val asset = assetRepository.getAllAssetList().orThrow().firstOrNull {
            it.symbol.equals(request.asset, true) ||
                it.asset_id.removePrefix("0x").equals(request.asset.removePrefix("0x"), true)
        } ?: throw DapiError("MALFORMED_INPUT", request.asset)
        // A non-numeric fee throws NumberFormatException, which is answered as MALFORMED_INPUT.
        // GAS outputs are fetched only for a positive fee.
        val fee = request.fee.ifEmpty { "0" }.toDouble()
        val gas = if (fee > 0) transactionRepository.getUTXO(w.address, GAS_ID).orThrow() else arrayListOf()
        // The id's format chooses between the UTXO asset builder and the token builder. The token
        // builder gets the id with 0x removed.
        val tx = if (NeoUtils.isValidKeyFormat(asset.asset_id, "asset")) {
            val utxo = transactionRepository.getUTXO(w.address, asset.asset_id).orThrow()
            TransactionModel.forAsset(utxo, w.address, request.toAddress, request.amount, asset.asset_id, fee, gas)
        } else {
            TransactionModel.forToken(asset.asset_id.removePrefix("0x"), w.address, request.toAddress, request.amount, asset.decimals, fee, gas)
        }
        return broadcast(tx, request.remark)
    }

    private suspend fun broadcast(tx: TransactionModel?, remark: String = ""): Any {
        // A null transaction from either builder is answered as INSUFFICIENT_FUNDS.
        tx ?: throw DapiError("INSUFFICIENT_FUNDS")
        if (remark.isNotEmpty()) tx.remark(remark)
        // Suspends until the activity completes the deferred. A null key, from a refused or wrong
        // password, becomes CANCELED.
        val key = CompletableDeferred<KeyStore?>().also { passwordRequest.postValue(it) }.await()
            ?: throw DapiError("CANCELED")
        // Nothing is broadcast unless signing succeeds.
        if (!tx.sign(key)) throw DapiError("RPC_ERROR")
        neoRepository.sendRawTransaction(tx.serialize(true)).orThrow()
        // The page receives the transaction hash only after the raw transaction was accepted by
        // sendRawTransaction.
        return mapOf("txid" to tx.hash())
    }

    companion object {
        private const val NEO_ID = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"
        private const val GAS_ID = "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7"
    }
}

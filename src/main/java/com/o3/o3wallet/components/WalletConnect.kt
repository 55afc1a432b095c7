/*
 * Holds one WalletConnect session and reacts to its callbacks. resetSession builds a WCSession
 * from a wc URI, stores the URI under "wcSessionUri" and records the peer's url, first icon and
 * name. Status changes are broadcast through WalletConnectStatusBroadCast and passed to the
 * listeners, and Closed clears the peer fields. Custom requests are answered on the main thread by
 * answer(), whose EthTransaction callbacks approve or reject each request by its id.
 */
package com.o3.o3wallet.components

import com.google.gson.Gson
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.broadcasts.WalletConnectStatusBroadCast
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.walletconnect.Session
import org.walletconnect.impls.WCSession

/**
 * The app's WalletConnect session. The dapp's url, logo and title are kept for the pages and sign
 * dialogs, and the dapp's requests are answered through an EthTransaction.
 */
class WalletConnect : Session.Callback {
    var session: Session? = null
        private set
    var approvedListener: (() -> Unit)? = null
    var connectedListener: (() -> Unit)? = null
    var wcWebUrl = ""
    var wcWebLogo = ""
    var wcWebTitle = ""

    /**
     * Throws on a URI that is not a WalletConnect one. A session stored for the same URI resumes
     * with its dapp and accounts.
     */
    fun resetSession(uri: String) {
        val config = Session.Config.fromWCUri(uri)
        // Detached before replacement, so later events of the old session no longer reach this
        // object's listeners.
        session?.removeCallback(this)
        session = WCSession(config, BaseApplication.moshi, BaseApplication.storage, BaseApplication.httpClient,
            Session.PeerMeta("https://o3.network", "O3 Wallet")).also {
            setPeerMeta(it.peerMeta())
            it.addCallback(this)
            it.init()
        }
        AppPreferences.putString2("wcSessionUri", uri)
    }

    private fun setPeerMeta(meta: Session.PeerMeta?) {
        wcWebUrl = meta?.url ?: ""
        wcWebLogo = meta?.icons?.firstOrNull() ?: ""
        wcWebTitle = meta?.name ?: ""
    }

    override fun onStatus(status: Session.Status) {
        when (status) {
            // Connected counts only once accounts are approved. A session with no approved
            // accounts, or no session at all, stays silent here.
            Session.Status.Connected -> if (!session?.approvedAccounts().isNullOrEmpty()) {
                WalletConnectStatusBroadCast.broadcastConnectStatus(BaseApplication.CONTEXT, true)
                connectedListener?.invoke()
            }
            Session.Status.Approved -> {
                WalletConnectStatusBroadCast.broadcastConnectStatus(BaseApplication.CONTEXT, true)
                approvedListener?.invoke()
            }
            Session.Status.Closed -> {
                setPeerMeta(null)
                WalletConnectStatusBroadCast.broadcastConnectStatus(BaseApplication.CONTEXT, false)
            }
            else -> {}
        }
    }

    override fun onMethodCall(call: Session.MethodCall) {
        // Call types other than these two match no branch and are ignored.
        when (call) {
            is Session.MethodCall.SessionRequest -> {
                setPeerMeta(call.peer.meta)
                connectedListener?.invoke()
            }
            is Session.MethodCall.Custom -> GlobalScope.launch(Dispatchers.Main) { answer(call) }
        }
    }

    private fun answer(call: Session.MethodCall.Custom) {
        val params = call.params.orEmpty()
        try {
            val transaction = object : EthTransaction(BaseApplication.CONTEXT, BaseApplication.MANAGER) {
                // Each listener answers with call.id; with no session the answer is dropped.
                override fun successListener(txHash: String) = session?.approveRequest(call.id, txHash) ?: Unit
                override fun successSignTransactionListener(hash: String) = session?.approveRequest(call.id, hash) ?: Unit
                override fun signMessageListener(signResult: String) = session?.approveRequest(call.id, signResult) ?: Unit
                override fun failedListener(errorCode: Long, errorMsg: String) = session?.rejectRequest(call.id, errorCode, errorMsg) ?: Unit
            }
            // eth_signTypedData takes the second param, a string as given or anything else
            // JSON-encoded with Gson. Unknown methods go to failedListener with -32601, which
            // rejects the request.
            when (call.method) {
                "eth_sendTransaction" -> transaction.sendTransaction(Gson().toJson(params), wcWebUrl, wcWebLogo)
                "eth_signTransaction" -> transaction.sendTransaction(Gson().toJson(params), wcWebUrl, wcWebLogo, false)
                "eth_sendRawTransaction" -> transaction.sendRawTransaction(params[0].toString())
                "personal_sign" -> transaction.personalSign(params[0].toString())
                "eth_signTypedData" -> transaction.signTypedData(params[1].let { it as? String ?: Gson().toJson(it) })
                else -> transaction.failedListener(-32601, "Method not found")
            }
        } catch (e: Throwable) {
            // Catches what throws before answer returns, such as empty params for personal_sign
            // failing at params[0]; the request is then rejected with -32603.
            session?.rejectRequest(call.id, -32603, "Internal error")
        }
    }
}

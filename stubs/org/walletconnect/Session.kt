// Stand-in for org.walletconnect.Session of the WalletConnect v1 Kotlin client (kotlin-walletconnect-lib), not served.
package org.walletconnect

import java.net.URLDecoder

interface Session {
    fun init()
    fun approve(accounts: List<String>, chainId: Long)
    fun kill()
    fun approvedAccounts(): List<String>?
    fun peerMeta(): PeerMeta?
    fun approveRequest(id: Long, response: Any)
    fun rejectRequest(id: Long, errorCode: Long, errorMsg: String)
    fun addCallback(cb: Callback)
    fun removeCallback(cb: Callback)

    data class Config(val handshakeTopic: String, val bridge: String, val key: String, val protocol: String = "wc", val version: Int = 1) {
        companion object {
            fun fromWCUri(uri: String): Config {
                val protocolEnd = uri.indexOf(':')
                val topicEnd = uri.indexOf('@', protocolEnd)
                val versionEnd = uri.indexOf('?', topicEnd)
                require(protocolEnd > 0 && topicEnd > protocolEnd + 1 && versionEnd > topicEnd) { "Invalid WalletConnect URI" }
                val params = uri.substring(versionEnd + 1).split("&").associate {
                    it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }
                val bridge = params["bridge"]?.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("Missing bridge param in URI")
                val key = params["key"]?.takeIf { it.length == 64 } ?: throw IllegalArgumentException("Missing key param in URI")
                return Config(uri.substring(protocolEnd + 1, topicEnd), bridge, key,
                    uri.substring(0, protocolEnd), uri.substring(topicEnd + 1, versionEnd).toInt())
            }
        }
    }

    data class PeerMeta(val url: String? = null, val name: String? = null, val description: String? = null, val icons: List<String>? = null)

    data class PeerData(val id: String, val meta: PeerMeta?)

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    sealed class Status {
        object Connected : Status()
        object Disconnected : Status()
        object Approved : Status()
        object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    /**
     * Only these two calls exist; the walletconnect library also has SessionUpdate,
     * SendTransaction, SignMessage and Response.
     */
    sealed class MethodCall {
        data class SessionRequest(val id: Long, val peer: PeerData) : MethodCall()
        data class Custom(val id: Long, val method: String, val params: List<*>?) : MethodCall()
    }
}

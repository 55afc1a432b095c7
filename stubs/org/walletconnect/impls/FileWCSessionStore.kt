// Stand-in for org.walletconnect.impls.FileWCSessionStore of the WalletConnect v1 Kotlin client (kotlin-walletconnect-lib), not served:
// keeps the session states as one JSON object in the file.
package org.walletconnect.impls

import com.squareup.moshi.Moshi
import java.io.File
import org.walletconnect.Session

/**
 * Unlike the library's FileWCSessionStore, this stub has no list() of stored states: it offers
 * only load, store and remove over a map that is read from the file once, at construction.
 */
class FileWCSessionStore(private val storageFile: File, moshi: Moshi) : WCSessionStore {
    private val adapter = jsonAdapter(moshi)
    private val states: MutableMap<String, WCSessionStore.State> =
        storageFile.readText().takeIf { it.isNotBlank() }?.let { adapter.fromJson(it) }
            ?.mapValues { stateOf(it.value as Map<*, *>) }?.toMutableMap() ?: mutableMapOf()

    @Synchronized
    override fun load(id: String): WCSessionStore.State? = states[id]

    @Synchronized
    override fun store(id: String, state: WCSessionStore.State) {
        states[id] = state
        write()
    }

    @Synchronized
    override fun remove(id: String) {
        if (states.remove(id) != null) write()
    }

    private fun write() = storageFile.writeText(adapter.toJson(states.mapValues { (_, s) ->
        mapOf("config" to s.config.run { mapOf("handshakeTopic" to handshakeTopic, "bridge" to bridge, "key" to key, "protocol" to protocol, "version" to version) },
            "clientData" to s.clientData.toMap(), "peerData" to s.peerData?.toMap(), "handshakeId" to s.handshakeId,
            "approvedAccounts" to s.approvedAccounts, "chainId" to s.chainId)
    }))

    private fun stateOf(m: Map<*, *>): WCSessionStore.State {
        val c = m["config"] as Map<*, *>
        return WCSessionStore.State(
            Session.Config(c["handshakeTopic"] as String, c["bridge"] as String, c["key"] as String, c["protocol"] as String, (c["version"] as Number).toInt()),
            peerDataOf(m["clientData"] as Map<*, *>), (m["peerData"] as? Map<*, *>)?.let { peerDataOf(it) },
            (m["handshakeId"] as? Number)?.toLong(), (m["approvedAccounts"] as? List<*>)?.map { it.toString() }, (m["chainId"] as? Number)?.toLong())
    }
}

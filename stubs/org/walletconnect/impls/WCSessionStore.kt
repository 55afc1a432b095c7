// Stand-in for org.walletconnect.impls.WCSessionStore of the WalletConnect v1 Kotlin client (kotlin-walletconnect-lib), not served.
package org.walletconnect.impls

import org.walletconnect.Session

interface WCSessionStore {
    fun load(id: String): State?
    fun store(id: String, state: State)
    fun remove(id: String)

    data class State(
        val config: Session.Config,
        val clientData: Session.PeerData,
        val peerData: Session.PeerData?,
        val handshakeId: Long?,
        val approvedAccounts: List<String>?,
        val chainId: Long?
    )
}

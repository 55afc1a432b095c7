// Stand-in for org.walletconnect.impls.WCSession of the WalletConnect v1 Kotlin client (kotlin-walletconnect-lib), not served:
// the wallet side of the v1 protocol over an okhttp WebSocket to the bridge, payloads AES-256-CBC encrypted with HMAC-SHA256.
package org.walletconnect.impls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString
import org.walletconnect.Session

internal fun jsonAdapter(moshi: Moshi): JsonAdapter<Map<String, Any?>> =
    moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

internal fun Session.PeerData.toMap() = mapOf("id" to id, "meta" to meta?.toMap())

internal fun Session.PeerMeta.toMap() = mapOf("url" to url, "name" to name, "description" to description, "icons" to icons)

internal fun metaOf(m: Map<*, *>?) = m?.let {
    Session.PeerMeta(it["url"] as? String, it["name"] as? String, it["description"] as? String, (it["icons"] as? List<*>)?.map { i -> i.toString() })
}

internal fun peerDataOf(m: Map<*, *>) = Session.PeerData(m["id"] as String, metaOf(m["meta"] as? Map<*, *>))

class WCSession(
    private val config: Session.Config,
    moshi: Moshi,
    private val sessionStore: WCSessionStore,
    private val client: OkHttpClient,
    clientMeta: Session.PeerMeta
) : Session {
    private val adapter = jsonAdapter(moshi)
    private val key = config.key.decodeHex().toByteArray()
    private val callbacks = CopyOnWriteArraySet<Session.Callback>()
    private val stored = sessionStore.load(config.handshakeTopic)
    private val clientData = stored?.clientData ?: Session.PeerData(UUID.randomUUID().toString(), clientMeta)
    private var peerData = stored?.peerData
    private var handshakeId = stored?.handshakeId
    private var accounts = stored?.approvedAccounts
    private var chainId = stored?.chainId
    private var socket: WebSocket? = null

    override fun addCallback(cb: Session.Callback) {
        callbacks.add(cb)
    }

    override fun removeCallback(cb: Session.Callback) {
        callbacks.remove(cb)
    }

    override fun approvedAccounts() = accounts

    override fun peerMeta() = peerData?.meta

    override fun init() {
        if (socket != null) return
        socket = client.newWebSocket(Request.Builder().url(config.bridge).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = status(Session.Status.Connected)
            override fun onMessage(webSocket: WebSocket, text: String) = receive(text)
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = status(Session.Status.Disconnected)
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (socket == webSocket) socket = null
                status(Session.Status.Error(t))
                status(Session.Status.Disconnected)
            }
        })
        for (topic in listOf(config.handshakeTopic, clientData.id))
            socket?.send(adapter.toJson(mapOf("topic" to topic, "type" to "sub", "payload" to "", "silent" to true)))
    }

    override fun approve(accounts: List<String>, chainId: Long) {
        val id = handshakeId ?: return
        this.accounts = accounts
        this.chainId = chainId
        send(mapOf("id" to id, "jsonrpc" to "2.0", "result" to mapOf("approved" to true, "chainId" to chainId, "accounts" to accounts,
            "peerId" to clientData.id, "peerMeta" to clientData.meta?.toMap())))
        save()
        status(Session.Status.Approved)
    }

    override fun approveRequest(id: Long, response: Any) = send(mapOf("id" to id, "jsonrpc" to "2.0", "result" to response))

    override fun rejectRequest(id: Long, errorCode: Long, errorMsg: String) =
        send(mapOf("id" to id, "jsonrpc" to "2.0", "error" to mapOf("code" to errorCode, "message" to errorMsg)))

    override fun kill() {
        send(mapOf("id" to System.currentTimeMillis() * 1000, "jsonrpc" to "2.0", "method" to "wc_sessionUpdate",
            "params" to listOf(mapOf("approved" to false))))
        close()
    }

    private fun close() {
        sessionStore.remove(config.handshakeTopic)
        accounts = null
        socket?.close(1000, null)
        socket = null
        status(Session.Status.Closed)
    }

    private fun save() = sessionStore.store(config.handshakeTopic, WCSessionStore.State(config, clientData, peerData, handshakeId, accounts, chainId))

    private fun status(s: Session.Status) = callbacks.forEach { it.onStatus(s) }

    private fun send(rpc: Map<String, Any?>) {
        val topic = peerData?.id ?: return
        socket?.send(adapter.toJson(mapOf("topic" to topic, "type" to "pub", "payload" to adapter.toJson(encrypt(adapter.toJson(rpc))), "silent" to true)))
    }

    private fun receive(text: String) {
        try {
            val message = adapter.fromJson(text)!!
            if (message["type"] != "pub") return
            val rpc = adapter.fromJson(decrypt(adapter.fromJson(message["payload"] as String)!!))!!
            // A message with no method, such as a response, is dropped here. The library's
            // WCSession instead passes each response to the callback of the request it sent with
            // that id.
            val method = rpc["method"] as? String ?: return
            val id = (rpc["id"] as Number).toLong()
            val params = rpc["params"] as? List<*>
            when (method) {
                "wc_sessionRequest" -> {
                    val request = params!![0] as Map<*, *>
                    val peer = Session.PeerData(request["peerId"] as String, metaOf(request["peerMeta"] as? Map<*, *>))
                    handshakeId = id
                    peerData = peer
                    save()
                    callbacks.forEach { it.onMethodCall(Session.MethodCall.SessionRequest(id, peer)) }
                }
                "wc_sessionUpdate" -> if ((params?.get(0) as? Map<*, *>)?.get("approved") == false) close()
                else -> callbacks.forEach { it.onMethodCall(Session.MethodCall.Custom(id, method, params)) }
            }
        } catch (e: Exception) {
            status(Session.Status.Error(e))
        }
    }

    private fun cipher(mode: Int, iv: ByteArray) =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }

    private fun hmac(data: ByteArray, iv: ByteArray) =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); update(data); doFinal(iv) }

    private fun encrypt(json: String): Map<String, String> {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val data = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(json.toByteArray())
        return mapOf("data" to data.toByteString().hex(), "hmac" to hmac(data, iv).toByteString().hex(), "iv" to iv.toByteString().hex())
    }

    private fun decrypt(payload: Map<String, Any?>): String {
        val data = (payload["data"] as String).decodeHex().toByteArray()
        val iv = (payload["iv"] as String).decodeHex().toByteArray()
        check(MessageDigest.isEqual(hmac(data, iv), (payload["hmac"] as String).decodeHex().toByteArray())) { "Invalid HMAC" }
        return String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(data))
    }
}

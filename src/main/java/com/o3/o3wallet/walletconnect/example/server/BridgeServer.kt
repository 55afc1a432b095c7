/*
 * Runs a WebSocket relay on localhost that routes JSON messages by topic. Each text message is
 * parsed, and under the server's lock it either registers the socket as a subscriber and flushes
 * any queued messages, or forwards a publish to open subscribers. A publish with no open
 * subscriber is queued instead. onClose removes the socket from every topic, and both maps are
 * only touched inside synchronized(this).
 */
package com.o3.o3wallet.walletconnect.example.server

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.InetSocketAddress
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

/**
 * The local WalletConnect bridge: a "pub" message {"topic","type","payload"} goes to the sockets
 * that sent a "sub" for its topic, and waits until one does. A taken port is only logged.
 */
class BridgeServer(moshi: Moshi) : WebSocketServer(InetSocketAddress("127.0.0.1", PORT)) {
    private val adapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val subscribers = HashMap<String, MutableSet<WebSocket>>()
    private val pending = HashMap<String, MutableList<String>>()

    init {
        // Lets a restarted server bind the port again while the old socket is still in TIME_WAIT.
        isReuseAddr = true
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        synchronized(this) { subscribers.values.forEach { it.remove(conn) } }
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val msg = try {
            adapter.fromJson(message)
        } catch (e: Exception) {
            null
        }
        // Malformed JSON, or a message without a string topic, is ignored.
        val topic = msg?.get("topic") as? String ?: return
        synchronized(this) {
            when (msg["type"]) {
                "sub" -> {
                    subscribers.getOrPut(topic) { mutableSetOf() }.add(conn)
                    // Queued messages go only to the first socket that subscribes after them, and
                    // then leave the queue.
                    pending.remove(topic)?.forEach { conn.send(it) }
                }
                "pub" -> {
                    val receivers = subscribers[topic]?.filter { it.isOpen }.orEmpty()
                    // The raw text is queued unchanged. A topic whose subscribers have all closed
                    // queues again. A type other than sub or pub is ignored.
                    if (receivers.isEmpty()) pending.getOrPut(topic) { mutableListOf() }.add(message)
                    receivers.forEach { it.send(message) }
                }
            }
        }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        Log.w("BridgeServer", ex)
    }

    override fun onStart() {}

    companion object {
        const val PORT = 5001
    }
}

/*
 * Plays the dapp side of a WalletConnect v1 session, for tests and for manual runs through main.
 * Each instance draws a random handshake topic, its own id and a 32-byte key, and puts the topic
 * and key into uri. connect subscribes on id and publishes the session request to the topic.
 * onMessage checks and decrypts each wallet message, records the wallet's peerId and first account
 * from an approving result, and queues every message in received. request and the helpers built on
 * it publish to wallet!!, so they throw until an approval has arrived.
 */
package com.o3.o3wallet.pages.walletConnect

import com.google.gson.Gson
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.net.URI
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A dapp's side of WalletConnect v1 over the app's bridge: it asks for a session on a new handshake topic (its wc: URI),
 * then sends JSON-RPC requests to the wallet; payloads are AES-256-CBC with an HMAC-SHA256 over data and iv.
 * Run beside the start (main): it prints the URI, then reads `send TO ETH`, `sign TEXT`, `kill`, `quit`.
 */
class WcPeer(bridge: String = "ws://127.0.0.1:5001", val name: String = "Peer Dapp") {
    private val gson = Gson()
    /**
     * The handshake topic, which the wallet learns from uri and on which connect publishes the
     * session request.
     */
    private val topic = UUID.randomUUID().toString()
    /**
     * The peer's own topic, sent as peerId, on which the wallet's replies arrive.
     */
    private val id = UUID.randomUUID().toString()
    /**
     * The same key encrypts and authenticates every message in both directions; the wallet gets it
     * as hex in uri.
     */
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    /**
     * The bridge URL is URL-encoded because its ':' and '/' characters would otherwise break the
     * query string.
     */
    val uri = "wc:$topic@1?bridge=${URLEncoder.encode(bridge, "UTF-8")}&key=${Numeric.toHexStringNoPrefix(key)}"
    /** The wallet's decrypted messages (answers and session updates), oldest first. */
    val received = LinkedBlockingQueue<Map<String, Any?>>()
    var wallet: String? = null
    var account: String? = null
    /**
     * Starts at the current time in milliseconds and goes up by one per publish, so ids are unique
     * within an instance.
     */
    private var nextId = System.currentTimeMillis()

    private val socket = object : WebSocketClient(URI(bridge)) {
        override fun onOpen(handshake: ServerHandshake) {}
        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        // Errors are only printed, so a failure shows up to the caller as a missing message in
        // received.
        override fun onError(ex: Exception) = ex.printStackTrace()
        override fun onMessage(message: String) {
            // The bridge frame is JSON whose payload is a string, itself JSON holding the
            // encrypted data, hmac and iv.
            val payload = gson.fromJson(gson.fromJson(message, Map::class.java)["payload"] as String, Map::class.java)
            @Suppress("UNCHECKED_CAST")
            val rpc = gson.fromJson(decrypt(payload), Map::class.java) as Map<String, Any?>
            (rpc["result"] as? Map<*, *>)?.takeIf { it["approved"] == true }?.let {
                wallet = it["peerId"] as String
                account = (it["accounts"] as List<*>)[0] as String
            }
            // Every decrypted message is queued, approvals included.
            received.add(rpc)
        }
    }

    /** Connects, listens on its own id and asks for a session; the request waits at the bridge for the wallet. */
    fun connect(): WcPeer {
        // Throws IllegalStateException("no bridge") if the socket is not open within 5 seconds.
        check(socket.connectBlocking(5, TimeUnit.SECONDS)) { "no bridge" }
        // Subscribing before publishing means replies sent to id cannot arrive before this client
        // listens for them.
        socket.send(gson.toJson(mapOf("topic" to id, "type" to "sub", "payload" to "")))
        publish(topic, "wc_sessionRequest", listOf(mapOf("peerId" to id, "chainId" to null,
            "peerMeta" to mapOf("name" to name, "url" to "https://peer.example", "description" to "a test dapp", "icons" to listOf<String>()))))
        return this
    }

    /** Sends a request to the wallet of the session; returns its id. */
    fun request(method: String, params: List<Any?>): Long = publish(wallet!!, method, params)

    /**
     * The value is in wei, as 0x hex: "0.1" gives 0x16345785d8a0000. Gas 0x5208 is 21000.
     */
    fun sendEth(to: String, eth: String) = request("eth_sendTransaction", listOf(mapOf("from" to account, "to" to to,
        "value" to Numeric.toHexStringWithPrefix(BigDecimal(eth).movePointRight(18).toBigInteger()), "gas" to "0x5208", "data" to "0x")))

    /**
     * The message is sent as 0x hex of its UTF-8 bytes, followed by the signing account.
     */
    fun sign(text: String) = request("personal_sign", listOf(Numeric.toHexString(text.toByteArray()), account))

    /**
     * The session update with approved false ends the session from the dapp's side.
     */
    fun kill() = request("wc_sessionUpdate", listOf(mapOf("approved" to false, "chainId" to null, "accounts" to null)))

    fun close() = socket.closeBlocking()

    private fun publish(to: String, method: String, params: List<Any?>): Long {
        val rpcId = nextId++
        val rpc = gson.toJson(mapOf("id" to rpcId, "jsonrpc" to "2.0", "method" to method, "params" to params))
        // The encrypted map is serialized into a string, so the payload is JSON nested in JSON.
        socket.send(gson.toJson(mapOf("topic" to to, "type" to "pub", "payload" to gson.toJson(encrypt(rpc)))))
        return rpcId
    }

    /**
     * PKCS5 padding pads the plaintext to a multiple of 16 bytes, so any JSON length encrypts.
     */
    private fun aes(mode: Int, iv: ByteArray, input: ByteArray) =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }.doFinal(input)

    /**
     * The MAC covers the ciphertext followed by the iv, and the same order must be used on both
     * sides.
     */
    private fun mac(data: ByteArray, iv: ByteArray) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data + iv)

    private fun encrypt(json: String): Map<String, String> {
        // A fresh random iv for each message.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val data = aes(Cipher.ENCRYPT_MODE, iv, json.toByteArray())
        return mapOf("data" to Numeric.toHexStringNoPrefix(data), "hmac" to Numeric.toHexStringNoPrefix(mac(data, iv)), "iv" to Numeric.toHexStringNoPrefix(iv))
    }

    private fun decrypt(payload: Map<*, *>): String {
        val (data, hmac, iv) = listOf("data", "hmac", "iv").map { Numeric.hexStringToByteArray(payload[it] as String) }
        // The hmac is checked before decryption, and a mismatch throws "bad hmac".
        check(mac(data, iv).contentEquals(hmac)) { "bad hmac" }
        return String(aes(Cipher.DECRYPT_MODE, iv, data))
    }

    companion object {
        /** The address whose key made a personal_sign signature (r, s, v as hex) of [text]. */
        fun signer(text: String, signature: String): String {
            // Expects 65 bytes: r in bytes 0 to 31, s in bytes 32 to 63, and v in byte 64.
            val sig = Numeric.hexStringToByteArray(signature)
            val data = Sign.SignatureData(sig[64], sig.copyOfRange(0, 32), sig.copyOfRange(32, 64))
            // Recovers the public key from the Ethereum-prefixed message and returns its
            // checksummed address, so it compares equal to a mixed-case address.
            return Keys.toChecksumAddress(Keys.getAddress(Sign.signedPrefixedMessageToKey(text.toByteArray(), data)))
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // The bridge URL comes from the first argument and defaults to the local one.
            val peer = WcPeer(args.getOrElse(0) { "ws://127.0.0.1:5001" }).connect()
            println("uri ${peer.uri}")
            // A daemon thread blocks on take and prints each message. For a 132-character result,
            // "0x" plus 65 bytes of hex, it also prints the address recovered against the text
            // most recently signed.
            val printer = Thread {
                while (true) {
                    val rpc = peer.received.take()
                    println(rpc)
                    (rpc["result"] as? String)?.takeIf { it.length == 132 }?.let { println("signer ${signer(peer.signed, it)}") }
                }
            }.apply { isDaemon = true; start() }
            for (line in System.`in`.bufferedReader().lineSequence()) {
                // Splits into at most three parts, so "send TO ETH" gives the command, the
                // recipient and the amount.
                val words = line.trim().split(Regex("\\s+"), limit = 3)
                when (words[0]) {
                    "send" -> println("request ${peer.sendEth(words[1], words[2])}")
                    "sign" -> println("request ${peer.sign(words.drop(1).joinToString(" ").also { peer.signed = it })}")
                    "kill" -> peer.kill()
                    "quit" -> break
                }
            }
            // Interrupts the printer, which is blocked on take, before closing the socket.
            printer.interrupt()
            peer.close()
        }
    }

    private var signed = ""
}

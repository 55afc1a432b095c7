/*
 * Launching the app must ask the server named by the O3_SERVER property for the swap token list
 * and keep what it answers. A local HttpServer records each request path and answers every one
 * with the same one-token body. It is stopped in a finally block, so a failing launch still frees
 * the port.
 */
package com.o3.o3wallet.api

import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.utils.AppPreferences
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RetrofitClientTest {
    @Test
    fun launchFetchesTheSwapTokensFromTheServerTheSettingNames() {
        val asked = mutableListOf<String>()
        // Only the port of O3_SERVER is used, and the server always binds loopback; a URI without
        // a port gives -1, which the socket address rejects.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", URI(System.getProperty("O3_SERVER")).port), 0)
        server.createContext("/") { exchange ->
            asked += exchange.requestURI.path
            val body = """{"status":"success","data":{"recommend":[{"name":"Served","symbol":"SRV","address":"0x1","decimals":8,"chain":"ETH"}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            AppHost().launch()
        } finally {
            server.stop(0)
        }
        assertEquals("/v1/tokens/all", asked.first())
        assertTrue(AppPreferences.getSwapHomeAssetList().contains("\"SRV\""))
    }
}

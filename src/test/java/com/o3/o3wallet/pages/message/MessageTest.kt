/*
 * Covers the message center and push notifications for an ETH wallet imported from a key, against
 * messages.json. The first test reads the two category counts, opens a transaction message to its
 * detail and checks the count drops by one on return. It then does the same for a system notice
 * and pages the system list from 15 rows to 17. The second test pushes two transfers and taps each
 * notification, found by its text, to check that each opens the detail of its own txid.
 */
package com.o3.o3wallet.pages.message

import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.transaction.EthTransactionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Over src/test/resources/messages.json: the message center, and a push that opens its transaction. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class MessageTest {
    private val host = AppHost()
    private val address = "0x90F8bf6A479f320ead074411a4B0e7944Ea8c9C1"

    @Before fun servers() = StandIns.start("src/test/resources/messages.json")
    @After fun stop() = StandIns.stop()

    private fun importEth() {
        host.launch()
        host.tap("item2Bottom")
        NeoWalletTest.importKey(host, "ETH", "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
    }

    /**
     * Counts adapter items, not the rows on screen, so it measures what has been loaded.
     */
    private fun rows() = (host.find("messageRecyclerView") as RecyclerView).adapter!!.itemCount

    @Test
    fun messagesSignedForTheWalletAreListedAndReadAtTheServer() {
        importEth()
        host.tap("settings")
        host.waitFor("arrowImage")
        host.tap("arrowImage")
        // Waits for both the count and the first row before reading either.
        host.until { host.text("messageText") == "Transactions (2)" && host.text("itemMessageTitle") == "0.3 ETH" }
        assertEquals(listOf("Transactions (2)", "System (17)"), listOf(host.text("messageText"), host.text("messageText", 2)))
        assertEquals("0.3 ETH", host.text("itemMessageTitle"))
        host.tap("itemMessageTitle")
        host.until { host.text("txidText").endsWith("e2001") }
        assertEquals(EthTransactionDetailActivity::class.java, host.top?.javaClass)
        assertTrue(host.text("txidText").endsWith("e2001"))
        host.back()
        // Viewing one transaction message lowers the count from 2 to 1 on return.
        host.until { host.text("messageText") == "Transactions (1)" }
        assertEquals("Transactions (1)", host.text("messageText"))

        host.tap("messageText", 2)
        // A fixed three-second wait for the system list, since no condition is awaited before its
        // first row is tapped.
        host.pump(3000)
        host.tap("itemMessageTitle")
        assertEquals("Notice 17", host.text("messageDetailTitleTV"))
        host.back()
        // Reading one notice lowers 17 to 16, as with the transactions.
        host.until { host.text("messageText", 2) == "System (16)" }
        assertEquals("System (16)", host.text("messageText", 2))
        // 15 of the 17 system messages are loaded at first; the four swipes below must bring in
        // the other 2.
        assertEquals(15, rows())
        repeat(4) { host.swipe("messageRecyclerView") }
        host.until { rows() == 17 }
        assertEquals(17, rows())
    }

    @Test
    fun eachPushedEthTransferOpensItsOwnDetailFromItsNotification() {
        importEth()
        val txids = listOf("0x00000000000000000000000000000000000000000000000000000000000e2000",
            "0x00000000000000000000000000000000000000000000000000000000000e2001")
        txids.forEachIndexed { i, txid ->
            host.push(mapOf("title" to "ETH received", "body" to "0.$i ETH",
                "data" to """{"txid":"$txid","chain":"eth","asset_id":"ETH","address":"$address","asset_type":"","symbol":"ETH"}"""))
            host.pump(1000)
        }
        txids.forEachIndexed { i, txid -> // each notification by its text, as the shade lists them
            assertTrue(host.tapNotification(host.screen().lines().filter { it.startsWith("Notification ") }.indexOf("Notification \"ETH received\" \"0.$i ETH\"") + 1))
            host.until { host.top is EthTransactionDetailActivity && host.text("txidText") == txid }
            assertEquals(txid, host.text("txidText"))
            host.back()
        }
    }
}

/*
 * Robolectric UI tests drive the wallet through AppHost: they import a NEO or ETH account, open
 * the NFT tab, read the list and detail fields, and send one token. Servers start from nft.json
 * before each test and stop after it. Each outcome is checked off-screen. The NEO transfer is
 * checked by polling the API's nft_tokens listing for both addresses. The ETH transfer is checked
 * by an eth_call to the node named in O3_SERVER. The watch list is checked by reading
 * AssetState.watchNfts.
 */
package com.o3.o3wallet.pages.nft

import android.widget.ImageView
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.states.AssetState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName.LATEST
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import java.net.URL

/** NEO and ETH NFTs listed, shown and sent, over src/test/resources/nft.json. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class NftTest {
    private val host = AppHost()
    /**
     * A getter, so O3_SERVER is read again on each use; the first entry of its comma-separated
     * list is taken whole as the API base URL.
     */
    private val api get() = System.getProperty("O3_SERVER").split(',').first()

    @Before fun servers() = StandIns.start("src/test/resources/nft.json")
    @After fun stop() = StandIns.stop()

    /**
     * Returns the listing as raw JSON text. Callers match the substring "token_id":"7", so they
     * depend on that exact quoting with no spaces.
     */
    private fun neoTokens(address: String) = URL("$api/v1/neo2/address/nft_tokens?address=$address").readText()

    @Test
    fun neoNftListedShownAndSentSignedByTheWallet() {
        val to = "AHL7aa9FFAMcQ4kTxwkV7tkDPJYVcMHj68"
        NeoWalletTest.importWif(host, "L190KvAkxtotcTDcaMXi9tHWTu43nzV8v3dsowRJHWr4RHDbQMn5", "Passw0rd!x")
        host.waitFor("NFT", true)
        host.tapText("NFT")
        host.waitFor("tvNFTName")
        host.tap("tvNFTName")
        host.waitFor("tvNFTNum")
        // Rows 1 and 2 are each joined as name, space, number. The expected list fixes the order
        // nft.json gives, Whiskers before Tom.
        assertEquals(listOf("Whiskers # 7", "Tom # 3"), (1..2).map { host.text("tvNFTName", it) + " " + host.text("tvNFTNum", it) })
        host.tap("tvNFTName", 1)
        host.waitFor("idText")
        assertEquals("Whiskers #7 / A grey cat / 1 NCAT", listOf("idText", "nameText", "ownerText").joinToString(" / ") { host.text(it) })
        assertNotNull((host.find("coverImage") as ImageView).drawable)
        host.tap("linkText")
        host.waitFor("amountInput")
        host.type("amountInput", "AHL7aa9FFAMcQ4kTxwkV7tkDPJYVcMHj6") // one character short
        host.tap("sendLabel")
        // The short address must not open the password sheet, so find returns null.
        assertEquals(null, host.find("transferPassET"))
        host.type("amountInput", to)
        host.tap("sendLabel")
        host.waitFor("transferPassET")
        host.type("transferPassET", "Passw0rd!x")
        host.tap("transferPassEnterTV")
        // Polls for up to KEY_WORK_SECONDS until the receiver lists token 7. The next assertion
        // repeats the check, with the listing as its failure message.
        host.until(AppHost.KEY_WORK_SECONDS) { neoTokens(to).contains("\"token_id\":\"7\"") }
        assertTrue(neoTokens(to), neoTokens(to).contains("\"token_id\":\"7\""))
        // The address NeoTransferTest gets from this same WIF as its sender must no longer list
        // token 7.
        assertTrue(!neoTokens("AKkgPLNZ3biuSpBV7LtHRSL458mnfsRWjq").contains("\"token_id\":\"7\""))
    }

    @Test
    fun aNeoNftRemovedThenAddedAgainStaysWatchedThroughTheNextEdit() {
        NeoWalletTest.importWif(host, "KwnSJtJeulXnusagc4VWT9GvgaBwYdbHoJ8JEUU3HzWbCfC23573", "Passw0rd!x")
        host.waitFor("NFT", true)
        host.tapText("NFT")
        host.tap("ivAvatar")
        host.waitFor("check")
        host.tap("check") // the popular NCAT is watched
        host.tap("headerTitle")
        host.tap("check") // removed in edit mode, then Done
        host.tap("headerTitle")
        // The removal takes effect once Done is tapped, leaving no watched symbols.
        assertEquals(listOf<String>(), AssetState.watchNfts.map { it.symbol })
        host.tap("check") // watched again from the popular list
        // Edit mode is entered and closed with nothing changed; the re-added NCAT must survive
        // this edit.
        host.tap("headerTitle")
        host.tap("headerTitle")
        assertEquals(listOf("NCAT"), AssetState.watchNfts.map { it.symbol })
    }

    @Test
    fun ethNftOfTheDeployedContractSentChangesItsOwnerAndShowsInTheHistory() {
        val to = "0x22d491Bde2303f2f43325b2108D26f1eAbA1e32b"
        val contract = "0x5FbDB2315678afecb367f032d93F642f64180aa3"
        host.launch()
        host.waitFor("item2Bottom")
        host.tap("item2Bottom")
        NeoWalletTest.importKey(host, "ETH", "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
        host.waitFor("NFT", true)
        host.tapText("NFT")
        host.waitFor("nftName")
        host.tap("nftName")
        host.waitFor("tokenCount")
        assertEquals(listOf("#11", "#12"), (1..2).map { host.text("tokenCount", it) })
        host.tap("tokenCount", 1)
        host.waitFor("targetText")
        // One hex digit short, so sendButton must not bring up the confirm dialog.
        host.type("targetText", "0x22d491Bde2303f2f43325b2108D26f1eAbA1e32")
        host.tap("sendButton")
        assertEquals(null, host.find("dialogTransferConfirmConfirmTV"))
        host.type("targetText", to)
        host.tap("sendButton")
        host.waitFor("dialogTransferConfirmConfirmTV")
        host.tap("dialogTransferConfirmConfirmTV")
        host.type("transferPassET", "Passw0rd!")
        host.tap("transferPassEnterTV")
        // Takes the O3_SERVER entry named eth-mainnet.rpc-node.example and uses the URL after its
        // '='.
        val node = Web3j.build(HttpService(System.getProperty("O3_SERVER").split(',').first { it.startsWith("eth-mainnet.rpc-node.example=") }.substringAfter('=')))
        // A lambda, so each call queries the latest block again. It returns the raw 32-byte hex
        // word of the contract call.
        val owner = { node.ethCall(Transaction.createEthCallTransaction(to, contract, "0x6352211e" + "b".padStart(64, '0')), LATEST).send().value }
        // The address is lowercased and stripped of 0x because the node returns lowercase hex
        // while to is mixed case. The next line also checks the zero padding up to 64 digits.
        host.until(AppHost.KEY_WORK_SECONDS) { owner().endsWith(to.lowercase().removePrefix("0x")) }
        assertEquals(to.lowercase().removePrefix("0x").padStart(64, '0'), owner().removePrefix("0x"))
        host.tapText("Transactions")
        // The history row names the symbol and the token sent from row 1.
        host.until { host.text("item_transaction_name") == "BIRD [#11]" }
        assertEquals("BIRD [#11]", host.text("item_transaction_name"))
    }
}

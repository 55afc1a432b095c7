/*
 * Checks the discover page against dapp.json: its sections, a dapp search with its history, and
 * which activity openLink picks for each chain. openDiscover is shared with other tests. It
 * imports an ETH key, opens the page, and waits for a second app title and the banner, so callers
 * start with the data loaded. The second test calls openLink directly and reads the next started
 * intent from Robolectric's shadow application, without any screen.
 */
package com.o3.o3wallet.pages.main

import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.utils.CommonUtils
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.o3.o3wallet.pages.dapp.EthDappBrowserActivity

/** The discover page over src/test/resources/dapp.json (apps, news, community), and the dapp search with its history. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class DiscoverTest {
    private val host = AppHost()

    @Before fun servers() = StandIns.start("src/test/resources/dapp.json")
    @After fun stop() = StandIns.stop()

    companion object {
        /** A new user imports the ETH wallet of dapp.json and opens the discover page. */
        fun openDiscover(host: AppHost) {
            host.launch()
            host.tap("item2Bottom")
            NeoWalletTest.importKey(host, "ETH", "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
            // tap returns false when no view has that id; the screen dump is the failure message.
            assertTrue(host.screen(), host.tap("discover"))
            // A second apps_title, not just the first, shows that the app list from the data file
            // is filled.
            host.until { host.find("apps_title", 2) != null && host.find("bannerIV") != null }
        }
    }

    @Test
    fun theDataFilesDappsNewsAndCommunityShowAndASearchFindsADappKeepsItsKeyAndShowsTheEmptyViewOnNoMatch() {
        openDiscover(host)
        assertEquals("Pond Bridge", host.text("name"))
        assertEquals(listOf("DeFi", "Games"), listOf(host.text("title"), host.text("title", 2)))
        assertEquals(listOf("Pond Swap", "Neo Dice"), listOf(host.text("apps_title"), host.text("apps_title", 2)))
        assertNotNull(host.find("bannerIV"))
        host.tapText("News")
        host.until { host.findText("Network upgrade") != null }
        assertNotNull(host.screen(), host.findText("Wallet release notes"))
        assertNotNull(host.screen(), host.findText("Network upgrade"))
        host.tapText("Community")
        host.pump()
        // Community only loads a URL into a WebView; the Robolectric shadow records the last
        // loaded URL instead of rendering it.
        assertEquals("https://community.example", shadowOf(host.find("webView") as android.webkit.WebView).lastLoadedUrl)
        host.tapText("Apps")

        host.tap("emptyText")
        host.type("searchView", "pond sw")
        host.enter("searchView")
        // The lower-case, partial "pond sw" has to narrow the list to one app. The missing second
        // row proves the filter, not just the order.
        host.until { host.text("apps_title") == "Pond Swap" && host.find("apps_title", 2) == null }
        assertEquals("Pond Swap", host.text("apps_title"))
        assertNull(host.find("apps_title", 2))
        // After tapping textView, the query just made comes back in historyText exactly as it was
        // typed.
        host.tap("textView")
        assertEquals("pond sw", host.text("historyText"))
        host.type("searchView", "nothing like it")
        host.enter("searchView")
        // With no match the list view is gone, and the second textView holds the empty text.
        host.until { host.find("recyclerView") == null }
        assertNull(host.find("recyclerView"))
        assertEquals("No results", host.text("textView", 2))
    }

    @Test
    fun aDappOpensInTheBrowserOfItsChainAndAnyOtherLinkInTheDevicesBrowser() {
        val app = RuntimeEnvironment.getApplication()
        // Each call opens a link with the given chain and returns the intent it started.
        // nextStartedActivity removes that intent, so each call sees only its own.
        fun opened(chain: String) = CommonUtils.openLink(app, "http://127.0.0.1/", 0, "x", "", chain).let { shadowOf(app).nextStartedActivity }
        // neo2 goes to DappBrowserActivity, named here by string. bsc goes to
        // EthDappBrowserActivity with chainType BSC. An empty chain gives an ACTION_VIEW intent
        // with no component.
        assertEquals("com.o3.o3wallet.pages.dapp.DappBrowserActivity", opened("neo2").component?.className)
        assertEquals(EthDappBrowserActivity::class.java.name to "BSC", opened("bsc").let { it.component?.className to it.getStringExtra("chainType") })
        assertEquals(Intent.ACTION_VIEW to null, opened("").let { it.action to it.component })
    }
}

/*
 * Opens onboarding's import list and checks its first three chain titles. It then opens the first
 * chain's import form and checks that privateKeyInput and the view model's priKey field follow
 * each other both ways.
 */
package com.o3.o3wallet

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.o3.o3wallet.pages.wallet.WalletImportFragment
import com.o3.o3wallet.pages.wallet.WalletImportViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A list through BaseQuickAdapter and a layout through DataBindingUtil show their data, both ways for a bound field. */
@RunWith(AppTestRunner::class)
class ScreenDataTest {
    @Test
    fun chainListShowsEachChainAndTheImportFormFollowsItsViewModel() {
        val host = AppHost()
        host.launch()
        host.tap("item2Bottom")
        host.pump()
        val chains = (1..3).map { (host.find("tvWalletTypeTitle", it) as TextView).text.toString() }
        assertEquals(listOf("NEO", "ONT", "ETH"), chains)
        host.tap("tvWalletTypeTitle", 1)

        val fragment = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WalletImportFragment>().first()
        // The view model is read from the fragment's private mViewModel field by reflection, so
        // the test holds the same instance the layout is bound to.
        val model = WalletImportFragment::class.java.getDeclaredField("mViewModel").apply { isAccessible = true }.get(fragment) as WalletImportViewModel
        host.type("privateKeyInput", "typed")
        assertEquals("typed", model.priKey.get())
        // A value set from code stands for one the app fills in itself. The 300 ms pump gives the
        // binding time to push it into the view.
        model.priKey.set("scanned")
        host.pump(300)
        assertEquals("scanned", (host.find("privateKeyInput") as TextView).text.toString())
    }
}

/*
 * Launches the app as a new user, checking that the welcome screen leads to WalletGuardActivity.
 */
package com.o3.o3wallet

import com.o3.o3wallet.pages.wallet.WalletGuardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LaunchTest {
    @Test
    fun newUserIsSentFromWelcomeToWalletGuard() {
        val host = AppHost()
        host.launch()
        assertEquals(WalletGuardActivity::class.java, host.top?.javaClass)
    }
}

/*
 * Starts the dapp page by loading the activity's URL into its WebView, then injects the Ethereum
 * script.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.R
import kotlinx.coroutines.CoroutineScope

internal class InitWebLoader(private val activity: EthDappBrowserActivity) {
    operator fun invoke(scope: CoroutineScope) {
        activity.findViewById<android.webkit.WebView>(R.id.webView).loadUrl(activity.url)
        activity.injectEthereumScript()
    }
}

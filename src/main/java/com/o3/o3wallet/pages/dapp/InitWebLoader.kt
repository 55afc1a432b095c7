package com.o3.o3wallet.pages.dapp

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the page URL first, then injects the Ethereum script into the web view.
 */
internal class InitWebLoader(private val activity: EthDappBrowserActivity) {
    operator fun invoke(scope: CoroutineScope) {
        activity.binding.webView.loadUrl(activity.url)
        activity.runInjectEthereumScript()
    }
}

/*
 * Loads the activity's url into the browser WebView, then injects chain info.
 */
package com.o3.o3wallet.pages.dapp

import android.webkit.WebView
import com.o3.o3wallet.R

internal fun HecoDappBrowserActivity.loadInitialUrl() {
    findViewById<WebView>(R.id.dappBrowserPageWB).loadUrl(url)
    injectChainInfo()
}

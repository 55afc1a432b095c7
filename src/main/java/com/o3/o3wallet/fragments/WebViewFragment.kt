/*
 * Hosts a WebView with pull-to-refresh. initView first turns the refresh spinner on and then runs
 * setupWebView. setupWebView configures the settings, clears the cache and history, loads the
 * stored url, exposes an HtmlBridge object to page scripts under the name "HTMLOUT", and installs
 * a client. When a page finishes loading, the client records its URL, stops the spinner and hides
 * the progress bar. A swipe reloads the current page, and the next finished load clears the
 * spinner again.
 */
package com.o3.o3wallet.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentWebviewBinding
import com.o3.o3wallet.pages.dapp.EthDappBrowserActivity

class WebViewFragment : BaseFragment<FragmentWebviewBinding>() {

    /**
     * Start address. It is overwritten with each finished page's URL, or with an empty string when
     * that URL is null.
     */
    private var url: String = "https://community.example"

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            WebView.setWebContentsDebuggingEnabled(false)
            allowFileAccess = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            useWideViewPort = true
            setSupportMultipleWindows(false)
            setAppCacheEnabled(true)
            databaseEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            pluginState = WebSettings.PluginState.ON_DEMAND
            // mixedContentMode exists only from API 21 on, so it is set only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.setWebContentsDebuggingEnabled(false)
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        val mJavascriptInterface = EthDappBrowserActivity.HtmlBridge()
        binding.webView.apply {
            // Passing true also removes cached disk files; the history is cleared too, so the
            // first load starts fresh.
            this.clearCache(true)
            clearHistory()
            loadUrl(this@WebViewFragment.url)
            addJavascriptInterface(mJavascriptInterface, "HTMLOUT")
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    this@WebViewFragment.url = url?: ""
                    binding.swipeRefresh.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    private fun reloadWebView() {
        binding.webView.reload()
    }

    override fun initView() {
        // The spinner is shown before the first load, and only onPageFinished turns it off.
        binding.swipeRefresh.isRefreshing = true
        setupWebView()
        binding.swipeRefresh.setOnRefreshListener {
            reloadWebView()
        }
    }
}

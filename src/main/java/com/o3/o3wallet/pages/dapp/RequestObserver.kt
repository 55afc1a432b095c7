/*
 * Answers each account request from the dapp page through the view model's mutableResults, tagged
 * with the message ID. Authorization is remembered per url, under a key that
 * RequestAccountCallback sets to "true" when the user approves.
 */
package com.o3.o3wallet.pages.dapp

import androidx.lifecycle.Observer
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore

internal class RequestObserver(
    private val activity: HecoDappBrowserActivity
) : Observer<EthDappMessage> {
    override fun onChanged(message: EthDappMessage) {
        val aCache = CacheStore.getInstance(BaseApplication.CONTEXT)
        val accountAuthorized = aCache.getString(activity.url + "_request_account") == "true"
        // An already approved site gets the account at once; otherwise the user is asked.
        if (accountAuthorized) {
            activity.viewModel.mutableResults.postValue(
                mapOf(
                    "data" to listOf(AppPreferences.chosenAddress),
                    "ID" to message.ID
                )
            )
        } else {
            // The sheet shows iconUrl, or favicon when iconUrl is empty, and hands the answer to
            // RequestAccountCallback.
            EthDappConnectBottomSheet.show(
                activity.supportFragmentManager,
                activity.url,
                if (activity.iconUrl.isNotEmpty()) activity.iconUrl else activity.favicon,
                RequestAccountCallback(activity, aCache, message)
            )
        }
    }
}

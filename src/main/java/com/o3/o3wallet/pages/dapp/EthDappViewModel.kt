/*
 * Holds the state a web-page wallet screen shares. It keeps request, response and result channels,
 * the current URL and a status pair. Each channel is one MutableLiveData with two getters: a
 * read-only one for observers and a mutable one for posting.
 */
package com.o3.o3wallet.pages.dapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.EthDappMessage

class EthDappViewModel : BaseViewModel() {
    /**
     * Must be assigned before first use, or reading it throws.
     */
    lateinit var dapiInterface: EthDappBrowserJSInterface

    private val _requests = MutableLiveData<EthDappMessage>()
    val requestLiveData: LiveData<EthDappMessage>
        get() = _requests

    val mutableRequests: MutableLiveData<EthDappMessage>
        get() = _requests

    private val _responses = MutableLiveData<EthDappMessage>()
    val responseLiveData: LiveData<EthDappMessage>
        get() = _responses

    val mutableResponses: MutableLiveData<EthDappMessage>
        get() = _responses

    private val _results = MutableLiveData<Map<String, Any>>()
    val results: LiveData<Map<String, Any>>
        get() = _results

    val mutableResults: MutableLiveData<Map<String, Any>>
        get() = _results

    var currentUrl: String = ""
    val status = MutableLiveData<Pair<Boolean, Int>>()
}

/*
 * Holds the main screen's header texts in ObservableFields for data binding. Each event sets a
 * fresh MainUiModel on uiState with only that event's field set, and observers tell events apart
 * by which field is non-null or true. balance keeps the real text, so toggleHideMoney can restore
 * it after masking.
 */
package com.o3.o3wallet.pages.main

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.MessageRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared by MainActivity and its pages: the chosen wallet's header texts, and one event stream
 * (uiState) for wallet changes, refreshes, hidden balances and the unread message count.
 */
class MainViewModel(private val messageRepository: MessageRepository) : BaseViewModel() {
    private val uiStateLiveData = MutableLiveData<MainUiModel>()
    val uiState: LiveData<MainUiModel>
        get() = uiStateLiveData

    val walletName = ObservableField("")
    val walletAddress = ObservableField("")
    val balanceText = ObservableField("")
    /**
     * Real balance text. balanceText may show the mask instead.
     */
    var balance = ""
    /**
     * Page index from the last selectWallet call.
     */
    var walletSelected = 0

    data class MainUiModel(
        val isChangeWallet: Boolean = false,
        val refresh: Boolean? = null,
        val addAssets: Boolean? = null,
        val hideMoney: Boolean? = null,
        val refreshFinish: Boolean? = null,
        val newsCount: String = ""
    )

    fun initWallet() {
        val chainType = AppPreferences.walletType
        BaseApplication.deviceId = chainType
        /**
         * The address is set at once from preferences. The name follows once the wallet has been
         * read on the IO dispatcher.
         */
        walletAddress.set(AppPreferences.chosenAddress)
        launchOnUI {
            val wallet = withContext(Dispatchers.IO) { WalletsUtils.getCurrentWallet() }
            walletName.set(WalletsUtils.getWalletName(wallet, chainType))
        }
    }

    fun changeWallet() {
        initWallet()
        // Both balance fields are cleared, so the previous wallet's balance is neither shown nor
        // restored on unhide.
        balance = ""
        balanceText.set("")
        uiStateLiveData.value = MainUiModel(isChangeWallet = true)
    }

    /** Pull to refresh: the shown asset page reloads from the network. */
    fun showAddAssets() {
        uiStateLiveData.value = MainUiModel(refresh = true)
    }

    /** Assets were added on page [position]: that page reloads. */
    fun selectWallet(position: Int) {
        walletSelected = position
        uiStateLiveData.value = MainUiModel(addAssets = true)
    }

    fun finishRefresh(success: Boolean?) {
        uiStateLiveData.value = MainUiModel(refreshFinish = success)
    }

    /** Follows the hide-balance preference, which the caller has already set. */
    fun toggleHideMoney() {
        val hidden = AppPreferences.isBalanceHidden()
        // Unhiding restores balance only while the mask is showing, so a text set while the
        // balance was visible is left as it is.
        if (hidden) balanceText.set("****") else if (balanceText.get() == "****") balanceText.set(balance)
        uiStateLiveData.value = MainUiModel(hideMoney = hidden)
    }

    fun resolveNews() {
        launchOnUI {
            val system = messageRepository.getMessageSystemUnread()
            val transaction = messageRepository.getMessageTransactionUnread()
            // If both calls fail, no event is sent and the old count stays. If only one fails, it
            // counts as 0: 3 unread system messages and a failed transaction call give "3".
            if (system !is O3Result.Success && transaction !is O3Result.Success) return@launchOnUI
            val count = (if (system is O3Result.Success) system.data.count else 0L) +
                    (if (transaction is O3Result.Success) transaction.data.count else 0L)
            uiStateLiveData.value = MainUiModel(newsCount = "$count")
        }
    }
}

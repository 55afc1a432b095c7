/*
 * Loads the current wallet on a background dispatcher, then fills observable fields for the label,
 * the address and whether a keystore exists. walletPassword must be set before initWallet is
 * called, because every lookup takes it.
 */
package com.o3.o3wallet.pages.wallet

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EthWalletDetailViewModel : BaseViewModel() {

    var walletSource: Any? = null

    var walletPassword = ""

    val walletLabel = ObservableField<String>("")
    val walletAddress = ObservableField<String>("")

    val walletExists = ObservableField<Boolean>(false)

    private val walletLiveData = MutableLiveData<Any?>()

    fun initWallet() {
        launchOnUI {
            withContext(Dispatchers.Default) {
                walletSource = WalletsUtils.getCurrentWallet()
            }
            // This runs after the background load has finished, so walletSource is already set
            // here. A null or empty keystore sets walletExists to false.
            val keyStore = WalletsUtils.getKeystoreJson(walletSource, walletPassword)
            walletExists.set(!keyStore.isNullOrEmpty())
            walletLabel.set(WalletsUtils.getWalletName(walletSource, walletPassword))
            walletAddress.set(WalletsUtils.getAddress2(walletSource, walletPassword))
        }

    }

}

/*
 * Loads the current wallet from the database off the main thread, then copies its name, its
 * address and whether it has a mnemonic into observable fields for data binding. Until initWallet
 * is called with a context, the fields keep their empty and false defaults.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.HecoWallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HecoWalletDetailViewModel: BaseViewModel() {
    private val loadState = MutableLiveData<Any>()

    var wallet: HecoWallet? = null

    val name = ObservableField("")
    val address = ObservableField("")

    val hasMnemonic = ObservableField(false)

    fun initWallet(context: Context) {
        launchOnUI {
            withContext(Dispatchers.Default) {
                wallet = O3Database.getInstance(context)?.accountDao?.getCurrentWallet()
            }
            // Both a missing wallet and an empty mnemonic set this to false.
            hasMnemonic.set(!wallet?.mnemonic.isNullOrEmpty())
            // If no current wallet is found, name and address fall back to empty strings.
            name.set(wallet?.name ?: "")
            address.set(wallet?.address ?: "")
        }
    }
}

/*
 * Loads the current NEO wallet and exposes its name and first address as observable fields for
 * data binding.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.database.O3Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletDetailViewModel : BaseViewModel() {
    var wallet: NeoWallet? = null

    val nameField: ObservableField<String> = ObservableField("")
    val addressField: ObservableField<String> = ObservableField("")

    fun initWallet(context: Context) {
        launchOnUI {
            withContext(Dispatchers.IO) {
                // The query runs on the IO dispatcher, and the fields are set back on the UI
                // coroutine.
                wallet = O3Database.getInstance(context)?.transactionDao?.getCurrentWallet()
            }
            nameField.set(wallet?.name ?: "")
            // A missing database, a missing wallet or null accounts all give "", but an empty
            // accounts list makes get(0) throw.
            addressField.set(wallet?.accounts?.get(0)?.address ?: "")
        }
    }

    private val pendingEvents = MutableLiveData<Any>()

}

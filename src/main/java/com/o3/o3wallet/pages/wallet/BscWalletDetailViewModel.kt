/*
 * Exposes the current wallet's name, address and mnemonic presence as observable fields, which
 * initWallet fills from the database.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.BscWallet
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class BscWalletDetailViewModel : BaseViewModel() {
    var wallet: BscWallet? = null
    var name = ObservableField<String>("")
        private set
    val address = ObservableField<String>("")
    var hasMnemonic = ObservableField<Boolean>(false)
        private set
    private val eventLiveData = MutableLiveData<Any>()

    /**
     * Until this completes, the fields hold empty strings and false.
     */
    fun initWallet(context: Context) {
        launchOnUI {
            // Load the stored wallet off the calling dispatcher
            withContext(Dispatchers.Default) {
                // A null database instance leaves wallet null, so the fields below fall back to
                // their defaults.
                wallet = O3Database.getInstance(context)?.walletDao?.getCurrentWallet()
            }
            // False when the wallet is null or its mnemonic is null or empty.
            hasMnemonic.set(!wallet?.mnemonic.isNullOrEmpty())
            name.set(wallet?.name ?: "")
            address.set(wallet?.address ?: "")
        }
    }
}

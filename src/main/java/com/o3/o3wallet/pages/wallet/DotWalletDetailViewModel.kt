/*
 * Loads the current DOT wallet off the main thread and exposes its name, address and key
 * availability as observable fields for data binding. If no wallet is stored, the flags become
 * false and the texts empty.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.database.O3Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DotWalletDetailViewModel : BaseViewModel() {

    private val liveData = MutableLiveData<Any>()

    var name = ObservableField("")
    val address = ObservableField("")
    var hasPrivateKey = ObservableField(false)
    var hasMnemonic = ObservableField(false)
    var wallet: DotWallet? = null

    fun initWallet(context: Context) {
        launchOnUI {
            withContext(Dispatchers.Default) {
                O3Database.getInstance(context)?.dotWalletDao?.getCurrentWallet().apply {
                    wallet = this
                }
            }
            // A private key counts as present when the seed is non-empty, so a null wallet or seed
            // sets false.
            hasPrivateKey.set(!wallet?.seed.isNullOrEmpty())
            hasMnemonic.set(!wallet?.mnemonic.isNullOrEmpty())
            name.set(wallet?.name ?: "")
            address.set(wallet?.address ?: "")
        }
    }
}

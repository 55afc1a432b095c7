/*
 * Backs a Bitcoin wallet detail screen. It loads the current wallet from the local database, keeps
 * a list of child addresses that includes the wallet's own address, and reports through LiveData
 * which addresses have transactions. initWallet has to finish before initSubAddress,
 * addChildAddress or refreshSubAddress runs, because those dereference wallet with !!.
 * childAddresses is shared mutable state: saved and newly derived children go in at the front, so
 * the main address sits at the end. The published Boolean list follows the scan order and stops at
 * the first address with no transactions or a failed query.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.BtcChildAddress
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.BtcUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BtcWalletDetailViewModel(
    private val repository: BtcTransactionRepository
) : BaseViewModel() {

    /**
     * Stays null until initWallet's database read finishes, and also when there is no current
     * wallet.
     */
    var wallet: BtcWallet? = null
    var childAddresses = arrayListOf<BtcChildAddress>()

    var walletName = ObservableField<String>("")
        private set
    val address = ObservableField<String>("")
    var hasWallet = ObservableField<Boolean>(false)
        private set
    private val haveTxsMutable = MutableLiveData<ArrayList<Boolean>>()
    private val placeholderLiveData = MutableLiveData<Any>()
    fun getHaveTxs(): LiveData<ArrayList<Boolean>> = haveTxsMutable
    /**
     * Reads the current wallet off the main thread and appends an index-0 entry for its own
     * address to childAddresses. After the background block returns it fills the observable
     * fields. hasWallet becomes true only when the mnemonic is non-empty.
     */
    fun initWallet(context: Context) {
        launchOnUI {
            withContext(Dispatchers.Default) {
                wallet = O3Database.getInstance(context)?.btcWalletDao?.getCurrentWallet()
                wallet?.run {
                    childAddresses.add(
                        BtcChildAddress(
                            this.address,
                            this.registerStatus,
                            0,
                            this.privateKey,
                            this.privateKeyIv,
                            this.address,
                            null
                        )
                    )
                }
            }
            hasWallet.set(!wallet?.mnemonic.isNullOrEmpty())
            walletName.set(wallet?.name ?: "")
            address.set(wallet?.address ?: "")
        }
    }

    /**
     * Rebuilds childAddresses from scratch with the main entry first. The saved children for this
     * parent are then inserted ahead of it, so if the DAO returns [a, b], the list becomes [a, b,
     * main].
     */
    fun initSubAddress(context: Context) {
        launchOnUI {
            childAddresses = arrayListOf(
                BtcChildAddress(
                    wallet!!.address,
                    wallet!!.registerStatus,
                    0,
                    wallet!!.privateKey,
                    wallet!!.privateKeyIv,
                    wallet!!.address,
                    null
                )
            )
            var haveTxs = arrayListOf<Boolean>()
            withContext(Dispatchers.Default) {
                var savedChildren = O3Database.getInstance(context)?.childAddressDao?.getByParentAddress(
                    wallet?.address ?: "") ?: arrayListOf()
                childAddresses.addAll(0, savedChildren)
                haveTxs = arrayListOf()
            }
            // Queries each address in list order. At the first empty or non-success result it
            // records false and stops, so haveTxs can be shorter than the list. For example,
            // results of has-txs, empty, has-txs give [true, false].
            for (g1 in childAddresses.toList()) {
                when (val result = repository.getTxListByAddress(g1.address)) {
                    is O3Result.Success -> {
                        if (result.data.size > 0) {
                            haveTxs.add(true)
                        } else {
                            haveTxs.add(false)
                            break
                        }
                    }
                    else -> {
                        haveTxs.add(false)
                        break
                    }
                }
            }
            withContext(Dispatchers.Main) {
                haveTxsMutable.value = haveTxs
            }

        }
    }

    /**
     * Derives the next child, using the current list size as its index. The size counts the main
     * entry, so a list of [main] derives index 1. The flag is true when the main address starts
     * with "3". The child is saved to the database and then put at the front.
     */
    suspend fun addChildAddress(context: Context) {
        val childAddress = BtcUtils.deriveChildWallet(
            wallet!!,
            childAddresses.size,
            wallet?.address?.startsWith("3") == true
        )
        withContext(Dispatchers.Default) {
            O3Database.getInstance(context)?.childAddressDao?.insert(childAddress)
            childAddresses.add(0, childAddress)
        }
    }

    /**
     * Runs the same scan as initSubAddress over the existing list. It derives more children only
     * when every scanned address had transactions.
     */
    fun refreshSubAddress(context: Context) {
        launchOnUI {
            var allHaveTxs = true
            var haveTxs = arrayListOf<Boolean>()
            //判断当前各子地址有无交易记录
            for (g1 in childAddresses.toList()) {
                when (val result = repository.getTxListByAddress(g1.address)) {
                    is O3Result.Success -> {
                        if (result.data.size > 0) {
                            haveTxs.add(true)
                        } else {
                            allHaveTxs = false
                            haveTxs.add(false)
                            break
                        }
                    }
                    else -> {
                        allHaveTxs = false
                        haveTxs.add(false)
                        break
                    }
                }
            }
            if (allHaveTxs) {
                // Keep deriving new child addresses while they have transactions, up to a fixed limit
                var count = 1
                // Each pass derives at index childAddresses.size. A child is stored only if it has
                // transactions, which grows the size so the next pass derives the following index.
                // An empty or failed result ends the loop without saving. Because count starts at
                // 1 and is raised before the check, the 20th saved child makes count 21 and stops
                // the loop, so at most 20 are saved per call.
                do {
                    count++
                    val childAddress = BtcUtils.deriveChildWallet(
                        wallet!!,
                        childAddresses.size,
                        wallet?.address?.startsWith("3") == true
                    )
                    when (val result = repository.getTxListByAddress(childAddress.address)) {
                        is O3Result.Success -> {
                            if (result.data.size > 0) {
                                haveTxs.add(true)
                                withContext(Dispatchers.Default) {
                                    O3Database.getInstance(context)?.childAddressDao?.insert(childAddress)
                                    childAddresses.add(0, childAddress)
                                }
                                if (count > 20) {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        else -> {
                            break
                        }
                    }
                } while (true)
            }
            delay(1000)
            // Beyond the scanned entries, the list also holds one true for each child the loop
            // saved.
            haveTxsMutable.value = haveTxs
        }
    }
}

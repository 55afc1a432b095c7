package com.o3.o3wallet.base

import com.o3.o3wallet.api.btc.BtcRepository
import com.o3.o3wallet.api.dot.DotRepository
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcAssetRepository
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.api.repository.DotAssetRepository
import com.o3.o3wallet.api.repository.DotTransactionRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.api.repository.MessageRepository
import com.o3.o3wallet.api.repository.NewsRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import org.koin.dsl.module

object BaseAppModule {

    private val viewModelModule = module { }

    // One shared instance of each repository
    private val repositoryModule = module {
        // Each repository is built by Koin on first lookup, not when the module loads, and that
        // one instance is then reused. No constructor here calls get(), so these declarations may
        // be reordered freely.
        single { HomeRepository() }
        single { AssetRepository() }
        single { TransactionRepository() }
        single { NewsRepository() }
        single { NEORepository() }
        single { ONTRepository() }
        single { MessageRepository() }
        single { EthAssetRepository() }
        single { EthTransactionRepository() }
        single { EthRepository() }
        single { BtcAssetRepository() }
        single { BtcTransactionRepository() }
        single { BtcRepository() }
        single { DotRepository() }
        single { DotAssetRepository() }
        single { DotTransactionRepository() }
        single { SwapRepository() }
    }

    /**
     * Built once, so every getModules() call returns the same list and the same module objects.
     */
    private val modules = listOf(viewModelModule, repositoryModule)

    fun getModules() = modules
}

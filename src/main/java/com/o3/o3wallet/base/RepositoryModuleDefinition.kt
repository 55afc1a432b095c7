/*
 * Fills whichever Koin module is passed in with repository bindings. Seventeen bindings hand
 * construction to separate definition objects, forwarding the resolving scope and the call
 * parameters. The four BSC and Heco repositories are built in place with no-argument constructors.
 * Since each binding is a single, the view-model definitions that request these types all receive
 * one shared instance per type.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.btc.BtcRepository
import com.o3.o3wallet.api.dot.DotRepository
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.api.repository.BscTransactionRepository
import com.o3.o3wallet.api.repository.HecoAssetRepository
import com.o3.o3wallet.api.repository.HecoTransactionRepository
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

import org.koin.core.module.Module

// Registers every repository as a singleton in the root scope.
internal object RepositoryModuleDefinition : Function1<Module, Unit> {
    /**
     * This only binds, creating nothing: Koin builds each single on its first request, so a
     * failing constructor surfaces at that first lookup.
     */
    override fun invoke(module: Module) {
        // Inside the lambda, this is the resolving Scope and it is the ParametersHolder, so both
        // can be forwarded unchanged to the definition objects.
        module.single<HomeRepository> { HomeRepositoryDefinition(this, it) }
        module.single<AssetRepository> { AssetRepositoryDefinition(this, it) }
        module.single<TransactionRepository> { TransactionRepositoryDefinition(this, it) }
        module.single<NewsRepository> { NewsRepositoryDefinition(this, it) }
        module.single<NEORepository> { NEORepositoryDefinition(this, it) }
        module.single<ONTRepository> { ONTRepositoryDefinition(this, it) }
        module.single<MessageRepository> { MessageRepositoryDefinition(this, it) }
        module.single<EthAssetRepository> { EthAssetRepositoryDefinition(this, it) }
        module.single<EthTransactionRepository> { EthTransactionRepositoryDefinition(this, it) }
        module.single<EthRepository> { EthRepositoryDefinition(this, it) }
        module.single<BtcAssetRepository> { BtcAssetRepositoryDefinition(this, it) }
        module.single<BtcTransactionRepository> { BtcTransactionRepositoryDefinition(this, it) }
        module.single<BtcRepository> { BtcRepositoryDefinition(this, it) }
        module.single<DotRepository> { DotRepositoryDefinition(this, it) }
        module.single<DotAssetRepository> { DotAssetRepositoryDefinition(this, it) }
        module.single<DotTransactionRepository> { DotTransactionRepositoryDefinition(this, it) }
        module.single<SwapRepository> { SwapRepositoryDefinition(this, it) }
        // No explicit type argument is given here, so each binding is keyed by the concrete class
        // its constructor returns.
        module.single { BscAssetRepository() }
        module.single { BscTransactionRepository() }
        module.single { HecoAssetRepository() }
        module.single { HecoTransactionRepository() }
    }
}

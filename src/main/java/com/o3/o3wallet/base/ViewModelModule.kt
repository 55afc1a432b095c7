/*
 * Registers view models with Koin so that screens can have them injected. The entries are grouped
 * by chain. Some pass a ready-made definition value, some pass a `definition` property of an
 * object, and the rest use inline lambdas that fill constructor arguments with get(). Loading the
 * module builds nothing: each lambda runs only when its type is requested. Any dependency it needs
 * must therefore be in a module that is loaded by that time, wherever that module is registered.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.fragments.BtcAssetsViewModel
import com.o3.o3wallet.fragments.EthAssetsViewModel
import com.o3.o3wallet.fragments.NEOAssetsViewModel
import com.o3.o3wallet.fragments.ONTAssetsViewModel
import com.o3.o3wallet.pages.apps.AppSearchViewModel
import com.o3.o3wallet.pages.asset.AddAssetsViewModel
import com.o3.o3wallet.pages.asset.AssetDetailViewModel
import com.o3.o3wallet.pages.asset.BtcAssetDetailViewModel
import com.o3.o3wallet.pages.asset.DotAssetDetailViewModel
import com.o3.o3wallet.pages.asset.EthAddAssetsViewModel
import com.o3.o3wallet.pages.asset.EthAssetDetailViewModel
import com.o3.o3wallet.pages.dapp.DappViewModel
import com.o3.o3wallet.pages.dapp.EthDappViewModel
import com.o3.o3wallet.pages.main.AppsViewModel
import com.o3.o3wallet.pages.main.MainViewModel
import com.o3.o3wallet.pages.main.NewsViewModel
import com.o3.o3wallet.pages.main.SwapViewModel
import com.o3.o3wallet.pages.message.MessageCenterViewModel
import com.o3.o3wallet.pages.nft.NftViewModel
import com.o3.o3wallet.pages.swap.SwapInquiryViewModel
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferViewModel
import com.o3.o3wallet.pages.transaction.DotTransactionTransferViewModel
import com.o3.o3wallet.pages.transaction.EthTransactionTransferViewModel
import com.o3.o3wallet.pages.transaction.TransactionTransferViewModel
import com.o3.o3wallet.pages.wallet.BtcWalletDetailViewModel
import com.o3.o3wallet.pages.wallet.BtcWalletImportViewModel
import com.o3.o3wallet.pages.wallet.DotWalletDetailViewModel
import com.o3.o3wallet.pages.wallet.DotWalletImportViewModel
import com.o3.o3wallet.pages.wallet.EthWalletCreateViewModel
import com.o3.o3wallet.pages.wallet.EthWalletDetailViewModel
import com.o3.o3wallet.pages.wallet.EthWalletImportViewModel
import com.o3.o3wallet.pages.wallet.WalletCreateViewModel
import com.o3.o3wallet.pages.wallet.WalletDetailViewModel
import com.o3.o3wallet.pages.wallet.WalletImportViewModel
import com.o3.o3wallet.pages.asset.BscAddAssetsViewModel
import com.o3.o3wallet.pages.asset.BscAssetDetailViewModel
import com.o3.o3wallet.pages.asset.HecoAddAssetsViewModel
import com.o3.o3wallet.pages.asset.HecoAssetDetailViewModel
import com.o3.o3wallet.pages.transaction.HecoTransactionTransferViewModel
import com.o3.o3wallet.pages.wallet.BscWalletCreateViewModel
import com.o3.o3wallet.pages.wallet.BscWalletDetailViewModel
import com.o3.o3wallet.pages.wallet.BscWalletImportViewModel
import com.o3.o3wallet.pages.wallet.BtcWalletCreateViewModel
import com.o3.o3wallet.pages.wallet.DotWalletCreateViewModel
import com.o3.o3wallet.pages.wallet.HecoWalletCreateViewModel
import com.o3.o3wallet.pages.wallet.HecoWalletDetailViewModel
import com.o3.o3wallet.pages.wallet.HecoWalletImportViewModel

import org.koin.dsl.module

/**
 * Kotlin initializes this object, and so builds the Module below, on first access. Every later
 * read returns that same Module value.
 */
object ViewModelModule {
    /**
     * Each type should appear only once in this block. A second definition for the same type
     * either fails when the module loads or replaces the first one, depending on Koin's override
     * setting.
     */
    val viewModelModule = module {
        // A factory builds a new instance on every lookup, so two screens asking for the same type
        // never share state. Their repositories come from BaseAppModule's repository module.
        factory(definition = MainViewModelDefinition)
        factory(definition = SwapViewModelDefinition)

        factory(definition = SwapInquiryViewModelDefinition)

        // These entries pass each object's `definition` property rather than the object itself.
        // Either way, the value must have Koin's definition function type, and the registered type
        // is inferred from what that function returns.
        factory(definition = NEOAssetsViewModelDefinition.definition)
        factory(definition = ONTAssetsViewModelDefinition.definition)
        factory(definition = AppsViewModelDefinition.definition)
        factory(definition = DappViewModelDefinition.definition)
        factory(definition = AppSearchViewModelDefinition.definition)
        factory(definition = NewsViewModelDefinition.definition)

        factory(definition = AddAssetsViewModelDefinition)
        factory(definition = AssetDetailViewModelDefinition)

        factory(definition = NftViewModelDefinition)

        factory(definition = TransactionTransferViewModelDefinition)

        // neo
        factory(definition = WalletCreateViewModelDefinition)
        factory(definition = WalletImportViewModelDefinition)
        factory(definition = WalletDetailViewModelDefinition)

        // msg center
        factory(definition = MessageCenterViewModelDefinition)

        // eth
        factory(definition = EthWalletCreateViewModelDefinition)
        factory(definition = EthWalletImportViewModelDefinition)
        factory(definition = EthWalletDetailViewModelDefinition)
        factory(definition = EthAssetsViewModelDefinition)
        factory(definition = EthAssetDetailViewModelDefinition)
        factory(definition = EthAddAssetsViewModelDefinition)

        factory(definition = EthTransactionTransferViewModelDefinition)

        factory(definition = EthDappViewModelDefinition)

        // btc
        factory(definition = BtcWalletImportViewModelDefinition)
        factory(definition = BtcWalletDetailViewModelDefinition)

        factory(definition = BtcAssetsViewModelDefinition)
        factory(definition = BtcAssetDetailViewModelDefinition)

        // This and the dot entries below also go through a `definition` property, so the
        // registered type comes from that property's return type.
        factory(definition = BtcTransactionTransferViewModelDefinition.definition)

        // dot
        factory(definition = DotWalletImportViewModelDefinition.definition)
        factory(definition = DotWalletDetailViewModelDefinition.definition)

        factory(definition = DotAssetDetailViewModelDefinition.definition)
        factory(definition = DotTransactionTransferViewModelDefinition.definition)
        // Lambdas without get() calls resolve nothing from the container, so these instances can
        // be built even if no other module has been loaded.
        factory { DotWalletCreateViewModel() }
        factory { BtcWalletCreateViewModel() }

        // bsc, heco
        factory { BscWalletCreateViewModel() }
        factory { BscWalletImportViewModel() }
        factory { BscWalletDetailViewModel() }
        // The get() call is resolved by the type of the constructor parameter it fills. If no
        // definition for that type is loaded, the lookup throws when this view model is requested,
        // not when the module loads.
        factory { BscAddAssetsViewModel(get()) }
        // The four get() calls match the constructor's four parameters by position. If the
        // parameter count of that constructor changes, the number of get() calls here must change
        // too, or this line stops compiling.
        factory { BscAssetDetailViewModel(get(), get(), get(), get()) }
        factory { HecoWalletCreateViewModel() }
        factory { HecoWalletImportViewModel() }
        factory { HecoWalletDetailViewModel() }
        factory { HecoAddAssetsViewModel(get()) }
        // This mirrors the BSC detail entry above: four parameters, each resolved by its declared
        // type at the time of the request.
        factory { HecoAssetDetailViewModel(get(), get(), get(), get()) }
        // Of this group, only Heco registers a transfer view model here. It has three constructor
        // dependencies, which are resolved per request like the lines above.
        factory { HecoTransactionTransferViewModel(get(), get(), get()) }
    }
}

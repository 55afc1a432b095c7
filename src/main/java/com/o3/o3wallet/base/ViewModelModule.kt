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

import org.koin.dsl.module

/**
 * This module must be passed to Koin at startup before any screen injects one of these types.
 */
object BaseAppModule {
    /**
     * Each ViewModel is looked up by its class, so resolving one that is not listed here fails at
     * runtime rather than at compile time.
     */
    val viewModelModule = module {
        // A factory builds a new instance on every lookup, so two screens asking for the same type
        // never share state. These constructors take no arguments, so nothing else has to be
        // registered for them to resolve.
        factory { MainViewModel() }
        factory { SwapViewModel() }

        factory { SwapInquiryViewModel() }

        factory { NEOAssetsViewModel() }
        factory { ONTAssetsViewModel() }
        factory { AppsViewModel() }
        factory { DappViewModel() }
        factory { AppSearchViewModel() }
        factory { NewsViewModel() }

        factory { AddAssetsViewModel() }
        factory { AssetDetailViewModel() }

        factory { NftViewModel() }

        factory { TransactionTransferViewModel() }

        // neo
        factory { WalletCreateViewModel() }
        factory { WalletImportViewModel() }
        factory { WalletDetailViewModel() }

        // msg center
        factory { MessageCenterViewModel() }

        // eth
        factory { EthWalletCreateViewModel() }
        factory { EthWalletImportViewModel() }
        factory { EthWalletDetailViewModel() }
        factory { EthAssetsViewModel() }
        factory { EthAssetDetailViewModel() }
        factory { EthAddAssetsViewModel() }

        factory { EthTransactionTransferViewModel() }

        factory { EthDappViewModel() }

        // btc
        factory { BtcWalletImportViewModel() }
        factory { BtcWalletDetailViewModel() }

        factory { BtcAssetsViewModel() }
        factory { BtcAssetDetailViewModel() }

        factory { BtcTransactionTransferViewModel() }

        // dot
        factory { DotWalletImportViewModel() }
        factory { DotWalletDetailViewModel() }

        factory { DotAssetDetailViewModel() }
        factory { DotTransactionTransferViewModel() }
    }
}

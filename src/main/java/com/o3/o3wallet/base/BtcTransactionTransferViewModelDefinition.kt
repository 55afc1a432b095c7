/*
 * Creates a BtcTransactionTransferViewModel within a Koin scope, pulling its three repositories
 * from that scope and ignoring call parameters.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.btc.BtcRepository
import com.o3.o3wallet.api.repository.AssetRepository
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.pages.transaction.BtcTransactionTransferViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BtcTransactionTransferViewModelDefinition {
    val definition: Scope.(ParametersHolder) -> BtcTransactionTransferViewModel = { _ ->
        BtcTransactionTransferViewModel(get<AssetRepository>(), get<BtcTransactionRepository>(), get<BtcRepository>())
    }
}

/*
 * Reads the saved chain type from preferences and picks the matching database DAO. It loads that
 * chain's current wallet and copies its name, address and tag into the dialog's selectedWallet. It
 * then switches to the main dispatcher so the dialog can redraw its wallet UI from that value.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the current wallet of the selected chain into [DialogWalletLogin.selectedWallet],
 * then updates the dialog on the main thread.
 */
suspend fun DialogWalletLogin.initWalletSelection() {
    val database = O3Database.getInstance(BaseApplication.CONTEXT)
    val type = AppPreferences.walletType
    // NEO and ONT both read from transactionDao and HECO reads from accountDao; a type that
    // matches no branch leaves selectedWallet as it was, but the UI refresh below still runs.
    if (type == ChainEnum.NEO.name || type == ChainEnum.ONT.name) {
        val wallet = database?.transactionDao?.getCurrentWallet()
        // A missing database or current wallet gives a WalletItem of empty strings, not a null
        // selection.
        selectedWallet = WalletItem(
            wallet?.name ?: "", wallet?.address ?: "", wallet?.tag ?: ""
        )
    } else if (type == ChainEnum.BTC.name) {
        val wallet = database?.btcWalletDao?.getCurrentWallet()
        selectedWallet = WalletItem(
            wallet?.name ?: "", wallet?.address ?: "", wallet?.tag ?: ""
        )
    } else if (type == ChainEnum.ETH.name) {
        val wallet = database?.ethWalletDao?.getCurrentWallet()
        selectedWallet = WalletItem(
            wallet?.name ?: "", wallet?.address ?: "", wallet?.tag ?: ""
        )
    } else if (type == ChainEnum.DOT.name) {
        val wallet = database?.dotWalletDao?.getCurrentWallet()
        selectedWallet = WalletItem(
            wallet?.name ?: "", wallet?.address ?: "", wallet?.tag ?: ""
        )
    } else if (type == ChainEnum.HECO.name) {
        val wallet = database?.accountDao?.getCurrentWallet()
        selectedWallet = WalletItem(
            wallet?.name ?: "", wallet?.address ?: "", wallet?.tag ?: ""
        )
    }
    // The DAO reads run in the caller's context; only the view update moves to Main, as Android
    // requires.
    withContext(Dispatchers.Main) {
        initWalletUiForSelected()
    }
}

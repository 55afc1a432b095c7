/*
 * Holds the form state for importing a wallet by mnemonic, private key or keystore on one chain,
 * which is BSC unless a subclass passes another chain name. The screen sets importType, fills the
 * matching name, password and key fields, then asks checkInput whether the form may proceed.
 */
package com.o3.o3wallet.pages.wallet

import androidx.databinding.ObservableField
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.WalletsUtils

open class BscWalletImportViewModel(private val chainType: String = ChainEnum.BSC.name) : BaseViewModel() {

    // 0 = mnemonic, 1 = private key, 2 = keystore
    var importType = 0
    var addressType = 0

    var mnemonicName = ""
    var mnemonicPassword = ""
    val mnemonic = ObservableField("")

    var priKeyName = ""
    var priKeyPassword = ""
    val priKey = ObservableField("")

    var keystoreName = ""
    var keystorePassword = ""
    val keystore = ObservableField("")

    fun initImportType(type: Int) {
        importType = type
    }

    fun selectAddressType(type: Int) {
        addressType = type
    }

    // Same limits as the other import screens: name of 1 to 8 characters, password of at least 8.
    fun checkInput(): Boolean {
        // Picks the chosen type's name, password and key, plus the key type passed to
        // WalletsUtils; a null field reads as empty. Any importType other than 0 or 1 reads the
        // keystore fields.
        val (name, pass, key, keyType) = when (importType) {
            0 -> listOf(mnemonicName, mnemonicPassword, mnemonic.get() ?: "", "mnemonic")
            1 -> listOf(priKeyName, priKeyPassword, priKey.get() ?: "", "private")
            else -> listOf(keystoreName, keystorePassword, keystore.get() ?: "", "keystore")
        }
        if (name.isEmpty() || name.length > 8 || pass.length < 8 || key.isEmpty()) return false
        return importType == 2 || WalletsUtils.isValidAddress(key, keyType, chainType)
    }
}

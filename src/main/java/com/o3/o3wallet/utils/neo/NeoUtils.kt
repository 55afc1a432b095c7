/*
 * Creates, imports, password-checks and stores Neo wallets in the local O3Database, keyed by the
 * address held in AppPreferences.chosenAddress. Neo2wallet produces every key here using one
 * shared ScryptModel, so every stored key is encrypted and decrypted with the same n, p and r. The
 * password checks run in a GlobalScope coroutine and report through ok/no callbacks on the main
 * dispatcher. registerWallet, saveImportedWallet and the getters are suspend functions.
 * registerWallet writes the row and then sets the chosen address and wallet type, which getWallet,
 * getAccount and getTxAmount read later.
 */
package com.o3.o3wallet.utils.neo

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.AccountModel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ContractModel
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.ScryptModel
import com.o3.o3wallet.models.TxItem
import com.o3.o3wallet.models.WalletModel
import com.o3.o3wallet.neo.addr.Addr
import com.o3.o3wallet.neo.neo2wallet.KeyStore
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet
import com.o3.o3wallet.services.RegisterWalletService
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NeoUtils {
    /**
     * importWallet tests these entries in order 0, 1, 2, and each string must match a branch name
     * in isValidKeyFormat.
     */
    val importTypes = arrayListOf("wif", "private", "encrypted")
    /**
     * Default scrypt parameters shared by every encrypt and decrypt call in this object; a key
     * stored with other parameters would not decrypt with them.
     */
    private val defaultScrypt = ScryptModel()

    /**
     * Decrypts the current wallet's first account key with pwd, off the main thread. ok gets the
     * KeyStore; no gets ErrorPassword both for a wrong password and when there is no current
     * wallet.
     */
    fun verifyWallet(context: Context, pwd: String, ok: (KeyStore) -> Unit, no: (Int) -> Unit) {
        val address = AppPreferences.chosenAddress

        try {
            GlobalScope.launch {
                val walletDb = O3Database.getInstance(context)
                val wallet = walletDb?.transactionDao?.getCurrentWallet()
                if (wallet != null) {
                    val privkey = wallet.accounts?.get(0)
                    var keystore: KeyStore? = null
                    try {
                        // Any exception during decryption leaves keystore null, which is reported
                        // to no as a wrong password.
                        keystore = Neo2wallet.fromEncryptedKey(privkey?.key, pwd, defaultScrypt.n, defaultScrypt.p, defaultScrypt.r)
                    } catch (e: Throwable) {
                    }
                    withContext(Dispatchers.Main) {
                        if (keystore == null) no(ErrorEnum.ErrorPassword.code)
                        else ok(keystore)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        no(ErrorEnum.ErrorPassword.code)
                    }
                }
            }
        } catch (thr: Throwable) {
            no(ErrorEnum.ErrorRequest.code)
        }
    }

    /**
     * Works like verifyWallet but finds the wallet by address and tag. An empty selectAddress
     * falls back to the chosen address, and a missing wallet reports 99999 instead of
     * ErrorPassword.
     */
    fun verifyAccount(context: Context, pwd: String, selectAddress: String, tag: String, ok: (KeyStore) -> Unit, no: (Int) -> Unit) {
        var address = selectAddress
        if (selectAddress == "") {
            address = AppPreferences.chosenAddress
        }

        try {
            GlobalScope.launch {
                val walletDb = O3Database.getInstance(context)
                val wallet = walletDb?.transactionDao?.getWalletByAddressAndTag(address, tag)
                if (wallet != null) {
                    // Only the first account's key is tried.
                    val privkey = wallet.accounts?.get(0)
                    var keystore: KeyStore? = null
                    try {
                        keystore = Neo2wallet.fromEncryptedKey(privkey?.key, pwd, defaultScrypt.n, defaultScrypt.p, defaultScrypt.r)
                    } catch (e: Throwable) {
                        keystore = null
                    }
                    withContext(Dispatchers.Main) {
                        if (keystore == null) no(ErrorEnum.ErrorPassword.code)
                        else ok(keystore)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        no(99999)
                    }
                }
            }
        } catch (thr: Throwable) {
            no(99999)
        }
    }

    /**
     * Generates a fresh key encrypted with pass and wraps it in a one-account WalletModel; the WIF
     * is returned beside it for the caller to hand to registerWallet.
     */
    fun createWallet(name: String, pass: String): Pair<WalletModel, String> {
        val keystore = Neo2wallet.new_(pass, defaultScrypt.n, defaultScrypt.p, defaultScrypt.r)
        val wallet = WalletModel(name, accounts = arrayListOf(AccountModel(keystore.address, key = keystore.key, contract = ContractModel(keystore.publicKey))))
        return Pair(wallet, keystore.wif)
    }

    fun importWallet(name: String, importKey: String, pwd: String): Pair<WalletModel?, String> {
        var res: KeyStore?
        var wallet: WalletModel? = null
        try {
            // The format is chosen by length alone: 52 characters is read as WIF, 64 as a raw
            // private key and 58 as an encrypted key. Any other length gives null.
            res = when {
                isValidKeyFormat(importKey, importTypes[0]) -> Neo2wallet.fromWIF(importKey, pwd, defaultScrypt.n, defaultScrypt.p, defaultScrypt.r)
                isValidKeyFormat(importKey, importTypes[1]) -> Neo2wallet.fromPrivateKey(importKey, pwd, defaultScrypt.n, defaultScrypt.p, defaultScrypt.r)
                isValidKeyFormat(importKey, importTypes[2]) -> Neo2wallet.fromEncryptedKey(importKey, pwd, defaultScrypt.n, defaultScrypt.p, defaultScrypt.r)
                else -> null
            }
        } catch (thr: Throwable) {
            // A thrown failure, such as a wrong password on an encrypted key, returns no wallet
            // with the exception message as the second value.
            return Pair(null, thr.message.toString())
        }
        if (res != null) {
            wallet = WalletModel(name, accounts = arrayListOf(AccountModel(res.address, key = res.key, contract = ContractModel(res.publicKey))))

            return Pair(wallet, res.wif)
        } else {
            // An unrecognised length gives no wallet and an empty second value.
            return Pair(null, "")
        }
    }

    /**
     * Returns 0 without writing anything when the first account's address already exists among the
     * stored wallets of that chain. Returns 1 after inserting a new row and making it the chosen
     * wallet.
     */
    suspend fun registerWallet(context: Context, walletModel: WalletModel, wif: String, tag: String): Int {
        val name = walletModel.name
        val address = if (walletModel.accounts.isNotEmpty()) {
            walletModel.accounts[0].address
        } else {
            ""
        }
        val walletDb = O3Database.getInstance(context)

        // Any tag other than ChainEnum.NEO.name is checked against the ONT wallet list.
        val wallets: List<NeoWallet>? = if (tag == ChainEnum.NEO.name) {
            walletDb?.transactionDao?.getNeoWallets()
        } else {
            walletDb?.transactionDao?.getOntWallets()
        }

        var index = -1
        if (wallets != null) {
            for (i in 0 until wallets.size) {
                val wallet = wallets[i]
                if (wallet.address == address) {
                    index = i
                    break
                }
            }
        }
        if (index >= 0) {
            return 0
        } else {
            // The row stores the address, name, WIF, creation time in epoch seconds, a zero,
            // default scrypt parameters, the accounts and the tag.
            walletDb?.transactionDao?.insert(
                NeoWallet(
                    walletModel.accounts[0].address,
                    walletModel.name,
                    wif,
                    System.currentTimeMillis() / 1000,
                    0,
                    ScryptModel(),
                    walletModel.accounts,
                    tag,
                    null
                )
            )

            // The new wallet becomes the chosen one, so the getters below read it from now on.
            // walletAllRegister is reset before RegisterWalletService is started with the address
            // and isBind set to true.
            AppPreferences.chosenAddress = address
            AppPreferences.putBoolean("walletAllRegister", false)
            val intent = Intent(context, RegisterWalletService::class.java)
            intent.putExtra("address", address)
            intent.putExtra("isBind", true)
            intent.putExtra("tag", tag)
            context.startService(intent)
            AppPreferences.walletType = tag
            return 1
        }
    }

    /**
     * Re-imports the current wallet's wif column under the given password and writes the row back
     * with the resulting accounts. Returns false when the import yields no wallet.
     */
    suspend fun saveImportedWallet(context: Context, password: String): Boolean {
        val walletDb = O3Database.getInstance(context)
        val wallet = walletDb?.transactionDao?.getCurrentWallet()
        // The wif column goes through importWallet's length check like any user input.
        val walletInfo = importWallet(wallet?.name ?: "", wallet?.wif ?: "", password)
        return if (walletInfo.first != null) {
            if (wallet != null) {
                wallet.accounts = walletInfo.first!!.accounts
            }
            walletDb?.transactionDao?.insert(wallet!!)
            true
        } else {
            false
        }
    }

    /**
     * Scans the current wallet for the account whose address equals the chosen address. Returns
     * null when there is no chosen address, no wallet or no match.
     */
    suspend fun getAccount(context: Context): AccountModel? {
        val wallet = getWallet()
        val address = AppPreferences.chosenAddress
        if (wallet != null && address.isNotEmpty() && wallet.accounts != null && wallet.accounts!!.size > 0) {
            for (account in wallet.accounts!!) {
                if (account.address == address) {
                    return account
                }
            }
        }
        return null
    }

    /**
     * An empty chosen address returns null without touching the database. Otherwise the current
     * wallet is read on the IO dispatcher.
     */
    suspend fun getWallet(): NeoWallet? {
        val address = AppPreferences.chosenAddress
        if (address.isEmpty()) {
            return null
        } else {
            val walletDb = O3Database.getInstance(BaseApplication.CONTEXT)

            return withContext(Dispatchers.IO) {
                val wallet = walletDb?.transactionDao?.getCurrentWallet()
                wallet
            }
        }
    }

    /**
     * Checks length only, except for addresses, which Addr.checkAddress validates; the characters
     * themselves are not examined. Script hashes need 40 characters, or 42 with a 0x prefix, and
     * asset ids need 64 or 66. Example: a 66-character string passes as "public" whatever its
     * prefix. Unknown types return false.
     */
    fun isValidKeyFormat(str: String, type: String): Boolean {
        return when (type) {
            "wif" -> { // wif
                str.length == 52
            }
            "private" -> {
                str.length == 64
            }
            "public" -> {
                str.length == 66
            }
            "address" -> {
                Addr.checkAddress(str)
            }
            "encrypted" -> {
                str.length == 58
            }
            "script" -> {
                if (str.startsWith("0x")) {
                    str.length == 42
                } else {
                    str.length == 40
                }
            }
            "asset" -> {
                if (str.startsWith("0x")) {
                    str.length == 66
                } else {
                    str.length == 64
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Deletes every stored wallet row one at a time, then clears the chosen wallet in preferences.
     */
    suspend fun clearWallets(context: Context) {
        val walletDb = O3Database.getInstance(context)
        val wallets = walletDb?.transactionDao?.getAll()
        if (wallets != null) {
            for (wallet in wallets) {
                walletDb.transactionDao.delete(wallet)
            }
        }
        AppPreferences.clearChosenWallet()
    }

    private var gson: Gson = Gson()

    /**
     * Returns the signed amount of assetId moved for the chosen address, as a string; the amount
     * is negative when funds leave that address. NEP-5 transfers are used for most assets, inputs
     * and outputs for the two listed asset ids, and tx.balance otherwise.
     */
    fun getTxAmount(tx: TxItem, assetId: String): String {
        val address = AppPreferences.chosenAddress
        var amount = ""
        // This branch is taken only when the transaction has NEP-5 entries and assetId is neither
        // listed id. Those two ids always take the UTXO branch, even when NEP-5 entries exist.
        if ((tx.nep5?.size ?: 0) > 0 && !CommonUtils.isSameAddress(assetId, "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") &&
            !CommonUtils.isSameAddress(assetId, "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b")
        ) {
            var decimal: BigDecimal = BigDecimal.ZERO
            tx.nep5?.forEach {
                if (it.asset_id == assetId) {
                    // Each matching transfer is added, negated when it was sent from the chosen
                    // address. Example: receiving 5 and sending 2 gives 3, and stripTrailingZeros
                    // turns 3.000 into "3".
                    decimal = decimal.add(BigDecimal(if (it.from == address) "-" + it.amount else it.amount))
                }
            }
            amount = decimal.stripTrailingZeros().toPlainString()
        } else if (CommonUtils.isSameAddress(assetId, "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7") ||
            CommonUtils.isSameAddress(assetId, "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b")
        ) {
            // UTXO assets: outputs to this address minus its inputs
            var input = 0.0
            var out = 0.0
            if (tx.vin != null && tx.vin!!.size > 0) {
                for (vin in tx.vin!!) {
                    if (vin.address == address && vin.asset_id == assetId) {
                        // Values are summed as doubles here, so unlike the BigDecimal branch the
                        // result can carry floating-point digits.
                        input = CommonUtils.add(input, vin.value.toDouble())
                    }
                }
            }
            if (tx.vout != null && tx.vout!!.size > 0) {
                for (vout in tx.vout!!) {
                    if (vout.address == address && vout.asset_id == assetId) {
                        out = CommonUtils.add(out, vout.value.toDouble())
                    }
                }
            }
            // Example: an input of 10 and an output of 7.5 back to this address give -2.5, that
            // is, 2.5 spent.
            amount = CommonUtils.add(out, -input).toString()
        } else {
            // This branch is reached when there are no NEP-5 entries and the asset is not one of
            // the listed ids. The whole balance is negated when tx.from is the chosen address.
            amount = (if (tx.from == AppPreferences.chosenAddress) -tx.balance.toDouble() else tx.balance.toDouble()).toString()
        }
        return amount
    }
}

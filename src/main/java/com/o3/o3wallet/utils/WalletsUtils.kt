/*
 * Routes wallet operations to per-chain helpers by comparing a chain name string against ChainEnum
 * names, so callers hold wallets as Any? and pass the chain name alongside. Most getters cast the
 * wallet to the entity class of that chain and read one field, returning an empty string when the
 * wallet is null or the chain isn't handled. Wallet state lives in O3Database DAOs and
 * AppPreferences: walletType and chosenAddress pick the current chain and wallet. Removal
 * soft-deletes by setting registerStatus to -1, which the registerStatus >= 0 filters then hide.
 * Password checks run off the main thread and report through a return value or through callbacks.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.content.Intent
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.services.RegisterWalletService
import com.o3.o3wallet.utils.dot.DotUtils
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no fields of its own; any state it touches lives in the database, AppPreferences or the
 * per-chain helper objects.
 */
object WalletsUtils {
    /**
     * Gathers every wallet with registerStatus >= 0 from all six chain tables into chain-neutral
     * WalletItems, in the fixed order BTC, ETH, NEO, HECO, DOT, BSC. removeWallet relies on this
     * order when it falls back to the first remaining wallet of any chain.
     */
    private fun loadWallets(context: Context): ArrayList<WalletItem> {
        val walletDatabase = O3Database.getInstance(context)
        val neoWallets = ArrayList<NeoWallet>()
        val ethWallets = ArrayList<EthWallet>()
        val btcWallets = ArrayList<BtcWallet>()
        val dotWallets = ArrayList<DotWallet>()
        val hecoWallets = ArrayList<HecoWallet>()
        val bscWallets = ArrayList<BscWallet>()
        val wallets = ArrayList<WalletItem>()

        // A null database or DAO yields an empty list instead of failing, so a missing database
        // just means no wallets. Rows marked -1 by removeWallet are dropped here.
        neoWallets.addAll(walletDatabase?.transactionDao?.getAll()?.filter { it.registerStatus >= 0 }
            ?: ArrayList<NeoWallet>())
        ethWallets.addAll(walletDatabase?.ethWalletDao?.getAllWallets()?.filter { it.registerStatus >= 0 }
            ?: ArrayList<EthWallet>())
        btcWallets.addAll(walletDatabase?.btcWalletDao?.getAll()?.filter { it.registerStatus >= 0 }
            ?: ArrayList<BtcWallet>())
        hecoWallets.addAll(walletDatabase?.accountDao?.getAll()?.filter { it.registerStatus >= 0 }
            ?: ArrayList())
        dotWallets.addAll(walletDatabase?.dotWalletDao?.getAllWallets()?.filter { it.registerStatus >= 0 }
            ?: ArrayList())
        bscWallets.addAll(walletDatabase?.walletDao?.getAll()?.filter { it.registerStatus >= 0 }
            ?: ArrayList<BscWallet>())
        // Each item keeps its wallet's own tag, which removeWallet later compares with the chain
        // name and copies into walletType.
        wallets.addAll(btcWallets.map { WalletItem(it.name, it.address, it.tag) })
        wallets.addAll(ethWallets.map { WalletItem(it.name, it.address, it.tag) })
        wallets.addAll(neoWallets.map { WalletItem(it.name, it.address, it.tag) })
        wallets.addAll(hecoWallets.map { WalletItem(it.name, it.address, it.tag) })
        wallets.addAll(dotWallets.map { WalletItem(it.name, it.address, it.tag) })
        wallets.addAll(bscWallets.map { WalletItem(it.name, it.address, it.tag) })
        return wallets
    }

    /**
     * Passes str and type to the helper for chainType unchanged; NEO and ONT share the NEO helper,
     * and any other chain name returns false.
     */
    fun isValidAddress(str: String, type: String, chainType: String): Boolean {
        return if (chainType == ChainEnum.BTC.name) {
            BtcUtils.isValid(str, type)
        } else if (chainType == ChainEnum.ETH.name) {
            EthUtils.isValid(str, type)
        } else if (chainType == ChainEnum.DOT.name) {
            DotUtils.isValid(str, type)
        } else if (chainType == ChainEnum.HECO.name) {
            HecoUtils.validateInput(str, type)
        } else if (chainType == ChainEnum.BSC.name) {
            BscUtils.isValidInput(str, type)
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            NeoUtils.isValidKeyFormat(str, type)
        } else {
            false
        }
    }

    /**
     * Creates a new wallet through the helper of the given chain and returns that helper's result;
     * NEO, ONT and unknown chains return null. The annotation only declares the exception for Java
     * callers, since Kotlin never forces it to be caught.
     */
    @Throws(FileNotFoundException::class)
    fun exportWallet(name: String, pass: String, chainType: String): Any? {
        return if (chainType == ChainEnum.ETH.name) {
            EthUtils.createWallet(name, pass)
        } else if (chainType == ChainEnum.BSC.name) {
            BscUtils.createWallet(name, pass)
        } else if (chainType == ChainEnum.HECO.name) {
            HecoUtils.createNewWallet(name, pass)
        } else if (chainType == ChainEnum.BTC.name) {
            BtcUtils.createWallet(name, pass)
        } else if (chainType == ChainEnum.DOT.name) {
            DotUtils.createWallet(name, pass)
        } else {
            null
        }
    }

    /**
     * Reads address from the entity class that matches chainType, so the wallet must be of that
     * class or the unchecked cast throws ClassCastException. A null wallet or an unknown chain
     * gives an empty string.
     */
    fun getAddress2(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""
        val address = if (chainType == ChainEnum.BTC.name) {
            (wallet as BtcWallet).address
        } else if (chainType == ChainEnum.ETH.name) {
            (wallet as EthWallet).address
        } else if (chainType == ChainEnum.BSC.name) {
            (wallet as BscWallet).address
        } else if (chainType == ChainEnum.HECO.name) {
            (wallet as HecoWallet).address
        } else if (chainType == ChainEnum.DOT.name) {
            (wallet as DotWallet).address
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            (wallet as NeoWallet).address
        } else {
            ""
        }
        return address
    }

    /**
     * Only ETH, BSC and HECO have an asset name here; every other chain, BTC and DOT included,
     * gets an empty string.
     */
    fun getAssetName(chainType: String): String {
        val assetName = if (chainType == ChainEnum.ETH.name) {
            ChainEnum.ETH.assetName
        } else if (chainType == ChainEnum.BSC.name) {
            ChainEnum.BSC.assetName
        } else if (chainType == ChainEnum.HECO.name) {
            ChainEnum.HECO.assetName
        } else {
            ""
        }
        return assetName
    }

    /**
     * Picks the helper from the saved walletType, so the class of the result follows that
     * preference and callers must cast it by the same chain name. An unknown or unset type gives
     * null.
     */
    suspend fun getCurrentWallet(): Any? {
        val chainType = AppPreferences.walletType
        val wallet = if (chainType == ChainEnum.BTC.name) {
            BtcUtils.getActiveWallet()
        } else if (chainType == ChainEnum.ETH.name) {
            EthUtils.getCurrentWallet()
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            NeoUtils.getWallet();
        } else if (chainType == ChainEnum.DOT.name) {
            DotUtils.getCurrentWallet()
        } else if (chainType == ChainEnum.HECO.name) {
            HecoUtils.getCurrentWallet()
        } else if (chainType == ChainEnum.BSC.name) {
            BscUtils.getCurrentWallet()
        } else {
            null
        }

        return wallet

    }

    /**
     * Builds the native coin of the three ETH-style chains as an EthToken, with a new object on
     * every call; any other chain gets a default EthToken.
     */
    fun getNativeToken(chainType: String): EthToken {
        val token = if (chainType == ChainEnum.ETH.name) {
            EthToken("", "", 18, "", "Ethereum", "Eth", "eth", false)
        } else if (chainType == ChainEnum.BSC.name) {
            EthToken(
                "0",
                "",
                18,
                "",
                "Binance Chain Native Token",
                "BNB",
                "bnb",
                false
            )
        } else if (chainType == ChainEnum.HECO.name) {
            EthToken("", "", 18, "", "Huobi Token", "HT", "ht", false)
        } else {
            EthToken()
        }

        return token
    }

    /**
     * Returns the stored keystore field for ETH, BSC and HECO only; other chains and a null wallet
     * give an empty string.
     */
    fun getWalletHash(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""

        var hash = ""
        if (chainType == ChainEnum.ETH.name) {
            hash = (wallet as EthWallet).keystore
        } else if (chainType == ChainEnum.BSC.name) {
            hash = (wallet as BscWallet).keystore
        } else if (chainType == ChainEnum.HECO.name) {
            hash = (wallet as HecoWallet).keystore
        }

        return hash
    }

    /**
     * Returns the mnemonic field as stored, with no decryption step; NEO and ONT are not handled
     * and give an empty string.
     */
    fun getWalletSecret(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""

        var extra: String? = ""
        if (chainType == ChainEnum.ETH.name) {
            extra = (wallet as EthWallet).mnemonic
        } else if (chainType == ChainEnum.BSC.name) {
            extra = (wallet as BscWallet).mnemonic
        } else if (chainType == ChainEnum.HECO.name) {
            extra = (wallet as HecoWallet).mnemonic
        } else if (chainType == ChainEnum.BTC.name) {
            extra = (wallet as BtcWallet).mnemonic
        } else if (chainType == ChainEnum.DOT.name) {
            extra = (wallet as DotWallet).mnemonic
        }

        // A null mnemonic becomes an empty string, so callers can't tell a missing mnemonic from
        // an unhandled chain.
        return if (extra == null) "" else extra
    }

    /**
     * The result is whatever the chain helper's decryptMnemonic returns, with null turned into an
     * empty string; only ETH, BSC and HECO are handled.
     */
    fun getKeystoreJson(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""

        var keystore = ""
        if (chainType == ChainEnum.ETH.name) {
            keystore = EthUtils.decryptMnemonic(wallet as EthWallet) ?: ""
        } else if (chainType == ChainEnum.BSC.name) {
            keystore = BscUtils.decryptMnemonic(wallet as BscWallet) ?: ""
        } else if (chainType == ChainEnum.HECO.name) {
            keystore = HecoUtils.decryptMnemonic(wallet as HecoWallet) ?: ""
        }

        return keystore
    }

    /**
     * Covers all six chains; as in getAddress2, the wallet's class must match chainType for the
     * cast to succeed.
     */
    fun getWalletName(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""

        var name = ""
        if (chainType == ChainEnum.BTC.name) {
            name = (wallet as BtcWallet).name
        } else if (chainType == ChainEnum.ETH.name) {
            name = (wallet as EthWallet).name
        } else if (chainType == ChainEnum.BSC.name) {
            name = (wallet as BscWallet).name
        } else if (chainType == ChainEnum.HECO.name) {
            name = (wallet as HecoWallet).name
        } else if (chainType == ChainEnum.DOT.name) {
            name = (wallet as DotWallet).name
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            name = (wallet as NeoWallet).name
        }

        return name
    }

    /**
     * Works on the wallet from getCurrentWallet and then on walletType, and both follow the same
     * preference, so the casts line up as long as walletType doesn't change between the two reads.
     * A current wallet must exist, since a null wallet fails the cast.
     */
    suspend fun getPrivateKey(): String {
        val wallet = getCurrentWallet()
        val chainType = AppPreferences.walletType
        // BTC yields the result of decryptWifKey, while NEO and ONT return the stored wif field
        // with no decryption; unknown chains give an empty string.
        val privateKey = if (chainType == ChainEnum.BTC.name) {
            BtcUtils.decryptWifKey(wallet as BtcWallet)
        } else if (chainType == ChainEnum.ETH.name) {
            EthUtils.decryptPrivateKey(wallet as EthWallet)
        } else if (chainType == ChainEnum.DOT.name) {
            DotUtils.decryptPrivateKey(wallet as DotWallet)
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            (wallet as NeoWallet).wif
        } else if (chainType == ChainEnum.BSC.name) {
            BscUtils.decryptPrivateKey(wallet as BscWallet)
        } else if (chainType == ChainEnum.HECO.name) {
            HecoUtils.decryptPrivateKey(wallet as HecoWallet)
        } else {
            ""
        }

        return privateKey
    }

    /**
     * Same dispatch as getPrivateKey, but for a wallet and chain passed in, and a null wallet or
     * an unknown chain gives an empty string. verifyPasswordCallbackWork uses it to hand the key
     * of a verified wallet to its ok callback.
     */
    fun extractPrivateKey(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""

        var privateKey = ""
        if (chainType == ChainEnum.BTC.name) {
            privateKey = BtcUtils.decryptWifKey(wallet as BtcWallet)
        } else if (chainType == ChainEnum.ETH.name) {
            privateKey = EthUtils.decryptPrivateKey(wallet as EthWallet)
        } else if (chainType == ChainEnum.DOT.name) {
            privateKey = DotUtils.decryptPrivateKey(wallet as DotWallet)
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            privateKey = (wallet as NeoWallet).wif
        } else if (chainType == ChainEnum.BSC.name) {
            privateKey = BscUtils.decryptPrivateKey(wallet as BscWallet)
        } else if (chainType == ChainEnum.HECO.name) {
            privateKey = HecoUtils.decryptPrivateKey(wallet as HecoWallet)
        }

        return privateKey
    }

    /**
     * Returns the tag field, the same value loadWallets copies into WalletItem.tag, for ETH, BSC
     * and HECO; other chains give an empty string.
     */
    fun getWalletExtra(wallet: Any?, chainType: String): String {
        if (wallet == null) return ""

        var extra = ""
        if (chainType == ChainEnum.ETH.name) {
            extra = (wallet as EthWallet).tag
        } else if (chainType == ChainEnum.BSC.name) {
            extra = (wallet as BscWallet).tag
        } else if (chainType == ChainEnum.HECO.name) {
            extra = (wallet as HecoWallet).tag
        }
        return extra
    }

    /**
     * Unlike getAssetName, ETH gets the fixed label "Ether" here instead of
     * ChainEnum.ETH.assetName; BSC and HECO match getAssetName.
     */
    fun getAssetDisplayName(chainType: String): String {
        return if (chainType == ChainEnum.ETH.name) {
            "Ether"
        } else if (chainType == ChainEnum.BSC.name) {
            ChainEnum.BSC.assetName
        } else if (chainType == ChainEnum.HECO.name) {
            ChainEnum.HECO.assetName
        } else {
            ""
        }
    }

    /**
     * Explorer host names for the three ETH-style chains; every other chain gives an empty string.
     */
    fun getExplorerHost(chainType: String): String {
        return if (chainType == ChainEnum.ETH.name) {
            "etherscan.io"
        } else if (chainType == ChainEnum.BSC.name) {
            "bscscan.com"
        } else if (chainType == ChainEnum.HECO.name) {
            "hecoinfo.com"
        } else {
            ""
        }
    }

    /**
     * Builds an https URL of the chain's explorer host, the path tx/ followed by txid inserted as
     * given with no encoding, and a fixed utm_source query. Other chains give an empty string.
     */
    fun getTxUrl(txid: String, chainType: String): String {
        return if (chainType == ChainEnum.ETH.name) {
            "https://etherscan.io/tx/${txid}?utm_source=ExampleApp"
        } else if (chainType == ChainEnum.BSC.name) {
            "https://bscscan.com/tx/${txid}?utm_source=ExampleApp"
        } else if (chainType == ChainEnum.HECO.name) {
            "https://hecoinfo.com/tx/${txid}?utm_source=ExampleApp"
        } else {
            ""
        }
    }

    // Returns true only when no wallet of any chain is stored.
    suspend fun haveWallet(context: Context): Boolean {
        // A NEO wallet counts only when NeoUtils.getAccount also finds an account for the context;
        // a NEO wallet without an account falls through to the other chains.
        val neoWallet = NeoUtils.getWallet()
        if (neoWallet != null) {
            val account = NeoUtils.getAccount(context)
            if (account != null) {
                return false
            }
        }
        // Chains are checked in a fixed order and the first wallet found ends the search, so later
        // helpers are not queried.
        val ethWallet = EthUtils.getCurrentWallet()
        if (ethWallet != null) {
            return false
        }
        val btcWallet = BtcUtils.getActiveWallet()
        if (btcWallet != null) {
            return false
        }
        val dotWallet = DotUtils.getCurrentWallet()
        if (dotWallet != null) {
            return false
        }
        val hecoWallet = HecoUtils.getCurrentWallet()
        if (hecoWallet != null) {
            return false
        }
        val bscWallet = BscUtils.getCurrentWallet()
        if (bscWallet != null) {
            return false
        }

        return true
    }


    /**
     * Only ETH, BSC and HECO can import here, with all arguments handed to the helper unchanged;
     * other chains get Pair(null, "") and nothing is stored.
     */
    fun importWallet(
        name: String,
        pass: String,
        importKey: String,
        type: Int,
        save: Boolean = true,
        importPath: String = "m/44'/60'/0'/0/0",
        chainType: String
    ): Pair<Any?, String> {
        val pair: Pair<Any?, String> = if (chainType == ChainEnum.ETH.name) {
            EthUtils.importWallet(name, pass, importKey, type, save, importPath)
        } else if (chainType == ChainEnum.BSC.name) {
            BscUtils.importWallet(name, pass, importKey, type, save, importPath)
        } else if (chainType == ChainEnum.HECO.name) {
            HecoUtils.importWallet(name, pass, importKey, type, save, importPath)
        } else {
            Pair(null, "")
        }
        return pair
    }

    /**
     * Soft-deletes the wallet with this address on the current chain from walletType, moves the
     * chosen wallet if needed, and asks RegisterWalletService to unbind the address. Returns false
     * only when the removed address was the chosen one and no wallet of any chain remains.
     */
    fun removeWallet(context: Context, address: String): Boolean {
        val chainType = AppPreferences.walletType
        val walletDatabase = O3Database.getInstance(context)
        // The snapshot is taken before the delete and the removed entry is then taken out by hand,
        // so it reflects the state after removal without a second query.
        val previousWallets = loadWallets(context)
        // An empty address returns true before any row, preference or service is touched.
        if (address == "") return true
        if (chainType == ChainEnum.BTC.name) {
            var wallet: BtcWallet? = null
            val wallets = walletDatabase?.btcWalletDao?.getAll()?.filter { it.registerStatus >= 0 }
                ?: ArrayList()
            val wl = ArrayList(wallets)
            // Walks the list from its end, so when several rows share the address, the last one in
            // DAO order is the one marked.
            val r = wl.listIterator(wl.size)
            while (r.hasPrevious()) {
                val its = r.previous()
                if (its.address == address) {
                    wallet = its
                    break
                }
            }
            // Setting registerStatus to -1 and writing the row back through insert hides it from
            // every registerStatus >= 0 filter in this file, with no row deleted.
            wallet?.registerStatus = -1
            // Only items whose tag equals the chain name are dropped, so the same address stored
            // under another chain stays in the list.
            previousWallets.removeAll { it.address == address && it.tag == chainType }
            if (wallet != null) {
                walletDatabase?.btcWalletDao?.insert(wallet)
            }
        } else if (chainType == ChainEnum.ETH.name) {
            var wallet: EthWallet? = null
            val wallets =
                walletDatabase?.ethWalletDao?.getAllWallets()?.filter { it.registerStatus >= 0 }
                    ?: ArrayList()
            val wl = ArrayList(wallets)
            val r = wl.listIterator(wl.size)
            while (r.hasPrevious()) {
                val its = r.previous()
                if (its.address == address) {
                    wallet = its
                    break
                }
            }
            wallet?.registerStatus = -1
            previousWallets.removeAll { it.address == address && it.tag == chainType }
            if (wallet != null) {
                walletDatabase?.ethWalletDao?.insert(wallet)
            }
        } else if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            var wallet: NeoWallet? = null
            val wallets = walletDatabase?.transactionDao?.getAll()?.filter { it.registerStatus >= 0 }
                ?: ArrayList()
            val wl = ArrayList(wallets)
            val r = wl.listIterator(wl.size)
            while (r.hasPrevious()) {
                val its = r.previous()
                if (its.address == address) {
                    wallet = its
                    break
                }
            }
            wallet?.registerStatus = -1
            previousWallets.removeAll { it.address == address && it.tag == chainType }
            // The NEO/ONT, HECO and BSC branches also delete a file named by the address through
            // FileUtil; the BTC, ETH and DOT branches don't.
            FileUtil.deleteFile(context, address)
            if (wallet != null) {
                walletDatabase?.transactionDao?.insert(wallet)
            }
        } else if (chainType == ChainEnum.DOT.name) {
            var wallet: DotWallet? = null
            val wallets =
                walletDatabase?.dotWalletDao?.getAllWallets()?.filter { it.registerStatus >= 0 }
                    ?: ArrayList()
            val wl = ArrayList(wallets)
            val r = wl.listIterator(wl.size)
            while (r.hasPrevious()) {
                val its = r.previous()
                if (its.address == address) {
                    wallet = its
                    break
                }
            }
            wallet?.registerStatus = -1
            previousWallets.removeAll { it.address == address && it.tag == chainType }
            if (wallet != null) {
                walletDatabase?.dotWalletDao?.insert(wallet)
            }
        } else if (chainType == ChainEnum.HECO.name) {
            var wallet: HecoWallet? = null
            val wallets = walletDatabase?.accountDao?.getAll()?.filter { it.registerStatus >= 0 }
                ?: ArrayList()
            val wl = ArrayList(wallets)
            val r = wl.listIterator(wl.size)
            while (r.hasPrevious()) {
                val its = r.previous()
                if (its.address == address) {
                    wallet = its
                    break
                }
            }
            wallet?.registerStatus = -1
            previousWallets.removeAll { it.address == address && it.tag == chainType }
            FileUtil.deleteFile(context, address)
            if (wallet != null) {
                walletDatabase?.accountDao?.insert(wallet)
            }
        } else if (chainType == ChainEnum.BSC.name) {
            var wallet: BscWallet? = null
            val wallets = walletDatabase?.walletDao?.getAll()?.filter { it.registerStatus >= 0 }
                ?: ArrayList()
            val wl = ArrayList(wallets)
            val r = wl.listIterator(wl.size)
            while (r.hasPrevious()) {
                val its = r.previous()
                if (its.address == address) {
                    wallet = its
                    break
                }
            }
            wallet?.registerStatus = -1
            previousWallets.removeAll { it.address == address && it.tag == chainType }
            FileUtil.deleteFile(context, address)
            if (wallet != null) {
                walletDatabase?.walletDao?.insert(wallet)
            }
        }
        // The remaining wallets of the same chain, still in loadWallets order.
        val currentAllWallets = ArrayList<WalletItem>()
        previousWallets.forEach {
            if (it.tag == chainType) {
                currentAllWallets.add(it)
            }
        }
        var hasWallet = true
        // The choice changes only if the removed address was the chosen one. Example: removing
        // chosen ETH wallet A with ETH wallets [A, B] selects B; if A was the only ETH wallet and
        // a BTC wallet C exists, the choice is cleared and C becomes chosen with walletType taken
        // from C's tag, since BTC entries come first.
        AppPreferences.let { pre ->
            if (address == pre.chosenAddress) {
                if (currentAllWallets.isNotEmpty()) {
                    pre.chosenAddress = currentAllWallets[0].address
                    if (chainType == ChainEnum.BTC.name) {
                        // For BTC the chosen child address is reset to the same address as the
                        // chosen wallet.
                        pre.btcChosenChildAddress = currentAllWallets[0].address
                    }
                    pre.walletType = chainType
                } else {
                    pre.clearChosenWallet()
                    if (previousWallets.size > 0) {
                        pre.chosenAddress = previousWallets[0].address
                        pre.walletType = previousWallets[0].tag
                    } else {
                        // The only place hasWallet turns false.
                        hasWallet = false
                    }
                }
            }
        }
        // The flag is cleared before the service starts; RegisterWalletService gets the address,
        // the chain name as tag and isBind false.
        AppPreferences.putBoolean("walletAllRegister", false)
        val bindIntent = Intent(context, RegisterWalletService::class.java)
        bindIntent.putExtra("address", address)
        bindIntent.putExtra("isBind", false)
        bindIntent.putExtra("tag", chainType)
        context.startService(bindIntent)
        return hasWallet
    }

    /**
     * Returns whatever Int the helper returns for ETH, BSC, HECO, BTC and DOT, and 0 for NEO, ONT
     * and unknown chains. The wallet must be of the class for chainType, since the cast is
     * unchecked.
     */
    fun getWalletIndex(context: Context, wallet: Any, chainType: String): Int {
        if (chainType == ChainEnum.ETH.name) {
            return EthUtils.registerWallet(context, wallet as EthWallet)
        } else if (chainType == ChainEnum.BSC.name) {
            return BscUtils.saveWallet(context, wallet as BscWallet)
        } else if (chainType == ChainEnum.HECO.name) {
            return HecoUtils.registerWallet(context, wallet as HecoWallet)
        } else if (chainType == ChainEnum.BTC.name) {
            return BtcUtils.registerWallet(context, wallet as BtcWallet)
        } else if (chainType == ChainEnum.DOT.name) {
            return DotUtils.saveWallet(context, wallet as DotWallet)
        } else {
            return 0
        }
    }

    /**
     * Runs the rename on the IO dispatcher and suspends the caller until it finishes.
     */
    suspend fun updateName(name: String, address: String) {
        withContext(Dispatchers.IO) {
            // The current wallet of the current chain is renamed.
            updateNameInDatabase(AppPreferences.walletType, name)
        }
    }

    /**
     * An empty selectAddress falls back to the chosen address. The result is whatever
     * verifyWalletForChain returns on the IO dispatcher; verifyPasswordCallbackWork treats null
     * from it as a wrong password.
     */
    suspend fun verifyPassword(
        context: Context,
        pwd: String,
        chainType: String,
        selectAddress: String = "",
    ): Any? {
        val address = if (selectAddress == "") {
            AppPreferences.chosenAddress
        } else {
            selectAddress
        }
        return withContext(Dispatchers.IO) {
            verifyWalletForChain(chainType, context, pwd, address)
        }
    }

    /**
     * Unlike verifyPassword, the chain is not a parameter: verifyPasswordCallbackWork reads it
     * from walletType, so address should belong to the current chain. The call returns at once and
     * the result arrives only through ok or no.
     */
    fun verifyPasswordWithCallback(
        context: Context,
        pwd: String,
        selectAddress: String,
        ok: (String) -> Unit,
        no: (Int?) -> Unit,
    ) {
        val address = if (selectAddress == "") {
            AppPreferences.chosenAddress
        } else {
            selectAddress
        }
        try {
            // GlobalScope ties the work to no lifecycle, so it keeps running after the caller goes
            // away and the callbacks may fire later.
            GlobalScope.launch {
                verifyPasswordCallbackWork(no, ok, context, pwd, address)
            }
        } catch (e: Throwable) {
            no(ErrorEnum.ErrorRequest.code)
        }
    }

    /**
     * NEO and ONT wallets hand their WIF to ok; the others their private key once the password
     * opens them. ok and no run on the main thread.
     */
    private suspend fun verifyPasswordCallbackWork(no: (Int?) -> Unit, ok: (String) -> Unit, context: Context, pwd: String, address: String) {
        // walletType is read when the coroutine runs, not when verifyPasswordWithCallback was
        // called.
        val chainType = AppPreferences.walletType
        if (chainType == ChainEnum.NEO.name || chainType == ChainEnum.ONT.name) {
            // For NEO and ONT, NeoUtils.verifyAccount delivers the result through the wrapper
            // callbacks, and the return skips the main-thread switch below.
            NeoUtils.verifyAccount(context, pwd, address, chainType, VerifyWalletKeyStoreCallback(ok), VerifyWalletFailureCallback(no))
            return
        }
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so this
        // verification runs there rather than on the IO dispatcher that verifyPassword uses.
        val wallet = verifyWalletForChain(chainType, context, pwd, address)
        withContext(Dispatchers.Main) {
            // A null wallet is reported with the ErrorPassword code; otherwise ok gets the string
            // extractPrivateKey produces for the verified wallet.
            if (wallet == null) no(ErrorEnum.ErrorPassword.code) else ok(extractPrivateKey(wallet, chainType))
        }
    }
}

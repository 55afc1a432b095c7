/*
 * Creates, imports, stores and reloads BSC wallets using web3j keys. Key material comes from a
 * fresh twelve-word mnemonic, an imported mnemonic with a derivation path, a hex private key or a
 * keystore JSON. Each route yields a BscWallet whose private key and mnemonic are still plaintext,
 * plus a keystore string made by writing a temporary file and deleting it. saveWallet then
 * encrypts those fields with AesKeyStoreCipher, inserts the row, selects it in AppPreferences and
 * starts RegisterWalletService, and the decrypt methods reverse that encryption. findWallet and
 * getCurrentWallet read stored wallets back from O3Database.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.content.Intent
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.services.RegisterWalletService
import java.io.File
import java.math.BigDecimal
import java.security.SecureRandom
import java.security.Security
import jp.co.soramitsu.fearless_utils.bip39.MnemonicLength
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

object BscUtils {
    // Hardened segments (marked with ') get the high bit set.
    private fun parsePath(path: String): IntArray {
        // Example: "m/44'/0/1" becomes "/44H/0/1" and splits into "", "44H", "0" and "1". The
        // empty piece is skipped, giving [44 or 0x80000000, 0, 1]. Every "m" is stripped, and an
        // empty path gives an empty array.
        var k = IntArray(0)
        path.replace("m", "").replace("'", "H").split("/").forEach {
            if (it.isNotEmpty()) {
                if (it.indexOf("H") >= 0) {
                    // -0x80000000 is Int.MIN_VALUE, so the OR sets only bit 31. BigDecimal throws
                    // on a non-numeric segment.
                    k += BigDecimal(it.replace("H", "")).toInt() or -0x80000000
                } else {
                    k += BigDecimal(it).toInt()
                }
            }
        }
        return k
    }

    fun isValidInput(str: String, type: String): Boolean {
        return when (type) {
            "mnemonic" -> {
                // Ends are trimmed and runs of spaces collapse to one before validation, the same
                // normalization importWallet applies. An unknown type yields false.
                MnemonicUtils.validateMnemonic(str.trim().replace(" +".toRegex(), " "))
            }
            "address" -> {
                WalletUtils.isValidAddress(str)
            }
            "private" -> {
                WalletUtils.isValidPrivateKey(str)
            }
            else -> {
                return false
            }
        }
    }

    fun createWallet(name: String, pass: String): BscWallet? {
        // With no provider registered as "BC", no wallet is made. Otherwise the registered
        // provider is replaced by a new BouncyCastleProvider at top priority before any key work.
        val bcProvider = Security.getProvider("BC") ?: return null
        if ((bcProvider as Any) == BouncyCastleProvider::class.java) {
            return null
        }
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)

        val filePath = BaseApplication.CONTEXT.filesDir.path
        val mnemonicLength =
            MnemonicLength.TWELVE
        // The entropy size comes from the twelve-word length, so generateMnemonic returns twelve
        // words. The seed below uses no passphrase.
        val initialEntropy = ByteArray(mnemonicLength.byteLength)
        SecureRandom().nextBytes(initialEntropy)
        val mnemonic = MnemonicUtils.generateMnemonic(initialEntropy)
        val seed = MnemonicUtils.generateSeed(mnemonic, null)
        val keyPair = Bip32ECKeyPair.generateKeyPair(seed);
        // This five-level path has its first three levels carrying the high bit, the same hardened
        // form parsePath builds from primed segments.
        val masterKeyPair = Bip32ECKeyPair.deriveKeyPair(keyPair, intArrayOf(0x8000002C.toInt(), 0x8000003C.toInt(), 0x80000000.toInt(), 0, 0))
        val credentials = Credentials.create(masterKeyPair)
        // The keystore exists only as a string: the file web3j writes into filesDir is read back
        // and deleted at once. The false flag selects web3j's light scrypt parameters.
        val fileName = WalletUtils.generateWalletFile(pass, credentials.ecKeyPair, File(filePath), false)
        val keystore = FileUtil.readFile(BaseApplication.CONTEXT, fileName).toString()
        FileUtil.deleteFile(BaseApplication.CONTEXT, fileName)
        // The private key is 64 hex digits with no prefix, and the mnemonic is still plaintext
        // here; saveWallet encrypts both. Creation time is in seconds.
        return BscWallet(
            credentials.address, name, System.currentTimeMillis() / 1000, 0, Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64), mnemonic, keystore, null, null, ChainEnum.BSC.name, null
        )
    }

    fun decryptMnemonic(wallet: BscWallet): String? {
        val mnemonic = wallet.mnemonic
        // A blank mnemonic, as left by private-key or keystore imports, gives null. Otherwise the
        // IV must be present, or !! throws.
        return if (mnemonic.isNullOrBlank()) {
            null
        } else {
            AesKeyStoreCipher.decrypt(mnemonic, wallet.mnemonicIv!!)
        }
    }

    fun decryptPrivateKey(wallet: BscWallet): String {
        // This gives a result only after saveWallet has encrypted the key and set its IV.
        return AesKeyStoreCipher.decrypt(wallet.privateKey, wallet.privateKeyIv!!)
    }

    /**
     * type picks the source: 0 is a mnemonic derived along importPath, 1 is a hex private key with
     * an optional prefix, and 2 is a keystore JSON unlocked with pass. Any other type gives (null,
     * ""). The second element carries the exception message on failure and is empty on success.
     * encrypt is passed straight to generateWalletFile.
     */
    fun importWallet(name: String, pass: String, importKey: String, type: Int, encrypt: Boolean, importPath: String = ""): Pair<BscWallet?, String> {
        var wallet: BscWallet? = null
        val bcProvider = Security.getProvider("BC") ?: return Pair(null, "")
        if ((bcProvider as Any) == BouncyCastleProvider::class.java) {
            return Pair(null, "")
        }
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)
        try {
            when (type) {
                0 -> {
                    // The normalized mnemonic is what gets stored. The default empty importPath
                    // makes parsePath return an empty array.
                    val seed = MnemonicUtils.generateSeed(importKey.trim().replace(" +".toRegex(), " "), null)
                    val keyPair = Bip32ECKeyPair.generateKeyPair(seed)
                    val masterKeyPair = Bip32ECKeyPair.deriveKeyPair(keyPair, parsePath(importPath))
                    val credentials = Credentials.create(masterKeyPair)
                    val filePath = BaseApplication.CONTEXT.filesDir.path
                    val fileName = WalletUtils.generateWalletFile(pass, credentials.ecKeyPair, File(filePath), encrypt)
                    val keystore = FileUtil.readFile(BaseApplication.CONTEXT, fileName).toString()
                    FileUtil.deleteFile(BaseApplication.CONTEXT, fileName)
                    wallet = BscWallet(
                        credentials.address, name, System.currentTimeMillis() / 1000, 0, Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64), importKey.trim().replace(" +".toRegex(), " "), keystore, null, null, ChainEnum.BSC.name, null
                    )
                }
                1 -> {
                    // Parsing in base 16 throws on bad hex, and the catch turns that into the
                    // returned message.
                    val pair = ECKeyPair.create(CommonUtils.removeHexPrefix(importKey).toBigInteger(16))
                    val filePath = BaseApplication.CONTEXT.filesDir.path
                    val fileName = WalletUtils.generateWalletFile(pass, pair, File(filePath), encrypt)
                    val keystore = FileUtil.readFile(BaseApplication.CONTEXT, fileName).toString()
                    val credentials = Credentials.create(pair)
                    FileUtil.deleteFile(BaseApplication.CONTEXT, fileName)
                    wallet = BscWallet(
                        credentials.address, name, System.currentTimeMillis() / 1000, 0, Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64), null, keystore, null, null, ChainEnum.BSC.name, null
                    )
                }
                2 -> {
                    // A wrong password or malformed JSON throws here. The given JSON is stored
                    // unchanged as the keystore, and no mnemonic is kept.
                    val credentials = WalletUtils.loadJsonCredentials(pass, importKey)
                    wallet = BscWallet(
                        credentials.address, name, System.currentTimeMillis() / 1000, 0, Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64), null, importKey, null, null, ChainEnum.BSC.name, null
                    )
                }
            }
        } catch (e: Throwable) {
            CommonUtils.log(e.message.toString())
            return Pair(null, e.message.toString())
        }
        return Pair(wallet, "")
    }

    fun saveWallet(context: Context, wallet: BscWallet): Int {
        val address = wallet.address
        val walletDao = O3Database.getInstance(context)?.walletDao
        val wallets = walletDao?.getAll()
        // An existing row with the same address blocks the save, giving result 0, unless that
        // row's registerStatus is -1.
        val bscWalletIndex = wallets?.indexOfFirst { it.address == address && it.registerStatus != -1 }
        if (bscWalletIndex != null && bscWalletIndex >= 0) {
            return 0
        }

        // This mutates the caller's wallet: the plaintext fields are replaced by ciphertext and
        // their IVs, so the same object must not be saved twice.
        var pair = AesKeyStoreCipher.encrypt(wallet.privateKey)
        wallet.privateKey = pair.first
        wallet.privateKeyIv = pair.second

        if (wallet.mnemonic != null) {
            pair = AesKeyStoreCipher.encrypt(wallet.mnemonic!!)
            wallet.mnemonic = pair.first
            wallet.mnemonicIv = pair.second
        }

        walletDao?.insert(wallet)
        // The new wallet becomes the selected one, and the registration flag is reset before
        // RegisterWalletService is asked to bind this address for BSC. A completed save returns 1.
        AppPreferences.chosenAddress = address
        AppPreferences.putBoolean("walletAllRegister", false)
        val intent = Intent(context, RegisterWalletService::class.java)
        intent.putExtra("address", address)
        intent.putExtra("isBind", true)
        intent.putExtra("tag", ChainEnum.BSC.name)
        context.startService(intent)
        AppPreferences.walletType = ChainEnum.BSC.name
        return 1
    }

    suspend fun findWallet(context: Context, password: String, address: String): BscWallet? {
        // An empty address falls back to the currently chosen one.
        val key = if (address == "") {
            AppPreferences.chosenAddress
        } else {
            address
        }
        val db = O3Database.getInstance(context)
        val wallet = db?.walletDao?.get(key)
        // The try expression yields Credentials on success or the exception message on failure. A
        // String result therefore means the password does not open the stored keystore, and that
        // case, like a missing row, gives null.
        if (wallet == null || (try {
                WalletUtils.loadJsonCredentials(password, wallet.keystore)
            } catch (e: Throwable) {
                e.message.toString()
            }) is String) {
            return null
        }
        return wallet
    }

    /** BNB, the chain's own coin, as a token without contract. */
    fun getNativeToken(): EthToken = WalletsUtils.getNativeToken(ChainEnum.BSC.name)

    suspend fun getCurrentWallet(): BscWallet? {
        if (AppPreferences.chosenAddress.isEmpty()) {
            return null
        }
        val walletDb = O3Database.getInstance(BaseApplication.CONTEXT)
        // The DAO call runs on the IO dispatcher. An empty chosen address returns null without
        // touching the database.
        val wa = withContext(Dispatchers.IO) {
            walletDb?.walletDao?.getCurrentWallet()
        }
        return wa
    }
}

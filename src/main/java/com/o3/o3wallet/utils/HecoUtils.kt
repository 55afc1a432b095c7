/*
 * Creates, imports, stores and reloads Ethereum-style HECO wallets with web3j key derivation and
 * keystore JSON. createNewWallet and importWallet return an unsaved HecoWallet that holds a
 * plaintext hex private key, the mnemonic when one is known, and the keystore text. registerWallet
 * must come next: it encrypts those secrets with AesKeyStoreCipher, inserts the row, selects the
 * address and starts RegisterWalletService. decryptMnemonic and decryptPrivateKey undo that
 * encryption using the IVs saved then, and loadWallet checks a password by decrypting the stored
 * keystore.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.content.Intent

import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.services.RegisterWalletService

import java.io.File
import java.io.FileNotFoundException
import java.math.BigDecimal
import java.math.BigInteger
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

object HecoUtils {

    /**
     * Turns a path such as "m/44'/60'/0'/0/0" into BIP32 indexes. Every "m" is removed and
     * apostrophes become "H"; splitting on "/" then gives ["", "44H", "60H", "0H", "0", "0"]. The
     * empty piece is skipped. An empty path yields an empty array. A non-numeric piece makes
     * BigDecimal throw, which importWallet catches.
     */
    private fun parseDerivationPath(derivationPath: String): IntArray {
        var result = intArrayOf()
        val path = derivationPath.replace("m", "").replace("'", "H").split("/")
        for (component in path) {
            if (component.isEmpty()) continue
            if (component.indexOf("H") >= 0) {
                val hardenedComponent = component.replace("H", "")
                val bigInt = BigDecimal(hardenedComponent)
                var intValue = bigInt.toInt()
                // Setting bit 31 marks the index as hardened. For example, 44 becomes 44 + 2^31,
                // which a signed Int stores as -2147483604.
                intValue = intValue or (1 shl 31)
                result += intValue
                continue
            }
            val indexComponent = BigDecimal(component)
            val intValue = indexComponent.toInt()

            result += intValue
        }
        return result
    }

    /**
     * Unknown type strings return false. For a mnemonic, only runs of spaces are collapsed, not
     * tabs or newlines, before the BIP39 word and checksum check.
     */
    fun validateInput(input: String, type: String): Boolean {
        return when (type) {
            "mnemonic" -> {
                val mmenonic = input.trim().replace(" +".toRegex(), " ")

                MnemonicUtils.validateMnemonic(mmenonic)
            }
            "private" -> WalletUtils.isValidPrivateKey(input)
            "address" -> WalletUtils.isValidAddress(input)
            else -> false
        }
    }
    /**
     * Returns null when no mnemonic is stored or it is blank. Otherwise mnemonicIv must be set, or
     * the !! throws.
     */
    fun decryptMnemonic(wallet: HecoWallet): String? {
        val mnemonic = wallet.mnemonic

        return if (mnemonic != null && mnemonic.isNotBlank()) {
            AesKeyStoreCipher.decrypt(wallet.mnemonic ?: "", wallet.mnemonicIv!!)
        } else {
            null
        }
    }


    /**
     * privateKeyIv is only filled by registerWallet, so calling this on an unregistered wallet
     * throws.
     */
    fun decryptPrivateKey(wallet: HecoWallet): String {
        return AesKeyStoreCipher.decrypt(wallet.privateKey, wallet.privateKeyIv!!)
    }

    @Throws(FileNotFoundException::class)
    fun createNewWallet(name: String, pass: String): HecoWallet? {
        // Returns null when no provider is registered under "BC".
        val provider = Security.getProvider("BC") ?: return null
        if (provider.equals(BouncyCastleProvider::class.java)) {
            return null
        }
        // Swaps in a fresh BouncyCastleProvider at top priority, so the key and scrypt operations
        // below resolve to it.
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)

        val walletDirectory = BaseApplication.CONTEXT.filesDir.path.toString()
        // Entropy sized for a twelve-word phrase is filled from SecureRandom.
        val initialEntropy = ByteArray(MnemonicLength.TWELVE.byteLength)
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(initialEntropy)
        val mnemonic = MnemonicUtils.generateMnemonic(initialEntropy)
        // The seed uses no passphrase, so importing the same phrase with an empty passphrase
        // reproduces this key.
        val seed = MnemonicUtils.generateSeed(mnemonic, null)
        val keyPair = Bip32ECKeyPair.generateKeyPair(seed)
        // Builds m/44'/60'/0'/0/0. XOR with Int.MIN_VALUE sets bit 31 for these small values, the
        // same effect as parseDerivationPath's hardening.
        val indexPathArray =
            intArrayOf(44 xor Int.MIN_VALUE, 60 xor Int.MIN_VALUE, 0 xor Int.MIN_VALUE, 0, 0)
        val derivedEcKeyPair = Bip32ECKeyPair.deriveKeyPair(keyPair, indexPathArray)

        val credentials = Credentials.create(derivedEcKeyPair)

        // The keystore is written with the light scrypt setting into the app files directory.
        val  hecoWalletFileName = WalletUtils.generateWalletFile(
            pass, credentials.ecKeyPair, File(walletDirectory), false
        )

        // The file is read back as text and then deleted, so the keystore exists only in the
        // returned object.
        val wFile = FileUtil.readFile(BaseApplication.CONTEXT, hecoWalletFileName).toString()
        FileUtil.deleteFile(BaseApplication.CONTEXT, hecoWalletFileName)

        // The private key is stored as 64 hex digits with no prefix. The timestamp is in seconds.
        return HecoWallet(
            credentials.address,
            name,
            System.currentTimeMillis() / 1000,
            0,
            Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64),
            mnemonic,
            wFile,
            null, null, ChainEnum.HECO.name, null
        )
    }

    /**
     * importType 0 uses a mnemonic plus importPath, 1 a hex private key, and 2 keystore JSON
     * decrypted with pass. The second value is empty on success. An unknown type gives (null, "").
     * Any Throwable is shown as a toast and returned as its message.
     */
    fun importWallet(name: String, pass: String, importKey: String, importType: Int, useFullScrypt: Boolean, importPath: String = ""): Pair<HecoWallet?, String> {
        val provider = Security.getProvider("BC") ?: return Pair(null, "")

        if (provider.equals(BouncyCastleProvider::class.java)) {
            return Pair(null, "")
        }

        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)

        // Each branch assigns these before use.
        lateinit var credentials: Credentials
        lateinit var hecoWalletFileName: String

        return try {
            when (importType) {
                0 -> {
                    // This matches validateInput's normalisation. The same cleaned phrase is what
                    // gets stored.
                    val mInput = importKey.trim().replace(" +".toRegex(), " ")
                    val seed = MnemonicUtils.generateSeed(mInput, null)
                    val keyPair = Bip32ECKeyPair.generateKeyPair(seed)

                    // With the default empty importPath, the derivation array is empty.
                    val derivationPath = parseDerivationPath(importPath)
                    val derivatedKeyPair = Bip32ECKeyPair.deriveKeyPair(keyPair, derivationPath)
                    credentials = Credentials.create(derivatedKeyPair)
                    val walletDirectory = BaseApplication.CONTEXT.filesDir.path.toString()
                    hecoWalletFileName =
                        WalletUtils.generateWalletFile(pass, credentials.ecKeyPair, File(walletDirectory), useFullScrypt)
                    val wFile =
                        FileUtil.readFile(BaseApplication.CONTEXT, hecoWalletFileName).toString()

                    FileUtil.deleteFile(BaseApplication.CONTEXT, hecoWalletFileName)

                    Pair(HecoWallet(
                        credentials.address,
                        name,
                        System.currentTimeMillis() / 1000,
                        0,
                        Numeric.toHexStringNoPrefixZeroPadded(
                            credentials.ecKeyPair.privateKey,
                            64
                        ),
                        importKey.trim().replace(" +".toRegex(), " "),
                        wFile,
                        null, null, ChainEnum.HECO.name, null
                    ), "")
                }
                1 -> {
                    // Bad hex makes BigInteger throw, which is caught below.
                    val pkHex = CommonUtils.removeHexPrefix(importKey)
                    val pk = BigInteger(pkHex, 16)
                    val ecKeyPair = ECKeyPair.create(pk)
                    val walletDirectory = BaseApplication.CONTEXT.filesDir.path.toString()

                    hecoWalletFileName =
                        WalletUtils.generateWalletFile(pass, ecKeyPair, File(walletDirectory), useFullScrypt)
                    val wFile =
                        FileUtil.readFile(BaseApplication.CONTEXT, hecoWalletFileName).toString()
                    credentials = Credentials.create(ecKeyPair)

                    FileUtil.deleteFile(BaseApplication.CONTEXT, hecoWalletFileName)

                    // The explicit return exits the function directly with the same shape of
                    // result as the other branches. No mnemonic exists for a raw key.
                    return Pair(HecoWallet(
                        credentials.address,
                        name,
                        System.currentTimeMillis() / 1000,
                        0,
                        Numeric.toHexStringNoPrefixZeroPadded(
                            credentials.ecKeyPair.privateKey,
                            64
                        ),
                        null,
                        wFile,
                        null, null, ChainEnum.HECO.name, null
                    ), "")
                }
                2 -> {
                    // A wrong password or malformed JSON throws here. The given JSON is kept as
                    // the keystore instead of being regenerated.
                    credentials = WalletUtils.loadJsonCredentials(pass, importKey)

                    Pair(HecoWallet(
                        credentials.address,
                        name,
                        System.currentTimeMillis() / 1000,
                        0,
                        Numeric.toHexStringNoPrefixZeroPadded(
                            credentials.ecKeyPair.privateKey,
                            64
                        ),
                        null,
                        importKey,
                        null, null, ChainEnum.HECO.name, null
                    ), "")

                }
                else -> {
                    Pair(null, "")
                }
            }
        } catch (e: Throwable) {
            // A null message becomes the text "null".
            CommonUtils.showToast(e.message.toString())
            Pair(null, e.message.toString())
        }
    }

    /**
     * This mutates the passed wallet: afterwards privateKey and mnemonic hold ciphertext, and
     * their IVs are set.
     */
    fun registerWallet(context: Context, wallet: HecoWallet): Int {
        // 0 wallet already exists, 1 success
        val address = wallet.address
        val database = O3Database.getInstance(context)
        val hecoWallets = database?.accountDao?.getAll()
        // A matching address counts as existing unless its registerStatus is -1.
        val index = hecoWallets?.findLast {
            it.address == address && it.registerStatus != -1
        }
        if (index != null) return 0

        // encrypt returns a pair of ciphertext and IV. Both must be stored for decryptPrivateKey.
        val privateKeyPair = AesKeyStoreCipher.encrypt(wallet.privateKey)
        wallet.privateKey = privateKeyPair.first
        wallet.privateKeyIv = privateKeyPair.second

        // A null mnemonic, as with key or keystore imports, leaves mnemonicIv untouched.
        wallet.mnemonic?.let {
            val mnemonicPair = AesKeyStoreCipher.encrypt(it)
            wallet.mnemonic = mnemonicPair.first
            wallet.mnemonicIv = mnemonicPair.second
        }
        database?.accountDao?.insert(wallet)


        // The new wallet becomes the selected one, and the walletAllRegister flag is cleared.
        AppPreferences.chosenAddress = address
        AppPreferences.putBoolean("walletAllRegister",false)

        // The service receives the address, a bind flag and the chain tag.
        val intent = Intent(context, RegisterWalletService::class.java)
        intent.putExtra("address",address)
        intent.putExtra("isBind",true)
        intent.putExtra("tag", ChainEnum.HECO.name)

        context.startService(intent)
        AppPreferences.walletType = ChainEnum.HECO.name

        return 1
    }

    /**
     * An empty address falls back to the selected address. Returns null when no row exists or the
     * keystore will not decrypt with password.
     */
    suspend fun loadWallet(context: Context, password: String, address: String = ""): HecoWallet? {
        val mAddress = if (address == "") AppPreferences.chosenAddress else address
        val database = O3Database.getInstance(context)
        val currentWallet = database?.accountDao?.get(mAddress)
        currentWallet?.let {
            // the password is correct only if the keystore can be decrypted
            val result: Any = try {
                WalletUtils.loadJsonCredentials(password, it.keystore)
            } catch (e: Throwable) {
                e.message.toString()
            }
            // A String result can only come from the catch branch, so any other value means
            // decryption succeeded.
            if (result !is String) {
                return currentWallet
            }
        }
        return null
    }

    suspend fun getCurrentWallet(): HecoWallet? {
        // With no selected address, this returns without querying the database.
        if (AppPreferences.chosenAddress.isEmpty()){
            return null
        }
        val database = O3Database.getInstance(BaseApplication.CONTEXT)
        // The DAO query runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            database?.accountDao?.getCurrentWallet()
        }
    }
}

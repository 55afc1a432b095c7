/*
 * Builds, imports, stores and uses Ethereum wallets, and assembles unsigned transactions for them.
 * createWallet and import both replace the "BC" security provider with a fresh BouncyCastle
 * instance. They produce a keystore JSON plus a hex private key, and return an EthWallet. save
 * then encrypts that wallet, inserts it into O3Database, makes it the chosen address and starts
 * RegisterWalletService. verify, wallet, getPrivateKey and getMnemonic read stored wallets back;
 * the last two rely on the IVs written by save. The three create*Transaction methods share one
 * nonce rule: use the caller's nonce, or else ask EthRepository for an address's pending count and
 * return null on error.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.database.NeoWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.WalletTypeEnum
import com.o3.o3wallet.services.RegisterWalletService

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.security.Security
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Bip44WalletUtils
import org.web3j.crypto.CipherException
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.WalletUtils

object EthUtils {
    private val gson = Gson()

    // 创建钱包
    @Throws(IOException::class, CipherException::class)
    fun createWallet(
        name: String = "O3",
        pass: String
    ): EthWallet? {
        // With no registered "BC" provider, no wallet is made and null is returned. Otherwise the
        // existing provider is removed and a new BouncyCastleProvider is inserted at position 1,
        // the most preferred slot, before any key work starts.
        if (Security.getProvider(
                "BC"
            ) == null
        )
            return null
        else if (Security.getProvider(
                "BC"
            ).equals(BouncyCastleProvider::class.java)
        )
            return null
        else {
            Security.removeProvider("BC")
            Security.insertProviderAt(BouncyCastleProvider(), 1)
            // Writes a BIP44 keystore file with a new mnemonic into the app's files directory. The
            // file's name is then used to read the JSON text back, so the EthWallet carries the
            // keystore as a string.
            val wallet =
                Bip44WalletUtils.generateBip44Wallet(
                    pass,
                    File(BaseApplication.CONTEXT.filesDir.path.toString())
                )
            val file = FileUtil.readFile(
                BaseApplication.CONTEXT,
                wallet.filename
            ).toString()
            // Decrypting the JSON just read, with the same password, gives both the address and
            // the raw private key. IOException and CipherException from these calls reach the
            // caller, as declared.
            val credentials =
                WalletUtils.loadJsonCredentials(pass, file)

            // The private key is stored as hex, left-padded with zeros to 64 characters.
            return EthWallet(
                credentials.address.toString(),
                name,
                System.currentTimeMillis() / 1000,
                0,
                credentials.ecKeyPair.privateKey.toString(16).padStart(64, '0'),
                wallet.mnemonic,
                file,
                null,
                null,
                "ETH",
                null
            )
        }
    }

    // 导入钱包
    fun import (
        name: String, pass: String, importKey: String,
        importType: Int, isFullScrypt: Boolean = true
    ): Pair<EthWallet?, String> {
        // The result is always a Pair. It holds a wallet and an empty message on success, and null
        // with the exception message when a step throws (the text "null" if the exception has
        // none). It holds null with an empty message for a missing provider or an unknown
        // importType.
        when {
            Security.getProvider(
                "BC"
            ) == null -> return Pair(
                null,
                ""
            )
            Security.getProvider(
                "BC"
            ).equals(BouncyCastleProvider::class.java) -> return Pair(
                null,
                ""
            )
            else -> {
                // This is the same provider swap as in createWallet, and it runs before the try,
                // so a failure here is not turned into a returned message.
                Security.removeProvider("BC")
                Security.insertProviderAt(BouncyCastleProvider(), 1)
                try {
                    when (importType) { // 0: keystore, 1: privatekey, 2: mnemonic
                        0 -> {
                            // Keystore import: importKey is the keystore JSON itself. Decrypting
                            // it with pass both checks the password and supplies the key, and the
                            // JSON is stored unchanged with no mnemonic.
                            val credentials = WalletUtils.loadJsonCredentials(pass, importKey)

                            return Pair(
                                EthWallet(
                                    credentials.address.toString(),
                                    name,
                                    System.currentTimeMillis() / 1000,
                                    0,
                                    credentials.ecKeyPair.privateKey.toString(16).padStart(64, '0'),
                                    null,
                                    importKey,
                                    null,
                                    null,
                                    WalletTypeEnum.ETH.name,
                                    null
                                ), ""
                            )
                        }
                        1 -> {
                            // importKey is parsed as bare hex, so a "0x" prefix or a non-hex
                            // character throws NumberFormatException, which the catch returns as
                            // the message. Example: "1f" gives the key 31.
                            val keyPair = ECKeyPair.create(BigInteger(importKey, 16))
                            // A keystore for the key is encrypted with pass into a temporary file.
                            // isFullScrypt chooses between web3j's full and light scrypt
                            // parameters.
                            val wallet =
                                WalletUtils.generateWalletFile(
                                    pass,
                                    keyPair,
                                    File(BaseApplication.CONTEXT.filesDir.path.toString()),
                                    isFullScrypt
                                )
                            // The file's text is kept as the wallet's keystore and the file itself
                            // is deleted below, so the JSON then lives only in the returned
                            // EthWallet.
                            val file =
                                FileUtil.readFile(
                                    BaseApplication.CONTEXT,
                                    wallet
                                ).toString()
                            // Credentials are built straight from the key pair, so the new file
                            // never has to be decrypted to learn the address.
                            val credentials =
                                Credentials.create(keyPair)
                            FileUtil.deleteFile(BaseApplication.CONTEXT, wallet)

                            return Pair(
                                EthWallet(
                                    credentials.address.toString(),
                                    name,
                                    System.currentTimeMillis() / 1000,
                                    0,
                                    credentials.ecKeyPair.privateKey.toString(16).padStart(64, '0'),
                                    null,
                                    file,
                                    null,
                                    null,
                                    WalletTypeEnum.ETH.name,
                                    null
                                ), ""
                            )
                        }
                        2 -> {
                            // Mnemonic import: the seed is made from the phrase with no
                            // passphrase, so a phrase that was used elsewhere with a passphrase
                            // yields a different key here.
                            val masterKey =
                                Bip32ECKeyPair.generateKeyPair(
                                    MnemonicUtils.generateSeed(
                                        importKey,
                                        null
                                    )
                                )
                            // BIP44 路径 m/44'/60'/0'/0/0
                            val keyPair: Bip32ECKeyPair =
                                Bip32ECKeyPair.deriveKeyPair(
                                    masterKey,
                                    intArrayOf(
                                        0x8000002C.toInt(),
                                        0x8000003c.toInt(),
                                        0x80000000.toInt(),
                                        0,
                                        0
                                    )
                                )
                            // The keystore steps match the private-key branch: write a temporary
                            // file, read it back, then delete it. The difference is that the
                            // phrase itself is stored as the mnemonic, so save can encrypt it and
                            // getMnemonic can return it later.
                            val wallet =
                                WalletUtils.generateWalletFile(
                                    pass,
                                    keyPair,
                                    File(BaseApplication.CONTEXT.filesDir.path.toString()),
                                    isFullScrypt
                                )

                            val file =
                                FileUtil.readFile(
                                    BaseApplication.CONTEXT,
                                    wallet
                                ).toString()
                            val credentials =
                                Credentials.create(
                                    keyPair
                                )
                            FileUtil.deleteFile(BaseApplication.CONTEXT, wallet)
                            return Pair(
                                EthWallet(
                                    credentials.address.toString(),
                                    name,
                                    System.currentTimeMillis() / 1000,
                                    0,
                                    keyPair.privateKey.toString(16).padStart(64, '0'),
                                    importKey,
                                    file,
                                    null,
                                    null,
                                    WalletTypeEnum.ETH.name,
                                    null
                                ), ""
                            )
                        }
                        else -> {
                            return Pair(
                                null,
                                ""
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Every Throwable from the branches above, such as a wrong keystore password
                    // or malformed hex, ends here; its message is logged and also handed back.
                    CommonUtils.log(e.message.toString())
                    return Pair(
                        null,
                        e.message.toString()
                    )
                }
            }
        }
    }

    // 保存钱包
    suspend fun save(
        context: Context,
        wallet: EthWallet
    ): Int {
        // Returns 0 without changing anything when a stored wallet already has this address. A
        // null database or DAO counts as no match, so the save goes ahead. Otherwise 1 is returned
        // after the steps below.
        if ((O3Database.getInstance(context)?.ethWalletDao?.getAllWallets()?.indexOfFirst { it.address == wallet.address }
                ?: -1) >= 0)
            return 0
        else {
            // Encryption mutates the passed wallet in place before the insert, so the database
            // receives only ciphertext. Each secret gets its own IV, which getPrivateKey and
            // getMnemonic need later.
            val temp1 = AesKeyStoreCipher.encrypt(wallet.privateKey)
            wallet.privateKey = temp1.first
            wallet.privateKeyIv = temp1.second
            // Keystore-imported wallets have no mnemonic, so both of their mnemonic fields stay
            // null.
            if (wallet.mnemonic != null) {
                val temp2 = AesKeyStoreCipher.encrypt(wallet.mnemonic as String)
                wallet.mnemonic = temp2.first
                wallet.mnemonicIv = temp2.second
            }
            O3Database.getInstance(context)?.ethWalletDao
                ?.insert(wallet)
            // The new wallet becomes the chosen one and the walletAllRegister flag is set to
            // false. Then RegisterWalletService is started for this address with isBind true and
            // the ETH tag.
            AppPreferences.chosenAddress = wallet.address
            SharedPrefUtils.setBoolean("walletAllRegister", false)
            context.startService(Intent(context, RegisterWalletService::class.java).apply {
                putExtra("address", wallet.address)
                putExtra("isBind", true)
                putExtra("tag", WalletTypeEnum.ETH.name)
            })
            SharedPrefUtils.setWalletType(WalletTypeEnum.ETH.name)
            return 1
        }
    }

    // 验证钱包
    suspend fun verify(
        context: Context,
        pwd: String,
        selectAddress: String = ""
    ): EthWallet? {
        // An empty selectAddress means the currently chosen wallet.
        val address =
            if (selectAddress == "") AppPreferences.chosenAddress else selectAddress
        val wallet =
            O3Database.getInstance(context)?.ethWalletDao?.get(address)

        if (wallet != null) {
            // loadJsonCredentials returns Credentials on success and the catch returns the error
            // text, so the as? cast gives a String only on failure. That text is rethrown as a
            // plain Exception. A correct password returns the stored wallet with its fields as
            // stored, and an unknown address gives null rather than an exception.
            val verify = (try {
                WalletUtils.loadJsonCredentials(
                    pwd,
                    wallet.keystore
                )
            } catch (e: Throwable) {
                e.message.toString()
            }) as? String
            if (verify != null)
                throw Exception(verify)
            return wallet
        } else {
            return null
        }
    }

    // 删除钱包
    fun removeWallet(
        context: Context,
        address: String
    ) {
        // Only wallets whose registerStatus is zero or more are loaded, so rows already marked −1
        // are skipped both in the lookup and as replacements.
        val neoWallets = ArrayList<NeoWallet>()
        val ethWallets = ArrayList<EthWallet>()

        neoWallets.addAll(
            O3Database.getInstance(context)?.transactionDao?.getAll()?.filter { it.registerStatus >= 0 }
                ?: listOf()
        )
        ethWallets.addAll(
            O3Database.getInstance(context)?.ethWalletDao?.getAllWallets()?.filter { it.registerStatus >= 0 }
                ?: listOf()
        )

        // The last matching ETH wallet gets registerStatus −1 in memory only. It is written back
        // near the end, after the chosen address is settled.
        val delWallet =
            ethWallets.lastOrNull { wallet -> wallet.address == address }?.apply {
                this.registerStatus = -1
            }

        ethWallets.removeAll {
            it.address == address
        }
        // An empty address stops here after in-memory changes only, so nothing is stored, deleted
        // or sent.
        if (address == "")
            return
        else {
            FileUtil.deleteFile(context, address)
            // When the removed wallet was the chosen one, the first remaining ETH wallet takes its
            // place. With no ETH wallet left, the address is cleared and, if any NEO wallet
            // remains, the first one and its tag become current.
            if (address == AppPreferences.chosenAddress) {
                if (ethWallets.size >= 1) {
                    ethWallets[0].address?.let { AppPreferences.chosenAddress = it }
                    SharedPrefUtils.setWalletType(WalletTypeEnum.ETH.name)
                } else {
                    SharedPrefUtils.rmAddress()
                    if (neoWallets.size >= 1) {
                        AppPreferences.chosenAddress = neoWallets[0].address as String
                        SharedPrefUtils.setWalletType(neoWallets[0].tag)
                    }
                }
            }
            SharedPrefUtils.setBoolean("walletAllRegister", false)
            // The flagged wallet goes back through insert, and RegisterWalletService is started
            // for the address with isBind false and the ETH tag.
            delWallet?.let { O3Database.getInstance(context)?.ethWalletDao?.insert(it) }
            context.startService(Intent(context, RegisterWalletService::class.java).apply {
                putExtra("address", address)
                putExtra("isBind", false)
                putExtra("tag", WalletTypeEnum.ETH.name)
            })
        }
    }

    // 获取钱包
    suspend fun wallet(context: Context): EthWallet? {
        // An empty chosen address means there is no current wallet. Otherwise the DAO decides
        // which row is current, because the address is not passed to it.
        if (AppPreferences.chosenAddress.isEmpty())
            return null
        else
            return O3Database.getInstance(context)?.ethWalletDao?.getCurrentWallet()
    }

    // 验证账户的合法性
    fun check(
        str: String,
        type: String
    ): Boolean {
        // Only the three type strings are recognised, and any other type returns false; the checks
        // themselves are web3j's.
        return when (type) {
            "mnemonic" -> {
                MnemonicUtils.validateMnemonic(str)
            }
            "address" -> {
                WalletUtils.isValidAddress(str)
            }
            "private" -> {
                WalletUtils.isValidPrivateKey(str)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Requires a wallet that went through save. If privateKeyIv is null, !! throws
     * NullPointerException; otherwise the ciphertext is decrypted with that IV back to the padded
     * hex key.
     */
    fun getPrivateKey(wallet: EthWallet): String {
        return AesKeyStoreCipher.decrypt(wallet.privateKey ?: "", wallet.privateKeyIv!!)
    }

    /**
     * The same rule applies to the mnemonic, so calling this for a keystore-imported wallet, which
     * has no mnemonic IV, throws.
     */
    fun getMnemonic(wallet: EthWallet): String {
        return AesKeyStoreCipher.decrypt(wallet.mnemonic ?: "", wallet.mnemonicIv!!)
    }

    suspend fun createEthTransaction(
        to: String,
        value: String,
        gasPrice: String,
        token: EthToken,
        _nonce: Long? = null
    ): RawTransaction? {
        val ethRepository =
            EthRepository()
        val address = AppPreferences.chosenAddress

        // A caller-supplied nonce wins. Otherwise the pending count for the chosen address is
        // fetched on the IO dispatcher; an Error result returns null, and any other result is cast
        // as a Success carrying a BigInteger.
        val nonce = if (_nonce != null) {
            BigInteger.valueOf(_nonce)
        } else {
            val nonceResult = withContext(Dispatchers.IO) {
                ethRepository.ethGetTransactionPendingCount(address)
            }
            if (nonceResult is O3Result.Error) return null
            (nonceResult as O3Result.Success<BigInteger>).data
        }

        // Amounts arrive as decimal strings. gasPrice is scaled by 10^9 and value by 10^decimals,
        // and toBigInteger drops any fraction left over. Example: gasPrice "2.5" gives 2500000000,
        // and value "1.5" with 18 decimals gives 1500000000000000000.
        val gasPriceInt = BigDecimal(gasPrice).multiply(BigDecimal(10).pow(9)).toBigInteger()
        val valueInt = BigDecimal(value).multiply(BigDecimal(10).pow(token.decimals.toInt())).toBigInteger()

        // The gas limit is 21000 when the token's contract string is empty and 60000 otherwise.
        // The scaled value is sent as the transaction's ether value to `to`.
        val rawTransaction = RawTransaction.createEtherTransaction(
            nonce,
            gasPriceInt,
            if (token.contract == "") BigInteger("21000") else BigInteger("60000"),
            to,
            valueInt
        )
        return rawTransaction
    }


    suspend fun createTokenTransaction(
        to: String,
        value: String,
        gasPrice: String,
        token: EthToken,
        _nonce: Long? = null
    ): RawTransaction? {
        val ethRepository = EthRepository()
        val address = AppPreferences.chosenAddress

        // The nonce rule is the same as in createEthTransaction.
        val nonce = if (_nonce != null) {
            BigInteger.valueOf(_nonce)
        } else {
            val nonceResult = withContext(Dispatchers.IO) {
                ethRepository.ethGetTransactionPendingCount(address)
            }

            if (nonceResult is O3Result.Error) return null
            (nonceResult as O3Result.Success<BigInteger>).data
        }

        val valueInt = BigDecimal(value).multiply(BigDecimal(10).pow(token.decimals.toInt())).toBigInteger()
        val gasPriceInt = BigDecimal(gasPrice).multiply(BigDecimal(10).pow(9)).toBigInteger()
        // The transaction goes to the token contract with zero ether value and a fixed gas limit
        // of 60000. The recipient and the scaled amount travel only inside the encoded transfer
        // call data.
        val function =
            tranFunction(to, valueInt)
        val rawTransaction = RawTransaction.createTransaction(
            nonce,
            gasPriceInt,
            BigInteger("60000"),
            token.contract,
            function
        )
        return rawTransaction
    }

    suspend fun createDappTransaction(
        from: String,
        to: String,
        value: String,
        gasPrice: String,
        _gasLimit: String,
        data: String,
        _nonce: String?
    ): RawTransaction? {

        val ethRepository =
            EthRepository()
        // DApp values arrive as hex strings, with or without a 0x prefix: nonce "0x1a" and "1a"
        // both give 26. Without a nonce, the pending count of `from` is used, not of the chosen
        // address.
        val nonce = if (_nonce != null) {
            if(_nonce.startsWith("0x")) BigInteger(_nonce.substring(2), 16) else BigInteger(_nonce, 16)
        } else {
            val nonceResult = withContext(Dispatchers.IO) {
                ethRepository.ethGetTransactionPendingCount(from)
            }
            if (nonceResult is O3Result.Error) return null
            (nonceResult as O3Result.Success<BigInteger>).data
        }

        val _value = if(value.startsWith("0x")) BigInteger(value.substring(2), 16) else BigInteger(value, 16)

        val _gasPrice = if(gasPrice.startsWith("0x")) BigInteger(gasPrice.substring(2), 16) else BigInteger(gasPrice, 16)

        val gasLimit = if(_gasLimit.startsWith("0x")) BigInteger(_gasLimit.substring(2), 16) else BigInteger(_gasLimit, 16)

        // The parsed gasPrice is multiplied by 10^9, so "0x3" becomes 3000000000. gasLimit and
        // value are used as parsed, and data is passed through unchanged as call data.
        val _gasPriceInt = _gasPrice.multiply(BigInteger("10").pow(9))
        CommonUtils.log(gasLimit.toString())
        CommonUtils.log(_gasPriceInt.toString())
        val rawTransaction = RawTransaction.createTransaction(
            nonce,
            _gasPriceInt,
            gasLimit,
            to,
            _value,
            data
        )
        return rawTransaction
    }

    /**
     * Builds ABI call data for transfer(address, uint256) with no declared outputs. The encoder
     * returns a 0x-prefixed hex string: the 4-byte function selector followed by both arguments,
     * each padded to 32 bytes.
     */
    private fun tranFunction(
        to: String,
        value: BigInteger
    ): String {
        var function: Function? = null
        try {
            function = Function(
                "transfer",
                listOf<Type<*>>(
                    Address(to),
                    Uint256(value)
                ),
                Collections.emptyList()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return FunctionEncoder.encode(function)
    }
}

/*
 * Builds unsigned Ethereum transactions and manages locally stored Ethereum wallets. Each
 * transaction builder takes the nonce from the caller or from EthRepository's pending-count call.
 * It then scales decimal or hex amounts into integers, picks or estimates a gas limit and passes
 * the values to web3j's RawTransaction; any failed repository lookup makes the builder return
 * null. Wallet creation and import derive a key pair, write a temporary keystore file to the app
 * files directory, read its JSON back and delete the file, then return an EthWallet holding the
 * private key hex and any mnemonic unencrypted. registerWallet must run on that object before it
 * is stored, because it encrypts the key and mnemonic in place and sets the IVs that
 * decryptPrivateKey and decryptMnemonic later require.
 */
package com.o3.o3wallet.utils.eth

import android.content.Context
import android.content.Intent
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.EthWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.services.RegisterWalletService
import com.o3.o3wallet.utils.AesKeyStoreCipher
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.FileUtil
import jp.co.soramitsu.fearless_utils.bip39.MnemonicLength
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric
import java.io.File
import java.io.FileNotFoundException
import java.math.BigDecimal
import java.math.BigInteger
import java.security.SecureRandom
import java.security.Security
import java.util.Collections

/**
 * Holds no state of its own. Every builder creates a fresh EthRepository, and the Eth, token and
 * NFT builders take the sender from AppPreferences.chosenAddress.
 */
object EthUtils {
    /**
     * Turns a textual BIP32 path into the int indices that Bip32ECKeyPair.deriveKeyPair expects.
     * For example, "m/44'/60'/0'/0/0" becomes [44|2^31, 60|2^31, 0|2^31, 0, 0], the same array
     * createWallet hard-codes.
     */
    private fun parseDerivationPath(path: String): IntArray {
        var arr = intArrayOf()
        // Removes every "m" and turns each apostrophe into "H". Splitting "/44'/60'" then yields
        // "", "44H" and "60H", and the empty first segment is skipped below.
        val list = path.replace("m", "").replace("\'", "H").split("/")
        for (value in list) {
            if (value.isEmpty()) {
                continue
            }
            if (value.indexOf("H") >= 0) {
                // A hardened index sets the top bit. 44 or (1 shl 31) is the negative Int
                // -2147483604, which deriveKeyPair reads as hardened 44.
                arr += BigDecimal(value.replace("H", "")).toInt() or (1 shl 31)
            } else {
                // A segment that is not a number throws NumberFormatException. importWallet's
                // runCatching catches it and reports the message.
                arr += BigDecimal(value).toInt()
            }
        }
        return arr
    }

    /**
     * ABI-encodes a call to transfer(address,uint256) with no declared outputs.
     * createTokenTransaction uses the result as transaction data, and getTokenTransferGasLimit
     * sends it to gas estimation.
     */
    private fun encodeTransfer(to: String, amount: BigInteger): String {
        var func: Function? = null
        try {
            func = Function(
                    "transfer",
                    listOf<Type<*>>(
                            Address(to),
                            Uint256(amount)
                    ),
                    Collections.emptyList()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrows after logging, so a recipient or amount that Address or Uint256 rejects
            // reaches the caller instead of producing empty data.
            throw e
        }
        return FunctionEncoder.encode(func)
    }

    /**
     * 验证私钥，助记词，地址
     * @param type String 验证的类型
     * @param str String 验证的数据
     * @return Boolean 返回是否有效
     */
    fun isValid(str: String, type: String): Boolean {
        // A mnemonic is trimmed and runs of spaces are collapsed first. "  apple   banana " is
        // checked as "apple banana", so stray spacing does not fail the word check.
        when (type) {
            "private" -> return WalletUtils.isValidPrivateKey(str)
            "address" -> return WalletUtils.isValidAddress(str)
            "mnemonic" -> return MnemonicUtils.validateMnemonic(str.trim().replace((" +").toRegex(), " "))
        }
        // Any type other than "private", "address" or "mnemonic" is reported as invalid.
        return false
    }

    /**
     * suspend function
     * @param from String 发送交易的地址
     * @param to String 接收交易的地址
     * @param value String 交易的金额
     * @param gasPrice String 交易的gasprice
     * @param gasLimit String? 交易的gasLimit
     * @param tranData String 交易的data数据
     * @param nonce String? nonce值
     * @param chainType String 链的类型
     * @return RawTransaction? 交易的raw transaction对象
     */
    suspend fun createDappTransaction(
        from: String,
        to: String,
        value: String,
        gasPrice: String,
        gasLimit: String?,
        tranData: String,
        nonce: String?,
        chainType: String = AppPreferences.walletType
    ): RawTransaction? {
        // Unlike the other builders, every numeric string here except gasPrice is read as hex,
        // whether or not it has a 0x prefix. A missing nonce or gas limit is fetched from the
        // repository.
        val repo = EthRepository()
        val nonceValue: BigInteger
        val gasLimitValue: BigInteger

        if (nonce != null) {
            // The nonce is parsed in base 16 after the prefix is stripped, so "0x1a" and "1a" both
            // give 26.
            nonceValue = BigInteger(CommonUtils.removeHexPrefix(nonce), 16)
        } else {
            // The network call runs on the IO dispatcher. An Error result aborts the whole build
            // with null.
            val countRes = withContext(Dispatchers.IO) {
                repo.ethGetTransactionPendingCount(from, chainType)
            }
            if (countRes is O3Result.Error) {
                return null
            }
            // Any result that is not an Error is cast to Success.
            nonceValue = (countRes as O3Result.Success<BigInteger>).data
        }
        // An empty gas-limit string is treated like null and triggers estimateGas with the same
        // from, to, data and value the transaction will carry.
        if (gasLimit != null && gasLimit.isNotEmpty()) {
            gasLimitValue = BigInteger(CommonUtils.removeHexPrefix(gasLimit), 16)
        } else {
            val limitRes = withContext(Dispatchers.IO) {
                repo.estimateGas(
                    from,
                    to,
                    tranData,
                    value,
                    chainType
                )
            }
            if (limitRes is O3Result.Error) {
                return null
            }
            gasLimitValue = (limitRes as O3Result.Success).data
        }
        // gasPrice may be hex or decimal. "0x14" and "20" both give 20, and the next step scales
        // either by 10^9 to 20000000000.
        val gasPriced =
            if (gasPrice.startsWith("0x")) BigDecimal(
                BigInteger(CommonUtils.removeHexPrefix(gasPrice), 16)
            )
            else BigDecimal(gasPrice)
        // value is always read as hex, so "10" means 16, not ten.
        val valueInt = BigInteger(CommonUtils.removeHexPrefix(value), 16)
        // A fractional decimal gasPrice such as "1.5" gives 1500000000. Any fraction left after
        // scaling is dropped by toBigInteger.
        val gasPriceValue = gasPriced * BigDecimal("10").pow(9)
        // Carries the caller's to, value and data unchanged, so contract calls pass through as
        // given.
        return RawTransaction.createTransaction(
            nonceValue,
            gasPriceValue.toBigInteger(),
            gasLimitValue,
            to,
            valueInt,
            tranData
        )
    }

    /**
     * 创建Eth交易，suspend function
     * @param to String 接收交易的地址
     * @param value String 交易的金额
     * @param gasPrice String 交易的gasprice
     * @param token EthToken 交易的token
     * @param nonce Long? nonce值
     * @param gasLimit String? 交易的gasLimit
     * @param chainType String 交易的链类型
     * @return RawTransaction? 交易的raw transaction对象
     */
    suspend fun createEthTransaction(
        to: String,
        value: String,
        gasPrice: String,
        token: EthToken,
        nonce: Long? = null,
        gasLimit: String? = null,
        chainType: String
    ): RawTransaction? {
        // Builds a plain value transfer from the chosen address. The amount is scaled by the
        // token's decimals.
        val repo = EthRepository()
        val from = AppPreferences.chosenAddress
        var nonceValue: BigInteger
        var gasLimitValue: BigInteger
        if (nonce == null) {
            val nonceRes = withContext(Dispatchers.IO) {
                repo.ethGetTransactionPendingCount(from, chainType)
            }
            if (nonceRes is O3Result.Error) {
                return null
            }
            nonceValue = (nonceRes as O3Result.Success<BigInteger>).data
        } else {
            // A caller-supplied nonce skips the pending-count request entirely.
            nonceValue = BigInteger.valueOf(nonce)
        }
        // The decimal gas price is scaled by 10^9, so "2.5" becomes 2500000000.
        val gasPriceValue = BigDecimal(gasPrice).multiply(BigDecimal(10).pow(9)).toBigInteger()
        // The amount is scaled by 10^decimals and truncated. With 18 decimals "1.5" becomes
        // 1500000000000000000; with 6 decimals "0.0000001" becomes 0.
        val valueInt =
            BigDecimal(value).multiply(BigDecimal(10).pow(token.decimals.toInt())).toBigInteger()
        if (gasLimit != null) {
            // Parsed as decimal here, not hex as in createDappTransaction.
            gasLimitValue = BigInteger(gasLimit)
        } else {
            // A fixed limit is used with no estimation: 21000 when the token has no contract,
            // otherwise 60000.
            gasLimitValue = if (token.contract.isEmpty()) {
                BigInteger("21000")
            } else {
                BigInteger("60000")
            }
        }
        // Sends the scaled value straight to `to`, with no data field.
        return RawTransaction.createEtherTransaction(
            nonceValue,
            gasPriceValue,
            gasLimitValue,
            to,
            valueInt
        )
    }

    /**
     * 创建自定义代币交易，suspend function
     * @param to String 接收交易的地址
     * @param amount String 交易的金额
     * @param gasPrice String 交易的gasprice
     * @param token EthToken 交易的token
     * @param nonce Long? nonce值
     * @param gasLimit String? 交易的gasLimit
     * @param chainType String 交易的链类型
     * @return RawTransaction? 交易的raw transaction对象
     */
    suspend fun createTokenTransaction(
        to: String,
        amount: String,
        gasPrice: String,
        token: EthToken,
        nonce: Long? = null,
        gasLimit: String? = null,
        chainType: String
    ): RawTransaction? {
        // Builds a token transfer. The transaction goes to the token contract, and the recipient
        // and amount travel only inside the encoded transfer data.
        val repo = EthRepository()
        val from = AppPreferences.chosenAddress
        var nonceValue: BigInteger
        val gasLimitValue: BigInteger
        if (nonce == null) {
            val countRes = withContext(Dispatchers.IO) {
                repo.ethGetTransactionPendingCount(from, chainType)
            }
            if (countRes is O3Result.Error) {
                return null
            }
            nonceValue = (countRes as O3Result.Success<BigInteger>).data
        } else {
            nonceValue = BigInteger.valueOf(nonce)
        }
        // Amount scaling matches createEthTransaction: "2" with 6 decimals gives 2000000.
        val amountInt =
            BigDecimal(amount).multiply(BigDecimal(10).pow(token.decimals.toInt())).toBigInteger()
        val gasPriceInt = BigDecimal(gasPrice).multiply(BigDecimal(10).pow(9)).toBigInteger()
        // The recipient is encoded here, so `to` never becomes the transaction's destination.
        val data = encodeTransfer(to, amountInt)
        // A supplied gas limit is parsed as decimal. Otherwise the limit is estimated against the
        // hex-prefixed contract.
        if (gasLimit != null) {
            gasLimitValue = BigInteger(gasLimit)
        } else {
            gasLimitValue =
                getTokenTransferGasLimit(
                    from,
                    CommonUtils.addHexPrefix(token.contract),
                    amountInt,
                    toAddress = to,
                    chainType = chainType
                )
        }
        // The five-argument createTransaction has no value parameter, so the transaction carries
        // no ether of its own; the destination is token.contract as stored.
        return RawTransaction.createTransaction(
            nonceValue,
            gasPriceInt,
            gasLimitValue,
            token.contract,
            data
        )
    }

    /**
     * 创建NFT代币交易，suspend function
     * @param to String 接收交易的地址
     * @param contract String 代币的合约地址
     * @param tokenId String 代币的id
     * @param nonce Long? nonce值
     * @param gasPrice String 交易的gasprice
     * @param gasLimit String? 交易的gasLimit
     * @param chainType String 交易的链类型
     * @return RawTransaction? 交易的raw transaction对象
     */
    suspend fun createNftTransaction(
        to: String,
        contract: String,
        tokenId: String,
        nonce: Long?,
        gasPrice: String,
        gasLimit: String?,
        chainType: String
    ): RawTransaction? {
        // Builds a transferFrom call from the chosen address to `to` for one token id, sent to the
        // normalized contract address.
        val repo = EthRepository()
        val from = AppPreferences.chosenAddress
        var nonceValue: BigInteger
        if (nonce != null) {
            nonceValue = BigInteger.valueOf(nonce)
        } else {
            val nonceRes = withContext(Dispatchers.IO) {
                repo.ethGetTransactionPendingCount(from, chainType)
            }
            if (nonceRes is O3Result.Error) {
                return null
            }
            nonceValue = (nonceRes as O3Result.Success<BigInteger>).data
        }
        // The chosen address is encoded as the current owner, and tokenId must be a decimal
        // integer string.
        val data = encodeTransferFrom(from, to, tokenId)
        val gasPriceInt = BigDecimal(gasPrice).multiply(BigDecimal(10).pow(9)).toBigInteger()
        // The estimate runs even when the caller passes gasLimit, so a failed estimate returns
        // null in that case too. The value sent is "0" passed through CommonUtils.addHexPrefix.
        val gasPriceRes =
            EthRepository().estimateGas(
                from,
                CommonUtils.addHexPrefix(contract),
                data,
                CommonUtils.addHexPrefix("0"),
                chainType
            )
        val gasLim: BigInteger
        if (gasPriceRes is O3Result.Success) {
            // Adds a 50000 margin to the estimate: an estimate of 80000 becomes 130000.
            gasLim = gasPriceRes.data.add(BigInteger.valueOf(50000))
        } else {
            return null
        }
        val gasLimitValue: BigInteger
        // A non-blank caller limit, parsed as decimal, overrides the padded estimate.
        if (gasLimit != null && gasLimit.isNotBlank()) {
            gasLimitValue = BigInteger(gasLimit)
        } else {
            gasLimitValue = gasLim
        }
        val contractValue: String
        // Normalizes by length. A 42-character contract loses its first two characters (a "0x"
        // plus 40 hex becomes 40 hex), a 64-character one gains a "0x" prefix, and any other
        // length is used as given.
        if (contract.length == 42) {
            contractValue = contract.substring(2)
        } else if (contract.length == 64) {
            contractValue = "0x$contract"
        } else {
            contractValue = contract
        }
        return RawTransaction.createTransaction(
            nonceValue,
            gasPriceInt,
            gasLimitValue,
            contractValue,
            data
        )
    }

    /**
     * 创建一个eth钱包
     * @param name String 钱包名
     * @param pass String 钱包密码
     * @return EthWallet? 返回创建好的钱包
     */
    @Throws(FileNotFoundException::class)
    fun createWallet(name: String, pass: String): EthWallet? {
        // Registers a fresh BouncyCastleProvider at position 1 under "BC" before any key or scrypt
        // work. If no "BC" provider is registered at all, the method returns null.
        val provider = Security.getProvider("BC") ?: return null
        if (provider == BouncyCastleProvider::class.java)
            return null
        else {
            Security.removeProvider("BC")
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
        val walletFileDirectory = BaseApplication.CONTEXT.filesDir.path.toString()
        // The entropy buffer is sized by MnemonicLength.TWELVE and filled from SecureRandom;
        // generateMnemonic turns it into the word list.
        val initialEntropy = ByteArray(MnemonicLength.TWELVE.byteLength)
        SecureRandom().nextBytes(initialEntropy)
        val words = MnemonicUtils.generateMnemonic(initialEntropy)

        // m/44'/60'/0'/0/0
        val walletPath = intArrayOf(44 or (1 shl 31), 60 or (1 shl 31), 0 or (1 shl 31), 0, 0)
        // The seed uses a null passphrase, and the key is derived along the fixed path above, so
        // importWallet with type 0 and that same path recreates this account.
        val credentials: Credentials = Credentials.create(
            Bip32ECKeyPair.deriveKeyPair(
                Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(words, null)),
                walletPath
            )
        )
        // false selects the light scrypt parameters for the keystore encryption.
        val walletFile = WalletUtils.generateWalletFile(
            pass,
            credentials.ecKeyPair,
            File(walletFileDirectory),
            false
        )
        // The keystore JSON is read back and the file deleted at once, so after this call the
        // keystore exists only in the returned EthWallet.
        val walletFileJson = FileUtil.readFile(BaseApplication.CONTEXT, walletFile).toString()
        FileUtil.deleteFile(BaseApplication.CONTEXT, walletFile)

        // The creation time is in seconds. The private key is zero-padded to 64 hex characters
        // with no prefix, so a key with leading zero bytes keeps a fixed width.
        return EthWallet(
            credentials.address,
            name,
            System.currentTimeMillis() / 1000,
            0,
            Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64),
            words,
            walletFileJson,
            null,
            null,
            ChainEnum.ETH.name,
            null
        )
    }

    /**
     * 加密钱包数据并存入数据库，然后注册钱包
     * @param context Context 上下文对象
     * @param wallet EthWallet 钱包对象
     * @return Int 钱包已存在返回0，否则返回1
     */
    fun registerWallet(context: Context, wallet: EthWallet): Int {

        // Returns 0 without touching anything when a stored wallet has this address and a
        // registerStatus other than -1. A matching row whose status is -1 does not block
        // re-registration.
        val address = wallet.address
        val database = O3Database.getInstance(context)
        // The elvis binds before >=. With no database or DAO the index falls back to -1, so
        // registration proceeds.
        if (database?.ethWalletDao
                ?.getAllWallets()
                ?.indexOfFirst { it.address == address && it.registerStatus != -1 } ?: -1 >= 0
        ) return 0

        // Encryption mutates the caller's wallet before the insert, so the stored row holds
        // ciphertext and the IV from each returned pair.
        val pkTags = AesKeyStoreCipher.encrypt(wallet.privateKey)
        wallet.privateKey = pkTags.first
        wallet.privateKeyIv = pkTags.second
        // A wallet without a mnemonic (key or keystore import) keeps a null mnemonic and no
        // mnemonic IV.
        wallet.mnemonic?.let {
            val mnTags = AesKeyStoreCipher.encrypt(it)
            wallet.mnemonic = mnTags.first
            wallet.mnemonicIv = mnTags.second
        }
        // If the database is unavailable the insert is skipped silently, yet the steps below still
        // run.
        database?.ethWalletDao?.insert(wallet)
        // The new wallet becomes the selected one, and the walletAllRegister flag is cleared.
        AppPreferences.chosenAddress = address
        AppPreferences.putBoolean("walletAllRegister", false)

        // Starts RegisterWalletService with the address, a bind flag of true and the ETH chain
        // tag.
        val intent = Intent(context, RegisterWalletService::class.java)
        intent.putExtra("address", address)
        intent.putExtra("isBind", true)
        intent.putExtra("tag", ChainEnum.ETH.name)
        context.startService(intent)

        AppPreferences.walletType = ChainEnum.ETH.name
        // Returns 1 for a newly registered wallet.
        return 1
    }

    /**
     * 通过地址得到钱包
     * @param context Context 上下文对象
     * @param password string 密码
     * @param address String 钱包地址，为空时使用当前选择的钱包地址
     * @return EthWallet 钱包对象，返回可能为空
     */
    suspend fun getWallet(context: Context, password: String, address: String = ""): EthWallet? {
        // An empty address means the currently chosen wallet.
        val addr: String = if (address == "") {
            AppPreferences.chosenAddress
        } else {
            address
        }
        // Any exception from the DAO lookup is turned into null.
        val wallet = try {
            O3Database.getInstance(context)?.ethWalletDao?.get(addr)
                ?.apply {
                    // Decrypting the stored keystore with the given password acts as a password
                    // check. A failure yields the error message string instead of Credentials.
                    val res = object {}.runCatching {
                        WalletUtils.loadJsonCredentials(password, keystore)
                    }.getOrElse {
                        it.message.toString()
                    }
                    // A String result means decryption failed, so the wrong password returns null
                    // from the whole method.
                    if (res is String) {
                        return null
                    }
                }
        } catch (e: Throwable) {
            return null
        }
        // The wallet is returned as stored; its private key and mnemonic are still encrypted.
        return wallet
    }

    /**
     * 获取当前的eth钱包
     * @return EthWallet 钱包对象
     */
    suspend fun getCurrentWallet(): EthWallet? {
        // An empty selection short-circuits to null without opening the database.
        if (AppPreferences.chosenAddress.isEmpty()) return null
        val database = O3Database.getInstance(BaseApplication.CONTEXT)
        // The DAO query runs on the IO dispatcher.
        val wallet = withContext(Dispatchers.IO) {
            database?.ethWalletDao?.getCurrentWallet()
        }
        return wallet
    }

    /**
     * 创建用于transform的数据
     * @param fromAddress 被转账的地址
     * @param toAddress 转账到的地址
     * @param tokenId 币的id
     * @return String 返回function的编码
     */
    fun encodeTransferFrom(fromAddress: String, toAddress: String, tokenId: String): String {
        // ABI-encodes transferFrom(from, to, tokenId) with 160-bit addresses. tokenId is parsed as
        // decimal, so "15" encodes 15 and a non-numeric id throws NumberFormatException.
        val func = FunctionEncoder.encode(
            Function(
                "transferFrom",
                listOf<Type<*>>(
                    Address(160, fromAddress),
                    Address(160, toAddress),
                    Uint256(BigInteger(tokenId))
                ),
                emptyList()
            )
        )
        return func
    }

    /**
     * suspend function
     * @param from String 用于估算的from
     * @param contract String 用于估算的contract
     * @param toAddress String 用于估算的地址
     * @param amount BigInteger 用于估算的金额
     * @param value String 用于估算的value
     * @param chainType String 用于估算的chainType
     * @return BigInteger 估算的gasLimit
     */
    suspend fun getTokenTransferGasLimit(
        from: String,
        contract: String = "",
        amount: BigInteger = BigInteger.ONE,
        value: String = "0",
        toAddress: String = "",
        chainType: String
    ): BigInteger {
        // An empty contract returns a flat 80000 with no network call.
        val repo = EthRepository()
        if (contract.isEmpty()) {
            return BigInteger.valueOf(80000)
        }
        // The recipient is used only if it is a valid address; otherwise the contract address
        // stands in as the encoded recipient so estimation can still run.
        val address = if (toAddress.isNotEmpty() && isValid(
                toAddress,
                "address"
            )
        ) toAddress else contract
        val data = encodeTransfer(address, amount)
        val gasRes = withContext(Dispatchers.IO) {
            repo.estimateGas(
                from,
                CommonUtils.addHexPrefix(contract),
                data, value, chainType
            )
        }
        // Pads a successful estimate by 25000 (51000 becomes 76000). A failed estimate gives
        // 60000.
        val gasLimit = if (gasRes is O3Result.Success) {
            gasRes.data.add(BigInteger.valueOf(25000))
        } else {
            BigInteger("60000")
        }
        return gasLimit
    }

    /**
     * suspend function
     * @param toAddress String 用于估算的接收地址
     * @param contract String 用于估算的contract
     * @param tokenId String 用于估算的代币id
     * @param chainType String 用于估算的chainType
     * @return BigInteger 估算的gasLimit
     */
    suspend fun getNftTransferGasLimit(
        toAddress: String,
        contract: String,
        tokenId: String,
        chainType: String
    ): BigInteger {
        // Estimates gas for an NFT transfer from the chosen address. The margin and fallback are
        // the same as in createNftTransaction.
        val from = AppPreferences.chosenAddress
        val data = encodeTransferFrom(from, toAddress, tokenId)
        val repo = EthRepository()
        val res = repo.estimateGas(
            from, CommonUtils.addHexPrefix(contract),
            data,
            CommonUtils.addHexPrefix("0"), chainType
        )

        // A successful estimate of 90000 gives 140000. Any error gives 60000.
        val gasLimit = if (res is O3Result.Success) {
            res.data.add(BigInteger.valueOf(50000))
        } else {
            BigInteger("60000")
        }
        return gasLimit
    }

    /**
     * 从钱包中解密到私钥
     * @param wallet EthWallet 钱包对象
     * @return String 解密出来的私钥
     */
    fun decryptPrivateKey(wallet: EthWallet): String {
        // Needs privateKeyIv, which registerWallet sets. A wallet without it throws
        // NullPointerException here.
        return AesKeyStoreCipher.decrypt(wallet.privateKey, wallet.privateKeyIv!!)
    }

    /**
     * 从钱包中解密到助记词
     * @param wallet EthWallet 钱包对象
     * @return String? 解密出来的助记词
     */
    fun decryptMnemonic(wallet: EthWallet): String? {
        // A null or blank mnemonic returns null without decryption. Otherwise mnemonicIv must be
        // set or the call throws.
        return if (wallet.mnemonic.isNullOrBlank()) {
            null
        } else {
            AesKeyStoreCipher.decrypt(wallet.mnemonic ?: "", wallet.mnemonicIv!!)
        }
    }

    /**
     * 导入以太坊钱包
     * @param name String 要导入的钱包的名字
     * @param pass String 要导入的钱包的密码
     * @param importKey String 导入的密钥
     * @param type Int 导入的密钥的类型：助记词，私钥，keystore
     * @param useFullScrypt Boolean    是否使用完整的scrypt参数
     * @param importPath String 要导入的钱包的Path
     * @return Pair<EthWallet?, String> EthWallet: 钱包对象，String: 错误信息
     */
    fun importWallet(
        name: String,
        pass: String,
        importKey: String,
        type: Int,
        useFullScrypt: Boolean,
        importPath: String
    ): Pair<EthWallet?, String> {
        // Replaces the "BC" provider exactly as createWallet does. If none is registered, the
        // result is a null wallet with an empty message.
        val provider = Security.getProvider("BC") ?: return Pair(null, "")
        if (provider == BouncyCastleProvider::class.java)
            return Pair(null, "")
        else {
            Security.removeProvider("BC")
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
        var wallet: EthWallet? = null

        // Any exception from parsing, derivation, file handling or keystore decryption ends in the
        // getOrElse block below.
        val res = object {}.runCatching {
            when (type) {
                0 -> {
                    // Spacing is normalized the same way isValid does, and the normalized words
                    // are what the wallet stores.
                    val words = importKey.trim().replace((" +").toRegex(), " ")
                    // importPath must be a textual BIP32 path such as "m/44'/60'/0'/0/0";
                    // parseDerivationPath sets the hardened bits.
                    val walletPath = parseDerivationPath(importPath)
                    val credentials: Credentials = Credentials.create(
                        Bip32ECKeyPair.deriveKeyPair(
                            Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(words, null)),
                            walletPath
                        )
                    )
                    val walletFileDirectory =
                        BaseApplication.CONTEXT.filesDir.path.toString()
                    // useFullScrypt selects full or light scrypt parameters for the temporary
                    // keystore.
                    val walletFile = WalletUtils.generateWalletFile(
                        pass,
                        credentials.ecKeyPair,
                        File(walletFileDirectory),
                        useFullScrypt
                    )

                    val walletFileJson =
                        FileUtil.readFile(BaseApplication.CONTEXT, walletFile).toString()
                    FileUtil.deleteFile(BaseApplication.CONTEXT, walletFile)
                    // Produces the same field layout as createWallet, with the normalized mnemonic
                    // included.
                    wallet = EthWallet(
                        credentials.address,
                        name,
                        System.currentTimeMillis() / 1000,
                        0,
                        Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64),
                        words,
                        walletFileJson,
                        null,
                        null,
                        ChainEnum.ETH.name,
                        null
                    )
                }
                1 -> {
                    // The private key is read as hex with an optional prefix, so "0x1f" and "1f"
                    // give the same key.
                    val ecKey =
                        ECKeyPair.create(BigInteger(CommonUtils.removeHexPrefix(importKey), 16))
                    val walletFileDirectory =
                        BaseApplication.CONTEXT.filesDir.path.toString()
                    val walletFile = WalletUtils.generateWalletFile(
                        pass,
                        ecKey,
                        File(walletFileDirectory),
                        useFullScrypt
                    )
                    val walletFileJson =
                        FileUtil.readFile(BaseApplication.CONTEXT, walletFile).toString()
                    val credentials: Credentials = Credentials.create(ecKey)
                    FileUtil.deleteFile(BaseApplication.CONTEXT, walletFile)
                    wallet = EthWallet(
                        credentials.address,
                        name,
                        System.currentTimeMillis() / 1000,
                        0,
                        Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64),
                        null,
                        walletFileJson,
                        null,
                        null,
                        ChainEnum.ETH.name,
                        null
                    )
                }
                2 -> {
                    // Decrypts the given keystore JSON with pass; a wrong password throws and is
                    // reported below.
                    val credentials = WalletUtils.loadJsonCredentials(pass, importKey)
                    // The imported keystore JSON is stored as given, and no mnemonic is stored.
                    wallet = EthWallet(
                        credentials.address,
                        name,
                        System.currentTimeMillis() / 1000,
                        0,
                        Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64),
                        null,
                        importKey,
                        null,
                        null,
                        ChainEnum.ETH.name,
                        null
                    )
                }
            }
        }.getOrElse {
            // The failure message is shown as a toast and also returned, with a null wallet.
            CommonUtils.showToast(it.message.toString())
            return Pair(null, it.message.toString())
        }
        // A type outside 0 to 2 matches no branch, so this returns a null wallet with an empty
        // message.
        return Pair(wallet, "")
    }
}

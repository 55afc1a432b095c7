/*
 * Builds, signs and hex-encodes sr25519 balance-transfer extrinsics, and creates, imports,
 * validates, stores and exports wallets for ChainEnum.DOT. createWallet and importWallet return
 * wallets whose secrets are plain hex or text. saveWallet then encrypts the password, the private
 * key and, when present, the mnemonic and seed with AesKeyStoreCipher, storing each IV beside its
 * ciphertext, and the decrypt methods reverse this using those IVs. buildSubmittableExtrinsic
 * collects the nonce, runtime versions and a finalized block from DotRepository, keeps defaults
 * when a request fails, and signs the SCALE payload before wrapping it. Every codec, factory and
 * the Gson instance is held once by this object and shared by all methods.
 */
package com.o3.o3wallet.utils.dot

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.dot.DotRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.DotKeystore
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.services.RegisterWalletService
import com.o3.o3wallet.utils.AesKeyStoreCipher
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.dot.codec.BalanceTransfer
import com.o3.o3wallet.utils.dot.codec.Call
import com.o3.o3wallet.utils.dot.codec.Era
import com.o3.o3wallet.utils.dot.codec.EraCoder
import com.o3.o3wallet.utils.dot.codec.ExtrinsicEnvelope
import com.o3.o3wallet.utils.dot.codec.ExtrinsicSchema
import com.o3.o3wallet.utils.dot.codec.MultiAddress
import com.o3.o3wallet.utils.dot.codec.MultiSignature
import com.o3.o3wallet.utils.dot.codec.SignedExtrinsic
import java.math.BigDecimal
import java.math.BigInteger
import java.security.SecureRandom
import jp.co.soramitsu.fearless_utils.bip39.Bip39
import jp.co.soramitsu.fearless_utils.bip39.MnemonicLength
import jp.co.soramitsu.fearless_utils.scale.EncodableStruct
import jp.co.soramitsu.fearless_utils.scale.invoke
import jp.co.soramitsu.fearless_utils.scale.toByteArray
import jp.co.soramitsu.fearless_utils.scale.toHexString
import jp.co.soramitsu.fearless_utils.encrypt.EncryptionType
import jp.co.soramitsu.fearless_utils.encrypt.Signer
import jp.co.soramitsu.fearless_utils.encrypt.model.Keypair
import jp.co.soramitsu.fearless_utils.encrypt.json.JsonSeedDecodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.util.encoders.Hex

object DotUtils {
    /**
     * SS58 codec. Every address this object produces is encoded with prefix 0, and decode throws
     * on malformed input, which isValid catches and createTransferCall lets propagate.
     */
    val addressCodec = jp.co.soramitsu.fearless_utils.ss58.SS58Encoder
    private var gson = Gson()
    private val bip39 = Bip39()
    private val zero = BigInteger.valueOf(0)
    private val passwordNormalizer = jp.co.soramitsu.fearless_utils.junction.JunctionDecoder()
    private val keyPairFactory = jp.co.soramitsu.fearless_utils.encrypt.KeypairFactory()
    private val jsonSeedDecoder = jp.co.soramitsu.fearless_utils.encrypt.json.JsonSeedDecoder(gson, keyPairFactory)
    private val signatureFactory = Signer
    private val keystoreEncoder = jp.co.soramitsu.fearless_utils.encrypt.json.JsonSeedEncoder(gson, SecureRandom())
    /**
     * Built once when the object is initialized, from a random mnemonic that is not kept;
     * buildSubmittableExtrinsic signs with it only when handed a null key pair.
     */
    private val defaultKeyPair = generateSeedKeyPair()

    /**
     * Wraps a BalanceTransfer in a Call with call index (5, 0). The recipient is SS58-decoded to
     * an account id, so an invalid address throws here, before buildSubmittableExtrinsic makes any
     * network request.
     */
    private fun createTransferCall(recipient: String, amount: BigInteger) : EncodableStruct<Call> {
        return Call {
            it[Call.callIndex] = Pair<UByte, UByte>(5.toUByte(), 0.toUByte())
            it[Call.callArgs] = BalanceTransfer {
                it[BalanceTransfer.recipientId] = MultiAddress.AccountId(addressCodec.decode(recipient))
                it[BalanceTransfer.amount] = amount
            }
        }
    }

    /**
     * Create an sr25519 key pair from a freshly generated mnemonic
     */
    private fun generateSeedKeyPair(): Keypair {
        val mnemonic = bip39.generateMnemonic(MnemonicLength.TWELVE)
        val normalizedPassword = passwordNormalizer.getPassword("")
        // The seed comes from the mnemonic's entropy salted with the normalized empty password;
        // createWallet and importWallet case 0 use the same derivation, so the same words always
        // give the same key pair.
        val seed = bip39.generateSeed(bip39.generateEntropy(mnemonic), normalizedPassword)
        return keyPairFactory.generate(EncryptionType.SR25519, seed, "")
    }

    /**
     * Empty to falls back to the chosen address, and an empty fee or amount becomes "0". The fee
     * is used as the tip, not as a fee limit.
     */
    suspend fun buildSubmittableExtrinsic(keyPairInput: Keypair?, to: String, nonceInput: Long?, FeeInput: String, amountInput: String) : String {
        val keyPair = keyPairInput ?: defaultKeyPair
        val recipient = if (to.isEmpty()) AppPreferences.chosenAddress else to
        val tip = if (FeeInput.isEmpty()) "0" else FeeInput
        val value = if (amountInput.isEmpty()) "0" else amountInput
        val apiRepo = DotRepository()
        val type = EncryptionType.SR25519
        val accountId = keyPair.publicKey
        val genesis = Hex.decode("91bcfc01cbada78211a324355489ef3e1e3103065e6f65a4d041dbe355796bc7")
        var blockHash = ""
        // Amount and tip are decimal strings scaled by 10^10 and truncated: "1.5" gives
        // 15000000000, while "0.00000000001" truncates to 0. A non-numeric string makes BigDecimal
        // throw.
        val extrinsicCall = createTransferCall(recipient, BigDecimal(value).multiply(BigDecimal("10").pow(10)).toBigInteger())
        // fallback runtime versions, used when the runtime request fails
        var specVersion: Long = 28
        var transactionVersion: Long = 6
        var nonce = nonceInput
        var blockNumber: Long = 0

        // The nonce and runtime requests run one after another on the IO dispatcher, but their
        // results are applied only after the block lookup below.
        val extResult = withContext(Dispatchers.IO) { apiRepo.dotGetTransactionCount() }
        val runtimeResult = withContext(Dispatchers.IO) { apiRepo.getRuntimeVersion() }

        // blockHash and blockNumber are set only when both the finalized head and its header are
        // fetched; otherwise they keep their initial values.
        when (val hashResult = withContext(Dispatchers.IO) { apiRepo.getFinalizedHead() }) {
            is O3Result.Success -> {
                val blockHashTmp = hashResult.data
                when (val headResult = apiRepo.getHeaderBlock(blockHashTmp)) {
                    is O3Result.Success -> {
                        // The prefix is removed because Hex.decode further down is given bare hex.
                        blockHash = blockHashTmp.let { CommonUtils.removeHexPrefix(it) }
                        blockNumber = headResult.data.number.let {
                            // The header number is a hex string, so "0x3e8" becomes 1000.
                            BigInteger(CommonUtils.removeHexPrefix(it), 16)
                                .toLong()
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        // A successful count overrides nonceInput; nonceInput survives only when this request
        // fails.
        when (extResult) {
            is O3Result.Success -> nonce = extResult.data
            else -> {}
        }

        when (runtimeResult) {
            is O3Result.Success -> {
                specVersion = runtimeResult.data.specVersion
                transactionVersion = runtimeResult.data.transactionVersion
            }
            else -> {}
        }

        // Mortal era with period 64 and phase blockNumber % 64, so block 1000 gives phase 40. The
        // same two elements, index 1 then index 0, feed Era.Mortal in both the payload and the
        // signed extrinsic, so both carry identical era values.
        val eraList = EraCoder.encodeEra(64, blockNumber % 64)

        // The signing payload holds the encoded call, nonce, tip, both runtime versions, the
        // genesis hash, the block hash and the era. SignedExtrinsic below repeats nonce, tip and
        // era, and must be given the same values that were signed here.
        val extrinsicPayload = ExtrinsicSchema {
            it[ExtrinsicSchema.call] = ExtrinsicSchema.call.let { Call.toByteArray(extrinsicCall) }
            // nonce is null only when nonceInput was null and the count request failed; it is then
            // encoded as zero.
            it[ExtrinsicSchema.nonce] = nonce?.let { n -> BigInteger.valueOf(n) } ?: zero
            it[ExtrinsicSchema.specVersion] = specVersion.toUInt()
            it[ExtrinsicSchema.transactionVersion] = transactionVersion.toUInt()
            it[ExtrinsicSchema.tip] = BigDecimal(tip).multiply(BigDecimal("10").pow(10)).toBigInteger()
            it[ExtrinsicSchema.genesis] = genesis
            it[ExtrinsicSchema.blockHash] = Hex.decode(blockHash)
            it[ExtrinsicSchema.era] = Era.Mortal(eraList[1], eraList[0])
        }

        val encodedPayload = ExtrinsicSchema.toByteArray(extrinsicPayload)

        // Signs the SCALE bytes of the payload with the sr25519 key pair; MultiSignature tags the
        // raw signature bytes with the encryption type.
        val signature = signatureFactory.sign(type, encodedPayload, keyPair)
        val multiSignature = MultiSignature(type, signature.signature)

        val extrinsic = SignedExtrinsic {
            it[SignedExtrinsic.accountId] = MultiAddress.AccountId(accountId)
            it[SignedExtrinsic.signature] = multiSignature
            it[SignedExtrinsic.era] = Era.Mortal(eraList[1], eraList[0])
            it[SignedExtrinsic.nonce] = nonce?.let { n -> BigInteger.valueOf(n) } ?: zero
            it[SignedExtrinsic.tip] = BigDecimal(tip).multiply(BigDecimal("10").pow(10)).toBigInteger()
            it[SignedExtrinsic.call] = extrinsicCall
        }

        val extrinsicEncoded = SignedExtrinsic.toByteArray(extrinsic)

        val extrinsicWrapper = ExtrinsicEnvelope {
            // byteLength is the size of the separately encoded signed extrinsic, so the envelope
            // prefixes the extrinsic with its own length before hex-encoding.
            it[ExtrinsicEnvelope.byteLength] = BigInteger.valueOf(extrinsicEncoded.size.toLong())
            it[ExtrinsicEnvelope.signedExtrinsic] = extrinsic
        }

        return ExtrinsicEnvelope.toHexString(extrinsicWrapper)
    }

    /**
     * type selects the check: "mnemonic" asks Bip39, "address" tries an SS58 decode, and "private"
     * only tries a hex parse after prefix removal, so "0xabc" passes. Any exception, and any other
     * type string, yields false.
     */
    fun isValid(str: String, type: String) : Boolean {
        return when (type) {
            "mnemonic" -> {
                try {
                    bip39.isValidMnemonic(str)
                } catch (e: Throwable) {
                    false
                }
            }
            "address" -> {
                try {
                    addressCodec.decode(str)
                    true
                } catch (e: Throwable) {
                    false
                }
            }
            "private" -> {
                try {
                    BigInteger(CommonUtils.removeHexPrefix(str), 16)
                    true
                } catch (e: Throwable) {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Create a polkadot wallet from a new 12-word mnemonic
     *
     * @return DotWallet
     */
    fun createWallet(name: String, pass: String) : DotWallet {
        // Same derivation as generateSeedKeyPair, but the mnemonic, seed, key pair nonce and
        // private key are kept. They go into the DotWallet unencrypted, with the creation time in
        // seconds, and stay so until saveWallet encrypts them.
        val mnemonic = bip39.generateMnemonic(MnemonicLength.TWELVE)
        val normalizedPassword = passwordNormalizer.getPassword("")
        val seed = bip39.generateSeed(bip39.generateEntropy(mnemonic), normalizedPassword)
        val keyPair = keyPairFactory.generate(EncryptionType.SR25519, seed, "")
        return DotWallet(addressCodec.encode(keyPair.publicKey, 0),
            name,
            System.currentTimeMillis()/1000,
            0,
            Hex.toHexString(keyPair.nonce),
            Hex.toHexString(keyPair.privateKey),
            Hex.toHexString(seed),
            mnemonic,
            pass,
            null,
            null,
            null,
            null,
            ChainEnum.DOT.name,
            null
        )
    }

    /**
     * Rebuilds the key pair from the SS58-decoded address as public key, the decrypted private key
     * and the stored nonce, then encodes it as JSON protected by the wallet's decrypted password.
     * The JSON is round-tripped through DotKeystore only to rewrite encoding.version in plain
     * form, so "3.0" becomes "3". The result is saved through CommonUtils.saveJson and then
     * returned.
     */
    fun exportKeystore(wallet: DotWallet) : String {
        val accountId = addressCodec.decode(wallet.address)
        val privateKey = Hex.decode(decryptPrivateKey(wallet))
        val keypairNonce = Hex.decode(wallet.keypairNonce)
        val keyPair = Keypair(privateKey, accountId, keypairNonce)
        var result = keystoreEncoder.generate(keyPair, null, decryptPassword(wallet), wallet.name, EncryptionType.SR25519, "91bcfc01cbada78211a324355489ef3e1e3103065e6f65a4d041dbe355796bc7", 0)
        var keystoreFields = try {
            gson.fromJson<DotKeystore>(result, DotKeystoreType().type)
        } catch (e: Throwable) {
            null
        }
        keystoreFields?.encoding?.version = BigDecimal(keystoreFields?.encoding?.version.toString()).stripTrailingZeros().toPlainString()
        result = gson.toJson(keystoreFields)
        CommonUtils.saveJson(result)
        return gson.toJson(keystoreFields).orEmpty()
    }

    fun decryptSeed(wallet: DotWallet) : String {
        val cipherText = wallet.mnemonic.orEmpty()
        // Each decrypt method pairs a ciphertext with the IV saveWallet stored for it. A null IV
        // throws NullPointerException, as on a wallet not yet passed through saveWallet or one
        // that never had that secret.
        val iv = wallet.mnemonicIv!!
        return AesKeyStoreCipher.decrypt(cipherText, iv)
    }

    fun decryptPassword(wallet: DotWallet) : String {
        val cipherText = wallet.password
        val iv = wallet.passwordIv!!
        return AesKeyStoreCipher.decrypt(cipherText, iv)
    }

    fun decryptPrivateKey(wallet: DotWallet) : String {
        val cipherText = wallet.privateKey
        val iv = wallet.privateKeyIv!!
        return AesKeyStoreCipher.decrypt(cipherText, iv)
    }

    fun decryptHexAddress(wallet: DotWallet) : String {
        val cipherText = wallet.seed.orEmpty()
        val iv = wallet.seedIv!!
        // Returns the decrypted seed hex with a "0x" prefix added.
        return "0x" + AesKeyStoreCipher.decrypt(cipherText, iv)
    }

    /**
     * Restore an account
     *
     * @param keyType 0 : mnemonic
     *                1 : raw seed as hex
     *                2 : keystore json
     * @param importKey user input
     *
     * @return Pair of the wallet (null on failure or unknown keyType) and an error message
     */
    fun importWallet(name: String, pass: String, importKey: String, keyType: Int) : Pair<DotWallet?, String>{
        // Any failure, such as an invalid mnemonic, bad hex or a wrong keystore password, is
        // caught and returned as a null wallet with a message. An unrecognized keyType returns a
        // null wallet with an empty message.
        return try {
            var kp: Keypair
            var seed: ByteArray
            var wallet: DotWallet? = null
            when(keyType) {
                0 -> {
                    // mnemonic
                    val normalizedPassword = passwordNormalizer.getPassword("")
                    seed = bip39.generateSeed(bip39.generateEntropy(importKey), normalizedPassword)
                    kp = keyPairFactory.generate(EncryptionType.SR25519, seed, "")
                    wallet = DotWallet(addressCodec.encode(kp.publicKey, 0),
                        name,
                        System.currentTimeMillis()/1000,
                        0,
                        Hex.toHexString(kp.nonce),
                        Hex.toHexString(kp.privateKey),
                        Hex.toHexString(seed),
                        importKey,
                        pass,
                        null,
                        null,
                        null,
                        null,
                        ChainEnum.DOT.name,
                        null
                    )
                }
                1 -> {
                    // raw seed
                    val seedHex = CommonUtils.removeHexPrefix(importKey)
                    // The seed is stored without its prefix, exactly as left by removeHexPrefix,
                    // and no mnemonic is kept.
                    seed = Hex.decode(seedHex)
                    kp = keyPairFactory.generate(EncryptionType.SR25519, seed, "")
                    wallet = DotWallet(addressCodec.encode(kp.publicKey, 0),
                        name,
                        System.currentTimeMillis()/1000,
                        0,
                        Hex.toHexString(kp.nonce),
                        Hex.toHexString(kp.privateKey),
                        seedHex,
                        null,
                        pass,
                        null,
                        null,
                        null,
                        null,
                        ChainEnum.DOT.name,
                        null
                    )
                }
                2 -> {
                    // keyFile
                    val importData = jsonSeedDecoder.decode(importKey, pass)
                    wallet = DotWallet(addressCodec.encode(importData.keypair.publicKey, 0),
                        name,
                        System.currentTimeMillis()/1000,
                        0,
                        Hex.toHexString(importData.keypair.nonce),
                        Hex.toHexString(importData.keypair.privateKey),
                        null,
                        null,
                        pass,
                        null,
                        null,
                        null,
                        null,
                        ChainEnum.DOT.name,
                        null
                    )
                }
            }
            Pair(wallet, "")
        } catch (e: Throwable) {
            // e.message.toString() turns a null message into the text "null".
            Pair(null, if (e is JsonSeedDecodingException.IncorrectPasswordException) "Invalid password provided" else e.message.toString())
        }
    }

    /**
     * Insert the wallet to the database
     *
     * @return 0 wallet was already in the database
     *         1 successfully stored
     *
     */
    fun saveWallet(context: Context, wallet: DotWallet) : Int {
        // Mutates the given wallet in place: after this call its secret fields hold ciphertext, so
        // the caller must not reuse it as plaintext.
        var walletAddress = wallet.address
        val dao = O3Database.getInstance(context)?.dotWalletDao
        // Check if wallet already exists
        val existIndex = dao?.getAllWallets()?.filter { it.registerStatus >= 0 }?.indexOfFirst {
            it.address == walletAddress && it.registerStatus != -1
        }
        if (existIndex != null && existIndex >= 0) {
            return 0
        }
        // encrypt the secrets before storing them
        var passwordData = AesKeyStoreCipher.encrypt(wallet.password)
        // Each encrypt returns ciphertext and IV, and both are stored so the matching decrypt
        // method can reverse it.
        wallet.password = passwordData.first
        wallet.passwordIv = passwordData.second
        var privateKeyData = AesKeyStoreCipher.encrypt(wallet.privateKey)
        wallet.privateKey = privateKeyData.first
        wallet.privateKeyIv = privateKeyData.second
        // Mnemonic and seed are optional, since keystore imports have neither, so they are
        // encrypted only when present and their IVs are otherwise left unchanged.
        if(wallet.mnemonic != null) {
            var seedData = AesKeyStoreCipher.encrypt(wallet.mnemonic!!)
            wallet.mnemonic = seedData.first
            wallet.mnemonicIv = seedData.second
        }
        if (wallet.seed != null) {
            var hexAddressData = AesKeyStoreCipher.encrypt(wallet.seed!!)
            wallet.seed = hexAddressData.first
            wallet.seedIv = hexAddressData.second
        }
        dao?.insert(wallet)
        // The saved wallet becomes the selected one. Resetting walletAllRegister and starting
        // RegisterWalletService with address, isBind and the chain tag requests its registration.
        AppPreferences.chosenAddress = walletAddress
        AppPreferences.putBoolean("walletAllRegister", false)
        context.startService(Intent(context, RegisterWalletService::class.java)
            .let {
                it.putExtra("address", walletAddress)
                it.putExtra("isBind", true)
                it.putExtra("tag", ChainEnum.DOT.name)
            })
        AppPreferences.walletType = ChainEnum.DOT.name
        return 1
    }

    /**
     * Fetches the wallet stored under [address] if its decrypted password equals [hexAddressInput].
     * If [address] is empty the currently selected address from the settings is used.
     *
     * @return DotWallet
     */
    suspend fun findWalletByAddress(context: Context, hexAddressInput: String, address: String = "") : DotWallet? {
        // Returns the wallet only when the value from decryptPassword equals hexAddressInput. A
        // missing wallet, a mismatch or any thrown error gives null, because every exception is
        // swallowed.
        var hexAddress = hexAddressInput
        val address = if (address == "") AppPreferences.chosenAddress else address
        var dotWallet: DotWallet? = null
        try {
            val dao = O3Database.getInstance(context)?.dotWalletDao
            val wallet = dao?.get(address)
            if (wallet != null) {
                val hexAddressCipher = decryptPassword(wallet)
                if (hexAddressCipher == hexAddress) {
                    dotWallet = wallet
                }
            }
        } catch (e: Throwable) { }
        return dotWallet
    }

    /**
     * Get current wallet that is selected in the settings
     *
     * @return DotWallet
     */
    suspend fun getCurrentWallet() : DotWallet? {
        // An empty selection returns null without touching the database. Otherwise the DAO's
        // current wallet is read on the IO dispatcher, and a null database also gives null.
        if (AppPreferences.chosenAddress.isEmpty()) {
            return null
        }
        val dao = O3Database.getInstance(BaseApplication.CONTEXT)
        var wallet = withContext(Dispatchers.IO) {
            var dotWallet: DotWallet? = null
            if (dao != null) {
                dotWallet = dao.dotWalletDao?.getCurrentWallet()
            }
            dotWallet
        }
        return wallet
    }

    /**
     * For retrieving json type
     */
    class DotKeystoreType : TypeToken<DotKeystore>()

}

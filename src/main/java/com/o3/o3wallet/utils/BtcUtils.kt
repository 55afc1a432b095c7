/*
 * Builds, imports and stores Bitcoin main-net wallets and builds signed transactions for them,
 * using bitcoinj key derivation and the AesKeyStoreCipher for secrets at rest. Wallets are made
 * from a mnemonic or a WIF key as either P2PKH or P2SH-wrapped SegWit (P2SH-P2WPKH) addresses, and
 * a "3" prefix on the stored address is later read back as "SegWit". Secrets leave
 * createWalletFromMnemonic and importWalletFromPrivateKey as plain text, and registerWallet
 * encrypts them in place before inserting into Room. After that, every signing or derivation path
 * goes through decryptSeed or decryptWifKey, so those encrypted fields and their IVs must be
 * present. Transaction builders take UTXOs in the given order, add outputs first and inputs
 * second, then sign every input and return the raw hex.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.content.Intent
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.BtcChildAddress
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.BtcUTXO
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.services.RegisterWalletService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.codec.digest.DigestUtils
import org.bitcoinj.core.Address
import org.bitcoinj.core.Base58
import org.bitcoinj.core.Coin
import org.bitcoinj.core.DumpedPrivateKey
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.core.NetworkParameters
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionWitness
import org.bitcoinj.core.Utils
import org.bitcoinj.crypto.HDUtils
import org.bitcoinj.crypto.TransactionSignature
import org.bitcoinj.params.MainNetParams
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptBuilder
import org.bitcoinj.script.ScriptChunk
import org.bitcoinj.script.ScriptPattern
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed
import org.bitcoinj.wallet.Wallet
import org.bouncycastle.util.encoders.Hex
import org.web3j.crypto.MnemonicUtils
import java.math.BigDecimal

object BtcUtils {

    /**
     * Main-net parameters are used for every address, key and transaction here, so test-net
     * addresses or WIF keys fail to parse.
     */
    val params: NetworkParameters = MainNetParams.get()
    private var gson = Gson()

    /**
     * Rewrites the apostrophe form into an upper-case M root and H hardened suffixes before
     * HDUtils.parsePath reads it. For example, "m/44'/0'/0'/0/0" becomes "M/44H/0H/0H/0/0".
     */
    private fun normalizePath(path: String): String {
        return path.replace("m", "M")
            .replace("'", "H")
    }

    /**
     * Chooses the change address for a send. Mnemonic wallets derive index 1 on the BIP44/BIP49
     * change branch (1), keeping the wallet's address type. Wallets imported from a key return
     * their own stored address.
     */
    private fun getWalletAddress(wallet: BtcWallet): String {
        // Main-net P2SH addresses start with "3", so the prefix is read as "this wallet is
        // SegWit".
        val isSeg = wallet.address.startsWith("3")
        var mAddress = wallet.address

        if (wallet.mnemonic != null) {
            mAddress = if (isSeg) {
                deriveWallet(wallet, "m/49'/0'/0'/1/1").address
            } else {
                deriveWallet(wallet, "m/44'/0'/0'/1/1").address
            }
        }
        return mAddress
    }

    /**
     * Switches the current wallet between P2PKH (44' path) and P2SH-P2WPKH (49' path), then
     * persists it and makes it the chosen wallet. Mnemonic wallets get a new key derived at index
     * 0 of the receive branch and a newly encrypted WIF. Key-only wallets keep their key and only
     * change the address form.
     */
    suspend fun updateWalletKeys(isSeg: Boolean) {
        val mRoomClient = O3Database.getInstance(BaseApplication.CONTEXT)
        val wallet = mRoomClient?.btcWalletDao?.getCurrentWallet()
        val mnemonic = wallet?.mnemonic
        val normalPath = "m/44'/0'/0'/0/0"
        val segPath = "m/49'/0'/0'/0/0"

        if (wallet != null && mnemonic != null) {
            val mnemonicWords = decryptSeed(wallet)
            // An empty passphrase is used here and in every other seed derivation, so all methods
            // in this object reach the same keys from the same mnemonic.
            val seed = DeterministicSeed(mnemonicWords, null, "", Utils.currentTimeSeconds())
            val chain = DeterministicKeyChain.builder().seed(seed).build().getKeyByPath(
                HDUtils.parsePath(normalizePath(if (!isSeg) normalPath else segPath)), true
            )
            val privKey = ECKey.fromPrivate(chain.privKey)
            val priv = privKey.getPrivateKeyEncoded(params).toBase58()
            val normal = Address.fromKey(params, privKey, Script.ScriptType.P2PKH).toString()
            val p2shAddress = toP2shAddress(privKey)

            wallet.path = if (isSeg) "m/49'/0'/0'/0/0" else "m/44'/0'/0'/0/0"
            val encrypted = AesKeyStoreCipher.encrypt(priv)
            wallet.privateKey = encrypted.first
            wallet.privateKeyIv = encrypted.second
            wallet.address = if (!isSeg) normal else p2shAddress
        } else if (wallet != null) {
            val socKey = DumpedPrivateKey.fromBase58(params, decryptWifKey(wallet)).key
            // ECKey.fromPrivate with a bare private value gives a compressed key, which SegWit
            // needs. For P2PKH the dumped key is kept as it is, so its compression flag, and with
            // it the legacy address, stays as imported.
            val privKey = if (isSeg) ECKey.fromPrivate(socKey.privKey) else socKey
            val normal = Address.fromKey(params, privKey, Script.ScriptType.P2PKH).toString()
            val p2shAddress = toP2shAddress(privKey)

            // The path is only recorded here, because a wallet without a mnemonic has no seed to
            // derive from.
            wallet.path = if (!isSeg) normalPath else segPath
            wallet.address = if (!isSeg) normal else p2shAddress
        }

        // The chosen address and chosen child address both point at the new address, so the rest
        // of the app follows the switch.
        wallet?.let {
            AppPreferences.chosenAddress = it.address
            AppPreferences.btcChosenChildAddress = it.address
            mRoomClient?.btcWalletDao?.insert(it)
        }
    }

    /**
     * Returns true only when the string parses for the given kind: "mnemonic", "address" (main
     * net) or "private" (main-net WIF). Any parse exception, and any other type value, yields
     * false.
     */
    fun isValid(str: String, type: String): Boolean {
        var res = false
        when (type) {
            "mnemonic" -> {
                try {
                    // Runs of spaces are collapsed so that extra spacing does not fail the
                    // word-list check.
                    val validStr = str.trim().replace(Regex(" +"), " ")
                    res = MnemonicUtils.validateMnemonic(validStr)
                } catch (e: Throwable) {
                }
            }
            "address" -> {
                try {
                    Address.fromString(params, str)
                    res = true
                } catch (e: Throwable) {
                }
            }
            "private" -> {
                try {
                    DumpedPrivateKey.fromBase58(params, str)
                    res = true
                } catch (e: Throwable) {
                }
            }
        }
        return res
    }

    /**
     * Builds and signs a legacy P2PKH transaction and returns its hex, or null when the UTXOs
     * cannot cover amount plus fee. The amount and fee are decimal BTC strings, and UTXO values
     * are compared as satoshis. No fee output exists: the fee is whatever the inputs exceed the
     * outputs by.
     */
    fun buildSignedTransaction(
        utxo: ArrayList<BtcUTXO>,
        from: BtcWallet,
        to: String,
        amount: String,
        fee: String
    ): String? {

        val tx = Transaction(params)
        var sum = BigDecimal.ZERO
        // The target in satoshis is (amount + fee) × 10^8. For example, amount "0.01" and fee
        // "0.0001" give 1,010,000.
        val realAmount =
            BigDecimal(amount).add(BigDecimal(fee)).multiply(BigDecimal("100000000"))

        val selectedUtxos = arrayListOf<BtcUTXO>()

        // Greedy selection in the caller's order: UTXOs are taken until the running sum reaches
        // the target. With the target above and UTXOs of 600,000 and 500,000, both are taken, the
        // sum is 1,100,000 and the change is 90,000.
        for (u in utxo) {
            sum = sum.add(BigDecimal(u.value))
            selectedUtxos.add(u)
            if (sum >= realAmount) {
                break
            }
        }
        val changeAmount = sum.subtract(realAmount)
        // The loop ran out of UTXOs before reaching the target, so nothing is built.
        if (changeAmount < BigDecimal.ZERO) {
            return null
        }

        if (changeAmount >= BigDecimal.ZERO) {
            // send output
            val sendOut = Coin.valueOf(
                BigDecimal(amount).multiply(BigDecimal("100000000")).toLong()
            )
            val sendTarget = Address.fromString(params, to)
            // Outputs are added before any input is signed, because SIGHASH_ALL commits to every
            // output. Adding one after signing would invalidate the signatures. BigDecimal.toLong
            // drops any fraction of a satoshi.
            tx.addOutput(sendOut, sendTarget)

            // change output
            if (changeAmount > BigDecimal.ZERO) {
                // A change output is added only when change is positive, so an exact match gives a
                // single-output transaction with the fee kept implicit.
                tx.addOutput(
                    Coin.valueOf(changeAmount.toLong()),
                    Address.fromString(params, getWalletAddress(from))
                )
            }
        }

        // Each UTXO with a derivation path is spent with the key at that path from the seed. One
        // with an empty path uses the wallet's own WIF key.
        for (u in selectedUtxos) {
            val signKey = if (u.path.isNotEmpty()) {
                deriveWallet(from, u.path).privateKey
            } else {
                decryptWifKey(from)
            }
            val account = DumpedPrivateKey.fromBase58(params, signKey).key

            sum = sum.add(BigDecimal(u.value))
            // The key's pubkey hash fills the input script only until signing replaces it with the
            // real scriptSig. The outpoint ties the input to the UTXO's txid and output index.
            tx.addInput(
                TransactionInput(
                    params,
                    tx,
                    account.pubKeyHash,
                    TransactionOutPoint(
                        params,
                        u.vout,
                        Sha256Hash.wrap(u.txid)
                    ),
                    Coin.valueOf(
                        BigDecimal(u.value).toLong()
                    )
                )
            )
        }

        // Each selected UTXO's key is derived again here, so every UTXO costs two seed decryptions
        // and derivations.
        var idx = 0
        // selectedUtxos[idx] relies on inputs having been added in the same order as selectedUtxos.
        tx.inputs.forEach { input ->
            val u = selectedUtxos[idx]
            val signKey = if (u.path.isNotEmpty()) {
                deriveWallet(from, u.path).privateKey
            } else {
                decryptWifKey(from)
            }
            val account = DumpedPrivateKey.fromBase58(params, signKey).key

            // For a P2PKH input, the script that is signed over is the spent output's script,
            // which is rebuilt from the key.
            val script = ScriptBuilder.createP2PKHOutputScript(account)
            val hash = tx.hashForSignature(idx, script, Transaction.SigHash.ALL, false)
            val signature = account.sign(hash)
            val txSig = TransactionSignature(signature, Transaction.SigHash.ALL, false)
            // The scriptSig becomes the signature followed by the public key. It replaces the
            // placeholder set when the input was added.
            tx.inputs[idx].scriptSig = ScriptBuilder.createInputScript(txSig, account)

            idx++
        }
        // The hex of the fully signed transaction is the return value.
        val txHex = Hex.toHexString(tx.bitcoinSerialize())
        val txId = Hex.toHexString(
            Utils.reverseBytes(
                Sha256Hash.hash(
                    Sha256Hash.hash(
                        tx.bitcoinSerialize()
                    )
                )
            )
        )

        return txHex
    }

    /**
     * Same selection, outputs and change rules as buildSignedTransaction, but every input is
     * signed as P2SH-P2WPKH. The signature goes into the witness, and the scriptSig only pushes
     * the redeem script.
     */
    fun buildSegwitTransaction(
        utxo: ArrayList<BtcUTXO>,
        from: BtcWallet,
        to: String,
        amount: String,
        fee: String
    ): String? {

        val tx = Transaction(params)
        var sum = BigDecimal.ZERO
        val realAmount =
            BigDecimal(amount).add(BigDecimal(fee)).multiply(BigDecimal("100000000"))

        val selectedUtxos = arrayListOf<BtcUTXO>()

        for (u in utxo) {
            sum = sum.add(BigDecimal(u.value))
            selectedUtxos.add(u)
            if (sum >= realAmount) {
                break
            }
        }
        val changeAmount = sum.subtract(realAmount)
        if (changeAmount < BigDecimal.ZERO) {
            return null
        }
        if (changeAmount >= BigDecimal.ZERO) {
            // send output
            val sendOut = Coin.valueOf(
                BigDecimal(amount).multiply(BigDecimal("100000000")).toLong()
            )
            val sendTarget = Address.fromString(params, to)
            tx.addOutput(sendOut, sendTarget)

            // change output
            if (changeAmount > BigDecimal.ZERO) {
                tx.addOutput(
                    Coin.valueOf(changeAmount.toLong()),
                    Address.fromString(params, getWalletAddress(from))
                )
            }
        }

        for (u in selectedUtxos) {
            val signKey = if (u.path.isNotEmpty()) {
                deriveWallet(from, u.path).privateKey
            } else {
                decryptWifKey(from)
            }
            val account = DumpedPrivateKey.fromBase58(params, signKey).key

            sum = sum.add(BigDecimal(u.value))
            tx.addInput(
                TransactionInput(
                    params,
                    tx,
                    account.pubKeyHash,
                    TransactionOutPoint(
                        params,
                        u.vout,
                        Sha256Hash.wrap(u.txid)
                    ),
                    Coin.valueOf(
                        BigDecimal(u.value).toLong()
                    )
                )
            )
        }

        var idx = 0
        // Witness signature hashes commit to the spent amount, so each UTXO's value is passed into
        // the hash.
        tx.inputs.forEach { input ->
            val u = selectedUtxos[idx]
            val signKey = if (u.path.isNotEmpty()) {
                deriveWallet(from, u.path).privateKey
            } else {
                decryptWifKey(from)
            }
            val account = DumpedPrivateKey.fromBase58(params, signKey).key

            val value = Coin.valueOf(u.value.toLong())
            // Builds the scriptSig that pushes the redeem script (OP_0 followed by the 20-byte
            // pubkey hash). Opcode 22 is a push of the 22 bytes after it: OP_0, one push byte and
            // the 20-byte hash.
            val redeemScript = ScriptBuilder()
                .addChunk(0, ScriptChunk(22, null))
                .smallNum(0)
                .data(account.pubKeyHash)
                .build()

            // P2PKH script code of the key, used for the witness signature hash
            val scriptCode = HexCodec.hexToBytes(
                String.format(
                    "0x76a914%s88ac",
                    HexCodec.bytesToHex(account.pubKeyHash)
                )
            )

            // This is the BIP143 witness hash for input idx, using the script code above and the
            // UTXO value.
            val hash = tx.hashForWitnessSignature(idx, scriptCode, value, Transaction.SigHash.ALL, false)
            val signature = account.sign(hash)
            val txSig = TransactionSignature(signature, Transaction.SigHash.ALL, false)

            // The scriptSig shows which redeem script the P2SH output commits to. The witness
            // carries the signature and public key that satisfy it.
            tx.inputs[idx].scriptSig = redeemScript
            tx.inputs[idx].witness = TransactionWitness.redeemP2WPKH(txSig, account)

            idx++
        }
        val txHex = Hex.toHexString(tx.bitcoinSerialize())
        val txId = Hex.toHexString(
            Utils.reverseBytes(
                Sha256Hash.hash(
                    Sha256Hash.hash(
                        tx.bitcoinSerialize()
                    )
                )
            )
        )

        return txHex
    }

    /**
     * Makes a random seed through a new bitcoinj wallet and keeps only its mnemonic words. The
     * result goes through createWalletFromMnemonic with its defaults, so a new wallet is always
     * SegWit at m/49'/0'/0'/0/0 and its secrets are not yet encrypted.
     */
    fun createWallet(name: String, password: String): BtcWallet {
        val wallet = Wallet.createDeterministic(params, Script.ScriptType.P2PKH)
        val seed: DeterministicSeed = wallet.keyChainSeed
        val mnemonics = seed.mnemonicCode
        val mnemonic = Utils.SPACE_JOINER.join(mnemonics)

        return createWalletFromMnemonic(name, password, mnemonic, true)
    }

    /**
     * Derives a sibling of the wallet's path: the last index is replaced by that index plus the
     * index argument. The private key comes back encrypted. Requires a mnemonic wallet with a
     * stored path whose last segment is a plain, unhardened number.
     */
    fun deriveChildWallet(wallet: BtcWallet, index: Int, isSeg: Boolean): BtcChildAddress {
        val mainPath = normalizePath(wallet.path!!).split("/")
        // For example, a wallet path ending in index 0 with index 3 gives child number 3. A
        // hardened last segment such as "0H" makes toInt throw.
        val parentPrefix = mainPath.last().toInt()
        val targetPrefix = parentPrefix + index
        var targetPath = ""
        // Copies every segment except the last into the new path. The new last index is appended
        // after the loop.
        mainPath.forEachIndexed { i, s ->
            if (targetPath.isNotEmpty()) {
                targetPath += "/"
            }
            if (i != mainPath.size - 1) {
                targetPath += s
            }
        }
        targetPath = "$targetPath/$targetPrefix"

        // Throws through decryptSeed if the wallet has no mnemonic IV.
        val mnemonicWords = decryptSeed(wallet)
        val seed = DeterministicSeed(mnemonicWords, null, "", Utils.currentTimeSeconds())
        val chain = DeterministicKeyChain.builder().seed(seed).build().getKeyByPath(
            HDUtils.parsePath(targetPath), true
        )
        val privKey = ECKey.fromPrivate(chain.privKey)
        val p2shAddress = toP2shAddress(privKey)
        val normal = Address.fromKey(params, privKey, Script.ScriptType.P2PKH).toString()

        val priv = privKey.getPrivateKeyEncoded(params).toBase58()
        val encrypted = AesKeyStoreCipher.encrypt(priv)

        return BtcChildAddress(
            address = if (isSeg) p2shAddress else normal,
            registerStatus = 0,
            childNumber = index,
            privateKey = encrypted.first,
            privateKeyIv = encrypted.second,
            parentAddress = wallet.address,
            null
        )
    }

    /**
     * Derives the key at an arbitrary path from the wallet's seed. The address type follows the
     * wallet's stored address, not the path. Unlike deriveChildWallet, the WIF key comes back
     * unencrypted with a null IV, so callers can hand it straight to DumpedPrivateKey.
     */
    fun deriveWallet(wallet: BtcWallet, path: String): BtcChildAddress {
        val targetPath = normalizePath(path)
        val mainPath = targetPath.split("/")

        val mnemonicWords = decryptSeed(wallet)
        val seed = DeterministicSeed(mnemonicWords, null, "", Utils.currentTimeSeconds())
        val chain = DeterministicKeyChain.builder().seed(seed).build().getKeyByPath(
            HDUtils.parsePath(targetPath), true
        )
        val privKey = ECKey.fromPrivate(chain.privKey)
        val p2shAddress = toP2shAddress(privKey)
        val normal = Address.fromKey(params, privKey, Script.ScriptType.P2PKH).toString()
        // A wallet whose address starts with "3" gets P2SH-P2WPKH addresses, and any other wallet
        // gets P2PKH.
        val address = if (wallet.address.startsWith("3")) p2shAddress else normal
        val prefix = mainPath.last().toInt()

        // childNumber is the last path segment, so that segment must also be a plain number here.
        val priv = privKey.getPrivateKeyEncoded(params).toBase58()

        return BtcChildAddress(
            address = address,
            registerStatus = 0,
            childNumber = prefix,
            privateKey = priv,
            privateKeyIv = null,
            parentAddress = wallet.address,
            null
        )
    }

    /**
     * Decrypts the stored mnemonic. A null mnemonicIv throws on the non-null assertion, so this
     * only works after registerWallet has encrypted the mnemonic.
     */
    fun decryptSeed(wallet: BtcWallet): String {
        val mnemonic = wallet.mnemonic ?: ""
        return AesKeyStoreCipher.decrypt(mnemonic, wallet.mnemonicIv!!)
    }

    /**
     * Throws if passwordIv is null, as it is before registerWallet runs.
     */
    fun decryptPassword(wallet: BtcWallet): String {
        return AesKeyStoreCipher.decrypt(wallet.password, wallet.passwordIv!!)
    }

    /**
     * Returns the WIF key stored by registerWallet or updateWalletKeys. It throws if privateKeyIv
     * is null.
     */
    fun decryptWifKey(wallet: BtcWallet): String {
        return AesKeyStoreCipher.decrypt(wallet.privateKey, wallet.privateKeyIv!!)
    }

    fun decrypt(privateKey: String, privateKeyIv: String): String {
        return AesKeyStoreCipher.decrypt(privateKey, privateKeyIv)
    }

    /**
     * Builds the P2SH-P2WPKH address for a key. The redeem script is the witness program OP_0
     * <pubkey hash>, and the address is the main-net P2SH address of its hash, so it starts with
     * "3".
     */
    fun toP2shAddress(ecKey: ECKey): String {
        val redeem = ScriptBuilder()
            .smallNum(0)
            .data(ecKey.pubKeyHash)
            .build()
        val script = ScriptBuilder.createP2SHOutputScript(redeem)
        val hash = ScriptPattern.extractHashFromP2SH(script)
        return LegacyAddress.fromScriptHash(params, hash).toString()
    }

    /**
     * Returns the main-net extended public key of the BIP44 account key m/44'/0'/0', which is the
     * parent of every P2PKH path used here.
     */
    fun getXpub(seed: String): String {
        val mseed = DeterministicSeed(seed, null, "", Utils.currentTimeSeconds())
        val chain = DeterministicKeyChain.builder().seed(mseed).build()
        val wPath = ImmutableList.copyOf(HDUtils.parsePath(normalizePath("m/44'/0'/0'")))
        return chain.getKeyByPath(wPath, true)
            .serializePubB58(params)
    }

    /**
     * Serializes the BIP49 account key m/49'/0'/0' as an xpub, then swaps in a different version
     * prefix to produce the ypub string.
     */
    fun getYpub(seed: String): String {
        val mseed = DeterministicSeed(seed, null, "", Utils.currentTimeSeconds())
        val chain = DeterministicKeyChain.builder().seed(mseed).build()
        val wPath = ImmutableList.copyOf(HDUtils.parsePath(normalizePath("m/49'/0'/0'")))
        val xpub = chain.getKeyByPath(wPath, true)
            .serializePubB58(params)
        // drop the version bytes and checksum, then re-encode with the ypub version prefix
        val decodePub = Base58.decode(xpub)
        // The decoded xpub is 4 version bytes, 74 key bytes and a 4-byte checksum. The slice keeps
        // only the 74 key bytes.
        val xpubBytes = decodePub.slice(4 until decodePub.size - 4).toByteArray()
        val bPrePart = Hex.decode("049d7cb2")
        val build = bPrePart + xpubBytes
        // The new checksum is the first 4 bytes of a double SHA-256 over the version and payload,
        // as Base58Check requires.
        val hash256_1 = DigestUtils.sha256(build)
        val hash256_2 = DigestUtils.sha256(hash256_1)
        val check = ByteArray(4).also { System.arraycopy(hash256_2, 0, it, 0, 4) }
        return Base58.encode(build + check)
    }

    /**
     * Builds an unsaved wallet from mnemonic words. The address type comes from isSeg only, so
     * callers must pass a path of the matching purpose. Key, mnemonic and password are returned in
     * plain text for registerWallet to encrypt.
     */
    fun createWalletFromMnemonic(
        name: String,
        password: String = "",
        mnemonicStr: String,
        isSeg: Boolean = true,
        path: String = "m/49'/0'/0'/0/0"
    ): BtcWallet {
        // The normalized mnemonic is both the seed source and the value stored, so later
        // decryptSeed calls see the same spacing.
        val validStr = mnemonicStr.trim().replace(Regex(" +"), " ")
        val seed = DeterministicSeed(validStr, null, "", Utils.currentTimeSeconds())
        val chain = DeterministicKeyChain.builder().seed(seed).build().getKeyByPath(
            HDUtils.parsePath(normalizePath(path)), true
        )
        val privKey = ECKey.fromPrivate(chain.privKey)
        val p2shAddress = toP2shAddress(privKey)
        val normal = Address.fromKey(params, privKey, Script.ScriptType.P2PKH).toString()
        val address = if (isSeg) p2shAddress else normal
        val timestamp = System.currentTimeMillis() / 1000

        val priv = privKey.getPrivateKeyEncoded(params).toBase58()

        // The IV slots are left null because nothing here is encrypted yet.
        return BtcWallet(
            address,
            name,
            timestamp,
            0,
            path,
            priv,
            validStr,
            password,
            null,
            null,
            null,
            ChainEnum.BTC.name,
            null
        )
    }

    /**
     * Imports a WIF key as an unsaved wallet, with no mnemonic. A malformed or non-main-net key
     * makes DumpedPrivateKey throw. The stored path is only a label that matches the address type.
     */
    fun importWalletFromPrivateKey(
        name: String,
        password: String,
        privateKey: String,
        isSeg: Boolean
    ): BtcWallet {
        val dumpedKey = DumpedPrivateKey.fromBase58(params, privateKey).key
        // The SegWit form needs a compressed key, which ECKey.fromPrivate gives. The re-encoded
        // WIF below stores that compressed form.
        val ecKey = if (isSeg) ECKey.fromPrivate(dumpedKey.privKey) else dumpedKey
        val p2sh = toP2shAddress(ecKey)
        val normal = Address.fromKey(params, ecKey, Script.ScriptType.P2PKH).toString()
        val address = if (!isSeg) normal else p2sh
        val timestamp = System.currentTimeMillis() / 1000

        val path = if (isSeg) "m/49'/0'/0'/0/0" else "m/44'/0'/0'/0/0"
        val priv = ecKey.getPrivateKeyEncoded(params).toBase58()

        return BtcWallet(
            address,
            name,
            timestamp,
            0,
            path,
            priv,
            null,
            password,
            null,
            null,
            null,
            ChainEnum.BTC.name,
            null
        )
    }

    /**
     * Saves a new wallet and makes it current, returning 1. If a wallet with the same address
     * already exists with a non-negative registerStatus, it returns 0 and changes nothing. The
     * wallet's private key, password and any mnemonic must still be plain text, because they are
     * encrypted in place on the passed object.
     */
    fun registerWallet(context: Context, wallet: BtcWallet): Int {
        var isSuccess = 1
        val address = wallet.address
        val mRoomClient = O3Database.getInstance(context)
        // Wallets with a negative registerStatus are excluded, so their addresses can be
        // registered again.
        val allWallet = mRoomClient?.btcWalletDao?.getAll()?.filter { it.registerStatus >= 0 }

        var index = -1
        allWallet?.forEachIndexed { i, e ->
            if (e.address == address && e.registerStatus != -1) {
                index = i
            }
        }

        if (index >= 0) {
            isSuccess = 0
        } else {
            // The ciphertext and IV replace the plain values on the same object, and this object
            // is the one that gets inserted.
            val priv = AesKeyStoreCipher.encrypt(wallet.privateKey)
            wallet.privateKey = priv.first
            wallet.privateKeyIv = priv.second
            val encryptedPass = AesKeyStoreCipher.encrypt(wallet.password)
            wallet.password = encryptedPass.first
            wallet.passwordIv = encryptedPass.second
            if (wallet.mnemonic != null) {
                val mnemonic = AesKeyStoreCipher.encrypt(wallet.mnemonic!!)
                wallet.mnemonic = mnemonic.first
                wallet.mnemonicIv = mnemonic.second
            }

            mRoomClient?.btcWalletDao?.insert(wallet)
            AppPreferences.chosenAddress = address

            // update current wallet
            AppPreferences.btcChosenChildAddress = address
            // The flag is cleared and the registration service started with the new address,
            // marked for binding and tagged as a BTC wallet.
            AppPreferences.putBoolean("walletAllRegister", false)
            val intent = Intent(context, RegisterWalletService::class.java).apply {
                putExtra("address", address)
                putExtra("isBind", true)
                putExtra("tag", ChainEnum.BTC.name)
            }
            context.startService(intent)
            AppPreferences.walletType = ChainEnum.BTC.name
        }

        return isSuccess
    }

    /**
     * Loads the wallet for the address, or for the chosen address when none is given. It returns
     * that wallet only if its decrypted password equals the privateKey argument. A missing wallet,
     * or a wrong value, gives null. Decryption errors propagate to the caller.
     */
    suspend fun findWallet(context: Context, privateKey: String, address: String = ""): BtcWallet? {
        var mAddress = address
        if (mAddress == "") {
            mAddress = AppPreferences.chosenAddress
        }
        return try {
            val mRoomClient = O3Database.getInstance(context)
            val findTarget = mRoomClient?.btcWalletDao?.get(
                mAddress
            )
            val password = findTarget?.let {
                decryptPassword(
                    it
                )
            }
            // A missing wallet leaves password null, which never equals the non-null argument.
            if (password == privateKey) {
                findTarget
            } else {
                null
            }
        } finally {

        }
    }

    /**
     * Returns null without touching the database when no address is chosen. Otherwise the DAO's
     * current wallet is read on the IO dispatcher, and the chosen address is not passed to that
     * query.
     */
    suspend fun getActiveWallet(): BtcWallet? {
        if (AppPreferences.chosenAddress.isEmpty()) {
            return null
        }
        val mRoomClient = O3Database.getInstance(BaseApplication.CONTEXT)
        val target = withContext(Dispatchers.IO){
            mRoomClient?.btcWalletDao?.getCurrentWallet()
        }
        return target
    }

}

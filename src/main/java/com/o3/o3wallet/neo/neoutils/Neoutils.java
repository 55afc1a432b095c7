/*
 * Exposes static native entry points for keys, addresses, hashing, encryption, transactions and
 * node queries, and each call crosses into native code through the go.Seq bridge. The static
 * initializer runs once, when the class is first initialized: it calls Seq.touch() and then
 * _init(). Each data class below calls Neoutils.touch() from its own static block, so this setup
 * happens before any of its native methods run. Results come back as plain Java values or as proxy
 * objects such as Wallet or ONTAccount, which hold an int reference into the native side.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

/**
 * Abstract and with a private constructor, so it can't be instantiated or subclassed from outside
 * and serves only as a holder of static methods.
 */
public abstract class Neoutils {
    private Neoutils() {
    }

    static {
        // Seq.touch() initializes the go.Seq class before _init() runs, so the bridge is in place
        // before the first native call of this class.
        Seq.touch();
        _init();
    }

    private static native void _init();

    /**
     * A compile-time constant, so callers inline it, and reading it does not by itself run the
     * static initializer.
     */
    public static final String VERSION = "1.3.0";

    public static native String buildOntologyInvocationTransaction(String contract, String method, String args, long gas, long payableOnt, String gasPayer, String privateKey);
    public static native String bytesToHex(byte[] b);
    public static native String claimONG(String owner, long ownerBalance, long claimAmount, String ramdonPrivateKey);
    public static native String decrypt(byte[] cipherText, String password);
    public static native String encrypt(byte[] b, String password);
    public static native Wallet generateFromPrivateKey(String privateKey);
    public static native Wallet generateFromWIF(String wif);
    public static native String generateNEP6FromEncryptedKey(String encryptedKey, String name, String address, String password);
    public static native SharedSecret generateShamirSharedSecret(String keyStr);
    public static native byte[] getVarUInt(long value);
    public static native byte[] hash160(byte[] b);
    public static native byte[] hash256(byte[] b);
    public static native byte[] hexTobytes(String s);
    public static native RawTransaction mintTokensRawTransactionMobile(String network, String scriptHash, String wif, String sendingAssetID, double amount, String remark, double networkFee);
    public static native String neP2Decrypt(String encryptedKey, String password);
    public static native Wallet neP2DecryptToWallet(String encryptedKey, String password);
    public static native NEP2 neP2Encrypt(String encryptedKey, String password);
    public static native String neoAddresstoScriptHashBigEndian(String s);
    public static native Wallet newWallet();
    public static native String oeP4Transfer(String from, String to, String amount, String symbol, double available, long assetid, long reference, long timestamp, String privateKeyWIF);
    public static native ONTAccount ontAccountFromPrivateKey(byte[] privateKey);
    public static native ONTAccount ontAccountFromWIF(String wif);
    public static native String ontAddressFromPublicKey(byte[] publicKey);
    public static native ONTAccount ontCreateAccount();
    public static native String ontologyBuildGetDDO(String nodeURL);
    public static native OntologyBalances ontologyGetBalance(String nodeURL, String address);
    public static native long ontologyGetBlockCount(String nodeURL);
    public static native String ontologyGetBlockWithHash(String nodeURL, String block);
    public static native String ontologyGetBlockWithHeight(String nodeURL, long block);
    public static native String ontologyGetRawTransaction(String nodeURL, String hash);
    public static native SmartCodeEvent ontologyGetSmartCodeEvent(String nodeURL, String hash);
    public static native String ontologyGetStorage(String nodeURL, String scriptHash, String key);
    public static native String ontologyGetUnboundONG(String nodeURL, String address);
    public static native String ontologyInvoke(String nodeURL, String contract, String method, String args, long gas, long payableOnt, String gasPayer, String privateKey);
    public static native String ontologyMakeRegister(long gasPrice, long gasLimit, String ontidWif, String payerWif);
    public static native String ontologySendPreExecRawTransaction(String nodeURL, String transaction);
    public static native String ontologySendRawTransaction(String nodeURL, String transaction);
    public static native String ontologyTransfer(String endpoint, long gasPrice, long gasLimit, String wif, String asset, String toAddress, double amount);
    public static native SimplifiedNEP9 parseNEP9URI(String URI);
    public static native String publicKeyToNEOAddress(byte[] data);
    public static native String recoverFromSharedSecret(byte[] x, byte[] y);
    public static native byte[] reverseBytes(byte[] data);
    public static native String scriptHashToNEOAddress(String scriptHash);
    public static native SeedNodeResponse selectBestSeedNode(String nodeList);
    public static native byte[] serializeTX(String txn);
    public static native byte[] sign(byte[] message, String privateKey);

    // Triggers the static initializer that loads the native library.
    public static void touch() {
    }

    /**
     * Declared to return the interface type, so the object behind it can be a SmartContract or one
     * of the private proxy classes below.
     */
    public static native SmartContractInterface useSmartContract(String smartContractStr);
    public static native boolean validateNEOAddress(String addr);
    public static native boolean verify(byte[] message, byte[] signature, byte[] publicKey);
    public static native String vmCodeToNEOAddress(byte[] code);

    /**
     * Wraps a native object known only through SmartContractInterface, so Java code can hold it
     * without a concrete class; refnum is its only state.
     */
    private static final class proxySmartContractInterface implements Seq.Proxy, SmartContractInterface {
        private final int refnum;

        /**
         * Registers the reference with Seq together with this proxy, which ties the native object
         * to this Java object's lifetime.
         */
        proxySmartContractInterface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        /**
         * Increments the native-side count for refnum before handing the number out, so each use
         * of the returned number is backed by a reference that keeps the object alive.
         */
        public final int incRefnum() {
        	Seq.incGoRef(refnum, this);
            return refnum;
        }
    }

    /**
     * Same pattern for NativeAssetInterface, with no methods of its own.
     */
    private static final class proxyNativeAssetInterface implements Seq.Proxy, NativeAssetInterface {
        private final int refnum;

        proxyNativeAssetInterface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public final int incRefnum() {
        	Seq.incGoRef(refnum, this);
            return refnum;
        }
    }

    /**
     * Same pattern for NEP5Interface, with no methods of its own.
     */
    private static final class proxyNEP5Interface implements Seq.Proxy, NEP5Interface {
        private final int refnum;

        proxyNEP5Interface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public final int incRefnum() {
        	Seq.incGoRef(refnum, this);
            return refnum;
        }
    }

    /**
     * Same pattern for MultiSigInterface, plus one native method.
     */
    private static final class proxyMultiSigInterface implements Seq.Proxy, MultiSigInterface {
        private final int refnum;

        proxyMultiSigInterface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public final int incRefnum() {
        	Seq.incGoRef(refnum, this);
            return refnum;
        }

        /**
         * Runs in native code against the object named by refnum and returns its result as bytes.
         */
        public native byte[] createMultiSigRedeemScript();
    }
}

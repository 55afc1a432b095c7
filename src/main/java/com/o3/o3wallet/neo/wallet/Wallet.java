package com.o3.o3wallet.neo.wallet;

import go.Seq;

/**
 * Package wallet process wallet
 */
public abstract class Wallet {
	static { Seq.touch(); _init(); }
	/**
	 * Not instantiable; every entry point is static, and first use of any of them runs the static
	 * block that sets up the native side.
	 */
	private Wallet() {}
	
	/**
	 * Runs from the static block only after Seq.touch(), so Seq is ready before this package's
	 * native state. KeyStore's static block calls Wallet.touch() to get the same order before its
	 * own native calls.
	 */
	private static native void _init();
	
	/**
	 * Initiate an account by passphrase; logN, r and p are the scrypt parameters
	 */
	public static native KeyStore new_(String passphrase, long logN, long r, long p) throws Exception;
	
	/**
	 * Recover an account from WIF string; logN, r and p are the scrypt parameters
	 */
	public static native KeyStore fromWIF(String wif, String passphrase, long logN, long r, long p) throws Exception;
	
	/**
	 * Recover an account from encrypted key; logN, r and p are the scrypt parameters
	 */
	public static native KeyStore fromEncryptedKey(String encryptedKey, String passphrase, long logN, long r, long p) throws Exception;
	
	/**
	 * Recover an account from private key; logN, r and p are the scrypt parameters
	 */
	public static native KeyStore fromPrivateKey(String hexPrivateKey, String passphrase, long logN, long r, long p) throws Exception;
	
	/**
	 * Generate signature as Hex string
	 */
	public static native String signature(String hexPrivateKey, String hexMessage);
	
	/**
	 * Change WIF to Private Key
	 */
	public static native String wif2Priv(String wif);
	
	/**
	 * Change private key to public key
	 */
	public static native String priv2Pub(String privateKey);
	
	/**
	 * Change address to script
	 */
	public static native String addr2Script(String address);
	
	/**
	 * Sha-256
	 */
	public static native byte[] sha256(byte[] message);
	
	/**
	 * Hash-256
	 */
	public static native byte[] hash256(byte[] message);
	
	// Calling this forces the static initializer (native library setup) to run.
	public static void touch() {}
}

package com.o3.o3wallet.neo.neo2wallet;

import go.Seq;

/**
 * Native bindings for NEO 2 wallet keys.
 */
@SuppressWarnings("all")
public abstract class Neo2wallet {
	/**
	 * Static-only. KeyStore instances come from the factory methods below or from KeyStore's
	 * public constructor.
	 */
	private Neo2wallet() {} // can not be instantiated

	static {
		// The library must be loaded before _init and before any of the factory calls.
		Seq.touch(); // for loading the native library
		_init();
	}

	private static native void _init();

	// touch is called from other bound packages to initialize this package
	public static void touch() {
	}

	// Addr2Script converts a neo address to a script hash used in a neo transaction
	public static native String addr2Script(String addr);

	/**
	 * fromPrivateKey, fromWIF and new_ take the same password, n, r and p arguments and forward
	 * them to native code.
	 */
	public static native KeyStore fromEncryptedKey(String enckey, String password, long n, long r, long p);

	public static native KeyStore fromPrivateKey(String key, String password, long n, long r, long p);

	public static native KeyStore fromWIF(String wif, String password, long n, long r, long p);

	// Hash256 will calculated the double SHA256, SHA256(SHA256(b))
	public static native byte[] hash256(byte[] b);

	// New returns a new KeyStore
	public static native KeyStore new_(String password, long n, long r, long p);

	// Priv2Pub converts a private key to its matching public
	public static native String priv2Pub(String priv);

	// Sha256 outputs the SHA256 hash of the input bytes
	public static native byte[] sha256(byte[] b);

	// Signature computes hex signature data
	public static native String signature(String msg, String priv);

	// WIF2Priv converts a wallet input format to a private key
	public static native String wif2Priv(String wif);

}

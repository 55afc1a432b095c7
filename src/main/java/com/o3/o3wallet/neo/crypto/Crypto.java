package com.o3.o3wallet.neo.crypto;

import go.Seq;

/**
 * Loading this class runs the static block, which loads the library before sign or verify can run.
 */
@SuppressWarnings("all")
public abstract class Crypto {
	private Crypto() {} // can not be instantiated

	static {
		Seq.touch(); // for loading the native library
		_init();
	}

	private static native void _init();

	// touch is called from other bound packages to initialize this package
	public static void touch() {
	}

	public static native String sign(String prv, String sig);

	public static native boolean verify(String sig, String pub, String msg);

}

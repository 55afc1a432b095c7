package com.o3.o3wallet.neo.addr;

import go.Seq;

/**
 * Native bindings for neo address checks.
 */
@SuppressWarnings("all")
public abstract class Addr {
	private Addr() {} // can not be instantiated

	static {
		// Seq.touch has to run before _init so the native library is loaded before the first
		// native call here.
		Seq.touch(); // for loading the native library
		_init();
	}

	private static native void _init();

	// touch is called from other bound packages to initialize this package
	public static void touch() {
	}

	// CheckAddress returns true if the given string is a valid
	// neo address and false otherwise.
	public static native boolean checkAddress(String addr);

}

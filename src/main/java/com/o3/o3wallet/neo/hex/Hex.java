package com.o3.o3wallet.neo.hex;

import go.Seq;

/**
 * Native bindings for hash and hex operations for NEO.
 */
@SuppressWarnings("all")
public abstract class Hex {
	/**
	 * Static-only: abstract with a private constructor, so all access goes through the native
	 * methods below.
	 */
	private Hex() {} // can not be instantiated

	static {
		// Seq.touch loads the native library before _init, so swapping these two calls would break
		// every native method below.
		Seq.touch(); // for loading the native library
		_init();
	}

	private static native void _init();

	// touch is called from other bound packages to initialize this package
	public static void touch() {
	}

	// Hash160 will calculate RIPEMD160(SHA256(b))
	public static native byte[] hash160(byte[] b);

	// Hash256 will calculated the double SHA256, SHA256(SHA256(s)).
	public static native String hash256(String s);

	// Hash256 will calculated the double SHA256, SHA256(SHA256(b)).
	public static native byte[] hash256Byte(byte[] b);

	// FromInt converts an integer to a hex-encoded byte string of the given size.
	public static native String fromInt(long i, long size, boolean signed);

	// FromString converts a string to its hex-encoded bytes.
	public static native String fromString(String s);

	// FromVarInt converts an integer to a hex-encoded VarInt
	public static native String fromVarInt(long i);

	// Int2HexInt converts an integer into a hex-encoded int
	public static native String int2HexInt(long i);

	// Reverse reverses a string
	public static native String reverse(String s);

	// Sha256 outputs the SHA256 hash of the input bytes
	public static native byte[] sha256(byte[] b);

	// Ripemd160 returns the ripemd160 hash of bytes
	public static native byte[] ripemd160(byte[] b);

	// ToFixedNum converts a floating point number to an int stored as a hex-encoded byte string
	public static native String toFixedNum(double f, long fracDig);

	// Xor returns xor of a and b hex strings
	public static native String xor(String a, String b);

}

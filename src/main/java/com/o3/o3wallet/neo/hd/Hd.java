package com.o3.o3wallet.neo.hd;

import go.Seq;

/**
 * Native bindings for hierarchical deterministic key derivation.
 */
@SuppressWarnings("all")
public abstract class Hd {
	/**
	 * No instance can exist: the class is abstract and this constructor is private. With the
	 * constants below, hardened child 0 is index 2147483648 (2^31 + 0), and hardened child 44 is
	 * 2147483692.
	 */
	private Hd() {} // can not be instantiated

	static {
		// Runs once per class load. Seq.touch loads the library that _init and every native method
		// here depend on.
		Seq.touch(); // for loading the native library
		_init();
	}

	private static native void _init();

	// touch is called from other bound packages to initialize this package
	public static void touch() {
	}

	// HardenedKeyStart is the index at which a hardened key starts (2^31).
	public static final long HardenedKeyStart = 2147483648L;

	// MaxSeedBytes is the maximum allowed length of a seed in bytes.
	public static final long MaxSeedBytes = 64L;

	// MinSeedBytes is the minimum number of bytes allowed for a seed to a
	// master node.
	public static final long MinSeedBytes = 16L;

	// RecommendedSeedLen is the recommended length in bytes for a seed
	// to a master node.
	public static final long RecommendedSeedLen = 32L;


	// ErrActionName indicates that the action name is invalid.
	public static native Exception getErrActionName();

	/**
	 * Each setter is paired with the getter above it, and the pair reads and writes one shared
	 * error value.
	 */
	public static native void setErrActionName(Exception v);

	// ErrBadChecksum indicates the serialized extended key does not have
	// a valid checksum.
	public static native Exception getErrBadChecksum();

	public static native void setErrBadChecksum(Exception v);

	// ErrDeriveBeyondMaxDepth describes the requested derive would derive
	// a path beyond the maximum Depth.
	public static native Exception getErrDeriveBeyondMaxDepth();

	public static native void setErrDeriveBeyondMaxDepth(Exception v);

	// ErrDeriveHardFromPublic indicates a derivation from a public key
	// was requested for a hardened key.
	public static native Exception getErrDeriveHardFromPublic();

	public static native void setErrDeriveHardFromPublic(Exception v);

	// ErrInvalidChild indicates an extended key derived from another
	// extended key is not a usable child of that parent key.
	public static native Exception getErrInvalidChild();

	public static native void setErrInvalidChild(Exception v);

	// ErrInvalidKeyLen indicates the length of the provided key is invalid.
	public static native Exception getErrInvalidKeyLen();

	public static native void setErrInvalidKeyLen(Exception v);

	// ErrInvalidSeedLen indicates that a seed was not between the minimum and
	// maximum allowable sizes.
	public static native Exception getErrInvalidSeedLen();

	public static native void setErrInvalidSeedLen(Exception v);

	// ErrNotPrivExtKey indicates that the ext key is a public only extended
	// key.
	public static native Exception getErrNotPrivExtKey();

	public static native void setErrNotPrivExtKey(Exception v);

	// ErrUnusableSeed indicates the provided seed is unusable.
	public static native Exception getErrUnusableSeed();

	public static native void setErrUnusableSeed(Exception v);


	// NewKeyFromString returns a new extended key from an extended key string and a derivation path
	public static native String newKeyFromString(String s, String path);

}

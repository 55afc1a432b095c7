/*
 * Java proxy for a native key store object reached through an integer reference number; every
 * accessor crosses into native code through Seq. The package-private constructor wraps an existing
 * refnum, while the public one asks __New for a fresh one.
 */
package com.o3.o3wallet.neo.neo2wallet;

import go.Seq;

public final class KeyStore implements Seq.Proxy {
	static { Neo2wallet.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	KeyStore(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public KeyStore() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native long getCode();
	public final native void setCode(long v);
	
	public final native String getAddress();
	public final native void setAddress(String v);
	
	public final native String getKey();
	public final native void setKey(String v);
	
	public native String getPrivateKey();
	
	public native String getPublicKey();
	
	public native String getWIF();
	
	/**
	 * Equality and hash use only code, address and key. The private key, public key and WIF play
	 * no part, and each comparison reads the fields anew from native code.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof KeyStore)) {
			return false;
		}
		KeyStore that = (KeyStore)o;
		if (this.getCode() != that.getCode()) {
			return false;
		}
		if (this.getAddress() == null) {
			if (that.getAddress() != null)
				return false;
		} else if (!this.getAddress().equals(that.getAddress())) {
			return false;
		}
		if (this.getKey() == null) {
			if (that.getKey() != null)
				return false;
		} else if (!this.getKey().equals(that.getKey())) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getCode(), getAddress(), getKey()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("KeyStore").append("{");
		b.append("Code:").append(getCode()).append(",");
		b.append("Address:").append(getAddress()).append(",");
		b.append("Key:").append(getKey()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

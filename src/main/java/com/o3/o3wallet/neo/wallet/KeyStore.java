/*
 * Wraps a native key record reached through the go.Seq bridge by an integer reference number. Both
 * constructors register this proxy with Seq.trackGoRef, and every field read or write and each key
 * derivation is a native call. Equality, hashing and text form use only code, address and key.
 */
package com.o3.o3wallet.neo.wallet;

import go.Seq;

import java.util.Arrays;

public final class KeyStore implements go.Seq.Proxy {
	static { Wallet.touch(); }
	
	private final int refnum;
	
	/**
	 * Counts one more Seq reference for refnum before handing the number out.
	 */
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	KeyStore(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	/**
	 * Native code allocates a new record and returns its reference number.
	 */
	public KeyStore() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native long getCode();
	public final native void setCode(long v);
	
	public final native String getAddress();
	public final native void setAddress(String v);
	
	public final native String getKey();
	public final native void setKey(String v);
	
	public native String getPublicKey();
	
	public native String getPrivateKey();
	
	public native String getWIF();
	
	/**
	 * Two null strings match each other, but a null never matches a non-null one.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof KeyStore)) {
			return false;
		}
		KeyStore that = (KeyStore)o;
		if (this.getCode() != that.getCode())  {
			return false;
		}
		{
		    Object thisAddress = this.getAddress();
		    Object thatAddress = that.getAddress();
			if (thisAddress == null) {
				if (thatAddress != null) {
					return false;
				}
			} else if (!thisAddress.equals(thatAddress)) {
				return false;
			}
		}
		{
		    Object thisKey = this.getKey();
		    Object thatKey = that.getKey();
			if (thisKey == null) {
				if (thatKey != null) {
					return false;
				}
			} else if (!thisKey.equals(thatKey)) {
				return false;
			}
		}
		return true;
	}
	
	@Override public int hashCode() {
	    return Arrays.hashCode(new Object[] {this.getCode(), this.getAddress(), this.getKey()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("KeyStore").append("{");
		b.append("Code:").append(this.getCode()).append(",");
		b.append("Address:").append(this.getAddress()).append(",");
		b.append("Key:").append(this.getKey()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

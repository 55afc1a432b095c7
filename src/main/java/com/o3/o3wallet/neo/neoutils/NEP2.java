/*
 * Proxy for a native record that pairs an encrypted key string with an address; both are stored
 * behind refnum and read or written through native accessors.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class NEP2 implements Seq.Proxy {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	NEP2(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public NEP2() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native String getEncryptedKey();
	public final native void setEncryptedKey(String v);
	
	public final native String getAddress();
	public final native void setAddress(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof NEP2)) {
			return false;
		}
		NEP2 that = (NEP2)o;
		// Each field matches when both are null or both are equal strings; the encrypted key is
		// checked first, then the address.
		if (this.getEncryptedKey() == null) {
			if (that.getEncryptedKey() != null)
				return false;
		} else if (!this.getEncryptedKey().equals(that.getEncryptedKey())) {
			return false;
		}
		if (this.getAddress() == null) {
			if (that.getAddress() != null)
				return false;
		} else if (!this.getAddress().equals(that.getAddress())) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getEncryptedKey(), getAddress()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NEP2").append("{");
		// toString prints the encrypted key and the address in full, each followed by a comma, so
		// the output ends with ",}".
		b.append("EncryptedKey:").append(getEncryptedKey()).append(",");
		b.append("Address:").append(getAddress()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

/*
 * Proxy for a native transaction record with three string fields (sha256, hash, script) and three
 * long fields (version, type, gas). Each accessor reads or writes the native object behind refnum.
 * equals, hashCode and toString cover all six fields and read each one through a native call every
 * time.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class NeonJSTransaction implements Seq.Proxy {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	/**
	 * This package-private constructor wraps a refnum that already exists on the native side,
	 * whereas the public constructor asks __New for a new native record.
	 */
	NeonJSTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public NeonJSTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native String getSha256();
	public final native void setSha256(String v);
	
	public final native String getHash();
	public final native void setHash(String v);
	
	public final native String getScript();
	public final native void setScript(String v);
	
	public final native long getVersion();
	public final native void setVersion(long v);
	
	public final native long getType();
	public final native void setType(long v);
	
	public final native long getGas();
	public final native void setGas(long v);
	
	/**
	 * The strings are compared first, with null matching only null, then the longs; the first
	 * mismatch returns false.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof NeonJSTransaction)) {
			return false;
		}
		NeonJSTransaction that = (NeonJSTransaction)o;
		if (this.getSha256() == null) {
			if (that.getSha256() != null)
				return false;
		} else if (!this.getSha256().equals(that.getSha256())) {
			return false;
		}
		if (this.getHash() == null) {
			if (that.getHash() != null)
				return false;
		} else if (!this.getHash().equals(that.getHash())) {
			return false;
		}
		if (this.getScript() == null) {
			if (that.getScript() != null)
				return false;
		} else if (!this.getScript().equals(that.getScript())) {
			return false;
		}
		if (this.getVersion() != that.getVersion()) {
			return false;
		}
		if (this.getType() != that.getType()) {
			return false;
		}
		if (this.getGas() != that.getGas()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// Uses the same six fields as equals, so equal transactions hash alike; the longs are
		// boxed to Long for the array.
		return java.util.Arrays.hashCode(new Object[] {getSha256(), getHash(), getScript(), getVersion(), getType(), getGas()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NeonJSTransaction").append("{");
		b.append("Sha256:").append(getSha256()).append(",");
		b.append("Hash:").append(getHash()).append(",");
		b.append("Script:").append(getScript()).append(",");
		b.append("Version:").append(getVersion()).append(",");
		b.append("Type:").append(getType()).append(",");
		// Every field is followed by a comma, so the text closes as ",Gas:<n>,}".
		b.append("Gas:").append(getGas()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

/*
 * Proxy for a native multisignature record that holds the required signature count. It fulfils
 * MultiSigInterface by asking native code for the redeem script.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class MultiSig implements Seq.Proxy, MultiSigInterface {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	MultiSig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public MultiSig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native long getNumberOfRequiredSignatures();
	public final native void setNumberOfRequiredSignatures(long v);
	
	/**
	 * The script bytes come from the native object behind refnum.
	 */
	@Override public native byte[] createMultiSigRedeemScript();
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof MultiSig)) {
			return false;
		}
		MultiSig that = (MultiSig)o;
		// Only the required count decides equality, so two records with the same count, say 2, are
		// equal whatever else their native objects hold.
		if (this.getNumberOfRequiredSignatures() != that.getNumberOfRequiredSignatures()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getNumberOfRequiredSignatures()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("MultiSig").append("{");
		b.append("NumberOfRequiredSignatures:").append(getNumberOfRequiredSignatures()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

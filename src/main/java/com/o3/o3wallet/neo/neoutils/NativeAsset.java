/*
 * Proxy for a native object that exposes no fields here and implements the empty
 * NativeAssetInterface.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class NativeAsset implements Seq.Proxy, NativeAssetInterface {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	NativeAsset(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public NativeAsset() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Any two NativeAsset instances are equal because no field is compared. All of them hash to 1,
	 * the value Arrays.hashCode gives for an empty array.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof NativeAsset)) {
			return false;
		}
		NativeAsset that = (NativeAsset)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NativeAsset").append("{");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

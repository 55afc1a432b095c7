/*
 * Proxy for a native object that exposes no fields here and implements the empty NEP5Interface.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class NEP5 implements Seq.Proxy, NEP5Interface {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	NEP5(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public NEP5() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * With no fields to compare, any two NEP5 instances are equal, and hashCode hashes an empty
	 * array, which gives 1.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof NEP5)) {
			return false;
		}
		NEP5 that = (NEP5)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NEP5").append("{");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

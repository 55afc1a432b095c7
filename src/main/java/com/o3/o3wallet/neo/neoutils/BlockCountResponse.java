/*
 * Proxy for a native reply record whose four fields, jsonrpc, ID, result and response time, are
 * read and written through native accessors keyed by refnum. equals, hashCode and toString read
 * those fields fresh on each call, so their results follow later setter calls.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class BlockCountResponse implements Seq.Proxy {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	BlockCountResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public BlockCountResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native String getJsonrpc();
	public final native void setJsonrpc(String v);
	
	public final native long getID();
	public final native void setID(long v);
	
	public final native long getResult();
	public final native void setResult(long v);
	
	public final native long getResponseTime();
	public final native void setResponseTime(long v);
	
	/**
	 * Two replies are equal when jsonrpc matches, with null equal only to null, and the three long
	 * fields match exactly.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof BlockCountResponse)) {
			return false;
		}
		BlockCountResponse that = (BlockCountResponse)o;
		if (this.getJsonrpc() == null) {
			if (that.getJsonrpc() != null)
				return false;
		} else if (!this.getJsonrpc().equals(that.getJsonrpc())) {
			return false;
		}
		if (this.getID() != that.getID()) {
			return false;
		}
		if (this.getResult() != that.getResult()) {
			return false;
		}
		if (this.getResponseTime() != that.getResponseTime()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// Long values are boxed into the array. A reply with a null jsonrpc still hashes, because
		// Arrays.hashCode counts a null element as 0.
		return java.util.Arrays.hashCode(new Object[] {getJsonrpc(), getID(), getResult(), getResponseTime()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BlockCountResponse").append("{");
		b.append("Jsonrpc:").append(getJsonrpc()).append(",");
		b.append("ID:").append(getID()).append(",");
		b.append("Result:").append(getResult()).append(",");
		b.append("ResponseTime:").append(getResponseTime()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

/*
 * Proxy for a native request record that pairs a URL with a BlockCountResponse; both live on the
 * native side and are reached through accessors keyed by refnum.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class FetchSeedRequest implements Seq.Proxy {
	static { Neoutils.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	FetchSeedRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public FetchSeedRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Returns a BlockCountResponse proxy, so the nested reply is itself a native object with its
	 * own refnum.
	 */
	public final native BlockCountResponse getResponse();
	public final native void setResponse(BlockCountResponse v);
	
	public final native String getURL();
	public final native void setURL(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof FetchSeedRequest)) {
			return false;
		}
		FetchSeedRequest that = (FetchSeedRequest)o;
		// The response is compared first through BlockCountResponse.equals, which checks its four
		// fields, and the URL second. A null on either side matches only null.
		if (this.getResponse() == null) {
			if (that.getResponse() != null)
				return false;
		} else if (!this.getResponse().equals(that.getResponse())) {
			return false;
		}
		if (this.getURL() == null) {
			if (that.getURL() != null)
				return false;
		} else if (!this.getURL().equals(that.getURL())) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getResponse(), getURL()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("FetchSeedRequest").append("{");
		b.append("Response:").append(getResponse()).append(",");
		b.append("URL:").append(getURL()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}

/*
 * Describes one node as a URL, a block count and a response time, all stored on the native object
 * named by refnum; Neoutils.selectBestSeedNode returns one from a node list string. Getters go to
 * native code on each call, so two reads can differ if a setter runs between them.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class SeedNodeResponse implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    SeedNodeResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SeedNodeResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getURL();
    public final native void setURL(String v);

    public final native long getBlockCount();
    public final native void setBlockCount(long v);

    public final native long getResponseTime();
    public final native void setResponseTime(long v);

    public boolean equals(Object o) {
        if (o == null || !(o instanceof SeedNodeResponse)) {
            return false;
        }
        SeedNodeResponse that = (SeedNodeResponse)o;
        if (this.getURL()==null) {
            if (that.getURL() != null) {
                return false;
            }
        } else if (!this.getURL().equals(that.getURL())) {
            return false;
        }
        // The numeric fields compare as primitives, so only the URL needs a null check.
        if (this.getBlockCount() != that.getBlockCount()) {
            return false;
        }
        if (this.getResponseTime() != that.getResponseTime()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Both longs are boxed to Long inside the array, so Arrays.hashCode uses Long.hashCode for
        // them.
        return java.util.Arrays.hashCode(new Object[] {
            getURL(),
            getBlockCount(),
            getResponseTime()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SeedNodeResponse").append("{");
        b.append("URL:").append(getURL()).append(",");
        b.append("BlockCount:").append(getBlockCount()).append(",");
        b.append("ResponseTime:").append(getResponseTime()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

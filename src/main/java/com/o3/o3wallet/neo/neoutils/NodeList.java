/*
 * Holds a reference to a native NodeList object but exposes no fields, so in Java two instances
 * differ only in which native object they point to.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class NodeList implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    NodeList(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public NodeList() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    /**
     * No fields are compared, so any two NodeList instances are equal.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NodeList)) {
            return false;
        }
        NodeList that = (NodeList)o;
        return true;
    }

    /**
     * The hash of an empty array is a fixed value, which agrees with equals treating all instances
     * alike.
     */
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NodeList").append("{");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

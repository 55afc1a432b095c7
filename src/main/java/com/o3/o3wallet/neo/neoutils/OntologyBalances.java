/*
 * Carries two balances, ONT and ONG, as strings stored on the native object named by refnum;
 * Neoutils.ontologyGetBalance returns this type. Because the values are strings, they keep
 * whatever textual form the native side produces. Equality is therefore textual, so "1" and "1.0"
 * count as different.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class OntologyBalances implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    OntologyBalances(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public OntologyBalances() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getOnt();
    public final native void setOnt(String v);

    public final native String getOng();
    public final native void setOng(String v);

    /**
     * Compares both fields as strings, null-safely, with no numeric parsing.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof OntologyBalances)) {
            return false;
        }
        OntologyBalances that = (OntologyBalances)o;
        if (this.getOnt()==null) {
            if (that.getOnt() != null) {
                return false;
            }
        } else if (!this.getOnt().equals(that.getOnt())) {
            return false;
        }
        if (this.getOng()==null) {
            if (that.getOng() != null) {
                return false;
            }
        } else if (!this.getOng().equals(that.getOng())) {
            return false;
        }
        return true;
    }

    /**
     * Plain Arrays.hashCode is enough here because both fields are strings.
     */
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getOnt(),
            getOng()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OntologyBalances").append("{");
        b.append("Ont:").append(getOnt()).append(",");
        b.append("Ong:").append(getOng()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

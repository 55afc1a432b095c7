/*
 * Concrete SmartContractInterface backed by a native object through refnum, with no fields visible
 * to Java.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class SmartContract implements Seq.Proxy, SmartContractInterface {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    SmartContract(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SmartContract() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    /**
     * Nothing is compared, so every SmartContract equals every other one, whatever native object
     * it refers to.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof SmartContract)) {
            return false;
        }
        SmartContract that = (SmartContract)o;
        return true;
    }

    public int hashCode() {
        // The empty-array hash is constant, which agrees with equals.
        return java.util.Arrays.hashCode(new Object[] {
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SmartContract").append("{");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

/*
 * Reports a transaction hash, a state value and the gas consumed, held on the native object named
 * by refnum; Neoutils.ontologyGetSmartCodeEvent returns one for a node URL and a hash. State and
 * gas are longs, and their meaning is set on the native side.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class SmartCodeEvent implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    SmartCodeEvent(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SmartCodeEvent() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getTxHash();
    public final native void setTxHash(String v);

    public final native long getState();
    public final native void setState(long v);

    public final native long getGasConsumed();
    public final native void setGasConsumed(long v);

    public boolean equals(Object o) {
        if (o == null || !(o instanceof SmartCodeEvent)) {
            return false;
        }
        SmartCodeEvent that = (SmartCodeEvent)o;
        if (this.getTxHash()==null) {
            if (that.getTxHash() != null) {
                return false;
            }
        } else if (!this.getTxHash().equals(that.getTxHash())) {
            return false;
        }
        // State and gas compare as primitives after the null-safe hash check, and the first
        // difference ends the comparison with false.
        if (this.getState() != that.getState()) {
            return false;
        }
        if (this.getGasConsumed() != that.getGasConsumed()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The longs are boxed inside the array, so their hashes come from Long.hashCode.
        return java.util.Arrays.hashCode(new Object[] {
            getTxHash(),
            getState(),
            getGasConsumed()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SmartCodeEvent").append("{");
        b.append("TxHash:").append(getTxHash()).append(",");
        b.append("State:").append(getState()).append(",");
        b.append("GasConsumed:").append(getGasConsumed()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

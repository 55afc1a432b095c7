/*
 * Pairs a transaction id string with the transaction bytes, both held on the native object named
 * by refnum; Neoutils.mintTokensRawTransactionMobile returns one. Each getter call goes through to
 * native code, so equals, hashCode and toString all read the fields again.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class RawTransaction implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    RawTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public RawTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getTXID();
    public final native void setTXID(String v);

    public final native byte[] getData();
    public final native void setData(byte[] v);

    /**
     * The TXID compares by String.equals and the data by content through Arrays.equals; a null
     * matches only another null.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof RawTransaction)) {
            return false;
        }
        RawTransaction that = (RawTransaction)o;
        if (this.getTXID()==null) {
            if (that.getTXID() != null) {
                return false;
            }
        } else if (!this.getTXID().equals(that.getTXID())) {
            return false;
        }
        if (this.getData()==null) {
            if (that.getData() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(this.getData(), that.getData())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // deepHashCode is used so that the data array is hashed by content rather than by
        // identity.
        return java.util.Arrays.deepHashCode(new Object[] {
            getTXID(),
            getData()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RawTransaction").append("{");
        b.append("TXID:").append(getTXID()).append(",");
        // The byte array prints in its default Object form, not as hex or as its bytes.
        b.append("Data:").append(getData()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

/*
 * Holds two byte arrays, First and Second, on the native object named by refnum;
 * Neoutils.generateShamirSharedSecret returns one, and Neoutils.recoverFromSharedSecret takes two
 * byte arrays, x and y. Every read goes through native code, so each getFirst() or getSecond()
 * call fetches the current value.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class SharedSecret implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    SharedSecret(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SharedSecret() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native byte[] getFirst();
    public final native void setFirst(byte[] v);

    public final native byte[] getSecond();
    public final native void setSecond(byte[] v);

    /**
     * Both arrays compare by content, and a null matches only another null.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof SharedSecret)) {
            return false;
        }
        SharedSecret that = (SharedSecret)o;
        if (this.getFirst()==null) {
            if (that.getFirst() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(this.getFirst(), that.getFirst())) {
            return false;
        }
        if (this.getSecond()==null) {
            if (that.getSecond() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(this.getSecond(), that.getSecond())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // deepHashCode hashes the array contents, which agrees with the content comparison in
        // equals.
        return java.util.Arrays.deepHashCode(new Object[] {
            getFirst(),
            getSecond()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SharedSecret").append("{");
        // The arrays print in their default Object form, so the output shows no secret bytes.
        b.append("First:").append(getFirst()).append(",");
        b.append("Second:").append(getSecond()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

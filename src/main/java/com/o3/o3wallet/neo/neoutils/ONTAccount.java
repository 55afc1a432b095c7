/*
 * Represents an account as four native-backed fields: address, WIF, private key and public key.
 * Each getter and setter reads or writes the native object named by refnum, and nothing is cached
 * in Java, so equals, hashCode and toString fetch the values afresh on each call. Instances come
 * either from the package-private constructor, which wraps a reference returned by Neoutils, or
 * from the public one, which gets a new native object from __New().
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class ONTAccount implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    ONTAccount(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public ONTAccount() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getAddress();
    public final native void setAddress(String v);

    public final native String getWIF();
    public final native void setWIF(String v);

    public final native byte[] getPrivateKey();
    public final native void setPrivateKey(byte[] v);

    public final native byte[] getPublicKey();
    public final native void setPublicKey(byte[] v);

    /**
     * Compares field by field and treats two nulls as equal; strings compare with equals and byte
     * arrays by content through Arrays.equals.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ONTAccount)) {
            return false;
        }
        ONTAccount that = (ONTAccount)o;
        if (this.getAddress()==null) {
            if (that.getAddress() != null) {
                return false;
            }
        } else if (!this.getAddress().equals(that.getAddress())) {
            return false;
        }
        if (this.getWIF()==null) {
            if (that.getWIF() != null) {
                return false;
            }
        } else if (!this.getWIF().equals(that.getWIF())) {
            return false;
        }
        if (this.getPrivateKey()==null) {
            if (that.getPrivateKey() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(this.getPrivateKey(), that.getPrivateKey())) {
            return false;
        }
        if (this.getPublicKey()==null) {
            if (that.getPublicKey() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(this.getPublicKey(), that.getPublicKey())) {
            return false;
        }
        return true;
    }

    /**
     * deepHashCode hashes the byte arrays by content, which matches the content comparison in
     * equals.
     */
    public int hashCode() {
        return java.util.Arrays.deepHashCode(new Object[] {
            getAddress(),
            getWIF(),
            getPrivateKey(),
            getPublicKey()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ONTAccount").append("{");
        b.append("Address:").append(getAddress()).append(",");
        // The WIF appears only as "***" or "null", never in clear.
        b.append("WIF:").append(getWIF() == null ? "null" : "***").append(",");
        // Appending a byte array writes its default Object string form rather than its bytes, so
        // neither key's contents appear in the output.
        b.append("PrivateKey:").append(getPrivateKey()).append(",");
        b.append("PublicKey:").append(getPublicKey()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

/*
 * Proxies an object held on the Go side, reached only through the integer refnum; every property
 * read or write, and computeSharedSecret, is a native call. Both constructors register the proxy
 * with go.Seq under its refnum, and incRefnum raises the Go-side count before handing the number
 * out. equals, hashCode and toString re-read all five properties through the getters on each call,
 * so they reflect the current Go-side values.
 */
package com.o3.o3wallet.neo.neoutils;

public final class Wallet implements go.Seq.Proxy {
    static { Neoutils.touch(); }
    
    private final int refnum;


    
    /**
     * Asks the native side for a fresh object first, then tracks this proxy under the number it
     * returns.
     */
    public Wallet() { this.refnum = __NewWallet(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __NewWallet();

    
    public native byte[] computeSharedSecret(byte[] peerPubkey);

    /**
     * Wallet properties
     */
    public final native String getAddress();
    public final native void setAddress(String v);

    public final native byte[] getHashedSignature();
    public final native void setHashedSignature(byte[] v);

    public final native byte[] getPrivateKey();
    public final native void setPrivateKey(byte[] v);

    public final native byte[] getPublicKey();
    public final native void setPublicKey(byte[] v);

    public final native String getWIF();
    public final native void setWIF(String v);


    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Wallet)) {
            return false;
        }
        Wallet that = (Wallet)o;
        byte[] PublicKeyThis = this.getPublicKey();
        byte[] PublicKeyThat = that.getPublicKey();
        // Each property follows the same rule: null matches only null, arrays compare by content
        // through Arrays.equals, strings through String.equals, and the first mismatch returns
        // false.
        if (PublicKeyThis == null) { if (PublicKeyThat != null) return false; }
        else if (!java.util.Arrays.equals(PublicKeyThis, PublicKeyThat)) { return false; }
        byte[] PrivateKeyThis = this.getPrivateKey();
        byte[] PrivateKeyThat = that.getPrivateKey();
        if (PrivateKeyThis == null) { if (PrivateKeyThat != null) return false; }
        else if (!java.util.Arrays.equals(PrivateKeyThis, PrivateKeyThat)) { return false; }
        String AddressThis = this.getAddress();
        String AddressThat = that.getAddress();
        if (AddressThis == null) { if (AddressThat != null) return false; }
        else if (!AddressThis.equals(AddressThat)) { return false; }
        String WIFThis = this.getWIF();
        String WIFThat = that.getWIF();
        if (WIFThis == null) { if (WIFThat != null) return false; }
        else if (!WIFThis.equals(WIFThat)) { return false; }
        byte[] HashedSignatureThis = this.getHashedSignature();
        byte[] HashedSignatureThat = that.getHashedSignature();
        if (HashedSignatureThis == null) { if (HashedSignatureThat != null) return false; }
        else if (!java.util.Arrays.equals(HashedSignatureThis, HashedSignatureThat)) { return false; }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Wallet").append("{");
        b.append("PublicKey:").append(getPublicKey()).append(",");
        b.append("PrivateKey:").append(getPrivateKey()).append(",");
        b.append("Address:").append(getAddress()).append(",");
        // WIF shows as **** when set and as null when unset, so its text never reaches the output.
        b.append("WIF:").append(getWIF() == null ? null : "****").append(",");
        b.append("HashedSignature:").append(getHashedSignature()).append(",");
        return b.append("}").toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, with arrays hashed by content, so
        // equal wallets get equal hashes.
        return java.util.Arrays.deepHashCode(new Object[] {getPublicKey(), getPrivateKey(), getAddress(), getWIF(), getHashedSignature()});
    }


    /**
     * Wraps an existing Go-side object whose number the caller already holds, without creating a
     * new one.
     */
    Wallet(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

/*
 * Describes a contract with six string fields (AVM hex, name, version, author, email and
 * description) stored on the native object named by refnum. Beyond the accessors, getScriptHash()
 * and serialize() are native instance methods that run against that same object, so their results
 * reflect its state at the time of the call. Each getter reads through native code, so equals and
 * hashCode fetch every field again on each call.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class SmartContractInfo implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    SmartContractInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SmartContractInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getAVMHEX();
    public final native void setAVMHEX(String v);

    public final native String getName();
    public final native void setName(String v);

    public final native String getVersion();
    public final native void setVersion(String v);

    public final native String getAuthor();
    public final native void setAuthor(String v);

    public final native String getEmail();
    public final native void setEmail(String v);

    public final native String getDescription();
    public final native void setDescription(String v);

    /**
     * Declared without final, unlike the field accessors; the result comes from native code on
     * each call and is not cached.
     */
    public native String getScriptHash();

    /**
     * Returns the bytes exactly as native code builds them, with no encoding applied on the Java
     * side.
     */
    public native byte[] serialize();

    /**
     * All six strings compare null-safely in a fixed order, and the method returns false at the
     * first mismatch; getScriptHash and serialize play no part.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof SmartContractInfo)) {
            return false;
        }
        SmartContractInfo that = (SmartContractInfo)o;
        if (this.getAVMHEX()==null) {
            if (that.getAVMHEX() != null) {
                return false;
            }
        } else if (!this.getAVMHEX().equals(that.getAVMHEX())) {
            return false;
        }
        if (this.getName()==null) {
            if (that.getName() != null) {
                return false;
            }
        } else if (!this.getName().equals(that.getName())) {
            return false;
        }
        if (this.getVersion()==null) {
            if (that.getVersion() != null) {
                return false;
            }
        } else if (!this.getVersion().equals(that.getVersion())) {
            return false;
        }
        if (this.getAuthor()==null) {
            if (that.getAuthor() != null) {
                return false;
            }
        } else if (!this.getAuthor().equals(that.getAuthor())) {
            return false;
        }
        if (this.getEmail()==null) {
            if (that.getEmail() != null) {
                return false;
            }
        } else if (!this.getEmail().equals(that.getEmail())) {
            return false;
        }
        if (this.getDescription()==null) {
            if (that.getDescription() != null) {
                return false;
            }
        } else if (!this.getDescription().equals(that.getDescription())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Only the six string fields go into the hash, which matches equals.
        return java.util.Arrays.hashCode(new Object[] {
            getAVMHEX(),
            getName(),
            getVersion(),
            getAuthor(),
            getEmail(),
            getDescription()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SmartContractInfo").append("{");
        b.append("AVMHEX:").append(getAVMHEX()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Author:").append(getAuthor()).append(",");
        b.append("Email:").append(getEmail()).append(",");
        // The output shows every field in clear, including the email and the description.
        b.append("Description:").append(getDescription()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

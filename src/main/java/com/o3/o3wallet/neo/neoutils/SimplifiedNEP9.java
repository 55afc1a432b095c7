/*
 * Holds a recipient, an asset and an amount on the native object named by refnum;
 * Neoutils.parseNEP9URI returns one after parsing a URI string. The amount is a double, so it
 * carries binary floating-point rounding. The other two fields are strings and compare textually.
 */
package com.o3.o3wallet.neo.neoutils;

import go.Seq;

public final class SimplifiedNEP9 implements Seq.Proxy {
    static {
        Neoutils.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    SimplifiedNEP9(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SimplifiedNEP9() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getTo();
    public final native void setTo(String v);

    public final native String getAsset();
    public final native void setAsset(String v);

    public final native double getAmount();
    public final native void setAmount(double v);

    public boolean equals(Object o) {
        if (o == null || !(o instanceof SimplifiedNEP9)) {
            return false;
        }
        SimplifiedNEP9 that = (SimplifiedNEP9)o;
        if (this.getTo()==null) {
            if (that.getTo() != null) {
                return false;
            }
        } else if (!this.getTo().equals(that.getTo())) {
            return false;
        }
        if (this.getAsset()==null) {
            if (that.getAsset() != null) {
                return false;
            }
        } else if (!this.getAsset().equals(that.getAsset())) {
            return false;
        }
        // Amounts must match exactly as doubles with no tolerance, so 0.1 + 0.2 and 0.3 count as
        // different.
        if (this.getAmount() != that.getAmount()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The double is boxed to Double, so its hash comes from Double.hashCode.
        return java.util.Arrays.hashCode(new Object[] {
            getTo(),
            getAsset(),
            getAmount()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SimplifiedNEP9").append("{");
        b.append("To:").append(getTo()).append(",");
        b.append("Asset:").append(getAsset()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("}");
        return b.toString();
    }

    private static native int __New();
}

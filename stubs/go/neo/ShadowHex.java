package go.neo;

import com.o3.o3wallet.neo.hex.Hex;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stands in for the missing native library (libgojni, Go package hex): hex helpers of NEO scripts and transactions.
@Implements(Hex.class)
public class ShadowHex {
    /** size bytes of i, big-endian; little-endian when the third argument is true (as the PUSHDATA lengths need). */
    @Implementation protected static String fromInt(long i, long size, boolean signed) {
        StringBuilder s = new StringBuilder();
        for (int k = (int) size - 1; k >= 0; k--) s.append(String.format("%02x", k < 8 ? (i >>> (8 * k)) & 0xff : i < 0 ? 0xff : 0));
        return signed ? reverse(s.toString()) : s.toString();
    }

    @Implementation protected static String fromString(String s) { return Keys.hex(s.getBytes(StandardCharsets.UTF_8)); }

    @Implementation protected static String fromVarInt(long i) {
        if (i >= 0 && i < 0xfd) return fromInt(i, 1, false);
        if (i >= 0 && i <= 0xffff) return "fd" + fromInt(i, 2, true);
        if (i >= 0 && i <= 0xffffffffL) return "fe" + fromInt(i, 4, true);
        return "ff" + fromInt(i, 8, true);
    }

    @Implementation protected static String int2HexInt(long i) {
        String h = Long.toHexString(i);
        return h.length() % 2 == 0 ? h : "0" + h;
    }

    @Implementation protected static String reverse(String s) {
        if (s.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        StringBuilder r = new StringBuilder(s.length());
        for (int k = s.length() - 2; k >= 0; k -= 2) r.append(s, k, k + 2);
        return r.toString();
    }

    /** f times 10^fracDig, rounded, as an 8-byte little-endian integer (Fixed8 for fracDig 8). */
    @Implementation protected static String toFixedNum(double f, long fracDig) {
        return fromInt(BigDecimal.valueOf(f).movePointRight((int) fracDig).setScale(0, RoundingMode.HALF_UP).longValue(), 8, true);
    }

    /** SHA256(SHA256(bytes of hex s)), as hex. */
    @Implementation protected static String hash256(String s) { return Keys.hex(Keys.hash256(Keys.unhex(s))); }
}

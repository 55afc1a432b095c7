package go.neo;

import com.o3.o3wallet.neo.crypto.Crypto;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stands in for the missing native library (libgojni, Go package crypto). The callers sign a text with a
// BTC WIF (any network) and send the secp256k1 public key beside it: sign(msg, wif) gives hex r||s of ECDSA/SHA-256.
@Implements(Crypto.class)
public class ShadowCrypto {
    @Implementation protected static String sign(String msg, String wif) {
        byte[] b = Keys.unb58check(wif);
        if (b.length != 33 && (b.length != 34 || b[33] != 1)) throw new IllegalArgumentException("invalid WIF");
        return Keys.hex(Keys.sign(msg.getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(b, 1, 33), Keys.K256));
    }

    @Implementation protected static boolean verify(String sig, String pub, String msg) {
        return Keys.verify(msg.getBytes(StandardCharsets.UTF_8), Keys.unhex(sig), Keys.unhex(pub), Keys.K256);
    }
}

package go.neo;

import com.o3.o3wallet.neo.neo2wallet.KeyStore;
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet;
import go.Seq;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stands in for the missing native library (libgojni, Go package neo2wallet) behind Neo2wallet's natives.
@Implements(Neo2wallet.class)
public class ShadowNeo2wallet {
    private static KeyStore store(Keys.Account a, String password, long n, long r, long p) {
        a.key = Keys.nep2Encrypt(a, password, n, r, p);
        return Seq.wrap(KeyStore.class, a);
    }

    @Implementation protected static String addr2Script(String addr) { return Keys.hex(Keys.addressHash(addr)); }

    @Implementation protected static KeyStore fromEncryptedKey(String enckey, String password, long n, long r, long p) {
        return Seq.wrap(KeyStore.class, Keys.nep2Decrypt(enckey, password, n, r, p));
    }

    @Implementation protected static KeyStore fromPrivateKey(String key, String password, long n, long r, long p) {
        return store(new Keys.Account(Keys.unhex(key)), password, n, r, p);
    }

    @Implementation protected static KeyStore fromWIF(String wif, String password, long n, long r, long p) {
        return store(new Keys.Account(Keys.wifToPriv(wif)), password, n, r, p);
    }

    @Implementation protected static KeyStore new_(String password, long n, long r, long p) {
        return store(new Keys.Account(Keys.newPriv()), password, n, r, p);
    }

    @Implementation protected static String priv2Pub(String priv) { return Keys.hex(Keys.pub(Keys.unhex(priv), Keys.P256)); }

    @Implementation protected static String signature(String msg, String priv) {
        return Keys.hex(Keys.sign(Keys.unhex(msg), Keys.unhex(priv), Keys.P256));
    }

    @Implementation protected static String wif2Priv(String wif) { return Keys.hex(Keys.wifToPriv(wif)); }
}

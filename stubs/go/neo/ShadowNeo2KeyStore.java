package go.neo;

import com.o3.o3wallet.neo.neo2wallet.KeyStore;
import go.Seq;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

// Stands in for the missing native library (libgojni): the getters of a neo2wallet.KeyStore.
@Implements(KeyStore.class)
public class ShadowNeo2KeyStore {
    @RealObject private KeyStore self;

    private Keys.Account a() { return Seq.get(self); }

    @Implementation protected String getAddress() { return a().address; }
    @Implementation protected String getKey() { return a().key; }
    @Implementation protected String getPrivateKey() { return Keys.hex(a().priv); }
    @Implementation protected String getPublicKey() { return Keys.hex(a().pub); }
    @Implementation protected String getWIF() { return a().wif; }
}

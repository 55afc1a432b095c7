package go.neo;

import com.o3.o3wallet.neo.addr.Addr;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stands in for the missing native library (libgojni, Go package addr).
@Implements(Addr.class)
public class ShadowAddr {
    @Implementation protected static boolean checkAddress(String addr) {
        try {
            Keys.addressHash(addr);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

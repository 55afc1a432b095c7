package go.neo;

import com.o3.o3wallet.neo.neoutils.SimplifiedNEP9;
import go.Seq;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

// Stands in for the missing native library (libgojni): the getters of a parsed NEP-9 URI.
@Implements(SimplifiedNEP9.class)
public class ShadowSimplifiedNEP9 {
    @RealObject private SimplifiedNEP9 self;

    private ShadowNeoutils.Nep9 n() { return Seq.get(self); }

    @Implementation protected String getTo() { return n().to; }
    @Implementation protected String getAsset() { return n().asset; }
    @Implementation protected double getAmount() { return n().amount; }
}

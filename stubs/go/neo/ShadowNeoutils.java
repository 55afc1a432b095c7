package go.neo;

import com.o3.o3wallet.neo.neoutils.Neoutils;
import com.o3.o3wallet.neo.neoutils.SimplifiedNEP9;
import go.Seq;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stands in for the missing native library (libgojni, Go package neoutils): NEP-9 URIs and ONT/ONG transfers.
@Implements(Neoutils.class)
public class ShadowNeoutils {
    static final class Nep9 { String to = "", asset = ""; double amount; }

    /** neo:ADDRESS[?asset=..&amount=..] */
    @Implementation protected static SimplifiedNEP9 parseNEP9URI(String uri) throws Exception {
        if (!uri.regionMatches(true, 0, "neo:", 0, 4)) throw new IllegalArgumentException("not a NEP-9 URI");
        Nep9 n = new Nep9();
        String[] parts = uri.substring(4).split("\\?", 2);
        n.to = parts[0];
        if (parts.length > 1) for (String kv : parts[1].split("&")) {
            String[] p = kv.split("=", 2);
            String v = p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "";
            if (p[0].equals("asset")) n.asset = v;
            else if (p[0].equals("amount")) n.amount = Double.parseDouble(v);
        }
        return Seq.wrap(SimplifiedNEP9.class, n);
    }

    private static void push(ByteArrayOutputStream o, byte[] b) {
        if (b.length > 75) throw new IllegalArgumentException("push too long");
        o.write(b.length);
        o.write(b, 0, b.length);
    }

    private static void le(ByteArrayOutputStream o, long v, int n) {
        for (int i = 0; i < n; i++) o.write((int) (v >>> (8 * i)));
    }

    private static void varBytes(ByteArrayOutputStream o, byte[] b) {
        if (b.length < 0xfd) o.write(b.length); else { o.write(0xfd); le(o, b.length, 2); }
        o.write(b, 0, b.length);
    }

    /** Signs an ONT/ONG transfer (native contract 01/02, NeoVM invoke transaction) and sends it to the node. */
    @Implementation protected static String ontologyTransfer(String endpoint, long gasPrice, long gasLimit, String wif, String asset, String toAddress, double amount) throws Exception {
        Keys.Account a = new Keys.Account(Keys.wifToPriv(wif));
        boolean ont = asset.equalsIgnoreCase("ONT");
        if (!ont && !asset.equalsIgnoreCase("ONG")) throw new IllegalArgumentException("unknown asset " + asset);
        BigInteger value = BigDecimal.valueOf(amount).movePointRight(ont ? 0 : 9).setScale(0, RoundingMode.DOWN).toBigInteger();
        byte[] from = Keys.addressHash(a.address), contract = new byte[20];
        contract[19] = (byte) (ont ? 1 : 2);
        ByteArrayOutputStream c = new ByteArrayOutputStream();
        c.write(new byte[]{0x00, (byte) 0xc6, 0x6b}); // PUSH0 NEWSTRUCT TOALTSTACK
        for (byte[] field : new byte[][]{from, Keys.addressHash(toAddress), null}) {
            if (field != null) push(c, field);
            else if (value.signum() >= 0 && value.compareTo(BigInteger.valueOf(16)) <= 0) c.write(value.signum() == 0 ? 0 : 0x50 + value.intValue());
            else { byte[] b = value.toByteArray(); for (int i = 0; i < b.length / 2; i++) { byte t = b[i]; b[i] = b[b.length - 1 - i]; b[b.length - 1 - i] = t; } push(c, b); }
            c.write(new byte[]{0x6a, 0x7c, (byte) 0xc8}); // DUPFROMALTSTACK SWAP APPEND
        }
        c.write(new byte[]{0x6c, 0x51, (byte) 0xc1}); // FROMALTSTACK PUSH1 PACK
        push(c, "transfer".getBytes(StandardCharsets.US_ASCII));
        push(c, contract);
        c.write(new byte[]{0x00, 0x68}); // version 0, SYSCALL
        push(c, "Ontology.Native.Invoke".getBytes(StandardCharsets.US_ASCII));

        ByteArrayOutputStream t = new ByteArrayOutputStream();
        t.write(new byte[]{0x00, (byte) 0xd1}); // version, invoke
        le(t, new SecureRandom().nextInt(), 4);
        le(t, gasPrice, 8);
        le(t, gasLimit, 8);
        t.write(from);
        varBytes(t, c.toByteArray());
        t.write(0); // no attributes
        ByteArrayOutputStream inv = new ByteArrayOutputStream();
        push(inv, Keys.concat(new byte[]{1}, Keys.sign(Keys.hash256(t.toByteArray()), a.priv, Keys.P256))); // SHA256withECDSA
        t.write(1);
        varBytes(t, inv.toByteArray());
        varBytes(t, Keys.concat(new byte[]{0x21}, a.pub, new byte[]{(byte) 0xac}));

        String req = new JSONObject().put("jsonrpc", "2.0").put("method", "sendrawtransaction").put("id", 1)
                .put("params", new JSONArray().put(Keys.hex(t.toByteArray()))).toString();
        HttpURLConnection con = (HttpURLConnection) new URL(endpoint).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = con.getOutputStream()) { o.write(req.getBytes(StandardCharsets.UTF_8)); }
        JSONObject res;
        try (InputStream in = con.getInputStream()) { res = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
        if (res.optInt("error") != 0) throw new Exception(res.optString("desc", res.optString("result")));
        return res.getString("result");
    }
}

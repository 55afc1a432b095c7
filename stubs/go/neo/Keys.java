package go.neo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Arrays;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.SCrypt;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

// Stands in for the Go key code of the missing libgojni (NEO2/ONT keys): secp256r1 keys, WIF,
// Base58Check addresses, NEP-2 (scrypt + AES-256-ECB) and ECDSA/SHA-256 r||s signatures, on BouncyCastle.
public final class Keys {
    public static final ECDomainParameters P256 = domain("secp256r1"), K256 = domain("secp256k1");
    private static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final byte[] NEP2_PREFIX = {0x01, 0x42, (byte) 0xe0};

    /** A key pair with its NEO address, WIF and (when a password was given) NEP-2 key. */
    public static final class Account {
        public final byte[] priv, pub;
        public final String address, wif;
        public String key = "";

        public Account(byte[] priv) {
            BigInteger d = new BigInteger(1, priv);
            if (priv.length != 32 || d.signum() == 0 || d.compareTo(P256.getN()) >= 0) throw new IllegalArgumentException("invalid private key");
            this.priv = priv;
            pub = pub(priv, P256);
            address = address(pub);
            wif = b58check(concat(new byte[]{(byte) 0x80}, priv, new byte[]{1}));
        }
    }

    private static ECDomainParameters domain(String name) {
        X9ECParameters x = CustomNamedCurves.getByName(name);
        return new ECDomainParameters(x.getCurve(), x.getG(), x.getN(), x.getH());
    }

    public static byte[] sha256(byte[] b) {
        SHA256Digest d = new SHA256Digest();
        d.update(b, 0, b.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    public static byte[] hash256(byte[] b) { return sha256(sha256(b)); }

    public static byte[] hash160(byte[] b) {
        byte[] s = sha256(b), out = new byte[20];
        RIPEMD160Digest d = new RIPEMD160Digest();
        d.update(s, 0, s.length);
        d.doFinal(out, 0);
        return out;
    }

    public static String hex(byte[] b) { return Hex.toHexString(b); }

    public static byte[] unhex(String s) {
        if (s.startsWith("0x")) s = s.substring(2);
        if (s.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        return Hex.decode(s);
    }

    public static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        n = 0;
        for (byte[] p : parts) { System.arraycopy(p, 0, out, n, p.length); n += p.length; }
        return out;
    }

    public static String b58check(byte[] payload) {
        byte[] b = concat(payload, Arrays.copyOf(hash256(payload), 4));
        StringBuilder s = new StringBuilder();
        for (BigInteger n = new BigInteger(1, b), f = BigInteger.valueOf(58); n.signum() > 0; n = n.divide(f)) s.append(B58.charAt(n.mod(f).intValue()));
        for (int i = 0; i < b.length && b[i] == 0; i++) s.append('1');
        return s.reverse().toString();
    }

    public static byte[] unb58check(String s) {
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        while (zeros < s.length() && s.charAt(zeros) == '1') zeros++;
        for (char c : s.toCharArray()) {
            int v = B58.indexOf(c);
            if (v < 0) throw new IllegalArgumentException("invalid base58");
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(v));
        }
        byte[] b = concat(new byte[zeros], n.signum() == 0 ? new byte[0] : BigIntegers.asUnsignedByteArray(n));
        if (b.length < 4) throw new IllegalArgumentException("invalid base58check");
        byte[] payload = Arrays.copyOf(b, b.length - 4);
        if (!Arrays.equals(Arrays.copyOf(hash256(payload), 4), Arrays.copyOfRange(b, b.length - 4, b.length))) throw new IllegalArgumentException("invalid checksum");
        return payload;
    }

    public static byte[] pub(byte[] priv, ECDomainParameters dom) {
        return dom.getG().multiply(new BigInteger(1, priv)).normalize().getEncoded(true);
    }

    /** Base58Check(0x17 + RIPEMD160(SHA256(0x21 pub 0xac))). */
    public static String address(byte[] pub) {
        return b58check(concat(new byte[]{0x17}, hash160(concat(new byte[]{0x21}, pub, new byte[]{(byte) 0xac}))));
    }

    /** The 20-byte script hash of a NEO/ONT address, as it stands in the address. */
    public static byte[] addressHash(String address) {
        byte[] b = unb58check(address);
        if (b.length != 21 || b[0] != 0x17) throw new IllegalArgumentException("invalid address");
        return Arrays.copyOfRange(b, 1, 21);
    }

    public static byte[] wifToPriv(String wif) {
        byte[] b = unb58check(wif);
        // Accepts only the compressed-key WIF: a 34-byte payload of 0x80, the 32-byte key and a
        // trailing 0x01. The WIF format also has an uncompressed form of 33 bytes with no 0x01,
        // which is rejected here, though ShadowCrypto.sign takes both forms.
        if (b.length != 34 || b[0] != (byte) 0x80 || b[33] != 1) throw new IllegalArgumentException("invalid WIF");
        return Arrays.copyOfRange(b, 1, 33);
    }

    public static byte[] newPriv() {
        SecureRandom r = new SecureRandom();
        BigInteger d;
        do d = new BigInteger(256, r); while (d.signum() == 0 || d.compareTo(P256.getN()) >= 0);
        return BigIntegers.asUnsignedByteArray(32, d);
    }

    /** ECDSA over SHA-256(msg), deterministic k (RFC 6979), as r||s (64 bytes). */
    public static byte[] sign(byte[] msg, byte[] priv, ECDomainParameters dom) {
        ECDSASigner s = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        s.init(true, new ECPrivateKeyParameters(new BigInteger(1, priv), dom));
        BigInteger[] rs = s.generateSignature(sha256(msg));
        return concat(BigIntegers.asUnsignedByteArray(32, rs[0]), BigIntegers.asUnsignedByteArray(32, rs[1]));
    }

    public static boolean verify(byte[] msg, byte[] sig, byte[] pub, ECDomainParameters dom) {
        if (sig.length != 64) return false;
        ECDSASigner s = new ECDSASigner();
        s.init(false, new ECPublicKeyParameters(dom.getCurve().decodePoint(pub), dom));
        return s.verifySignature(sha256(msg), new BigInteger(1, Arrays.copyOf(sig, 32)), new BigInteger(1, Arrays.copyOfRange(sig, 32, 64)));
    }

    private static byte[] scrypt(String password, byte[] salt, long n, long r, long p) {
        byte[] pw = Normalizer.normalize(password, Normalizer.Form.NFC).getBytes(StandardCharsets.UTF_8);
        return SCrypt.generate(pw, salt, (int) n, (int) r, (int) p, 64);
    }

    private static byte[] aes(boolean encrypt, byte[] key, byte[] in) {
        AESEngine e = new AESEngine();
        e.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i += 16) e.processBlock(in, i, out, i);
        return out;
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) out[i] = (byte) (a[i] ^ b[i]);
        return out;
    }

    /** NEP-2: Base58Check(0x0142e0 + addresshash + AES256-ECB(priv xor half1, half2)). */
    public static String nep2Encrypt(Account a, String password, long n, long r, long p) {
        byte[] salt = Arrays.copyOf(hash256(a.address.getBytes(StandardCharsets.US_ASCII)), 4);
        byte[] dk = scrypt(password, salt, n, r, p);
        byte[] enc = aes(true, Arrays.copyOfRange(dk, 32, 64), xor(a.priv, dk));
        return b58check(concat(NEP2_PREFIX, salt, enc));
    }

    public static Account nep2Decrypt(String key, String password, long n, long r, long p) {
        byte[] b = unb58check(key);
        if (b.length != 39 || !Arrays.equals(NEP2_PREFIX, Arrays.copyOf(b, 3))) throw new IllegalArgumentException("invalid NEP-2 key");
        byte[] salt = Arrays.copyOfRange(b, 3, 7);
        byte[] dk = scrypt(password, salt, n, r, p);
        byte[] priv = xor(aes(false, Arrays.copyOfRange(dk, 32, 64), Arrays.copyOfRange(b, 7, 39)), dk);
        Account a;
        try {
            a = new Account(priv);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("password not valid");
        }
        if (!Arrays.equals(salt, Arrays.copyOf(hash256(a.address.getBytes(StandardCharsets.US_ASCII)), 4))) throw new IllegalArgumentException("password not valid");
        a.key = key;
        return a;
    }
}

package go;

import java.lang.ref.Cleaner;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

// Stands in for gomobile's go.Seq runtime: loads no libgojni; holds the "Go side" objects of the bound
// proxies by refnum for the Java natives in go.neo (routed there by Robolectric shadows).
public class Seq {
    public interface Proxy { int incRefnum(); }

    private static final Map<Integer, Object> objs = new ConcurrentHashMap<>();
    private static final AtomicInteger next = new AtomicInteger(-42);
    private static final Cleaner cleaner = Cleaner.create();

    public static void touch() {}

    public static void trackGoRef(int refnum, Proxy p) {
        if (refnum < 0) cleaner.register(p, () -> objs.remove(refnum));
    }

    public static void incGoRef(int refnum, Proxy p) {}

    /** A new proxy of class c (its package-private (int refnum) constructor) for the Go-side object o. */
    public static <T> T wrap(Class<T> c, Object o) {
        int refnum = next.decrementAndGet();
        objs.put(refnum, o);
        try {
            Constructor<T> k = c.getDeclaredConstructor(int.class);
            k.setAccessible(true);
            return k.newInstance(refnum);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Go-side object behind a proxy. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object proxy) {
        try {
            Field f = proxy.getClass().getDeclaredField("refnum");
            f.setAccessible(true);
            return (T) objs.get(f.getInt(proxy));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

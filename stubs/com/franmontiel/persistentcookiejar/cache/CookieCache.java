// Stand-in for franmontiel PersistentCookieJar 1.0.1's CookieCache (JitPack only).
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);
}

// Stand-in for franmontiel PersistentCookieJar 1.0.1's SetCookieCache (JitPack only): a newer cookie replaces one with
// the same name, domain, path, secure and host-only flags.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies)
            cookies.put(c.name() + "|" + c.domain() + "|" + c.path() + "|" + c.secure() + "|" + c.hostOnly(), c);
    }

    @Override
    public Iterator<Cookie> iterator() { return cookies.values().iterator(); }
}

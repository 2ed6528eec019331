/*
 * Works as an OkHttp cookie jar backed by two stores: a database table for persistent cookies and
 * an in-memory list for session cookies, both used only inside methods that hold the instance
 * lock. saveFromResponse first erases any earlier cookie with the same name, domain and path from
 * both stores, then files the new cookie by whether it is persistent. loadForRequest returns the
 * stored and session cookies that match the request URL, deleting expired rows from the table as
 * it reads them. clear empties both stores.
 */
package storage;

import com.sysavex.huangshi.db.CookieDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookie store of the app's HTTP clients. Cookies with an expiry date are kept in the COOKIE
 * table and survive a restart; session cookies live in memory until the process ends. A cookie
 * that arrives already expired deletes the stored one of the same name, domain and path.
 */
public class StorageService implements CookieJar {

    public CookieDao cookieDao;

    /**
     * Session cookies for this process; the class reads and changes this list only inside
     * synchronized methods.
     */
    public final List<Cookie> sessionCookies = new ArrayList<>();

    public StorageService(CookieDao cookieDao) {
        this.cookieDao = cookieDao;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            // Removal runs before the expiry check, so an expired cookie still deletes its earlier
            // match. For example, a logout response that sends the session cookie with a past
            // expiry removes it, and nothing new is saved.
            removeSame(cookie);
            if (cookie.expiresAt() <= now) {
                continue;
            }
            if (cookie.persistent()) {
                cookieDao.insertOrReplace(toEntity(cookie));
            } else {
                sessionCookies.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        // Expired rows are deleted as the table is read, so the table is pruned each time a
        // request loads cookies.
        for (com.sysavex.huangshi.db.Cookie stored : cookieDao.loadAll()) {
            if (stored.getExpiresAt() <= now) {
                cookieDao.delete(stored);
                continue;
            }
            Cookie cookie = toCookie(stored);
            // Cookie.matches checks the URL's host against the domain, along with the path and,
            // for secure cookies, the scheme.
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        for (Cookie cookie : sessionCookies) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Forgets every cookie, stored and in memory.
     */
    public synchronized void clear() {
        sessionCookies.clear();
        cookieDao.deleteAll();
    }

    private void removeSame(Cookie cookie) {
        Iterator<Cookie> it = sessionCookies.iterator();
        while (it.hasNext()) {
            Cookie old = it.next();
            // Name, domain and path together identify a cookie, so a cookie with the same name on
            // another path is kept.
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
        List<com.sysavex.huangshi.db.Cookie> stored = cookieDao.queryBuilder()
                .where(CookieDao.Properties.Name.eq(cookie.name()),
                        CookieDao.Properties.Domain.eq(cookie.domain()),
                        CookieDao.Properties.Path.eq(cookie.path()))
                .list();
        for (com.sysavex.huangshi.db.Cookie old : stored) {
            cookieDao.delete(old);
        }
    }

    private static com.sysavex.huangshi.db.Cookie toEntity(Cookie cookie) {
        return new com.sysavex.huangshi.db.Cookie(null, cookie.name(), cookie.value(), cookie.expiresAt(),
                cookie.domain(), cookie.path(), cookie.secure(), cookie.httpOnly(), cookie.hostOnly());
    }

    private static Cookie toCookie(com.sysavex.huangshi.db.Cookie stored) {
        Cookie.Builder builder = new Cookie.Builder()
                .name(stored.getName())
                .value(stored.getValue())
                .expiresAt(stored.getExpiresAt())
                .path(stored.getPath());
        // A host-only cookie must be rebuilt with hostOnlyDomain; otherwise it would also match
        // subdomains of the stored domain.
        if (stored.getHostOnly()) {
            builder.hostOnlyDomain(stored.getDomain());
        } else {
            builder.domain(stored.getDomain());
        }
        if (stored.getSecure()) {
            builder.secure();
        }
        if (stored.getHttpOnly()) {
            builder.httpOnly();
        }
        return builder.build();
    }
}

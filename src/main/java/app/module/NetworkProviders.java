/*
 * Dagger factory for the COOKIE table's DAO. Each get pulls a session from the session provider
 * and passes it, with the held NetworkModule, to the static provideCookieDao. That method asks the
 * module for the DAO and rejects a null result.
 */
package app.module;

import com.sysavex.huangshi.db.CookieDao;
import com.sysavex.huangshi.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The COOKIE table's DAO. Each get() calls NetworkModule.provideCookieDao again; the component's
 * DoubleCheck keeps the first result.
 */
public final class NetworkProviders implements Factory<CookieDao> {
    public final NetworkModule module;

    public final Provider<DaoSession> daoSessionProvider;

    public NetworkProviders(NetworkModule module, Provider<DaoSession> daoSessionProvider) {
        this.module = module;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public CookieDao get() {
        // The session is fetched anew on each get, so whatever scoping the session provider
        // applies decides which session the DAO comes from.
        return provideCookieDao(module, daoSessionProvider.get());
    }

    public static NetworkProviders create(NetworkModule module, Provider<DaoSession> daoSessionProvider) {
        return new NetworkProviders(module, daoSessionProvider);
    }

    public static CookieDao provideCookieDao(NetworkModule instance, DaoSession daoSession) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null DAO is never handed out.
        return Preconditions.checkNotNullFromProvides(instance.provideCookieDao(daoSession));
    }
}

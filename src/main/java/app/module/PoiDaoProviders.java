/*
 * Dagger factory for the POI DAO. get pulls a session from the session provider and passes it,
 * with the held NetworkModule, to the static providePoiDao. That method reads the DAO off the
 * session and rejects a null result.
 */
package app.module;

import com.sysavex.huangshi.db.DaoSession;
import com.sysavex.huangshi.db.PoiDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The POI search-history DAO. Each get() calls NetworkModule.providePoiDao again; the component's
 * DoubleCheck keeps the first result.
 */
public final class PoiDaoProviders implements Factory<PoiDao> {
    public final NetworkModule module;

    public final Provider<DaoSession> daoSessionProvider;

    public PoiDaoProviders(NetworkModule module, Provider<DaoSession> daoSessionProvider) {
        this.module = module;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public PoiDao get() {
        // A session is fetched on every call; the DAO belongs to whichever session the provider
        // returns.
        return providePoiDao(module, daoSessionProvider.get());
    }

    public static PoiDaoProviders create(NetworkModule module, Provider<DaoSession> daoSessionProvider) {
        return new PoiDaoProviders(module, daoSessionProvider);
    }

    public static PoiDao providePoiDao(NetworkModule instance, DaoSession daoSession) {
        // A null DAO from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providePoiDao(daoSession));
    }
}

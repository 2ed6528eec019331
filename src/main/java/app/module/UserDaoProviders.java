/*
 * Dagger factory for the USER table's DAO. get pulls a session from the session provider and
 * passes it, with the held NetworkModule, to the static provideUserDao. That method reads the DAO
 * off the session and rejects a null result.
 */
package app.module;

import com.sysavex.huangshi.db.DaoSession;
import com.sysavex.huangshi.db.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The USER table's DAO. Each get() calls NetworkModule.provideUserDao again; the component's
 * DoubleCheck keeps the first result.
 */
public final class UserDaoProviders implements Factory<UserDao> {
    public final NetworkModule module;

    public final Provider<DaoSession> daoSessionProvider;

    public UserDaoProviders(NetworkModule module, Provider<DaoSession> daoSessionProvider) {
        this.module = module;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public UserDao get() {
        // The session is fetched on every call, so the DAO comes from whatever session the
        // provider currently returns.
        return provideUserDao(module, daoSessionProvider.get());
    }

    public static UserDaoProviders create(NetworkModule module, Provider<DaoSession> daoSessionProvider) {
        return new UserDaoProviders(module, daoSessionProvider);
    }

    public static UserDao provideUserDao(NetworkModule instance, DaoSession daoSession) {
        // A null DAO from the module is turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideUserDao(daoSession));
    }
}

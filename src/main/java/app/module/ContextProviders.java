/*
 * Dagger factory for the cookie store: get() fetches the CookieDao from its provider and passes it
 * to AppModule.provideStorageService through the static method below.
 */
package app.module;

import com.sysavex.huangshi.db.CookieDao;
import storage.StorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The cookie store, kept in the COOKIE table. Each get() calls AppModule.provideStorageService
 * again; the component's DoubleCheck keeps the first result.
 */
public final class ContextProviders implements Factory<StorageService> {
    public final AppModule module;

    public final Provider<CookieDao> cookieDaoProvider;

    public ContextProviders(AppModule module, Provider<CookieDao> cookieDaoProvider) {
        this.module = module;
        this.cookieDaoProvider = cookieDaoProvider;
    }

    @Override
    public StorageService get() {
        // The CookieDao is fetched before the module method runs, once per get().
        return provideStorageService(module, cookieDaoProvider.get());
    }

    public static ContextProviders create(AppModule module, Provider<CookieDao> cookieDaoProvider) {
        return new ContextProviders(module, cookieDaoProvider);
    }

    public static StorageService provideStorageService(AppModule instance, CookieDao cookieDao) {
        // A null from the module raises a NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideStorageService(cookieDao));
    }
}

/*
 * Dagger factory for the AppDataStore. get resolves three dependencies from their providers: the
 * context, the storage and the user DAO. It passes them, with the held AppModule, to the static
 * provideAppDataStore, which asks the module to build the store and rejects a null result. The
 * context, storage and DAO factories must be wired before this one is used.
 */
package app.module;

import android.content.Context;
import app.data.AppDataStore;
import com.sysavex.huangshi.db.UserDao;
import storage.StorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The login store. Each get() calls AppModule.provideAppDataStore again; the component's
 * DoubleCheck keeps the first result.
 */
public final class SessionProviders implements Factory<AppDataStore> {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public final Provider<StorageService> storageProvider;

    public final Provider<UserDao> userDaoProvider;

    public SessionProviders(AppModule module, Provider<Context> contextProvider, Provider<StorageService> storageProvider, Provider<UserDao> userDaoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public AppDataStore get() {
        // Java evaluates the arguments left to right, so the context, then the storage, then the
        // user DAO are fetched, all before the module is called. If one of them fails, the later
        // providers are never asked.
        return provideAppDataStore(module, contextProvider.get(), storageProvider.get(), userDaoProvider.get());
    }

    public static SessionProviders create(AppModule module, Provider<Context> contextProvider, Provider<StorageService> storageProvider, Provider<UserDao> userDaoProvider) {
        return new SessionProviders(module, contextProvider, storageProvider, userDaoProvider);
    }

    public static AppDataStore provideAppDataStore(AppModule instance, Context context, StorageService storage, UserDao userDao) {
        // A null store from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideAppDataStore(context, storage, userDao));
    }
}

/*
 * Dagger factory for the DaoMaster. get takes an open helper from its provider and hands it, with
 * the held NetworkModule, to the static provideDaoMaster. That method wraps the helper's writable
 * database and rejects a null result.
 */
package app.module;

import com.sysavex.huangshi.db.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The DaoMaster over the open helper's writable database. Each get() calls
 * NetworkModule.provideDaoMaster again; the component's DoubleCheck keeps the first result.
 */
public final class NetworkProviders2 implements Factory<DaoMaster> {
    public final NetworkModule module;

    public final Provider<DaoMaster.DevBaseOpenHelper> openHelperProvider;

    public NetworkProviders2(NetworkModule module, Provider<DaoMaster.DevBaseOpenHelper> openHelperProvider) {
        this.module = module;
        this.openHelperProvider = openHelperProvider;
    }

    @Override
    public DaoMaster get() {
        // The helper comes from the provider on every call. NetworkModule.provideDaoMaster calls
        // getWritableDb on it each time, so the database is opened or created here if it is not
        // open yet.
        return provideDaoMaster(module, openHelperProvider.get());
    }

    public static NetworkProviders2 create(NetworkModule module, Provider<DaoMaster.DevBaseOpenHelper> openHelperProvider) {
        return new NetworkProviders2(module, openHelperProvider);
    }

    public static DaoMaster provideDaoMaster(NetworkModule instance, DaoMaster.DevBaseOpenHelper openHelper) {
        // A null from the module raises a NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideDaoMaster(openHelper));
    }
}

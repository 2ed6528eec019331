/*
 * Dagger factory for the DaoSession. get asks the DaoMaster provider for a master and passes it,
 * with the held NetworkModule, to the static provideDaoSession. That method opens a new session
 * through the module and rejects a null result.
 */
package app.module;

import com.sysavex.huangshi.db.DaoMaster;
import com.sysavex.huangshi.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The DAO session of the DaoMaster. Each get() calls NetworkModule.provideDaoSession again; the
 * component's DoubleCheck keeps the first result.
 */
public final class NetworkProviders3 implements Factory<DaoSession> {
    public final NetworkModule module;

    public final Provider<DaoMaster> daoMasterProvider;

    public NetworkProviders3(NetworkModule module, Provider<DaoMaster> daoMasterProvider) {
        this.module = module;
        this.daoMasterProvider = daoMasterProvider;
    }

    @Override
    public DaoSession get() {
        // NetworkModule.provideDaoSession calls newSession on the master, so each call to this get
        // produces a separate session object.
        return provideDaoSession(module, daoMasterProvider.get());
    }

    public static NetworkProviders3 create(NetworkModule module, Provider<DaoMaster> daoMasterProvider) {
        return new NetworkProviders3(module, daoMasterProvider);
    }

    public static DaoSession provideDaoSession(NetworkModule instance, DaoMaster daoMaster) {
        // A null from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(daoMaster));
    }
}

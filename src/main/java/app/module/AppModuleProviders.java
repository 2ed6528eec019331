/*
 * Dagger factory for the greenDAO DevBaseOpenHelper: get() takes the context from its provider and
 * passes it, with the NetworkModule, to the static provideOpenHelper.
 */
package app.module;

import android.content.Context;
import com.sysavex.huangshi.db.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The greenDAO open helper, built from the application context. Each get() calls
 * NetworkModule.provideOpenHelper again; the component's DoubleCheck keeps the first result.
 */
public final class AppModuleProviders implements Factory<DaoMaster.DevBaseOpenHelper> {
    public final NetworkModule module;

    public final Provider<Context> contextProvider;

    public AppModuleProviders(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DaoMaster.DevBaseOpenHelper get() {
        // The context provider is queried on every get(), before the module runs.
        return provideOpenHelper(module, contextProvider.get());
    }

    public static AppModuleProviders create(NetworkModule module, Provider<Context> contextProvider) {
        return new AppModuleProviders(module, contextProvider);
    }

    public static DaoMaster.DevBaseOpenHelper provideOpenHelper(NetworkModule instance, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null helper fails here.
        return Preconditions.checkNotNullFromProvides(instance.provideOpenHelper(context));
    }
}

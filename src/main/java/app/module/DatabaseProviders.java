/*
 * Dagger factory for the AMap location client: get() asks the context provider, then the option
 * provider, and passes both with the AppModule to the static provideLocationClient, which returns
 * a new client already set to those options.
 */
package app.module;

import android.content.Context;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * An AMap location client with the app's location settings. Each get() calls
 * AppModule.provideLocationClient again; the component's DoubleCheck keeps the first result.
 */
public final class DatabaseProviders implements Factory<AMapLocationClient> {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    /**
     * Supplies the AMapLocationClientOption that AppModule sets to high-accuracy mode with
     * addresses.
     */
    public final Provider<AMapLocationClientOption> optionProvider;

    public DatabaseProviders(AppModule module, Provider<Context> contextProvider, Provider<AMapLocationClientOption> optionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.optionProvider = optionProvider;
    }

    @Override
    public AMapLocationClient get() {
        // Both providers are queried on each get(), context first.
        return provideLocationClient(module, contextProvider.get(), optionProvider.get());
    }

    public static DatabaseProviders create(AppModule module, Provider<Context> contextProvider, Provider<AMapLocationClientOption> optionProvider) {
        return new DatabaseProviders(module, contextProvider, optionProvider);
    }

    public static AMapLocationClient provideLocationClient(AppModule instance, Context context, AMapLocationClientOption option) {
        // A null client from the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideLocationClient(context, option));
    }
}

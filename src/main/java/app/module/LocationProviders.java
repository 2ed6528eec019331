/*
 * Dagger factory for the OkHttpClient that carries ApiClient calls: get() takes the StorageService
 * from its provider and passes it to AppModule.provideApiOkHttpClient via the static method.
 */
package app.module;

import okhttp3.OkHttpClient;
import storage.StorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The OkHttpClient of the ApiClient. Each get() calls AppModule.provideApiOkHttpClient again; the
 * component's DoubleCheck keeps the first result.
 */
public final class LocationProviders implements Factory<OkHttpClient> {
    public final AppModule module;

    public final Provider<StorageService> storageProvider;

    public LocationProviders(AppModule module, Provider<StorageService> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public OkHttpClient get() {
        // The client gets the store as its cookie jar; given the same store, it shares cookies
        // with the ApiService and WeChat clients.
        return provideApiOkHttpClient(module, storageProvider.get());
    }

    public static LocationProviders create(AppModule module, Provider<StorageService> storageProvider) {
        return new LocationProviders(module, storageProvider);
    }

    public static OkHttpClient provideApiOkHttpClient(AppModule instance, StorageService storage) {
        // Null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideApiOkHttpClient(storage));
    }
}

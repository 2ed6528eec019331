/*
 * Dagger factory for an OkHttpClient: get() takes the StorageService from its provider and passes
 * it to AppModule.provideServiceOkHttpClient through the static method below.
 */
package app.module;

import okhttp3.OkHttpClient;
import storage.StorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The OkHttpClient of the ApiService. Each get() calls AppModule.provideServiceOkHttpClient again;
 * the component's DoubleCheck keeps the first result.
 */
public final class LocationModule implements Factory<OkHttpClient> {
    public final AppModule module;

    public final Provider<StorageService> storageProvider;

    public LocationModule(AppModule module, Provider<StorageService> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public OkHttpClient get() {
        // The resulting client uses that store as its cookie jar, with a 15 s connect timeout and
        // 30 s read and write timeouts.
        return provideServiceOkHttpClient(module, storageProvider.get());
    }

    public static LocationModule create(AppModule module, Provider<StorageService> storageProvider) {
        return new LocationModule(module, storageProvider);
    }

    public static OkHttpClient provideServiceOkHttpClient(AppModule instance, StorageService storage) {
        // A null module result becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideServiceOkHttpClient(storage));
    }
}

/*
 * Dagger factory for the OkHttpClient. get fetches a StorageService from its provider and hands
 * it, with the held AppModule, to the static provideWxOkHttpClient. That method asks the module to
 * build the client and rejects a null result.
 */
package app.module;

import okhttp3.OkHttpClient;
import storage.StorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The OkHttpClient of the WxAccessClient. Each get() calls AppModule.provideWxOkHttpClient again;
 * the component's DoubleCheck keeps the first result.
 */
public final class OkHttpProviders implements Factory<OkHttpClient> {
    public final AppModule module;

    public final Provider<StorageService> storageProvider;

    public OkHttpProviders(AppModule module, Provider<StorageService> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public OkHttpClient get() {
        // The storage is resolved before the module is called, so any failure in building the
        // storage surfaces from this get.
        return provideWxOkHttpClient(module, storageProvider.get());
    }

    public static OkHttpProviders create(AppModule module, Provider<StorageService> storageProvider) {
        return new OkHttpProviders(module, storageProvider);
    }

    public static OkHttpClient provideWxOkHttpClient(AppModule instance, StorageService storage) {
        // checkNotNullFromProvides turns a null client into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideWxOkHttpClient(storage));
    }
}

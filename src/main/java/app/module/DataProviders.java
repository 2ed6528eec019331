/*
 * Dagger factory for the ApiService: get() fetches an OkHttpClient from its provider and passes it
 * to DataModule.provideApiService via the static method below.
 */
package app.module;

import api.ApiService;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The ApiService. Each get() calls DataModule.provideApiService again; the component's DoubleCheck
 * keeps the first result.
 */
public final class DataProviders implements Factory<ApiService> {
    public final DataModule module;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public DataProviders(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiService get() {
        // The provider is asked for a client on every get(); AppModule builds
        // provideServiceOkHttpClient for this service.
        return provideApiService(module, okHttpClientProvider.get());
    }

    public static DataProviders create(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new DataProviders(module, okHttpClientProvider);
    }

    public static ApiService provideApiService(DataModule instance, OkHttpClient okHttpClient) {
        // Null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideApiService(okHttpClient));
    }
}

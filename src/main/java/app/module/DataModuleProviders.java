/*
 * Dagger factory for the backend ApiClient: get() takes an OkHttpClient from its provider and
 * hands it to DataModule.provideApiClient via the static method below.
 */
package app.module;

import api.ApiClient;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The ApiClient of the backend. Each get() calls DataModule.provideApiClient again; the
 * component's DoubleCheck keeps the first result.
 */
public final class DataModuleProviders implements Factory<ApiClient> {
    public final DataModule module;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public DataModuleProviders(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiClient get() {
        // Which OkHttpClient arrives depends on the provider passed to create; AppModule offers a
        // separate one for this client.
        return provideApiClient(module, okHttpClientProvider.get());
    }

    public static DataModuleProviders create(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new DataModuleProviders(module, okHttpClientProvider);
    }

    public static ApiClient provideApiClient(DataModule instance, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideApiClient(okHttpClient));
    }
}

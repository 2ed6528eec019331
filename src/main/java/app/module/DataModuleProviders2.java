/*
 * Dagger factory for the WeChat OAuth WxAccessClient: get() takes an OkHttpClient from its
 * provider and passes it to DataModule.provideWxAccessClient through the static method.
 */
package app.module;

import api.WxAccessClient;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The WeChat OAuth client. Each get() calls DataModule.provideWxAccessClient again; the
 * component's DoubleCheck keeps the first result.
 */
public final class DataModuleProviders2 implements Factory<WxAccessClient> {
    public final DataModule module;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public DataModuleProviders2(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public WxAccessClient get() {
        // The OkHttpClient is read from its provider on each get(); AppModule's
        // provideWxOkHttpClient is the one built for this client.
        return provideWxAccessClient(module, okHttpClientProvider.get());
    }

    public static DataModuleProviders2 create(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new DataModuleProviders2(module, okHttpClientProvider);
    }

    public static WxAccessClient provideWxAccessClient(DataModule instance, OkHttpClient okHttpClient) {
        // A null module result raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideWxAccessClient(okHttpClient));
    }
}

/*
 * Builds ApiService, ApiClient and WxAccessClient, each from the OkHttpClient passed in.
 */
package app.module;

import api.ApiClient;
import api.ApiService;
import api.WxAccessClient;

import okhttp3.OkHttpClient;

/**
 * The three service clients, each over its own OkHttpClient from AppModule.
 */
public class DataModule {

    public DataModule() {
    }

    /**
     * Each provide method returns a new object on every call and stores nothing, so reuse is left
     * to the caller.
     */
    public ApiService provideApiService(OkHttpClient okHttpClient) {
        return new ApiService(okHttpClient);
    }

    public ApiClient provideApiClient(OkHttpClient okHttpClient) {
        return new ApiClient(okHttpClient);
    }

    public WxAccessClient provideWxAccessClient(OkHttpClient okHttpClient) {
        return new WxAccessClient(okHttpClient);
    }
}

package app.module;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.sysavex.huangshi.db.CookieDao;
import com.sysavex.huangshi.db.UserDao;

import java.util.concurrent.TimeUnit;

import app.data.AppDataStore;

import okhttp3.OkHttpClient;

import storage.StorageService;

/**
 * App-wide bindings: the application context, the cookie store, the login store, the three HTTP
 * clients and the AMap location settings. AppComponent wraps each of them in DoubleCheck, so every
 * method here runs at most once per component.
 */
public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        // The application, not an activity, so anything holding this context does not keep a
        // screen alive.
        return application;
    }

    /**
     * The cookie store shared by the three HTTP clients; persistent cookies go to the COOKIE table.
     */
    public StorageService provideStorageService(CookieDao cookieDao) {
        return new StorageService(cookieDao);
    }

    public AppDataStore provideAppDataStore(Context context, StorageService storage, UserDao userDao) {
        return new AppDataStore(context, storage, userDao);
    }

    /**
     * Client of the ApiService.
     */
    public OkHttpClient provideServiceOkHttpClient(StorageService storage) {
        // A separate instance from the other two clients, with its own connection pool.
        return newOkHttpClient(storage);
    }

    /**
     * Client of the ApiClient, which carries every backend call of ApiService2.
     */
    public OkHttpClient provideApiOkHttpClient(StorageService storage) {
        return newOkHttpClient(storage);
    }

    /**
     * Client of the WxAccessClient (WeChat OAuth).
     */
    public OkHttpClient provideWxOkHttpClient(StorageService storage) {
        return newOkHttpClient(storage);
    }

    public AMapLocationClientOption provideLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Hight_Accuracy is the location SDK's own spelling of the enum constant.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Makes location results carry address text, not only coordinates.
        option.setNeedAddress(true);
        return option;
    }

    public AMapLocationClient provideLocationClient(Context context, AMapLocationClientOption option) {
        // The option is applied before the client is returned. Starting and stopping location is
        // left to the callers.
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(option);
        return client;
    }

    /**
     * Each call builds a separate client, all three keeping their cookies in the same store.
     */
    private static OkHttpClient newOkHttpClient(StorageService storage) {
        // 15 seconds to connect and 30 seconds each to read and write. The cookie jar is the
        // shared store, so a login cookie set through one client is sent by all three.
        return new OkHttpClient.Builder()
                .cookieJar(storage)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}

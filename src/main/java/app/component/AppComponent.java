/*
 * Builds the application-wide object graph: the constructor wires a chain of memoizing providers
 * from three modules, and the getters hand out the resulting context, database objects, HTTP
 * clients and API clients. Every provider is wrapped in DoubleCheck, so each object is created on
 * its first get() and then reused for the life of this component. Inside initialize, providers are
 * built in dependency order, from the context through the database helper, session and DAOs to
 * storage, and then to three separate OkHttp clients and the API clients built on them. Instances
 * come from AppComponentBuilder, which requires an AppModule and supplies defaults for the other
 * two modules.
 */
package app.component;

import android.content.Context;

import api.ApiClient;
import api.ApiService;
import api.WxAccessClient;

import app.module.AppModule;
import app.module.AppModuleProviders;
import app.module.ContextModuleProviders;
import app.module.ContextProviders;
import app.module.DataModule;
import app.module.DataModuleProviders;
import app.module.DataModuleProviders2;
import app.module.DataProviders;
import app.module.DatabaseProviders;
import app.module.LocationModule;
import app.module.LocationOptionProviders;
import app.module.LocationProviders;
import app.module.NetworkModule;
import app.module.NetworkProviders;
import app.module.NetworkProviders2;
import app.module.NetworkProviders3;
import app.module.OkHttpProviders;
import app.module.PoiDaoProviders;
import app.module.SessionProviders;
import app.module.UserDaoProviders;

import com.amap.api.location.AMapLocationClientOption;
import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.base.BaseSingleActivity;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.db.CookieDao;
import com.sysavex.huangshi.db.DaoMaster;
import com.sysavex.huangshi.db.DaoSession;
import com.sysavex.huangshi.db.PoiDao;
import com.sysavex.huangshi.db.UserDao;

import okhttp3.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.AppDataStore;

import storage.StorageService;

/**
 * Getter names do not match the returned types: getLocationService returns the ApiClient,
 * getPoiService the WxAccessClient, and getApiService the AppDataStore, so choose getters by
 * return type.
 */
public final class AppComponent implements AppDependencies {
    public Provider<Context> contextProvider;
    public Provider<PoiDao> poiDaoProvider;

    public Provider<DaoSession> daoSessionProvider;

    public Provider<AppDataStore> repositoryProvider;

    public Provider<ApiService> serviceProvider;

    /**
     * Holds the ApiClient built on locationOkHttpProvider.
     */
    public Provider<ApiClient> locationServiceProvider;

    /**
     * Holds the WxAccessClient built on poiOkHttpProvider.
     */
    public Provider<WxAccessClient> poiServiceProvider;

    public Provider<DaoMaster> daoMasterProvider;

    public Provider<AMapLocationClientOption> locationOptionProvider;

    public Provider<CookieDao> cookieDaoProvider;

    public Provider<StorageService> storageProvider;

    public Provider<UserDao> userDaoProvider;

    /**
     * One of three OkHttpClient providers, each cached on its own. The ApiService, the ApiClient
     * and the WxAccessClient each sit on the client from their own factory, so changing one
     * client's setup leaves the others alone.
     */
    public Provider<OkHttpClient> okHttpProvider;

    public Provider<OkHttpClient> locationOkHttpProvider;

    public Provider<DaoMaster.DevBaseOpenHelper> openHelperProvider;


    public Provider<OkHttpClient> poiOkHttpProvider;


    /**
     * All wiring happens here through initialize. DoubleCheck holds off each wrapped provider's
     * get() until the first request.
     */
    public AppComponent(AppModule appModuleParam, DataModule dataModuleParam, NetworkModule networkModuleParam) {

        initialize(appModuleParam, dataModuleParam, networkModuleParam);

    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * The body is empty, so the application instance passed in receives nothing from this
     * component.
     */
    @Override
    public void injectIntoApplication(SampleApplication sampleApplication) {

    }

    /**
     * Also empty, as are injectIntoBaseSingleActivity and injectIntoNormalActivity.
     */
    @Override
    public void injectIntoBaseActivity(BaseActivity baseActivity) {

    }

    @Override
    public void injectIntoBaseSingleActivity(BaseSingleActivity baseSingleActivity) {

    }

    /**
     * Returns the DoubleCheck-cached PoiDao, so repeated calls return the same DAO.
     */
    @Override
    public PoiDao getPoiDao() {
        return poiDaoProvider.get();
    }

    @Override
    public void injectIntoNormalActivity(NormalActivity normalActivity) {

    }

    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public ApiService getNetworkService() {
        return this.serviceProvider.get();
    }

    @Override
    public ApiClient getLocationService() {
        return this.locationServiceProvider.get();
    }

    /**
     * Returns the AppDataStore held by repositoryProvider, which is built from the context,
     * storage and UserDao providers.
     */
    @Override
    public AppDataStore getApiService() {
        return this.repositoryProvider.get();
    }

    @Override
    public WxAccessClient getPoiService() {
        return this.poiServiceProvider.get();
    }

    /**
     * Order matters: each create call captures the current value of the fields it is given, so a
     * provider must be assigned before any line that passes it, and moving a line above its inputs
     * would hand null to the factory. Calling initialize again replaces every provider, so later
     * getters would return new instances.
     */
    public final void initialize(final AppModule appModuleParam, final DataModule dataModuleParam, final NetworkModule networkModuleParam) {
        this.contextProvider = DoubleCheck.provider(ContextModuleProviders.create(appModuleParam));
        // The open helper is built from networkModuleParam and the context. The DaoMaster, the
        // DaoSession and the cookie, user and POI DAOs all descend from it through one cached
        // session.
        this.openHelperProvider = DoubleCheck.provider(AppModuleProviders.create(networkModuleParam, this.contextProvider));
        this.daoMasterProvider = DoubleCheck.provider(NetworkProviders2.create(networkModuleParam, this.openHelperProvider));
        this.daoSessionProvider = DoubleCheck.provider(NetworkProviders3.create(networkModuleParam, this.daoMasterProvider));
        this.cookieDaoProvider = DoubleCheck.provider(NetworkProviders.create(networkModuleParam, this.daoSessionProvider));
        // Storage depends on the cookie DAO, and all three OkHttp clients below depend on storage,
        // so the network layer reaches the database through this provider.
        this.storageProvider = DoubleCheck.provider(ContextProviders.create(appModuleParam, this.cookieDaoProvider));
        this.userDaoProvider = DoubleCheck.provider(UserDaoProviders.create(networkModuleParam, this.daoSessionProvider));
        // The repository returned by getApiService combines the context, storage and the UserDao.
        this.repositoryProvider = DoubleCheck.provider(SessionProviders.create(appModuleParam, this.contextProvider, this.storageProvider, this.userDaoProvider));
        this.okHttpProvider = DoubleCheck.provider(LocationModule.create(appModuleParam, this.storageProvider));
        this.serviceProvider = DoubleCheck.provider(DataProviders.create(dataModuleParam, this.okHttpProvider));
        this.locationOkHttpProvider = DoubleCheck.provider(LocationProviders.create(appModuleParam, this.storageProvider));
        this.locationServiceProvider = DoubleCheck.provider(DataModuleProviders.create(dataModuleParam, this.locationOkHttpProvider));
        this.locationOptionProvider = DoubleCheck.provider(LocationOptionProviders.create(appModuleParam));

        // created but never stored
        DoubleCheck.provider(DatabaseProviders.create(appModuleParam, this.contextProvider, this.locationOptionProvider));
        // The PoiDao comes from the same cached DaoSession as the cookie and user DAOs.
        this.poiDaoProvider = DoubleCheck.provider(PoiDaoProviders.create(networkModuleParam, this.daoSessionProvider));

        this.poiOkHttpProvider = DoubleCheck.provider(OkHttpProviders.create(appModuleParam, this.storageProvider));

        this.poiServiceProvider = DoubleCheck.provider(DataModuleProviders2.create(dataModuleParam, this.poiOkHttpProvider));


    }

    /**
     * The fields are public, so a caller may set dataModule or networkModule directly; only
     * appModule has a setter.
     */
    public static final class AppComponentBuilder {
        public AppModule appModule;

        public DataModule dataModule;

        public NetworkModule networkModule;

        public AppComponentBuilder() {
        }

        /**
         * Throws IllegalStateException when appModule is unset. A null dataModule or networkModule
         * is replaced with a new default instance, so a builder given only setAppModule still
         * builds. The return type is the interface, so callers see only AppDependencies.
         */
        public AppDependencies build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new AppComponent(appModule, dataModule, networkModule);
        }

        public AppComponentBuilder setAppModule(AppModule appModuleParam) {
            // Rejects null at once with a NullPointerException instead of failing later in
            // build().
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }
    }
}

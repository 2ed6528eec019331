/*
 * Contract that other components use to reach application-wide objects: accessors for the context,
 * ApiService, ApiClient, WxAccessClient, AppDataStore and PoiDao, plus injection hooks for the
 * application and three base activity types. The navigation, park fragment and WeChat entry
 * components take it in their builders and draw their app-wide objects from it.
 */
package app.component;

import android.content.Context;

import api.ApiClient;
import api.ApiService;
import api.WxAccessClient;

import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.base.BaseSingleActivity;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.db.PoiDao;

import app.data.AppDataStore;

public interface AppDependencies extends ApplicationComponent {
    Context getContext();

    ApiService getNetworkService();

    ApiClient getLocationService();

    void injectIntoApplication(SampleApplication sampleApplication);

    void injectIntoBaseActivity(BaseActivity baseActivity);

    void injectIntoBaseSingleActivity(BaseSingleActivity baseActivity);

    WxAccessClient getPoiService();

    void injectIntoNormalActivity(NormalActivity normalActivity);

    PoiDao getPoiDao();

    AppDataStore getApiService();
}

/*
 * Injects a WechatLoginPresenter into the WeChat entry activity, building it from five objects
 * taken from the application component. It keeps no state besides that component and caches no
 * providers, so each injection creates a new presenter. The builder requires the app component
 * before build().
 */
package app.component;

import com.sysavex.huangshi.wxapi.WXEntryActivity;

import app.presenter.WechatLoginPresenter;

import app.wxapi.WxEntryInjectorHelper;

import dagger.internal.Preconditions;

public final class WxEntryComponent implements WxEntryInjector {
    public final AppDependencies appComponent;

    public WxEntryComponent(AppDependencies appComponentParam) {

        this.appComponent = appComponentParam;
    }

    public static WxEntryComponentBuilder builder() {
        return new WxEntryComponentBuilder();
    }

    @Override
    public void injectIntoWxEntry(WXEntryActivity wxEntryActivity) {
        injectWxEntryMembers(wxEntryActivity);
    }

    public final WXEntryActivity injectWxEntryMembers(WXEntryActivity instance) {
        // Sets a newly built presenter and returns the same instance for chaining.
        WxEntryInjectorHelper.injectWechatLoginPresenter(instance, createWxEntryHelper());
        return instance;
    }

    public final WechatLoginPresenter createWxEntryHelper() {
        // Argument order is the ApiClient, the context, an AppDataStore, the WxAccessClient, and
        // an AppDataStore again; the third and fifth arguments both come from getApiService. Any
        // null return throws a NullPointerException here.
        return new WechatLoginPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()),
                Preconditions.checkNotNullFromComponent(appComponent.getPoiService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    public static final class WxEntryComponentBuilder {
        public AppDependencies appComponent;

        public WxEntryComponentBuilder() {
        }

        public WxEntryInjector build() {
            // Throws IllegalStateException if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            return new WxEntryComponent(appComponent);
        }

        public WxEntryComponentBuilder setAppComponent(AppDependencies appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }
    }
}

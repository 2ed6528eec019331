/*
 * Supplies the two navigation activities with presenters built from the application component.
 * Each inject call goes through a members helper that sets a LocationPresenter and a
 * FreeParkingPresenter on the activity, and it creates fresh instances every time instead of
 * caching them. The builder must be given both the navigation module and the app component before
 * build().
 */
package app.component;

import app.module.ActivityModule2;
import app.module.NaviModuleProviders;

import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;
import com.sysavex.huangshi.ui.navi.SimpleNaviActivity_MembersInjector;
import com.sysavex.huangshi.ui.navi.SimpleNaviQueryActivity;
import com.sysavex.huangshi.ui.navi.SimpleNaviQueryActivity_MembersInjector;

import app.presenter.FreeParkingPresenter;
import app.presenter.LocationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class NaviComponent implements NaviInjector {
    /**
     * The only source of the context and ApiClient for the presenters. It is read on every
     * creation, so whatever the app component caches is shared while the presenters themselves are
     * not.
     */
    public final AppDependencies appComponent;

    public NaviComponent(ActivityModule2 naviModuleParam, AppDependencies appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(naviModuleParam, appComponentParam);

    }

    public static NaviComponentBuilder builder() {
        return new NaviComponentBuilder();
    }

    public final void initialize(final ActivityModule2 naviModuleParam, final AppDependencies appComponentParam) {
        DoubleCheck.provider(NaviModuleProviders.create(naviModuleParam));
    }

    public final LocationPresenter createNaviLocationPresenter() {
        // checkNotNullFromComponent throws a NullPointerException if the app component returns a
        // null context, so a broken graph fails at injection time.
        return new LocationPresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final FreeParkingPresenter createNaviLocationNotifyPresenter() {
        // Receives the ApiClient from getLocationService, followed by the context.
        return new FreeParkingPresenter(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    @Override
    public void injectIntoSimpleNavi(SimpleNaviActivity simpleNaviActivity) {
        injectSimpleNaviMembers(simpleNaviActivity);
    }

    @Override
    public void injectIntoSimpleNaviQuery(SimpleNaviQueryActivity simpleNaviActivity) {
        injectSimpleNaviQueryMembers(simpleNaviActivity);
    }

    /**
     * Sets the two presenters in this order, each newly created, and returns the same instance so
     * callers can chain.
     */
    public final SimpleNaviActivity injectSimpleNaviMembers(SimpleNaviActivity instance) {
        SimpleNaviActivity_MembersInjector.injectLocationOnPresenter(instance, createNaviLocationPresenter());
        SimpleNaviActivity_MembersInjector.injectLocationNotifyPresenter(instance, createNaviLocationNotifyPresenter());
        return instance;
    }

    public final SimpleNaviQueryActivity injectSimpleNaviQueryMembers(SimpleNaviQueryActivity instance) {
        SimpleNaviQueryActivity_MembersInjector.injectLocationOnPresenter(instance, createNaviLocationPresenter());
        SimpleNaviQueryActivity_MembersInjector.injectLocationNotifyPresenter(instance, createNaviLocationNotifyPresenter());
        return instance;
    }

    public static final class NaviComponentBuilder {
        public ActivityModule2 naviModule;

        public AppDependencies appComponent;

        public NaviComponentBuilder() {
        }

        /**
         * Both the module and the app component are required; if either is missing, build throws
         * IllegalStateException.
         */
        public NaviInjector build() {
            Preconditions.checkBuilderRequirement(naviModule, ActivityModule2.class);
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            return new NaviComponent(naviModule, appComponent);
        }

        public NaviComponentBuilder setAppComponent(AppDependencies appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public NaviComponentBuilder setNaviModule(ActivityModule2 naviModuleParam) {
            this.naviModule = Preconditions.checkNotNull(naviModuleParam);
            return this;
        }
    }
}

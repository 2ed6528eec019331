/*
 * Creates the presenters and adapters these screens need and writes them into each screen's fields
 * or setters. A component comes from AppComponentBuilder with an activity module and an
 * AppDependencies; the constructor keeps the dependencies, and initialize wraps the module's
 * activity provider. Each create method pulls the context, and where needed the location service,
 * from AppDependencies and returns a new object, so nothing made here is shared between calls.
 * Each inject overload calls just the factories its screen uses.
 */
package app.component;

import androidx.appcompat.app.AppCompatActivity;

import com.sysavex.huangshi.ui.activity.CDZChargeListdetailActivity;
import com.sysavex.huangshi.ui.activity.CDZListActivity;
import com.sysavex.huangshi.ui.activity.ParkCDZInfoActivity;
import com.sysavex.huangshi.ui.activity.QueryCDZActivity;
import com.sysavex.huangshi.ui.activity.WebViewForServiceActivity;
import com.sysavex.huangshi.ui.fragment.CDZDetialsTwoFragment;

import adapter.StationListAdapter;

import app.adapter.ChargeListAdapter;
import app.presenter.ChargeListPresenter;
import app.presenter.ParkCDZInfoPresenter;

import app.module.ActivityModule;
import app.module.ActivityModuleProviders;

import presenter.CDZDetailsPresenter;
import presenter.CDZListPresenter;
import presenter.MarkerPresenter;
import presenter.QueryPresenter;
import presenter.WebServicePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Graph of the charging-station screens (station map and list, station details with its fee and
 * equipment tabs, the rate list) and of the H5 service page. Like ActivityInjectorImpl, it builds
 * fresh presenters and adapters on every injection from the app dependencies.
 */
public final class DaggerActivityComponent {
    /**
     * DoubleCheck memoizes, so every get on this provider after the first returns the same
     * activity instance for the component's lifetime.
     */
    public Provider<AppCompatActivity> activityProvider;

    public final AppDependencies appComponent;

    public DaggerActivityComponent(ActivityModule activityModuleParam, AppDependencies appComponentParam) {
        // The create methods read the dependencies through this field each time they run.
        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public final void initialize(final ActivityModule activityModuleParam, final AppDependencies appComponentParam) {
        this.activityProvider = DoubleCheck.provider(ActivityModuleProviders.create(activityModuleParam));
    }

    public final ChargeListPresenter createChargeListPresenter() {
        // checkNotNullFromComponent throws NullPointerException when the dependency returns null,
        // so a missing location service or context fails here, at injection, rather than inside
        // the presenter later.
        return new ChargeListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ChargeListAdapter createChargeListAdapter() {
        return new ChargeListAdapter(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final CDZListPresenter createCDZListPresenter() {
        return new CDZListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final StationListAdapter createStationListAdapter() {
        return new StationListAdapter(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ParkCDZInfoPresenter createParkCDZInfoPresenter() {
        return new ParkCDZInfoPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * The query and web-service presenters take only the context; the other presenters also take
     * the location service.
     */
    public final QueryPresenter createQueryPresenter() {
        return new QueryPresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final MarkerPresenter createMarkerPresenter() {
        return new MarkerPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final WebServicePresenter createWebServicePresenter() {
        return new WebServicePresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final CDZDetailsPresenter createCDZDetailsPresenter() {
        return new CDZDetailsPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * The rate list's presenter and adapter are Kotlin properties, so they are set through their
     * setters.
     */
    public void inject(CDZChargeListdetailActivity instance) {
        instance.setPresenter(createChargeListPresenter());
        instance.setAdapter(createChargeListAdapter());
    }

    public void inject(CDZListActivity instance) {
        // These are direct field writes, so listAdapter and presenter must stay visible to this
        // class for it to compile.
        instance.listAdapter = createStationListAdapter();
        instance.presenter = createCDZListPresenter();
    }

    public void inject(ParkCDZInfoActivity instance) {
        instance.presenter = createParkCDZInfoPresenter();
    }

    /**
     * The map screen gets two separate presenters, one for queries and one for markers, each newly
     * made.
     */
    public void inject(QueryCDZActivity instance) {
        instance.presenter = createQueryPresenter();
        instance.markerPresenter = createMarkerPresenter();
    }

    public void inject(WebViewForServiceActivity instance) {
        instance.presenter = createWebServicePresenter();
    }

    /**
     * The fragment is injected the same way as the activities; only its presenter field is set.
     */
    public void inject(CDZDetialsTwoFragment instance) {
        instance.presenter = createCDZDetailsPresenter();
    }

    /**
     * build() fails with IllegalStateException when the activity module or the app dependencies
     * were never set; appComponent and applicationComponent set the same dependency. The charging
     * screens import this builder by its own name and start from AppComponentBuilder.builder().
     */
    public static final class AppComponentBuilder {
        public ActivityModule activityModule;

        public AppDependencies appComponent;

        public AppComponentBuilder() {
        }

        /**
         * Does the same as DaggerActivityComponent.builder(): each call returns a new, empty
         * builder.
         */
        public static AppComponentBuilder builder() {
            return new AppComponentBuilder();
        }

        public DaggerActivityComponent build() {
            // The checks run in this order, so a builder missing both parts reports the activity
            // module first.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            return new DaggerActivityComponent(activityModule, appComponent);
        }

        public AppComponentBuilder activityModule(ActivityModule activityModuleParam) {
            // checkNotNull throws NullPointerException at once on null, so a null value never
            // reaches build or the component.
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public AppComponentBuilder appComponent(AppDependencies appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public AppComponentBuilder applicationComponent(AppDependencies appComponentParam) {
            // Both names write the same field, so whichever of appComponent and
            // applicationComponent is called last wins.
            return appComponent(appComponentParam);
        }
    }
}

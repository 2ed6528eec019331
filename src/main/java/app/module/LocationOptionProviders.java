/*
 * Dagger factory for AMapLocationClientOption with no dependencies: get() calls
 * AppModule.provideLocationOption through the static method below.
 */
package app.module;

import com.amap.api.location.AMapLocationClientOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The AMap location settings. Each get() calls AppModule.provideLocationOption again; the
 * component's DoubleCheck keeps the first result.
 */
public final class LocationOptionProviders implements Factory<AMapLocationClientOption> {
    public final AppModule module;

    public LocationOptionProviders(AppModule module) {
        this.module = module;
    }

    @Override
    public AMapLocationClientOption get() {
        // Each call builds a new option in high-accuracy mode with address lookup turned on.
        return provideLocationOption(module);
    }

    public static LocationOptionProviders create(AppModule module) {
        return new LocationOptionProviders(module);
    }

    public static AMapLocationClientOption provideLocationOption(AppModule instance) {
        // A null option from the module raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideLocationOption());
    }
}

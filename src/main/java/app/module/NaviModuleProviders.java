package app.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The navigation activity of an ActivityModule2. Each get() calls ActivityModule2.provideActivity
 * again; the component's DoubleCheck keeps the first result.
 */
public final class NaviModuleProviders implements Factory<AppCompatActivity> {
    public final ActivityModule2 module;

    public NaviModuleProviders(ActivityModule2 module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        // There are no dependencies. Every call asks the same module instance for its activity.
        return provideActivity(module);
    }

    public static NaviModuleProviders create(ActivityModule2 module) {
        return new NaviModuleProviders(module);
    }

    /**
     * If ActivityModule2 returns no activity, this throws NullPointerException here instead of
     * failing later at a caller.
     */
    public static AppCompatActivity provideActivity(ActivityModule2 instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivity());
    }
}

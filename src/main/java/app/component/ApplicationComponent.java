package app.component;

import com.sysavex.huangshi.base.BaseSingleActivity2;

/**
 * The app graph as BaseSingleActivity2 sees it. AppDependencies extends it, so the application's
 * component serves both.
 */
public interface ApplicationComponent {

    /**
     * BaseSingleActivity2 declares no injected members, so there is nothing to set.
     */
    default void inject(BaseSingleActivity2 baseSingleActivity2) {
    }
}

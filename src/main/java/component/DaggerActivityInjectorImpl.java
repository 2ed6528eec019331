package component;

import app.component.ActivityInjectorImpl;

/**
 * The name a few screens build their injector under: it hands out the builder of the screens'
 * graph, ActivityInjectorImpl.
 */
public final class DaggerActivityInjectorImpl {

    private DaggerActivityInjectorImpl() {
    }

    public static ActivityInjectorImpl.ActivityInjectorImplBuilder builder() {
        // Only forwards to ActivityInjectorImpl, which owns the builder and the graph it builds.
        return ActivityInjectorImpl.builder();
    }
}

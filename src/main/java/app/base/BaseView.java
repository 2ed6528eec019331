package app.base;

/**
 * What every screen view is to its presenter. Presenters take a BaseView in attachView and cast it
 * to their own view interface (the interfaces in app.view extend this one), so it declares no
 * members itself.
 */
public interface BaseView {
}

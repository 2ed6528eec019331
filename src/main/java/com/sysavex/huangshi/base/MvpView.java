package com.sysavex.huangshi.base;

/**
 * The view a ui.presenter presenter attaches to; the screens' own view interfaces declare the
 * callbacks.
 */
public interface MvpView {
}

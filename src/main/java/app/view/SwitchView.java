/*
 * Extends BaseView with a single setEnabled callback that takes a boolean.
 */
package app.view;

import app.base.BaseView;

public interface SwitchView extends BaseView {

    void setEnabled(boolean enabled);
}

package app.view;

import app.base.BaseView;

/**
 * The charging-station detail screen as its presenter sees it. The screen fills itself from the
 * station passed in its intent, so the presenter sends it nothing.
 */
public interface ParkCDZInfoView extends BaseView {
}

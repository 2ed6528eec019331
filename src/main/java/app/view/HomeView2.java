package app.view;

import com.sysavex.huangshi.bean.AccountBalanceResponse;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.AppNewsForPageResponse;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

/**
 * Callbacks for the services tab: balance, banners and news. HomePresenter reports under the
 * names of the second group, which hand over to the screen's own callbacks of the first.
 */
public interface HomeView2 extends BaseView {

    void showAccountBalance(AccountBalanceResponse.DataBean data);

    /**
     * The built-in banner images (resource ids), shown when there are no activity banners.
     */
    void showImageBanners(List<Integer> images);

    void showActivityBanners(ArrayList<ActivityListByJumpType.DataBean> data);

    /**
     * At most the first page of news; null when it could not be loaded.
     */
    void showNews(ArrayList<AppNewsForPageResponse.DataBean.DataListBean> list);

    void showMessage(String message);

    /**
     * No valid login: the balance shows its placeholders.
     */
    void showNotLoggedIn();

    /**
     * A load ended; the pull-to-refresh spinner stops.
     */
    void hideRefresh();

    /**
     * The presenter calls the default methods below; screens implement the abstract callbacks
     * above.
     */
    default void showBalance(AccountBalanceResponse.DataBean data) {
        showAccountBalance(data);
    }

    default void showBannerImages(List<Integer> images) {
        showImageBanners(images);
    }

    default void showBanners(ArrayList<ActivityListByJumpType.DataBean> data) {
        showActivityBanners(data);
    }

    /**
     * An expired login shows the same placeholders as having no login.
     */
    default void onLoginExpired() {
        showNotLoggedIn();
    }

    /**
     * The end of a load only stops the pull-to-refresh spinner.
     */
    default void hideLoading() {
        hideRefresh();
    }
}

package app.wxapi;

import com.sysavex.huangshi.wxapi.WXEntryActivity;

import app.presenter.WechatLoginPresenter;

/**
 * Members injection of the WeChat login callback screen: its login presenter.
 */
public final class WxEntryInjectorHelper {

    private WxEntryInjectorHelper() {
    }

    public static void injectWechatLoginPresenter(WXEntryActivity instance, WechatLoginPresenter wechatLoginPresenter) {
        // Assigned directly, so WXEntryActivity.presenter must stay reachable from this package.
        instance.presenter = wechatLoginPresenter;
    }
}

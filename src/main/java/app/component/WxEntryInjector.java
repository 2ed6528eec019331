/*
 * The single injection entry point for the WeChat entry activity.
 */
package app.component;

import com.sysavex.huangshi.wxapi.WXEntryActivity;

public interface WxEntryInjector {
    void injectIntoWxEntry(WXEntryActivity wxEntryActivity);
}

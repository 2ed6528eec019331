/*
 * Hands each intent WeChat delivers to the WeChat API, which calls back onReq or onResp.
 * initUiAndListener builds the API object and passes it the launching intent, and onNewIntent
 * passes later intents to the same object. Both callbacks close the screen. Only pay answers show
 * a toast, chosen by their error code.
 */
package com.sysavex.huangshi.wxapi;

import android.content.Intent;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

/**
 * Where WeChat Pay answers the app. The answer is only reported and the screen closes: whether
 * the order is paid is decided by the paying screen, which asks the server (unionpay/doOrderQuery)
 * when it comes back to the front.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public int getLayout() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectWXPayEntryActivity(this);
    }

    @Override
    public void initUiAndListener() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // A false result means the intent is no WeChat callback, so no callback would ever close
        // the screen; it closes itself here.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest answer when this screen is reused rather than
        // created anew.
        setIntent(intent);
        // Relies on wxApi having been built in initUiAndListener first.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Success from WeChat is not yet proof of payment, so the toast only says the
                // result is being confirmed.
                showToast("支付结果确认中");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast("支付已取消");
            } else {
                showToast("支付失败");
            }
        }
        // Runs for every answer type, so non-pay answers also close the screen, without a toast.
        finish();
    }
}

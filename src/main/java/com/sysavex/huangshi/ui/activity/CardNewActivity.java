/*
 * Hosts a VIP-card H5 page in an X5 WebView and connects it to native login, payment and location.
 * After each finished page load and on each onResume, a single AMap location fix is requested. The
 * fix goes to the page through its setToken JavaScript function, together with the stored token,
 * the coordinates as JSON and a source value. The page calls back through the "JSInterface" object
 * to show a toast, open login, start PayVipCardActivity or close the screen. A payment reported
 * either through onActivityResult with request code 291 or through a new intent whose payResult is
 * true loads a second card page.
 */
package com.sysavex.huangshi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.TokenUtil;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CreateCardCoupons;
import com.sysavex.huangshi.bean.Jwd;
import com.sysavex.huangshi.di.component.ComponentHolder;
import app.module.ActivityModule;
import com.sysavex.huangshi.ui.view.TicketView;
import com.sysavex.huangshi.util.PrefsUtil;

public class CardNewActivity extends BaseActivity implements AMapLocationListener, TicketView {
    @BindView(R.id.wb_ticket)
    WebView mWbTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent() {
        ComponentHolder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_card_new;
    }

    /**
     * Created in initUiAndListener. onLocationChanged dereferences it inside a try block that
     * catches any exception and prints it, so a fix that arrives while it is still null is only
     * logged.
     */
    private CardJsBridge jsBridge;


    /**
     * At most one client is live, because startLocation stops and destroys the previous one before
     * it creates a replacement.
     */
    private AMapLocationClient locationClient;


    /**
     * Overwritten from each new intent and read only in onNewIntent; it is false when the extra is
     * absent.
     */
    boolean payResult = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payResult = intent.getBooleanExtra("payResult", false);
        if (payResult){
            mWbTicket.loadUrl("http://h5.example/wechat/Threewf/more/VipCardtwo/minec.html");
        }
    }

    @Override
    public void initUiAndListener() {
        jsBridge = new CardJsBridge();
        // JavaScript must stay enabled, because both the bridge and the setToken calls depend on
        // it.
        mWbTicket.getSettings().setJavaScriptEnabled(true);
        mWbTicket.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWbTicket.getSettings().setDomStorageEnabled(true);
        mWbTicket.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWbTicket.getSettings().setBlockNetworkImage(false);
        // The mixed-content mode is set only from API level 21, the level that introduced it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWbTicket.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // "JSInterface" is the name the page script uses to reach CardJsBridge. The methods marked
        // @JavascriptInterface are the ones meant for the page, while callSetToken is called from
        // native code.
        mWbTicket.addJavascriptInterface(jsBridge, "JSInterface");
        mWbTicket.setWebViewClient(new CardWebViewClient());
        // Each override only calls super, so this client keeps the default progress, title and
        // alert behaviour.
        mWbTicket.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }
        });
        mWbTicket.loadUrl("http://h5.example/wechat/Threewf/more/VipCardtwo/Vipcard.html");
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        try {
            // The coordinates become strings through concatenation with "". An exception here,
            // including one from a null bridge, is printed and the token is not sent for this fix.
            jsBridge.callSetToken(PrefsUtil.getToken(SampleApplication.getInstance()), "" + location.getLatitude(), "" + location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class CardWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page load starts a new fix, so every page that loads receives setToken
            // after it is ready.
            startLocation();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    }

    /**
     * Builds a fresh client set to a single fix with this activity as listener; the result arrives
     * later in onLocationChanged.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        // Each resume also requests a fix, and that request replaces any request still in flight.
        startLocation();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code passed to startActivityForResult in Pay, so only a successful
        // return from that payment screen loads the second page.
        if (resultCode == Activity.RESULT_OK && requestCode == 291) {
            mWbTicket.loadUrl("http://h5.example/wechat/Threewf/more/VipCardtwo/minec.html");
        }
    }

    public class CardJsBridge {

        private void showToast(String toast) {
            Toast.makeText(CardNewActivity.this, toast, Toast.LENGTH_SHORT).show();
        }

        /**
         * Bridge calls can run off the main thread, so the toast is posted to the main looper.
         */
        @JavascriptInterface
        public void javaFunction(String params) {
            // 强制运行在 UI 线程（防止子线程调用更新UI时出现异常）
            new Handler(Looper.getMainLooper()).post(() -> showToast(params));
        }

        /**
         * Opens the login screen on top of this one, and this one is not finished.
         */
        @JavascriptInterface
        public void relogin() {
            startActivity(new Intent(CardNewActivity.this, QuickLoginActivity.class));
        }

        /**
         * {@code orderId} 订单号<br>
         * {@code orderFee} 金额<br>
         * {@code carNumber} 车牌<br>
         * {@code optType} 业务类型
         */
        @JavascriptInterface
        public void Pay(String orderId, String orderFee, String carNumber, String optType) {
            // The order id, fee and car number travel to PayVipCardActivity in a
            // CreateCardCoupons.DataBean under "card_info", and optType is passed through as it
            // came.
            CreateCardCoupons.DataBean dataBean = new CreateCardCoupons.DataBean();
            dataBean.setCarNumber(carNumber);
            dataBean.setOrderFee(orderFee);
            dataBean.setOrderId(orderId);

            Intent intent = new Intent(CardNewActivity.this, PayVipCardActivity.class);
            intent.putExtra("from", PayVipCardActivity.Companion.getFromVipCard());
            intent.putExtra("card_info", dataBean);
            intent.putExtra("optType", optType);
            // The comparison ignores case. "2" maps paySrcType to "302", while "1" or any other
            // value, null included, maps it to "301"; for example, an optType of "3" yields "301".
            if ("1".equalsIgnoreCase(optType)) {
                intent.putExtra("paySrcType", "301");
            } else if ("2".equalsIgnoreCase(optType)) {
                intent.putExtra("paySrcType", "302");
            }else{
                intent.putExtra("paySrcType", "301");
            }

            startActivityForResult(intent, 291);
        }

        @JavascriptInterface
        public void Vback() {
            CardNewActivity.this.finish();
        }

        // Hands the token, the location as JSON and the source to the page's setToken function
        public void callSetToken(String token, String lat, String lng) {
            TokenUtil.getSource(CardNewActivity.this);
            Jwd jwd = new Jwd();
            jwd.setLat(lat);
            jwd.setLon(lng);
            // Gson serialises the Jwd holding the latitude and longitude; setLon receives the lng
            // argument.
            String carData = new Gson().toJson(jwd);
            String src = TokenUtil.getSource(CardNewActivity.this);
            // Loading a javascript: URL runs setToken('<token>','<json>','<src>') inside the page
            // that is currently loaded.
            final String call = String.format("javascript:setToken('" + token + "','" + carData + "','" + src + "')");
            mWbTicket.loadUrl(call);
        }
    }


    @Override
    protected void onDestroy() {
        // Destroying the client here stops further location callbacks into the finished activity.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // The back key walks back through web history first and leaves the screen only when no
        // history is left.
        if (mWbTicket.canGoBack()) {
            mWbTicket.goBack();
        } else {
            super.onBackPressed();
        }
    }

}

/*
 * Hosts a WebView that loads a fixed service page, shows each page's title in a header text view,
 * and gives page scripts a JsBridge object under the name JSInterface. Bridge calls arrive on a
 * WebView worker thread, and each one is posted to the main looper, where it either opens the
 * dialer or stores a destination coordinate. Storing a destination asks the presenter for the
 * device's current location. onLocationReceived then plans a two-node route from that location to
 * the stored destination with the Baidu navigation route planner, whose handler opens
 * DemoGuideQueryActivity once the route is ready. Back presses step through the WebView history
 * before leaving the activity.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.Location;
import com.sysavex.huangshi.bean.LocationInfo;
import com.sysavex.huangshi.ui.navi.DemoGuideQueryActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.component.DaggerActivityComponent.AppComponentBuilder;

import app.module.ActivityModule;

import contract.WebServiceView;

import presenter.WebServicePresenter;

public class WebViewForServiceActivity extends BaseActivity implements WebServiceView {

    @Inject
    public WebServicePresenter presenter;

    @BindView(R.id.wb_ticket)
    public WebView mWbTicket;

    @BindView(R.id.tv_count)
    public TextView tv_content;

    /**
     * Created in initUiAndListener and registered with the WebView, so page scripts reach it as
     * window.JSInterface.
     */
    public JsBridge jsBridge;

    /**
     * Destination set by setLocation from strings sent by the page; these stay 0 until a toApp
     * call parses successfully, and onLocationReceived reads whatever is held at that moment.
     */
    public double latitude = 0;
    public double longitude = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_webview_for_service;
    }

    @Override
    public void setupActivityComponent() {
        // This injection fills in presenter, which initUiAndListener uses straight away, so it has
        // to run before that method.
        AppComponentBuilder.builder()
                .appComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initUiAndListener() {

        // Attaching the view lets the presenter call back into onLocationReceived and showMessage.
        presenter.attachView(this);

        jsBridge = new JsBridge(this);


        // Page scripts and the bridge need JavaScript and DOM storage, and LOAD_NO_CACHE makes
        // every load fetch from the network instead of the cache.
        mWbTicket.getSettings().setJavaScriptEnabled(true);
        mWbTicket.getSettings().setDomStorageEnabled(true);
        mWbTicket.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWbTicket.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWbTicket.setWebViewClient(new PageClient());
        mWbTicket.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin for this request only, because
                // retain is false.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs after each navigation, so the header always shows the current page's title.
                tv_content.setText(title);
            }

        });

        //绑定js调用原生的对象属性名，注意这里扫指定对象属性名和@JavascriptInterface注解
        mWbTicket.addJavascriptInterface(jsBridge, "JSInterface");

        // The page is loaded only after addJavascriptInterface, so scripts on the first page
        // already find JSInterface.
        String url = "http://portal.service.example/app/dist/index.html";
        mWbTicket.loadUrl(url);

        // The back button goes through onBackPressed, so it also steps back in the page history
        // first.
        findViewById(R.id.rl_back).setOnClickListener(this::onBackClick);

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 处理js调用原生
     */
    public class JsBridge {

        public Context context;

        /**
         * Bound to the main looper because bridge methods do not run on the UI thread, while
         * startActivity and presenter work must.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        public JsBridge(Context context) {
            this.context = context;
        }

        //如果target大于等于API 17，则需要加上如下注解
        @JavascriptInterface
        public void callAppPhone(String phone) {
            // The dialer opens later on the main thread; the log line records the worker thread
            // the call arrived on.
            handler.post(() -> dialPhone(phone));
            Log.d("Bridge", "Thread:" + Thread.currentThread());
        }

        @JavascriptInterface
        public void toApp(String latitude, String longitude, String parkingName){
            // parkingName is ignored; both coordinates are passed on as raw strings and are parsed
            // later on the main thread.
            handler.post(() -> setLocation(latitude,longitude));
            Log.d("Bridge", "Thread:" + Thread.currentThread());
        }
    }

    /**
     * 打开拨号界面
     *
     * @param telPhone 电话号码
     */
    private void dialPhone(String telPhone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * If latitude parses but longitude fails, for example ("30.2", "abc"), latitude becomes 30.2,
     * longitude keeps its old value, and no location request is sent.
     */
    private void setLocation(String latitude, String longitude) {
        try {
            this.latitude = Double.parseDouble(latitude);
            this.longitude = Double.parseDouble(longitude);
            presenter.requestLocation();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationReceived(Location result) {
        // Title and address are left empty because startRoutePlan reads only the coordinates.
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setTitle("");
        locationInfo.setAddress("");
        locationInfo.setLatitude(latitude);
        locationInfo.setLonTitude(longitude);

        startRoutePlan(locationInfo, result);
    }

    /**
     * Node order matters: the current location (location) is the start and the page's destination
     * (info) is the end.
     */
    public final void startRoutePlan(LocationInfo info, Location location) {
        List<BNRoutePlanNode> nodeList = new ArrayList<>();
        nodeList.add(new BNRoutePlanNode.Builder()
                .latitude(location.getLat())
                .longitude(location.getLng())
                .build());
        nodeList.add(new BNRoutePlanNode.Builder()
                .latitude(info.getLatitude())
                .longitude(info.getLonTitude())
                .build());

        // The callback handler runs on the main looper, so the toasts and startActivity inside it
        // run on the UI thread.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(nodeList,
                1,
                null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {

                        switch (msg.what) {
                            case 1000:
                                Toast.makeText(WebViewForServiceActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            case 1002:
                                Toast.makeText(WebViewForServiceActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                                // On 1002 the bundle may be absent; when it is present, only its
                                // traffic_limit_info string is logged.
                                Bundle infoBundle = (Bundle) msg.obj;
                                if (null != infoBundle) {
                                    String info = infoBundle.getString("traffic_limit_info");
                                    Log.d("RoutePlan", "info = " + info);
                                }
                                break;
                            case 1003:
                                Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 8000:
                                Toast.makeText(getApplicationContext(), "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(WebViewForServiceActivity.this,
                                        DemoGuideQueryActivity.class);
                                startActivity(intent);
                                // After guidance is launched, this handler is removed from the
                                // planner so later planner messages no longer reach it.
                                BaiduNaviManagerFactory.getRoutePlanManager().removeRequestByHandler(this);
                                break;
                            default:
                                break;
                        }

                    }
                });

    }


    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as toasts.
        showToast(message);
    }

    /**
     * Installing any WebViewClient keeps link navigation inside the WebView; both overrides only
     * delegate to the base class.
     */
    public class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }


    @Override
    public void onBackPressed() {
        // Goes back one page while history exists, and closes the activity only from the first
        // page.
        if (mWbTicket.canGoBack()) {
            mWbTicket.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows an invoice-application H5 page in an X5 WebView, with a progress bar and a title bar that
 * mirrors the page title. The injected TicketPresenter is attached in initUiAndListener and
 * detached in onDestroy. After every finished page load, the stored token and a source value are
 * pushed into the page through its setToken JavaScript function. The page can call back through
 * "JSInterface" to show a toast. The title-bar back icon and the back key both step back through
 * web history before they close the screen.
 */
package com.sysavex.huangshi.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.TokenUtil;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.di.component.ComponentHolder;
import app.module.ActivityModule;
import com.sysavex.huangshi.ui.presenter.TicketPresenter;
import com.sysavex.huangshi.ui.view.TicketView;
import com.sysavex.huangshi.util.PrefsUtil;

import javax.inject.Inject;

public class GetTicketActivity extends BaseActivity implements TicketView{

    /**
     * Filled by the inject call in setupActivityComponent; initUiAndListener and onDestroy
     * dereference it, so it must be set before either runs.
     */
    @Inject
    TicketPresenter presenter;



    @BindView(R.id.wb_ticket)
    WebView mWbTicket;
    @BindView(R.id.myProgressBar)
    ProgressBar mMyProgressBar;
    @BindView(R.id.tv_title)
    TextView mTextView2;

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

    private GetTicketJsBridge jsBridge;

    @Override
    public void initUiAndListener() {
        // The view is attached before the page starts loading.
        presenter.attachView(this);
        jsBridge = new GetTicketJsBridge();
        mWbTicket.getSettings().setJavaScriptEnabled(true);
        mWbTicket.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWbTicket.getSettings().setDomStorageEnabled(true);
        mWbTicket.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWbTicket.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWbTicket.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWbTicket.addJavascriptInterface(jsBridge,"JSInterface");
        mWbTicket.setWebViewClient(new GetTicketWebViewClient());
        mWbTicket.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar. Any lower value makes it visible if it is hidden
                // and sets its progress; for example, 40 shows the bar at 40.
                if (newProgress == 100)
                    mMyProgressBar.setVisibility(View.GONE);
                else {
                    if (mMyProgressBar.getVisibility() != View.VISIBLE)
                        mMyProgressBar.setVisibility(View.VISIBLE);
                    mMyProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A null or empty title is skipped, so the previous title stays shown.
                if(!TextUtils.isEmpty(title)){
                    mTextView2.setText(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }
        });
        mWbTicket.loadUrl("http://h5.example/wechat/Threewf/more/self/fapiao/Invoiceapplication.html");
        // The back icon goes through onBackPressed, so it follows the same web-history rule as the
        // back key.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so it stops calling back into the
        // activity while the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    class GetTicketWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Unlike onReceivedTitle, this sets the title without an empty check, so an empty page
            // title replaces the old one.
            mTextView2.setText(view.getTitle());
            // The token is sent again after every completed load, including navigation inside the
            // page.
            jsBridge.syncToken(PrefsUtil.getToken(SampleApplication.getInstance()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }


    }

    public class GetTicketJsBridge{
        @JavascriptInterface
        public void javaFunction(final String params) {
            // 强制运行在 UI 线程（防止子线程调用更新UI时出现异常）
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GetTicketActivity.this,params,Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Called from native code rather than by the page. Unlike the CardNewActivity variant,
         * setToken here receives only the token and the source, with no location.
         */
        public void syncToken(final String token) {
            TokenUtil.getSource(GetTicketActivity.this);
            final String call = String.format("javascript:setToken('"+token+"','"+ TokenUtil.getSource(GetTicketActivity.this)+"')");
            // Loading this javascript: URL runs setToken in the page that is currently loaded.
            mWbTicket.loadUrl(call);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed first, and the activity closes only when the WebView cannot go
        // back.
        if(mWbTicket.canGoBack())
            mWbTicket.goBack();
        else
            super.onBackPressed();
    }


}

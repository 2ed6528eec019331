/*
 * Shows a web page whose address comes from the "path" intent extra, in a WebView set up with
 * JavaScript, DOM storage, no caching, mixed content and a transparent background. onCreate
 * applies all the settings and the client before loading the page. The back button first walks
 * back through the WebView's page history. getProcessName finds this process's name by matching
 * its pid against the running processes; from Android P on, that name decides whether a WebView
 * data directory suffix is set.
 */
package com.sysavex.huangshi.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysavex.huangshi.R;

/**
 * H5的原生页面
 */
public class HActivity extends Activity {

    public WebView webView;

    public String url = "";


    /**
     * @param context
     *            Context
     *
     * @return Process name, returns null if failed.
     */
    public String getProcessName(Context context) {
        // Null is returned for a null context, and also when no running process has this pid.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager
                .getRunningAppProcesses()) {
            // Matching on pid picks out the entry for the process running this code from all the
            // listed processes.
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; the activity closes only when there is no
        // earlier page.
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ticket_h);
        // The extra may be null if the launching intent lacks "path", and it is passed unchanged
        // to loadUrl.
        url = getIntent().getStringExtra("path");
        webView = findViewById(R.id.wb_ticket);
        //设置js交互
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 不使用缓存，始终从网络加载(LOAD_NO_CACHE)
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许加载混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new HWebViewClient());
        // Data directory suffixes exist only from API 28, and the suffix is set only when the
        // process name differs from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = "com.sysavex.huangshi";
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // 设置背景透明
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Loading comes last so the settings and the client above already apply to the first page.
        webView.loadUrl(url);
    }

    /**
     * H5页面webView监听
     */
    public class HWebViewClient extends WebViewClient {
        /**
         * Both overrides only call the default behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}

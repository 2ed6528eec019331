package com.sysavex.huangshi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

/**
 * Shows the web page whose address comes in the "path" extra (agreements, rules, news, activity
 * pages), with the page's own title in the title bar. Links stay in this screen; back goes back
 * through the pages before it closes the screen.
 */
public class WebViewActivityWithTitle extends BaseActivity {

    public static final String EXTRA_PATH = "path";

    public WebView mWebView;
    public TextView mTvTitle;
    public ProgressBar mProgressBar;

    @Override
    public int getLayout() {
        return R.layout.activity_webview_with_title;
    }

    /**
     * No injection is needed; this screen only shows the page it was given.
     */
    @Override
    public void setupActivityComponent() {

    }

    @Override
    public void initUiAndListener() {
        mWebView = findViewById(R.id.wb_ticket);
        mTvTitle = findViewById(R.id.tv_title);
        mProgressBar = findViewById(R.id.myProgressBar);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A page without a viewport tag is laid out wide and then zoomed out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and shows again when the next page starts loading.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title keeps the one shown before, so a page without a title does not
                // blank the bar.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        String url = getIntent().getStringExtra(EXTRA_PATH);
        // Without an address the screen closes at once. The return keeps loadUrl from running on a
        // finishing activity.
        if (TextUtils.isEmpty(url)) {
            showToast("页面地址为空");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Web links open in this screen; other schemes (tel:, mailto:, app links) go to the app that
     * handles them, and are dropped when there is none.
     */
    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // false lets the WebView load http and https links itself. A null url is also left to
            // the WebView.
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returns true even when no app takes the link, so the WebView never tries to load a
            // scheme it cannot show.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This also covers a page whose title was not reported through onReceivedTitle.
            if (!TextUtils.isEmpty(view.getTitle())) {
                mTvTitle.setText(view.getTitle());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // mWebView is null after onDestroy, and then back closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loading stops before destroy. The field is cleared so that nothing calls the
            // destroyed WebView afterwards.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows a local HTML page from the app's assets in a WebView. start(activity, type) picks the page
 * and passes it in the "key_url" extra. initView loads that URL and attaches the clients. Back
 * steps through the page history before closing, and onDestroy tears the WebView down before the
 * activity goes.
 */
package com.lin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import shared.util.UiUtils;

import base.util.DebugConfig;

import com.lin.app.base.BaseThemeActivity;
import com.lin.weiyiyishu.R;

/**
 * app内部跳转界面
 */

public class WebViewActivity extends BaseThemeActivity {
    public WebView webView;
    public String url;

    /**
     * type 0 opens the user agreement, 1 the privacy policy.
     */
    public static void start(Activity activity, int type) {
        // type 0 gives agreement.html; every other value, not only 1, gives privacy.html.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("key_url", type == 0 ? "file:///android_asset/agreement.html" : "file:///android_asset/privacy.html");
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Blanks the page, clears the history, detaches the view from its parent and destroys it,
        // all before super.onDestroy. Nulling the field means a second pass skips this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through this WebView's pages; on the first page the key goes to
        // the default handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        UiUtils.setStatusBarHeight(this, view.findViewById(R.id.statusBar));

        url = getIntent().getStringExtra("key_url");
        if (url == null) finish();
        webView = view.findViewById(R.id.webView);
        webView.loadUrl(url);//加载Url

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);//显示放大缩小 controler

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
                return true;
            }
        });

        // Both callbacks are empty, so progress and page titles are ignored.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

        });

        // Logs the start and end of each page load through DebugConfig.log.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                //实现页面加载监听
                DebugConfig.log("结束加载了");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //实现页面加载开始监听
                DebugConfig.log("开始加载了");
            }
        });

    }
}

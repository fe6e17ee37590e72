// Stand-in for the AgentWeb library: builder, page and life cycle in one class over android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public Activity activity;
    public ViewGroup parent;
    public ViewGroup.LayoutParams layoutParams;
    public WebChromeClient webChromeClient;
    public WebViewClient webViewClient;
    public WebView webView;

    public static AgentWeb with(Activity activity) {
        AgentWeb agentWeb = new AgentWeb();
        agentWeb.activity = activity;
        return agentWeb;
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        webViewClient = client;
        return this;
    }

    // The indicator, security type, other-page ways and unknown-url interception are accepted and ignored.
    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb setSecurityType(SecurityType type) {
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        return this;
    }

    /** Creates the WebView, hands it the clients and adds it to the parent. */
    public AgentWeb createAgentWeb() {
        // The WebView keeps the platform default settings here, so JavaScript stays off, whereas
        // the library's default settings turn it on.
        webView = new WebView(activity);
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        if (parent != null) {
            // The WebView is added to the parent directly; the library instead wraps it in its own
            // frame layout first.
            parent.addView(webView, layoutParams);
        }
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    /** Loads url in the WebView; a null url loads nothing. */
    public AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    /** The life cycle calls below live on this object too. */
    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    /** Back goes back in the page history while there is one; other keys are not consumed. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}

// Stand-in for the AgentWeb library's WebViewClient: the platform one under this name.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

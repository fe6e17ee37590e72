// Stand-in for the AgentWeb library's WebChromeClient: the platform one under this name.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

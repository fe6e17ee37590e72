// Stand-in for the AgentWeb library's DefaultWebClient: only the enum its callers name.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays { DIRECT, ASK }
}

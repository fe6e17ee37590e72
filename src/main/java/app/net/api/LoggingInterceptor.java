/*
 * Logs each request's method, URL, connection and headers, then the response URL, elapsed time,
 * body and headers, when DebugConfig.debug is set; the response passes through unchanged.
 */
package app.net.api;

import android.util.Log;

import base.util.DebugConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        long t1 = System.nanoTime();
        String requestLog = String.format("发送%s请求: %s on %s%n%s", request.method(), request.url(), chain.connection(), request.headers());
        if (DebugConfig.debug) {
            Log.d("LoggingInterceptor", requestLog);
        }

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // peekBody copies at most 1 MiB without consuming the real body, so the caller can still
        // read it; longer bodies appear truncated.
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        // Nanoseconds divided by 1e6 give milliseconds, so 25,300,000 ns prints as 25.3ms; the
        // time covers all work downstream of this interceptor.
        String responseLog = String.format("接收响应: %s 耗时: %.1fms %n 返回json: %s %n%s",
                response.request().url(), (t2 - t1) / 1e6d, responseBody.string(),
                response.headers());
        if (DebugConfig.debug) {
            Log.d("LoggingInterceptor", responseLog);
        }

        return response;
    }
}

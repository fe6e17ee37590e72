/*
 * Adds a form-urlencoded Content-Type header to every request, and adds a timestamp parameter
 * holding the current epoch milliseconds to GET requests and to POST requests with a FormBody.
 * Other methods, and POSTs with any other body, proceed with only the header added.
 */
package app.net.api;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();

        // addHeader appends rather than replaces, so a request that already has a Content-Type
        // ends up carrying two.
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");

        request = requestBuilder.build();


        if (request.method().equals("GET")) {
            // Appended after any existing query; a timestamp already present is kept and a second
            // one added.
            HttpUrl httpUrl = request.url()
                    .newBuilder()
                    .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                    .build();

            request = request.newBuilder().url(httpUrl).build();


        }
        else if (request.method().equals("POST")) {

            RequestBody body = request.body();

            if (body instanceof FormBody) {

                // Old fields are copied in order into a new body, with timestamp added last; add
                // encodes its value, which for digits changes nothing.
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) body;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // names and values are already encoded, so they must not be encoded again
                    newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }

                newFormBody.add("timestamp", String.valueOf(System.currentTimeMillis()));

                request = request.newBuilder()
                        .method("POST", newFormBody.build())
                        .build();

            }
        }

        return chain.proceed(request);
    }
}

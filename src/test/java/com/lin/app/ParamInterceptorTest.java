/*
 * Sends real OkHttp calls through ParamInterceptor to a MockWebServer on loopback and inspects
 * what arrives. GET requests gain a timestamp query parameter, form-encoded POST bodies gain a
 * trailing timestamp field, and other bodies and methods pass through unchanged. Every request
 * gets the form Content-Type header. start and stop wrap each test, and send enqueues one empty
 * response per call so the call completes and takeRequest can return the recorded request.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.api.ParamInterceptor;

import java.net.InetAddress;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ParamInterceptorTest {

    public MockWebServer server = new MockWebServer();
    public OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParamInterceptor()).build();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; server.url builds every request URL against
        // it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    public RecordedRequest send(Request.Builder request) throws Exception {
        server.enqueue(new MockResponse());
        // Closing the response releases the connection; takeRequest then yields what the
        // interceptor actually sent.
        client.newCall(request.build()).execute().close();
        return server.takeRequest();
    }

    public static void assertNearNow(String millis) {
        // The timestamp is epoch milliseconds, and up to 60 s of drift is allowed: a value of
        // 990,000 read at 1,000,000 differs by 10,000, which passes.
        assertTrue(millis, Math.abs(System.currentTimeMillis() - Long.parseLong(millis)) < 60_000);
    }

    @Test
    public void getKeepsItsQueryAndGetsATimestamp() throws Exception {
        RecordedRequest got = send(new Request.Builder().url(server.url("/list?page=2&q=a%20b")));
        HttpUrl url = got.getRequestUrl();
        assertEquals("/list", url.encodedPath());
        // Three parameters means the two originals plus timestamp; "a%20b" still decodes to "a b",
        // so the existing encoding survives.
        assertEquals(3, url.querySize());
        assertEquals("2", url.queryParameter("page"));
        assertEquals("a b", url.queryParameter("q"));
        assertNearNow(url.queryParameter("timestamp"));
        // A GET with no body still gets the form Content-Type header.
        assertEquals("application/x-www-form-urlencoded", got.getHeader("Content-Type"));
    }

    @Test
    public void formPostKeepsItsFieldsInOrderAndEndsWithTheTimestamp() throws Exception {
        FormBody form = new FormBody.Builder().add("b", "x y").addEncoded("a", "1%2B1").add("c", "&").build();
        RecordedRequest got = send(new Request.Builder().url(server.url("/save")).post(form));
        String body = got.getBody().readUtf8();
        // Fields come out encoded, in their original order: "x y" becomes x%20y, the pre-encoded
        // 1%2B1 stays as is, "&" becomes %26, and timestamp= comes last.
        String fields = "b=x%20y&a=1%2B1&c=%26&timestamp=";
        assertTrue(body, body.startsWith(fields));
        assertNearNow(body.substring(fields.length()));
    }

    @Test
    public void otherBodiesAndMethodsPassThroughWithOnlyTheHeader() throws Exception {
        RequestBody json = RequestBody.create(MediaType.get("application/json"), "{\"a\":1}");
        // The JSON body and its query reach the server untouched, with no timestamp added to
        // either.
        RecordedRequest post = send(new Request.Builder().url(server.url("/p?k=v")).post(json));
        assertEquals("{\"a\":1}", post.getBody().readUtf8());
        assertEquals("/p?k=v", post.getPath());

        FormBody form = new FormBody.Builder().add("a", "1").build();
        // A PUT with a form body is also left alone, so only form POSTs get the timestamp field.
        RecordedRequest put = send(new Request.Builder().url(server.url("/u?k=v")).put(form));
        assertEquals("PUT", put.getMethod());
        assertEquals("a=1", put.getBody().readUtf8());
        assertEquals("/u?k=v", put.getPath());

        // A DELETE without a body keeps its path and still receives the header.
        RecordedRequest delete = send(new Request.Builder().url(server.url("/d?k=v")).delete(null));
        assertEquals("/d?k=v", delete.getPath());
        assertEquals("application/x-www-form-urlencoded", delete.getHeader("Content-Type"));
    }
}

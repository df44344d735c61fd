/*
 * Runs the HTTP wrapper against a local server to check what a screen's callback receives and what
 * goes over the wire. setUp starts a server with three fixed replies and sets up the client with a
 * common "app=1" form part and a model header. It also sets up the preference store the tokens are
 * read from. Each handler saves the method, query, headers and body of the last request for the
 * test to inspect. awaitFinish idles the main looper until a callback logs "finish", so each test
 * clears events before its next request.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrebex.mytoolslibrary.utils.PreferenceUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP rules the screens rest on: a 2xx body reaches the callback parsed into its type, other
 * statuses and dead connections reach onFailure with their code, and the form and headers are
 * sent as RequestParams and the stored tokens make them. Callbacks run on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * Public with setters, and its name and count fields match the keys of the /bean reply, so the
     * body can be parsed into it.
     */
    public static class TestBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String lastMethod;
    private volatile String lastQuery;
    private volatile String lastBody;
    private volatile com.sun.net.httpserver.Headers lastHeaders;
    /**
     * Logs callback events in order as short strings, e.g. "failure 500".
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bean", reply(200, "{\"error_code\":0,\"name\":\"张三\",\"count\":3}"));
        // The body carries error_code 500 too, but onFailure reports the HTTP status.
        server.createContext("/error", reply(500, "{\"error_code\":500}"));
        server.createContext("/echo", reply(200, "{}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Must run before any token is stored or read.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        List<Part> commonParams = new ArrayList<>();
        commonParams.add(new Part("app", "1"));
        // The common part and header set here go into every request, which is why "app=1" leads
        // each body and query below.
        OkHttpFinal.getInstance().init(new OkHttpFinalConfiguration.Builder()
                .setCommenParams(commonParams)
                .setCommenHeaders(new Headers.Builder().add(Constants.HEADER_MODEL, "m1").build())
                .setTimeout(5000)
                .build());
    }

    @After
    public void tearDown() {
        // Delay 0 frees the port at once for the next test.
        server.stop(0);
    }

    @Test
    public void bodyIsParsedIntoTheCallbacksType() {
        final TestBean[] got = new TestBean[1];
        HttpRequest.post(base + "/bean", new RequestParams(), new BaseHttpRequestCallback<TestBean>() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            protected void onSuccess(TestBean bean) {
                // Success runs on the main looper, not on the network thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                got[0] = bean;
                events.add("success");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        awaitFinish();

        assertEquals("张三", got[0].getName());
        assertEquals(3, got[0].getCount());
        // onStart comes before the result and onFinish after it.
        assertEquals("[start, success, finish]", events.toString());
    }

    @Test
    public void errorStatusAndDeadNetworkReachOnFailureWithTheirCode() throws IOException {
        HttpRequest.post(base + "/error", new RequestParams(), recordingCallback());
        awaitFinish();
        assertEquals("[failure 500, finish]", events.toString());

        // Binding port 0 and closing the socket yields a port nothing listens on, so the
        // connection fails.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        events.clear();
        HttpRequest.get("http://127.0.0.1:" + closedPort + "/bean", null, recordingCallback());
        awaitFinish();
        // A dead connection has no HTTP status; onFailure gets the library's own code and finish
        // still follows.
        assertEquals("[failure 100300, finish]", events.toString());
    }

    @Test
    public void requestParamsMakeTheFormAndTheHeaders() {
        PreferenceUtil.putString("token", "tk1");
        PreferenceUtil.putString("ectoken", "ec1");
        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", "13800138000");
        params.addFormDataPart("page", 2);
        params.addFormDataPart("lng", 118.35);
        params.addFormDataPart("name", "张三");
        // A null value is still sent, as an empty "note=".
        params.addFormDataPart("note", (String) null);
        HttpRequest.post(base + "/echo", params, recordingCallback());
        awaitFinish();

        assertEquals("POST", lastMethod);
        // Parts keep the order they were added in, after the common part. Numbers are written as 2
        // and 118.35, and the Chinese name is percent-encoded as UTF-8.
        assertEquals("app=1&phone=13800138000&page=2&lng=118.35&name=%E5%BC%A0%E4%B8%89&note=", lastBody);
        assertTrue(lastHeaders.getFirst("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // The stored token and ectoken each go into their own header.
        assertEquals("tk1", lastHeaders.getFirst(Constants.HEADER_AUTHOR));
        assertEquals("ec1", lastHeaders.getFirst(Constants.ECNAME_HEADER_AUTHOR));
        assertEquals("m1", lastHeaders.getFirst(Constants.HEADER_MODEL));

        // After logout the tokens are empty strings and no authorization header is sent; GET
        // carries the form in the query string.
        PreferenceUtil.putString("token", "");
        PreferenceUtil.putString("ectoken", "");
        events.clear();
        RequestParams getParams = new RequestParams();
        getParams.addFormDataPart("page", 1);
        HttpRequest.get(base + "/echo", getParams, recordingCallback());
        awaitFinish();

        assertEquals("GET", lastMethod);
        assertEquals("app=1&page=1", lastQuery);
        // With empty tokens neither authorization header is sent at all, not even empty.
        assertNull(lastHeaders.getFirst(Constants.HEADER_AUTHOR));
        assertFalse(lastHeaders.containsKey(Constants.ECNAME_HEADER_AUTHOR));
    }

    private BaseHttpRequestCallback recordingCallback() {
        // Untyped callback used when only the event order matters; onStart is not overridden, so
        // only success, failure and finish are logged.
        return new BaseHttpRequestCallback() {
            @Override
            protected void onSuccess(Object o) {
                events.add("success");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                events.add("failure " + errorCode);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    private void awaitFinish() {
        // Waits at most 10 seconds of real time before the final assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("finish") && System.currentTimeMillis() < end) {
            // Callbacks are posted to the main looper and run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("callback finished", events.contains("finish"));
    }

    private HttpHandler reply(final int status, final String body) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastMethod = exchange.getRequestMethod();
                lastQuery = exchange.getRequestURI().getRawQuery();
                lastHeaders = exchange.getRequestHeaders();
                // The request body is read in full before the reply is sent.
                lastBody = readAll(exchange.getRequestBody());
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The exact byte length is sent, so the body goes out with a fixed length rather
                // than chunked.
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        };
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Stops when read returns -1 at end of stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

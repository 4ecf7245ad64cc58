/*
 * Sends HttpUtils requests to a local HttpServer whose handlers return fixed bodies, a redirect,
 * and 504 and 404 codes, then checks which callback answered and on which thread. The request
 * helper polls while idling the main looper, so callbacks that HttpUtils posts there get to run.
 * Each test launches the game first, and the server is stopped after each test.
 */
package com.obreno.wawagame.utils;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * J17 HTTP requests against a server this test runs on the loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read by the test thread, hence volatile.
     */
    private volatile String posted;

    @Before
    public void startGameAndServer() throws IOException {
        new Device().launchAndFollow();
        // Port 0 lets the system choose a free port; base is built from it once the server is
        // running.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> reply(exchange, 200, "hello\nworld"));
        server.createContext("/post", exchange -> {
            posted = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, "ok");
        });
        server.createContext("/moved", exchange -> {
            // The Location header is built when the request arrives, which is after base has been
            // set.
            exchange.getResponseHeaders().add("Location", base + "/hello");
            reply(exchange, 302, "");
        });
        server.createContext("/slow", exchange -> reply(exchange, 504, ""));
        server.createContext("/missing", exchange -> reply(exchange, 404, ""));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 sends no body, while 0 would mean a chunked body of any length.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Which callback answered, with its value, and whether it ran on the main thread.
     */
    private static String request(String url, String postData) throws InterruptedException {
        String[] answer = new String[1];
        // Each callback records its name and value prefixed with the thread it ran on, so one
        // string shows both.
        HttpUtils.httpRequest(url, postData, new HttpUtils.ResponseCallback() {
            private void answer(String value) {
                answer[0] = (Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + value;
            }

            @Override
            public void onSucess(String result) {
                answer("onSucess " + result);
            }

            @Override
            public void onTimeout() {
                answer("onTimeout");
            }

            @Override
            public void onFail(int responseCode) {
                answer("onFail " + responseCode);
            }

            @Override
            public void onThrowable(Throwable throwable) {
                answer("onThrowable");
            }
        });
        // Polls for up to 10 s, idling the main looper each time so that callbacks posted there
        // run; it returns null if no callback answers.
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            Events.idle();
        }
        return answer[0];
    }

    @Test
    public void getPostAndRedirectGiveTheBodyOnTheMainThread() throws InterruptedException {
        // The two lines of the body come back joined, with no line break.
        assertEquals("main onSucess helloworld", request(base + "/hello", null));
        assertEquals("main onSucess ok", request(base + "/post", "a=1&b=2"));
        // Post data makes the request a POST, with the data as its body.
        assertEquals("POST a=1&b=2", posted);
        // The 302 is followed to /hello.
        assertEquals("main onSucess helloworld", request(base + "/moved", ""));
    }

    @Test
    public void timeoutsFailuresAndErrorsReachTheirCallbacks() throws Exception {
        // A 504 from the server is reported as a timeout, not as a failure code.
        assertEquals("main onTimeout", request(base + "/slow", null));
        assertEquals("main onFail 404", request(base + "/missing", null));
        int closedPort;
        // Binds and closes a socket to get a port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("main onThrowable", request("http://127.0.0.1:" + closedPort + "/", null));
    }
}
